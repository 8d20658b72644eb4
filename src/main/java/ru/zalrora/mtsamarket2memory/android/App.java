/*
 * Sets up the process-wide singletons in one fixed order. Firebase, logging, preferences and Realm
 * come first. Next come two REST registries that share one logging interceptor and one auth
 * interceptor, each with its own fresh Retrofit builder. The service registrations, URL and image
 * providers and notification channels follow. Last, the upload, download and contacts-backup
 * controllers are attached to the process lifecycle, after everything above is in place.
 */
package ru.zalrora.mtsamarket2memory.android;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.logging.Logger;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.contactsbase.main.queue.UploadBackupsController;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.lib.base.util.gson.exclusion.AnnotationExclusionStrategy;
import ru.zalrora.lib.base.util.gson.postsetup.PostSetupAdapterFactory;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.api.service.UserServiceImpl;
import ru.zalrora.mmbbase.common.queue.controller.DownloadFileController;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileTaskController;
import ru.zalrora.mmbbase.holder.FolderNameHolder;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.rest.FileRestApi;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.rest.service.file.FilesService;
import ru.zalrora.mtsamarket2memory.android.db.setup.RealmSetup;
import ru.zalrora.mtsamarket2memory.android.files.api.FilesApi;
import ru.zalrora.mtsamarket2memory.android.files.api.FilesServiceImpl;
import ru.zalrora.mtsamarket2memory.android.files.image.FileImageLoader;
import ru.zalrora.mtsamarket2memory.android.files.url.ContactsUrlBuilder;
import ru.zalrora.mtsamarket2memory.android.files.url.FileUrlBuilder;
import ru.zalrora.mtsamarket2memory.android.network.auth.AuthInterceptor;
import ru.zalrora.mtsamarket2memory.android.notification.Notifications;
import ru.zalrora.mtsamarket2memory.android.upload.UploadFileValidator;

/**
 * The application: creates the singletons the screens and services read before any of them runs.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // What Firebase's start-up provider does on a device, from the configuration in resources.
        FirebaseApp.initializeApp(this);
        // Set up before the http logger is requested from it below.
        LoggerManager.init(this);
        SessionPrefs.init(this);
        AutoCopyPreferences.init(this);
        RealmSetup.initRealm(this);

        Logger http = LoggerManager.getLogger("http");
        // BASIC logs only the request and response lines with status, time and body size, never
        // headers or bodies. http::info sends each line to the java.util.logging logger at INFO
        // level.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(http::info).setLevel(HttpLoggingInterceptor.Level.BASIC);
        AuthInterceptor auth = new AuthInterceptor(this);
        // Each registry gets its own builder from createRetrofit, while both share the same
        // logging and auth interceptors.
        ServiceRegistryApi.init(createRetrofit(), logging, auth);
        FileRestApi files = FileRestApi.init(createRetrofit(), logging, auth);
        // The FilesApi from files.create is wrapped in FilesServiceImpl and registered under
        // FilesService on the file registry.
        files.register(FilesService.class, new FilesServiceImpl(files.create(FilesApi.class)));
        ServiceRegistryApi.registerFiles(FilesServiceImpl.create());
        ServiceRegistryApi.registerShared();
        ServiceRegistryApi.registerInfo(UserServiceImpl.createDefault());
        ServiceRegistryApi.registerService(ContactsApiImpl.class, ContactsApiImpl.create());

        ApiRegistry.setInstance(new FileUrlBuilder());
        ImageUrlHolder.setImageUrlProvider(new ContactsUrlBuilder());
        ImageLoaderHolder.setLoader(new FileImageLoader());
        // Each file type's root folder in the cloud is named by that type's string.
        FolderNameHolder.setProvider(fileType -> getString(fileType.stringResId));
        // Created before the transfer controllers below start, since on Android 8 and later a
        // notification posted to a missing channel is not shown.
        Notifications.createNotificationChannels(this);
        // The transfer queues (file uploads and downloads, contacts backups) run for the life of
        // the process.
        UploadFileTaskController uploads = new UploadFileTaskController(this);
        // Set before addObserver, because a LifecycleRegistry brings a new observer up to its
        // current state during that call. The controller can therefore receive its first events at
        // once.
        uploads.setBackgroundConditionCallback(new UploadFileValidator(this));
        // The process-wide lifecycle moves to started when the first activity starts, and back to
        // created shortly after the last one stops.
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        process.addObserver(uploads);
        process.addObserver(new DownloadFileController(this));
        process.addObserver(new UploadBackupsController(this));
    }

    /**
     * Text replies (String) are read before JSON ones; dates travel as the server writes them;
     * callbacks run on the main thread, as Retrofit does on a device.
     */
    private static Retrofit.Builder createRetrofit() {
        Handler main = new Handler(Looper.getMainLooper());
        // Dates are read and written as day.month.year with 24-hour time.
        Gson gson = new GsonBuilder()
                .setDateFormat("dd.MM.yyyy HH:mm:ss")
                .registerTypeAdapterFactory(new PostSetupAdapterFactory())
                .setExclusionStrategies(new AnnotationExclusionStrategy())
                .create();
        // Retrofit asks converter factories in the order they were added. The scalars one
        // therefore claims String and primitive bodies before Gson, which would otherwise try to
        // parse them as JSON.
        return new Retrofit.Builder()
                .baseUrl(ServerUrl.get("https://cloud-storage.example:443"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(main::post);
    }
}
