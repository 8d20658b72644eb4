/*
 * Checks how MainActivity2 routes the intent it is built with and later ones passed through
 * newIntent. A "dvr_action_maximize" action starts CameraActivity, and an intent with type
 * "global" starts a market VIEW intent only when its ver differs from the installed version.
 * Started activities are read from Robolectric's shadow application queue, and each read consumes
 * entries, so every check sees only what the steps before it started.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.CameraActivity;
import stub.server.StubServer;

/** What MainActivity2 does with the intent it is opened or reopened with. */
@RunWith(RobolectricTestRunner.class)
public class IntentRoutingTest {

    /**
     * Started once before the test and stopped once after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent nextView(Application app) {
        Intent next;
        // Consumes started intents until the first ACTION_VIEW one and drops the others; the
        // result is null once the queue is empty.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) return next;
        }
        return null;
    }

    /**
     * The dash-cam notification's action opens CameraActivity; a "global" push's extras open the
     * Play Store listing only when ver is not the installed version.
     */
    @Test
    public void dvrActionOpensTheCameraAndANewerVersionOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        StubSession.signIn(server, "79120000501");
        Intent dvr = new Intent(app, MainActivity2.class).setAction("dvr_action_maximize");
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class, dvr).setup();
        // Built with the dvr action, the activity must already have started CameraActivity after
        // setup.
        assertNotNull(StubSession.nextStarted(app, CameraActivity.class));

        // "4.0.9" is taken here as the installed version, so no store intent may follow.
        Intent same = new Intent(app, MainActivity2.class).putExtra("type", "global").putExtra("ver", "4.0.9");
        main.newIntent(same);
        assertNull(nextView(app));

        // "4.1.0" differs, so the store's market link for this package must be started.
        Intent newer = new Intent(app, MainActivity2.class).putExtra("type", "global").putExtra("ver", "4.1.0");
        main.newIntent(newer);
        Intent store = nextView(app);
        assertNotNull(store);
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The global intents start no second CameraActivity.
        assertNull(StubSession.nextStarted(app, CameraActivity.class));
    }
}
