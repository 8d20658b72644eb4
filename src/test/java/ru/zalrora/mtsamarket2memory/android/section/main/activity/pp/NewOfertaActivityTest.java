/*
 * Checks the public offer flow: opening MainActivity2 for an account that has not accepted the
 * offer starts NewOfertaActivity. That screen, built from the captured intent, ignores Back and
 * finishes when accept is tapped. Afterwards the server account and AppPrefs both record
 * acceptance, and a new checkAgreement starts nothing.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity.pp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import stub.server.StubServer;

/** The public offer. */
@RunWith(RobolectricTestRunner.class)
public class NewOfertaActivityTest {

    /**
     * Started once in startServer and shared by the tests in the class.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }


    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
    }

    /**
     * The main screen's check opens the offer while the account has not accepted it; Back does not
     * close it, accepting does and is stored, so the next check opens nothing.
     */
    @Test
    public void unacceptedOfferIsShownUntilAccepted() {
        String phone = "79120000401";
        StubSession.signIn(server, phone);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Intent[] offer = new Intent[1];
        // The started intent is kept in offer[0] so the offer screen can be built from it below.
        StubSession.await("offer opened", () -> (offer[0] = StubSession.nextStarted(app, NewOfertaActivity.class)) != null);

        // Robolectric only records started activities, so the offer screen is built by hand from
        // the intent that MainActivity2 started.
        NewOfertaActivity screen = Robolectric.buildActivity(NewOfertaActivity.class, offer[0]).setup().get();
        screen.onBackPressed();
        // Back must leave the offer open: the activity is not finishing.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.buttonAccept).performClick();
        StubSession.await("offer closed", screen::isFinishing);
        // Acceptance must reach both the server account and the local preference.
        assertTrue(server.account(phone).agreementAccepted());
        assertTrue(AppPrefs.isNewOfertaAccepted());

        NewOfertaActivity.checkAgreement(main);
        StubSession.await("check done", () -> true);
        // With acceptance stored, the check must start no new offer screen.
        assertNull(StubSession.nextStarted(app, NewOfertaActivity.class));
    }
}
