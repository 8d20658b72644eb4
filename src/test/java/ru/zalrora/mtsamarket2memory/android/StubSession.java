package ru.zalrora.mtsamarket2memory.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;
import stub.server.StubServer;

/**
 * For tests against the backend stand-in: starts it and points the app at it (call from
 * {@code @BeforeClass}, before the Application is created), signs a phone in the way the app's own
 * sign-in stores the session (AuthViewModel.saveSession after activate), and waits on the main
 * looper for a condition.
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

    /** Runs the main looper until condition holds, for up to 5 s. */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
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
}
