/*
 * Checks AuthInterceptor's rules against a StubServer whose base URL is put into the ServerUrl
 * system property before any request is made. Sessions come from signInWithCode, so the app's own
 * prefs hold the credentials, udid and hash key that the assertions compare with. Requests go
 * either through send, which puts the interceptor into a fresh OkHttpClient and records what a
 * network interceptor sees after it, or through the app's ServiceRegistryApi. The last two tests
 * check the reactions to 401 and 403: the session is cleared and InitActivity started, and the
 * not-supported flag is set only for the migration 403.
 */
package ru.zalrora.mtsamarket2memory.android.network.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signInWithCode;

import android.app.Application;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import ru.zalrora.mtsamarket2memory.android.network.api.AuthApi;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import stub.server.StubServer;

/** AuthInterceptor's rules against the stand-in, signed in by the app's own sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Set before any test builds a client or API, so every request goes to the stub server's
        // port.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    /**
     * resetAndRestart cancels the auto-import work. The manifest here has no WorkManager start-up
     * provider (its database is SQLite); WorkManager stands ready with executors that never run,
     * so no database is opened.
     */
    @Before
    public void workManager() {
        // getInstance throws IllegalStateException when WorkManager has not been initialized for
        // this application; only then does the catch initialize it.
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new Configuration.Builder().setExecutor(r -> { }).setTaskExecutor(r -> { }).build());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The interceptor in a client of its own, recording what goes on the wire after it. */
    private static Response send(List<Request> sent, String path) throws Exception {
        // A new client on each call, so nothing carries over between sends except the caller's
        // sent list.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(RuntimeEnvironment.getApplication()))
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
        // The Response is returned open; callers close it or use try-with-resources.
        return client.newCall(new Request.Builder().url(server.baseUrl() + path).build()).execute();
    }

    /** Signed out nothing is added; signed in the session udid is added unless the request has one, with the credentials header. */
    @Test
    public void udidAddedOnlyWhenAbsentWithCredentials() throws Exception {
        List<Request> sent = new ArrayList<>();
        // No session yet, so index 0 holds the request unchanged.
        send(sent, "/mmb_new/v2/user/info").close();
        assertNull(sent.get(0).url().queryParameter("udid"));
        assertNull(sent.get(0).header("Authorization"));

        signInWithCode(server, "79260000001");
        try (Response info = send(sent, "/mmb_new/v2/user/info")) {
            assertEquals(200, info.code());
        }
        // Index 1 is the signed-in request; the udid added must equal
        // AutoCopyPreferences.getUsername().
        assertEquals(AutoCopyPreferences.getUsername(), sent.get(1).url().queryParameter("udid"));
        assertEquals(SessionPrefs.getCredentials(), sent.get(1).header("Authorization"));
        // The URL already carries a udid, so the list must hold just that one value and no second
        // added one.
        send(sent, "/mmbtools_new/public/tariff/list?udid=79260000001").close();
        assertEquals(Collections.singletonList("79260000001"), sent.get(2).url().queryParameterValues("udid"));
    }

    /** A "move" URL carries <udid>-<code>-<code> with Basic credentials for it; the app's file move goes through. */
    @Test
    public void moveUrlSendsTheDoubleCode() throws Exception {
        signInWithCode(server, "79260000002");
        long folder = server.account("79260000002").addFolder(0, "Dest");
        long file = server.account("79260000002").addFile(0, "a.txt", "Other", new byte[]{1});

        // Goes through the app's own API; blockingFirst waits for the move to finish before the
        // account is checked.
        assertTrue(ServiceRegistryApi.files().moveFiles(folder, Collections.singletonList(file)).blockingFirst().body().isSuccess());
        assertEquals(folder, server.account("79260000002").files().get(0).folderId());

        List<Request> sent = new ArrayList<>();
        send(sent, "/mmb_new/v2/folder/move?folder_id=0&id=" + folder).close();
        String hash = AutoCopyPreferences.getHashKey();
        // Expected form: the udid, then the hash key twice, joined by hyphens.
        String udid = AutoCopyPreferences.getUdid() + "-" + hash + "-" + hash;
        assertEquals(udid, sent.get(0).url().queryParameter("udid"));
        String basic = sent.get(0).header("Authorization");
        assertTrue(basic.startsWith("Basic "));
        // substring(6) drops the "Basic " prefix; the decoded user part before the colon must be
        // the same udid.
        assertTrue(new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.ISO_8859_1).startsWith(udid + ":"));
    }

    /** 401 (the device was unbound): session cleared and InitActivity started, not marked unsupported. */
    @Test
    public void unauthorizedSignsOut() throws Exception {
        signInWithCode(server, "79260000003");
        // After unbinding, the server answers this session's requests with 401.
        assertEquals("ok", ServiceRegistryApi.createService(AuthApi.class).unbindDevice().execute().body());

        assertEquals(401, ServiceRegistryApi.info().getAccountInfo().execute().code());
        // Sign-out happens asynchronously after the 401 response, so this polls.
        await("condition", () -> !SessionPrefs.hasSession());
        assertRestarted();
        assertFalse(AppPrefs.isNotSupported());
    }

    /** 403 with migration "started": signed out as well, and the app marked not supported. */
    @Test
    public void migrationStartedMarksNotSupported() throws Exception {
        signInWithCode(server, "79260000004");
        // Reset in finally, so later tests in the class get normal answers even if the assertion
        // fails.
        server.setMigrationStarted(true);
        try (Response refused = send(new ArrayList<>(), "/mmb_new/v2/user/info")) {
            assertEquals(403, refused.code());
        } finally {
            server.setMigrationStarted(false);
        }
        await("not supported", AppPrefs::isNotSupported);
        assertFalse(SessionPrefs.hasSession());
        assertRestarted();
    }

    private static void assertRestarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next queued activity start from the shadow, which must be InitActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), started.getComponent().getClassName());
    }
}
