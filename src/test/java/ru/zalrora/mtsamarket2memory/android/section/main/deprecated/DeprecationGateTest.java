/*
 * Checks that on the files tab the add sheet's upload-audio action goes through the deprecation
 * dialog while the cached user info has userOn set, and goes straight to the recorder once userOn
 * is cleared. The test drives the tab's NavController and records destinations with a listener.
 * ListTaps helpers select a row, open the selection menu and pick the sheet item. filesFragment
 * and dialogOf walk the activity's NavHostFragments to find the screens. The order matters: user
 * info must carry the wanted userOn, and the tab must be back on filesFragment, before each upload
 * tap.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.binding.SelectableCardBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.navigation.NavControllerViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import stub.server.StubServer;

/**
 * On the files tab, "upload audio" from the add sheet is gated: while the account's userOn is
 * set the deprecation dialog comes first and the action runs once it is closed; otherwise the
 * action runs at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DeprecationGateTest {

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

    private static Boolean userOn(AccountViewModel account) {
        UserInfo info = account.getCachedUserInfo();
        // Null when no info is cached or it is not valid, so Boolean.TRUE.equals or
        // Boolean.FALSE.equals keeps an await polling until a loaded value arrives.
        return info == null || !info.isValid() ? null : info.isUserOn();
    }

    @Test
    public void recordAudioWaitsForTheDialogOnlyWhileUserOnIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        String phone = "79120000701";
        StubSession.signIn(server, phone);
        // userOn is set on the server before the activity is built, and the file gives the files
        // list a row to select.
        server.account(phone).setUserOn(true);
        server.account(phone).addFile(0, "notes.txt", "Other", new byte[]{1});
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        AccountViewModel account = new ViewModelProvider(main).get(AccountViewModel.class);
        StubSession.await("user info", () -> Boolean.TRUE.equals(userOn(account)));

        // The NavControllerViewModel from the activity's provider exposes the current tab's
        // controller.
        NavControllerViewModel tabs = new ViewModelProvider(main).get(NavControllerViewModel.class);
        main.<BottomNavigationView>findViewById(R.id.bottomNavigationFirst).setSelectedItemId(R.id.navigation_files);
        // Both must hold: the graph is the files tab's, and its current destination is the files
        // list.
        StubSession.await("files tab", () -> tabs.getNavController().getGraph().getId() == R.id.navigation_files
                && tabs.getNavController().getCurrentDestination().getId() == R.id.filesFragment);
        NavController nav = tabs.getNavController();
        List<Integer> visited = new ArrayList<>();
        // Records every destination reached from here on; the list is cleared before the second
        // run.
        nav.addOnDestinationChangedListener((c, d, a) -> visited.add(d.getId()));
        uploadAudio(main, nav);
        StubSession.await("dialog shown", () -> nav.getCurrentDestination().getId() == R.id.deprecatedDialogFragment);
        DeprecatedDialogFragment dialog = dialogOf(main);
        // The dialog's root view carries a SelectableCardBinding, and tapping its right icon must
        // let the recorder follow.
        SelectableCardBinding card = androidx.databinding.DataBindingUtil.getBinding(dialog.requireView());
        card.rightIcon.performClick();
        StubSession.await("recorder after the dialog", () -> nav.getCurrentDestination().getId() == R.id.addAudioFragment);

        server.account(phone).setUserOn(false);
        // The server flag is cleared and user info reloaded; the await below holds until the cache
        // reports false.
        account.loadUserInfo();
        StubSession.await("user info", () -> Boolean.FALSE.equals(userOn(account)));
        // Pops back to filesFragment but keeps it, so uploadAudio finds the files list again.
        nav.popBackStack(R.id.filesFragment, false);
        StubSession.await("files again", () -> nav.getCurrentDestination().getId() == R.id.filesFragment);
        visited.clear();
        uploadAudio(main, nav);
        StubSession.await("recorder at once", () -> nav.getCurrentDestination().getId() == R.id.addAudioFragment);
        // The second run must skip the dialog entirely and end on the recorder.
        assertFalse(visited.contains(R.id.deprecatedDialogFragment));
        assertEquals(R.id.addAudioFragment, (int) visited.get(visited.size() - 1));
    }

    /** A row selected, the selection menu's "upload" and the add sheet's "upload audio". */
    private static void uploadAudio(MainActivity2 main, NavController nav) {
        FilesFragment[] files = new FilesFragment[1];
        // The supplier runs filesFragment, and files[0] keeps the result for the taps that follow.
        View row = ListTaps.awaitRow(() -> files[0] = filesFragment(main, nav), "notes.txt");
        ListTaps.select(files[0], row);
        ListTaps.actionModeItem(files[0], R.id.action_items_add);
        ListTaps.sheetItem(files[0], R.id.action_audio_camera_select);
    }

    private static FilesFragment filesFragment(MainActivity2 main, NavController nav) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The host whose controller is nav belongs to the files tab; its primary navigation
            // fragment must be FilesFragment, and if it is not, the assertion message names the
            // fragment that is shown.
            if (f instanceof NavHostFragment && ((NavHostFragment) f).getNavController() == nav) {
                Fragment shown = f.getChildFragmentManager().getPrimaryNavigationFragment();
                assertTrue(String.valueOf(shown), shown instanceof FilesFragment);
                return (FilesFragment) shown;
            }
        }
        // No NavHostFragment holds nav, so no files tab host is attached.
        throw new AssertionError("no host for the current tab");
    }

    private static DeprecatedDialogFragment dialogOf(MainActivity2 main) {
        // The dialog is sought among the child fragments of every NavHostFragment, and the first
        // one found is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof DeprecatedDialogFragment) return (DeprecatedDialogFragment) child;
                }
            }
        }
        throw new AssertionError("no dialog");
    }
}
