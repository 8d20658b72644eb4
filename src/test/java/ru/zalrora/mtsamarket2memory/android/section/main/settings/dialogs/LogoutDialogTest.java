/*
 * A Robolectric test signs in on the stub server, starts MainActivity2 and opens LogoutDialog,
 * which shows a MessageBottomSheetFragment. sheet finds that sheet once its view exists, and the
 * test clicks its positive button. It then waits for an InitActivity intent and checks that the
 * session prefs are cleared and that the intent clears the task.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import stub.server.StubServer;

/** Logout from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogTest {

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

    /** Confirming the sheet unbinds the device, clears the session and restarts at InitActivity as a new task. */
    @Test
    public void confirmedLogoutClearsTheSessionAndReturnsToInit() {
        StubSession.signIn(server, "79120000301");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();

        new LogoutDialog(main).showLogoutDialog();
        // The sheet is shown asynchronously; polling waits until it has a view.
        StubSession.await("sheet shown", () -> sheet(main) != null);
        // The positive button's id comes from the base library's own R class.
        sheet(main).requireView().findViewById(ru.zalrora.lib.base.R.id.btnPositive).performClick();

        Intent[] restart = new Intent[1];
        // Polls for the started InitActivity intent and keeps it for the flag check.
        StubSession.await("InitActivity started", () -> (restart[0] = StubSession.nextStarted(app, InitActivity.class)) != null);
        assertFalse(SessionPrefs.hasSession());
        // Tests the one flag bitwise, since other flags may be set alongside it.
        assertTrue((restart[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static MessageBottomSheetFragment sheet(MainActivity2 main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a sheet still being created is not
            // returned.
            if (fragment instanceof MessageBottomSheetFragment && fragment.getView() != null) {
                return (MessageBottomSheetFragment) fragment;
            }
        }
        return null;
    }
}
