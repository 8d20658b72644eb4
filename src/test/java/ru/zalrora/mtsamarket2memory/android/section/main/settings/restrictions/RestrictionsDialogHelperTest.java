/*
 * A Robolectric test signs in with a number whose stub tariff allows photo and video but not
 * audio, and opens the auto-upload screen through NewSettingsFragmentTest.openAutoUpload. It
 * clicks the switches that toggle finds. The photo switch flips the stored preference both ways
 * without showing a new dialog. The audio switch leaves the preference off, shows an alert and is
 * redrawn unchecked.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.restrictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragmentTest;
import stub.server.StubServer;

/** The auto-upload screen's switches, limited by the tariff's restrictions (from user/info). */
@RunWith(RobolectricTestRunner.class)
public class RestrictionsDialogHelperTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Finds the row by its title string resource and returns its switch. It throws if that row is
     * not laid out, because row returns null then.
     */
    private static CompoundButton toggle(RecyclerView screen, int title) {
        return NewSettingsFragmentTest.row(screen, screen.getContext().getString(title)).findViewById(R.id.switchToggle);
    }

    /**
     * On the start tariff (photo and video, no audio) the photo switch turns photo auto-copy on
     * and off, while the music switch shows the "unavailable" dialog and stays off, as does music
     * auto-copy.
     */
    @Test
    public void onlyTheTariffsFeaturesCanBeSwitched() throws Exception {
        StubSession.prepare(RuntimeEnvironment.getApplication());
        StubSession.signIn(server, "79160001603");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        RecyclerView screen = NewSettingsFragmentTest.openAutoUpload(main);
        Dialog before = ShadowDialog.getLatestDialog(); // the start's own (no Play services here)

        // The preference changes synchronously with the click, while the switch's checked look is
        // awaited separately.
        toggle(screen, R.string.autoimport_photo).performClick();
        assertTrue(AutoCopyPreferences.isAutocopyImages());
        StubSession.await("photo switch on", () -> toggle(screen, R.string.autoimport_photo).isChecked());
        toggle(screen, R.string.autoimport_photo).performClick();
        assertFalse(AutoCopyPreferences.isAutocopyImages());
        // The same dialog instance as before the clicks means no dialog was shown for the photo
        // switch.
        assertSame("no dialog for an allowed switch", before, ShadowDialog.getLatestDialog());

        // Audio is outside the tariff, so the click leaves music auto-copy off.
        toggle(screen, R.string.autoimport_audio).performClick();
        assertFalse(AutoCopyPreferences.isAutocopyMusic());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(2131952180), ((ShadowAlertDialog) org.robolectric.Shadows.shadowOf(dialog)).getMessage().toString());
        // The switch may redraw after the dialog appears, so its unchecked state is polled.
        StubSession.await("music switch shown off", () -> !toggle(screen, R.string.autoimport_audio).isChecked());
    }
}
