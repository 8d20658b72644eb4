package ru.zalrora.mtsamarket2memory.android.section.secure.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import stub.server.StubServer;

/** Setting a PIN, changing and removing it, and the lock screen the app shows: typed on the screens' own key pads. */
@RunWith(RobolectricTestRunner.class)
public class SecurePinTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void find(View v, String text, List<View> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    private static boolean shows(Activity a, int text) {
        List<View> out = new ArrayList<>();
        find(a.findViewById(R.id.pinView), a.getString(text), out);
        return out.size() == 1;
    }

    private static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            List<View> keys = new ArrayList<>();
            find(a.findViewById(R.id.pinView), String.valueOf(c), keys);
            assertEquals("key " + c, 1, keys.size());
            keys.get(0).performClick();
        }
    }

    /** A PIN is stored only once repeated. */
    @Test
    public void pinIsSetByRepeatingIt() {
        ActivityController<SecureSetActivity> screen = Robolectric.buildActivity(SecureSetActivity.class).setup();
        SecureSetActivity set = screen.get();
        assertTrue(shows(set, R.string.txt_enter_pin));
        type(set, "5050");
        assertTrue(shows(set, R.string.txt_repeat_pin));
        type(set, "5051");
        assertFalse(set.isFinishing());
        assertFalse(SecureActivity.isPinRequired());
        // the user leaves the app on the repeat step and comes back: the typed PIN still counts
        screen.pause().stop().restart().resume();
        type(set, "5050");
        assertTrue(set.isFinishing());
        assertArrayEquals(new int[]{5, 0, 5, 0}, AutoCopyPreferences.getSecurePassArray());
        assertTrue(SecureActivity.isPinRequired());
    }

    /** The lock screen the app has just started, typed through: it closes on the stored PIN. */
    private static void unlock(Application app, String pin) {
        Intent started = StubSession.nextStarted(app, SecureActivity.class);
        assertNotNull("lock screen started", started);
        ActivityController<SecureActivity> lock = Robolectric.buildActivity(SecureActivity.class, started).setup();
        type(lock.get(), pin);
        assertTrue(lock.get().isFinishing());
        lock.pause().stop().destroy();
    }

    /**
     * With a PIN set, the app opened from the launcher shows the lock screen, and again when it
     * comes back to the foreground; there a wrong PIN is refused, Back goes home, the right PIN
     * uncovers the app.
     */
    @Test
    public void lockScreenShowsWhenTheAppStartsAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        // lifecycle-process's provider, which a device starts with the process, follows the app's
        // foreground state
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        StubSession.signIn(server, "79160001401");
        AutoCopyPreferences.setSecurePass(new int[]{2, 4, 6, 8});
        ActivityController<InitActivity> init = Robolectric.buildActivity(InitActivity.class).setup();
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class,
                StubSession.nextStarted(app, MainActivity2.class)).setup();
        init.pause().stop().destroy();
        unlock(app, "2468");

        main.pause().stop();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        Intent started = StubSession.nextStarted(app, SecureActivity.class);
        assertNotNull("lock screen on coming back", started);
        SecureActivity lock = Robolectric.buildActivity(SecureActivity.class, started).setup().get();
        type(lock, "1111");
        assertFalse(lock.isFinishing());
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        Intent home = Shadows.shadowOf(lock).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        type(lock, "2468");
        assertTrue(lock.isFinishing());
    }

    /** Change needs the current PIN, Back on the repeat steps back to a new entry; remove needs the PIN in force. */
    @Test
    public void pinIsChangedThenRemovedOnlyWithTheCurrentOne() {
        AutoCopyPreferences.setSecurePass(new int[]{1, 2, 3, 4});

        SecureEditActivity edit = Robolectric.buildActivity(SecureEditActivity.class).setup().get();
        type(edit, "9999");
        assertTrue(shows(edit, R.string.txt_enter_pin_current));
        type(edit, "1234");
        assertTrue(shows(edit, R.string.txt_enter_pin_new));
        type(edit, "1111");
        assertTrue(shows(edit, R.string.txt_repeat_pin));
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        assertTrue(shows(edit, R.string.txt_enter_pin_new));
        type(edit, "5678");
        type(edit, "5678");
        assertTrue(edit.isFinishing());
        assertArrayEquals(new int[]{5, 6, 7, 8}, AutoCopyPreferences.getSecurePassArray());

        SecureDisableActivity disable = Robolectric.buildActivity(SecureDisableActivity.class).setup().get();
        type(disable, "1234");
        assertFalse(disable.isFinishing());
        assertTrue(SecureActivity.isPinRequired());
        type(disable, "5678");
        assertTrue(disable.isFinishing());
        assertFalse(SecureActivity.isPinRequired());
    }
}
