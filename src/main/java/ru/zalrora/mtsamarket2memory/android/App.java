package ru.zalrora.mtsamarket2memory.android;

import android.app.Application;

import ru.zalrora.contactsbase.holder.ImageUrlHolder;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.holder.FolderNameHolder;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.db.setup.RealmSetup;
import ru.zalrora.mtsamarket2memory.android.files.image.FileImageLoader;
import ru.zalrora.mtsamarket2memory.android.files.url.ContactsUrlBuilder;
import ru.zalrora.mtsamarket2memory.android.files.url.FileUrlBuilder;

/**
 * The application: creates the singletons the screens and services read before any of them runs.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LoggerManager.init(this);
        SessionPrefs.init(this);
        AutoCopyPreferences.init(this);
        RealmSetup.initRealm(this);

        ApiRegistry.setInstance(new FileUrlBuilder());
        ImageUrlHolder.setImageUrlProvider(new ContactsUrlBuilder());
        ImageLoaderHolder.setLoader(new FileImageLoader());
        // Each file type's root folder in the cloud is named by that type's string.
        FolderNameHolder.setProvider(fileType -> getString(fileType.stringResId));
    }
}
