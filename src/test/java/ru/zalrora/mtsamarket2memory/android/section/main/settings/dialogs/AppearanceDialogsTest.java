package ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.common.base.activity.BaseThemeFragmentActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

/**
 * K2: the theme chooser stores the picked theme and recreates the screen in it. The host stands for
 * MainActivity2 (the app's themed screen, a BaseThemeFragmentActivity), which cannot start here:
 * its onCreate enqueues WorkManager work, whose database is SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppearanceDialogsTest {

    public static class Host extends BaseThemeFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(content.getId(), new Page()).commitNow();
            }
        }
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup parent, Bundle state) {
            return new View(requireContext());
        }
    }

    private static int background(Context themed) {
        TypedValue value = new TypedValue();
        themed.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    private static void choose(Host host, int item) {
        Fragment fragment = host.getSupportFragmentManager().getFragments().get(0);
        new AppearanceDialogs(host, fragment, new MenuItemViewModel()).showThemeChooser();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedThemeIsStoredAndTheScreenRecreatedInIt() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Activity light = controller.get();
        int dark = background(new ContextThemeWrapper(light, R.style.Theme_MyMegaBackup_Night));

        choose(controller.get(), 0);
        assertSame(light, controller.get());
        assertEquals(light.getString(R.string.settings_choose_theme_already), ShadowToast.getTextOfLatestToast());

        choose(controller.get(), 1);
        assertEquals(R.style.Theme_MyMegaBackup_Night, AppPrefs.getThemeV2());
        assertNotSame(light, controller.get());
        assertEquals(dark, background(controller.get()));
    }
}
