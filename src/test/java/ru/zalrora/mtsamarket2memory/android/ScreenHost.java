package ru.zalrora.mtsamarket2memory.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.MusicService;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;
import stub.server.StubServer;

/**
 * What screen tests need around the app under Robolectric, and nothing of the app's own behaviour.
 * <ul>
 * <li>A device build merges WorkManager's initializer into the manifest; here prepare initializes
 * WorkManager with executors that hold the work (its database is SQLite, which Arm lacks).</li>
 * <li>One Application per process, as on a device: prepare drops the Application a static
 * view-model factory kept from an earlier test.</li>
 * <li>Robolectric binds any service with a null binder, which MediaBrowser dereferences; prepare
 * declares MusicService unbindable, as when the service is not there.</li>
 * </ul>
 */
public final class ScreenHost {
    private static StubServer server;

    private ScreenHost() {
    }

    /**
     * The sandbox's stand-in, started by the first class that asks; later classes share it, since
     * the app keeps some URLs in static constants (AuthUrls) made when first used.
     */
    public static StubServer startServer() throws IOException {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        return server;
    }

    public static void prepare(Application app) throws ReflectiveOperationException {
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
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicService.class));
    }

    /** A session as AuthViewModel stores it after activate. */
    public static void signIn(StubServer server, String phone) {
        String[] session = server.signIn(phone);
        SecurityCodes.persistSession(session[0], Integer.parseInt(session[1]), session[2]);
        SessionPrefs.saveCredentials(AutoCopyPreferences.getUsername(), "system");
        AutoCopyPreferences.setAuthType("system");
    }

    /** Runs the main looper until the condition holds, for up to 5 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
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

    public static NavController navController(FragmentActivity activity, int hostId) {
        return Navigation.findNavController(activity, hostId);
    }

    /** The fragment the NavHostFragment in hostId shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, int hostId) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(hostId);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
