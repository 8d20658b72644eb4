package ru.zalrora.mtsamarket2memory.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.media.MediaBrowserServiceCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;
import ru.zalrora.mtsamarket2memory.android.network.api.AuthApi;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.MusicService;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import io.realm.RealmResults;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import stub.server.Account;
import stub.server.StubServer;

/**
 * For tests against the backend stand-in: starts it and points the app at it (call from
 * {@code @BeforeClass}, before the Application is created), signs a phone in the way the app's own
 * sign-in stores the session (AuthViewModel.saveSession after activate), and waits on the main
 * looper for a condition; for screen tests, what a device does around the app that Robolectric does
 * not: WorkManager initialised as its provider would (with executors that hold the work, since its
 * database is SQLite, which Arm lacks), one Application per process (a static view-model factory
 * would keep an earlier test's), and MusicService unbindable (Robolectric binds services with a
 * null binder, which MediaBrowser dereferences) or bound to a test's instance.
 */
public final class StubSession {

    private StubSession() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start();
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        return server;
    }

    /** What AuthViewModel.saveSession writes from activate's answer. */
    public static void signIn(StubServer server, String phone) {
        String[] session = server.signIn(phone);
        SecurityCodes.persistSession(session[0], Integer.parseInt(session[1]), session[2]);
        SessionPrefs.saveCredentials(AutoCopyPreferences.getUsername(), "system");
        AutoCopyPreferences.setAuthType("system");
    }

    /** Runs the main looper until condition holds, for up to 5 s; returns as soon as it does. */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** A lifecycle owner in the resumed state, for the view models' observe methods. */
    public static LifecycleOwner resumedOwner() {
        return new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    public static void prepare(Application app) throws ReflectiveOperationException {
        prepare(app, null);
    }

    /**
     * As prepare(app); given a player, MusicService binds to that instance instead, as on a device,
     * so that MainActivity2's player panel connects to it.
     */
    public static void prepare(Application app, MusicService player) throws ReflectiveOperationException {
        // View models built by the activity's default factory take their Application from a
        // static AndroidViewModelFactory, which would keep the first test's Application.
        Field cached = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        cached.setAccessible(true);
        cached.set(null, null);
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(app, new Configuration.Builder()
                    .setExecutor(work -> { })
                    .setTaskExecutor(work -> { })
                    .build());
        }
        if (player == null) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicService.class));
        } else {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                    player.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        }
    }

    /** The next started activity of this class, skipping others; null if none. */
    public static Intent nextStarted(Application app, Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The row of a list under root (a RecyclerView's child) that shows this text, or null. */
    public static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next started service of this class, skipping others; null if none. */
    public static Intent nextStartedService(Application app, Class<? extends Service> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static NavController navController(FragmentActivity activity, int hostId) {
        return Navigation.findNavController(activity, hostId);
    }

    public static <T extends Fragment> T shown(FragmentActivity activity, int hostId) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(hostId);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** getauthcode through AuthApi, then AuthViewModel.login with the code the stand-in issued. */
    public static void signInWithCode(StubServer server, String phone) throws Exception {
        assertTrue(ServiceRegistryApi.createService(AuthApi.class).getAuthCode(phone).execute().body().isSuccess());
        String before = AutoCopyPreferences.getUsername();
        AuthViewModel vm = new AuthViewModel(RuntimeEnvironment.getApplication());
        vm.login(phone, server.codeFor(phone));
        await("a session", () -> SessionPrefs.hasSession() && !AutoCopyPreferences.getUsername().equals(before));
    }

    /** The sorted names of the files and folders a list view model observed. */
    public static List<String> names(AtomicReference<RealmResults<?>> results) {
        List<String> out = new ArrayList<>();
        if (results.get() == null) return out;
        for (Object o : results.get()) {
            out.add(o instanceof UserFile ? ((UserFile) o).getName() : ((UserFolder) o).getName());
        }
        Collections.sort(out);
        return out;
    }

    /** The account's file of this name on the stand-in, or null. */
    public static Account.StoredFile stored(Account account, String name) {
        for (Account.StoredFile f : account.files()) if (f.name().equals(name)) return f;
        return null;
    }

    /** The account's top-level folders of this name on the stand-in. */
    public static List<Account.Folder> rootFolders(Account account, String name) {
        List<Account.Folder> out = new ArrayList<>();
        for (Account.Folder f : account.folders()) if (f.parentId() == 0 && f.name().equals(name)) out.add(f);
        return out;
    }

    /** The row at this position of a list on screen, once the list has laid it out; null before. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the list row under root that shows this text, as a user picks an entry by its label. */
    public static void tapRow(View root, String text) {
        View[] found = new View[1];
        await("a row showing " + text, () -> (found[0] = row(root, text)) != null);
        found[0].performClick();
    }

    /** Taps the view with this id on the sheet or dialog fragment shown over the activity (a menu item, a button). */
    public static void tapInSheet(FragmentActivity activity, int viewId) {
        View[] found = new View[1];
        await("a sheet with " + activity.getResources().getResourceEntryName(viewId),
                () -> (found[0] = inSheet(activity.getSupportFragmentManager(), viewId)) != null);
        found[0].performClick();
    }

    private static View inSheet(FragmentManager fm, int viewId) {
        for (Fragment f : fm.getFragments()) {
            View found = f instanceof DialogFragment && f.isAdded() && !f.isRemoving() && f.getView() != null
                    ? f.getView().findViewById(viewId) : null;
            if (found == null) found = inSheet(f.getChildFragmentManager(), viewId);
            if (found != null) return found;
        }
        return null;
    }
}
