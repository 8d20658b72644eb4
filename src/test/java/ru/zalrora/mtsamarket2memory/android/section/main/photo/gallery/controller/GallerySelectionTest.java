/*
 * Opens MainActivity2 with two photos on the signed-in account and reaches the resumed
 * GalleryFragment through the nav host and PhotoTabFragment. Selection is driven through
 * MenuItemViewModel and the controller's action mode, and actions are taken from the bottom
 * sheet's NavigationView. Results are read from Realm DownloadFile rows and from the
 * NavController's current destination and arguments. The action mode has ended after the delete
 * action, so selectAll has to run again before each sheet action.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.PhotoTabFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.GalleryFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move.MoveToAlbumFromGalleryFragmentArgs;
import stub.server.Account;
import stub.server.StubServer;

/** The gallery's selection actions (select all, "delete from gallery", move to album). */
@RunWith(RobolectricTestRunner.class)
public class GallerySelectionTest {

    /**
     * Shared by the class, started before the first test and stopped after the last.
     */
    private static StubServer server;
    /**
     * Content of both seeded photos; only their ids are compared.
     */
    private static final byte[] BYTES = {1, 2, 3};

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The activity's primary navigation fragment is assumed to be the NavHostFragment that holds
     * the photo tab.
     */
    private static NavHostFragment photoHost(MainActivity2 main) {
        return (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns null unless PhotoTabFragment is resumed and its current page is a resumed
     * GalleryFragment, so callers can poll it with await.
     */
    private static GalleryFragment gallery(MainActivity2 main) {
        Fragment shown = photoHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        if (!(shown instanceof PhotoTabFragment) || !shown.isResumed()) return null;
        Fragment page = ((PhotoTabFragment) shown).getCurrentFragment();
        return page instanceof GalleryFragment && page.isResumed() ? (GalleryFragment) page : null;
    }

    @SuppressWarnings("rawtypes")
    private static GalleryContentListController controller(GalleryFragment gallery) {
        // Raw casts reach the controller and adapter types without their generic parameters, which
        // is why the warning is suppressed.
        return (GalleryContentListController) ((ContentListFragment) gallery).getController();
    }

    @SuppressWarnings("rawtypes")
    private static Set selected(GalleryFragment gallery) {
        // The adapter's selected ids; selectAll uses only the size of this set.
        return ((GalleryAdapter) controller(gallery).getAdapter()).getSelectedIds();
    }

    /** Select mode, then the action mode's "select all"; returns once both photos are selected. */
    private static void selectAll(GalleryFragment gallery) {
        // The MenuItemViewModel is scoped to the gallery fragment, the same instance the fragment
        // gets. Posting menu_select to it enters select mode the way the menu item would.
        new ViewModelProvider(gallery).get(MenuItemViewModel.class).getSelectedItem().setValue(R.id.menu_select);
        await("action mode", () -> controller(gallery).isActionModeActive());
        // The select-all item is found in the action mode's own menu and handed straight to the
        // controller's click handler.
        controller(gallery).onActionItemClicked(controller(gallery).getActionMode(),
                controller(gallery).getActionMode().getMenu().findItem(R.id.menu_select_all));
        // Exactly 2, because the account holds two photos; a count other than the grid's would
        // fail here.
        assertEquals(2, selected(gallery).size());
    }

    /** One tap on the second bottom bar's "more" opens the sheet; taps its item. */
    private static void sheetItem(MainActivity2 main, GalleryFragment gallery, int item) {
        // Taps the bottom bar item viewHide once; the sheet then appears under its class's simple
        // name as tag.
        ListTaps.barItem(main, R.id.viewHide);
        MenuBottomSheet[] sheet = new MenuBottomSheet[1];
        // Waits for both the fragment and its view, because the NavigationView to be tapped lives
        // in that view.
        await("selection sheet", () -> (sheet[0] = (MenuBottomSheet) gallery.getChildFragmentManager()
                .findFragmentByTag(MenuBottomSheet.class.getSimpleName())) != null && sheet[0].getView() != null);
        NavigationView menu = sheet[0].requireView().findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(item, 0);
    }

    /**
     * With the account's two photos in the grid: select all selects both; "delete from gallery"
     * queues both for download; select all again and "move to album" opens the move-to-album
     * screen with both ids.
     */
    @Test
    public void selectAllThenDeleteFromGalleryAndMoveToAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        // Write permission on external storage is granted before the delete-from-gallery action
        // runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = "79160001604";
        StubSession.signIn(server, phone);
        Account account = server.account(phone);
        long a = account.addFile(0, "a.jpg", "Photo", BYTES);
        long b = account.addFile(0, "b.jpg", "Photo", BYTES);

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // At least two items are required, so the grid may hold more cells than the two photos.
        await("photos in the grid", () -> gallery(main) != null && controller(gallery(main)).getAdapter() != null
                && controller(gallery(main)).getAdapter().getItemCount() >= 2);
        GalleryFragment gallery = gallery(main);

        selectAll(gallery);
        sheetItem(main, gallery, R.id.menu_delete_photos_from_gallery);
        // A default Realm instance on the test thread is used to read DownloadFile rows; it is
        // closed at the end of the test.
        Realm realm = Realm.getDefaultInstance();
        // File ids of all queued downloads are compared as a set against a and b, so their order
        // and any duplicate rows do not matter.
        await("both queued for download", () -> {
            Set<Long> ids = new HashSet<>();
            for (DownloadFile d : realm.where(DownloadFile.class).findAll()) ids.add(d.getFileId());
            return ids.equals(new HashSet<>(Arrays.asList(a, b)));
        });
        // The action mode must end before the second selectAll can start a new one.
        await("action mode ended", () -> !controller(gallery).isActionModeActive());

        selectAll(gallery);
        sheetItem(main, gallery, R.id.menu_move_to_album_from_gallery);
        NavController nav = photoHost(main).getNavController();
        await("move to album shown", () -> nav.getCurrentDestination().getId() == R.id.moveToAlbumFromGalleryFragment);
        // The file ids come from the arguments of the back stack entry that the navigation
        // created.
        long[] ids = MoveToAlbumFromGalleryFragmentArgs.fromBundle(nav.getCurrentBackStackEntry().getArguments()).getFileIds();
        Arrays.sort(ids);
        // Both arrays are in ascending order, so the check does not depend on which of a and b got
        // the smaller id.
        long[] expected = {Math.min(a, b), Math.max(a, b)};
        // Comparing the toString forms gives a readable failure message for long arrays.
        assertEquals(Arrays.toString(expected), Arrays.toString(ids));
        realm.close();
    }
}
