/*
 * Drives MainActivity2 under Robolectric through sharing a folder with another subscriber, against
 * a StubServer started once for the class and stopped after it. The helpers shown and sheet find
 * the current files-tab screen and any bottom sheet, so each step clicks a view and then polls
 * with await until the next screen or sheet is there. Lambdas put the views they find into
 * one-element arrays, because a lambda cannot assign a local variable. The test checks that a
 * short number is refused with a toast and nothing is shared, and that a full number makes the
 * account record the folder as shared with that number.
 */
package ru.zalrora.mtsamarket2memory.android.folder.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.add.AddSharedFolderFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.tab.SharedTabFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import stub.server.Account;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FolderDialogsTest {

    /**
     * Shared by the test in the class; set in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
        // shared folders are in the "plus" tariff, not in the default one
        server.setDefaultTariff(2L);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The resumed screen of the files tab. */
    private static Fragment shown(MainActivity2 main) {
        // Two levels: the activity's primary navigation fragment is the host, and its child
        // manager's primary navigation fragment is the screen; if either is missing the result is
        // null.
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment f = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        // A screen that is not resumed counts as none, so await keeps polling during a transition
        // instead of acting on a fragment that is still starting or leaving.
        return f != null && f.isResumed() ? f : null;
    }

    /** A sheet of this class with its view, anywhere under fm; null if none. */
    private static <T extends Fragment> T sheet(FragmentManager fm, Class<T> type, boolean withEditText) {
        // Depth-first: each fragment is checked before its children, so the first match in
        // fragment order is returned.
        for (Fragment f : fm.getFragments()) {
            // Sheets without a view or being removed are skipped, so a sheet that was just
            // dismissed is not found again; withEditText tells the code sheet apart from the
            // confirmation, since both are MessageBottomSheetFragment.
            if (type.isInstance(f) && f.getView() != null && !f.isRemoving() && (!withEditText
                    || ((MessageBottomSheetFragment) f).getEditText().getVisibility() == View.VISIBLE)) {
                return type.cast(f);
            }
            T inner = sheet(f.getChildFragmentManager(), type, withEditText);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Sharing a folder from the files tab: the "Shared with me" entry, the shared page's menu, "Share folder"; on
     * the folder list a folder is ticked and the bar's add pressed, then the move is confirmed. The
     * subscriber's number must fill the mask (12+ characters) before the folder is shared with it.
     */
    @Test
    public void folderIsSharedOnlyWithAWholeNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        String phone = "79160000011";
        signIn(server, phone);
        Account account = server.account(phone);
        // The id is kept so the folder can be looked up in sharedFolders at the end.
        long trip = account.addFolder(0, "Trip");

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        // After each await the last row found is read from the array, because the condition stores
        // it there.
        View[] row = new View[1];
        await("files list", () -> shown(main) != null
                && (row[0] = StubSession.row(shown(main).getView(), app.getString(R.string.shared_with_me))) != null);
        row[0].performClick();
        await("shared page", () -> shown(main) instanceof SharedTabFragment
                && ((SharedTabFragment) shown(main)).getFirstChildFragment() != null);
        ((SharedTabFragment) shown(main)).getToolbar().getMenu().performIdentifierAction(R.id.menuMenu, 0);
        MenuBottomSheet[] menu = new MenuBottomSheet[1];
        await("shared page menu", () -> (menu[0] = sheet(main.getSupportFragmentManager(), MenuBottomSheet.class, false)) != null);
        menu[0].requireView().<NavigationView>findViewById(R.id.navigation_view).getMenu()
                .performIdentifierAction(R.id.menu_shared_add, 0);

        await("folders to share", () -> shown(main) instanceof AddSharedFolderFragment
                && (row[0] = StubSession.row(shown(main).getView(), "Trip")) != null);
        row[0].findViewById(R.id.check_box).performClick();
        // The same id is used for the item in the menu sheet, but here it is found in the
        // activity's own view tree.
        main.findViewById(R.id.menu_shared_add).performClick(); // the bar's add
        MessageBottomSheetFragment[] confirm = new MessageBottomSheetFragment[1];
        // With withEditText false, the only MessageBottomSheetFragment expected at this point is
        // the move confirmation.
        await("confirm sheet", () -> (confirm[0] = sheet(main.getSupportFragmentManager(), MessageBottomSheetFragment.class, false)) != null);
        confirm[0].requireView().findViewById(R.id.btnPositive).performClick();
        MessageBottomSheetFragment[] code = new MessageBottomSheetFragment[1];
        // Waits for a sheet whose edit text is visible, which tells the code entry apart from the
        // confirmation that was just dismissed.
        await("code sheet", () -> (code[0] = sheet(main.getSupportFragmentManager(), MessageBottomSheetFragment.class, true)) != null);

        // Four digits do not fill the mask, so the press shows the shared_folder_move_code toast
        // and the account's shared folders stay empty.
        code[0].getEditText().setText("9123");
        code[0].requireView().findViewById(R.id.btnPositive).performClick();
        assertEquals(app.getString(R.string.shared_folder_move_code), ShadowToast.getTextOfLatestToast());
        assertTrue(account.sharedFolders().isEmpty());

        // Ten digits; the account ends up with the number plus a leading 7, as the singleton
        // "79123456789" below checks.
        code[0].getEditText().setText("9123456789");
        code[0].requireView().findViewById(R.id.btnPositive).performClick();
        // Sharing finishes asynchronously, so this polls until the entry for trip exists and is
        // not empty before its exact contents are compared.
        await("shared", () -> account.sharedFolders().containsKey(trip) && !account.sharedFolders().get(trip).isEmpty());
        assertEquals(Collections.singleton("79123456789"), account.sharedFolders().get(trip));
        // The dismissal may still be in progress, so either removing or already detached passes.
        await("sheet closed", () -> code[0].isRemoving() || !code[0].isAdded());
    }
}
