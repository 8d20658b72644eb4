/*
 * Starts InitActivity against a stub server, with the app prepared again before each test. Without
 * a session the launcher shows FirstFragment, and because the server reports no network number the
 * title settles on the enter-number hint. With a session InitActivity finishes and queues
 * MainActivity2, which is then built from that intent so its bottom bar can be checked.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.binding.AbstractButtonsBinding;
import ru.zalrora.mtsamarket2memory.android.section.init.fragment.FirstFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import stub.server.StubServer;

/** The start: the launcher activity without and with a session. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }


    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Run again before each test, since both tests build activities on the same application
        // and server.
        StubSession.prepare(app);
    }

    /** The manifest's launcher is InitActivity; it opens on FirstFragment, its title and both buttons shown. */
    @Test
    public void launcherOpensOnTheFirstSignInScreen() {
        // Resolved from the manifest, so this checks the launcher entry itself and not just the
        // class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitActivity.class.getName(), launch.getComponent().getClassName());

        // Launched with that intent, as the launcher would start it.
        InitActivity activity = Robolectric.buildActivity(InitActivity.class, launch).setup().get();

        FirstFragment first = StubSession.shown(activity, R.id.fragmentContainerView);
        AbstractButtonsBinding screen = DataBindingUtil.getBinding(first.requireView());
        // The network reports no number here: after its tries the screen asks for one.
        String hint = app.getString(R.string.auth_enter_number_hint);
        // Polled because the title changes only after the number lookup has finished its tries.
        StubSession.await("number hint", () -> hint.equals(screen.titleText.getText().toString()));
        assertTrue(screen.primaryButton.isShown());
        assertTrue(screen.secondaryButton.isShown());
    }

    /** With a session InitActivity hands over to MainActivity2, whose bottom bar shows five tabs. */
    @Test
    public void withASessionOpensTheMainScreenWithFiveTabs() {
        StubSession.signIn(server, "79120000101");

        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Finishing right after setup shows that the handover happens while the activity is being
        // created.
        assertTrue(init.isFinishing());
        Intent next = StubSession.nextStarted(app, MainActivity2.class);
        assertNotNull(next);

        // Built from the intent that InitActivity sent, so whatever it passes is used.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationFirst);
        assertTrue(tabs.isShown());
        Menu menu = tabs.getMenu();
        assertEquals(5, menu.size());
        // Each of the five items must be visible, not only present in the menu.
        for (int i = 0; i < menu.size(); i++) {
            assertTrue(menu.getItem(i).isVisible());
        }
    }
}
