package ru.zalrora.mmbbase.rest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;
import ru.zalrora.mtsamarket2memory.android.network.api.AuthApi;
import stub.server.StubServer;

/** Test helper: the app's own sign-in by SMS code against the stand-in, and a bounded wait on the main looper. */
public final class SignIn {

    private SignIn() {
    }

    /** getauthcode through AuthApi, then AuthViewModel.login with the code the stand-in issued. */
    public static void signIn(StubServer server, String phone) throws Exception {
        assertTrue(ServiceRegistryApi.createService(AuthApi.class).getAuthCode(phone).execute().body().isSuccess());
        String before = AutoCopyPreferences.getUsername();
        AuthViewModel vm = new AuthViewModel(RuntimeEnvironment.getApplication());
        vm.login(phone, server.codeFor(phone));
        await(() -> SessionPrefs.hasSession() && !AutoCopyPreferences.getUsername().equals(before));
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met within 5 s", condition.getAsBoolean());
    }
}
