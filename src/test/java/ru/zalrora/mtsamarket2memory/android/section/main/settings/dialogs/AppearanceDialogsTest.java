/*
 * A Robolectric test signs in on a class-wide stub server, starts MainActivity2 and picks themes
 * through the settings tab's chooser dialog. choose taps the bottom navigation, finds the row with
 * the shared NewSettingsFragmentTest helpers, clicks an item in the latest AlertDialog and idles
 * the main looper. background resolves the window background colour of a themed context, so the
 * recreated activity can be compared with the night style.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragmentTest;
import stub.server.StubServer;

/** The settings tab's "Theme" row opens the theme chooser; the picked theme is stored and the screen recreated in it. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceDialogsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static int background(Context themed) {
        TypedValue value = new TypedValue();
        // Resolves android:colorBackground through references; value.data then holds the colour
        // used for the comparison.
        themed.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    /** Taps the "Theme" row of the settings tab, then the chooser's item. */
    private static void choose(MainActivity2 main, int item) {
        main.findViewById(R.id.navigation_settings).performClick();
        // The row is found by its shown label, the settings_notifications string.
        String label = main.getString(R.string.settings_notifications);
        View[] row = new View[1];
        await("theme row", () -> (row[0] = NewSettingsFragmentTest.row(NewSettingsFragmentTest.screen(main, NewSettingsFragment.class), label)) != null);
        row[0].performClick();
        // The row's click must have shown an androidx AlertDialog; the cast fails otherwise.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the chooser item at this position, passing no view.
        dialog.getListView().performItemClick(null, item, item);
        // Runs posted work, such as the toast or the activity recreation, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedThemeIsStoredAndTheScreenRecreatedInIt() throws Exception {
        StubSession.prepare(RuntimeEnvironment.getApplication());
        StubSession.signIn(server, "79160001605");
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 light = controller.get();
        // The night background is computed up front by wrapping the current activity in the night
        // style, without changing the stored theme.
        int dark = background(new ContextThemeWrapper(light, R.style.Theme_MyMegaBackup_Night));

        // Item 0 is the theme already in use: the activity stays the same instance and a toast
        // says so.
        choose(controller.get(), 0);
        assertSame(light, controller.get());
        assertEquals(light.getString(R.string.settings_choose_theme_already), ShadowToast.getTextOfLatestToast());

        // Item 1 stores the night style and recreates the activity, so the controller then holds a
        // new instance whose background equals dark.
        choose(controller.get(), 1);
        assertEquals(R.style.Theme_MyMegaBackup_Night, AppPrefs.getThemeV2());
        assertNotSame(light, controller.get());
        assertEquals(dark, background(controller.get()));
    }
}
