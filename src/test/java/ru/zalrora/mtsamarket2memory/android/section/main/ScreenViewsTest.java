/*
 * Drives MainActivity2 under Robolectric against one stub server per class and checks that taps on
 * the photo, albums and contacts screens reach the expected views, sheets and server changes.
 * Static helpers find things in the fragment tree: the resumed screen through the primary
 * navigation fragments, the photo tab's current page, a toolbar's navigation button, and bottom
 * sheets at any depth. The tests chain these helpers with StubSession.await and look for each
 * step's result before the next tap. setUp prepares the application and gives the server the photo
 * folder name before each test.
 */
package ru.zalrora.mtsamarket2memory.android.section.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.row;

import android.Manifest;
import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.contacts.ContactsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.fragment.AlbumsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.PhotoTabFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.GalleryFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment.PickFolderFragment;
import stub.server.Account;
import stub.server.StubServer;

/**
 * The views the screens look up and bind, reached by taps from the main screen: the album row's
 * more button and its sheet, the gallery's upload and the albums' new-album buttons,
 * a contacts row.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenViewsTest {

    /**
     * Shared by every test in the class: set in startServer before the first test and stopped in
     * stopServer after the last.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        // The server gets the same string resource that the tests pass to addFolder for the photo
        // folder, so the two names always match.
        server.setPhotoFolderName(app.getString(R.string.main_folder_photo));
    }

    /** The resumed screen of the current bottom tab. */
    private static Fragment shown(MainActivity2 main) {
        // The activity's primary navigation fragment is the current tab's host, and the host's own
        // primary navigation fragment is the screen shown in that tab; either may still be null
        // while the activity sets up.
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment f = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        // A screen that is not yet resumed counts as absent, so await conditions built on shown
        // keep polling until it is resumed.
        return f != null && f.isResumed() ? f : null;
    }

    /** The photo tab's page of this class, once resumed with its view. */
    private static <T extends Fragment> T page(MainActivity2 main, Class<T> type) {
        Fragment tab = shown(main);
        // Only PhotoTabFragment has pages here; any other tab screen, or none, gives null.
        Fragment page = tab instanceof PhotoTabFragment ? ((PhotoTabFragment) tab).getCurrentFragment() : null;
        // Null unless the page is of the requested type, resumed and has a view, so callers can
        // poll until all three hold and then use getView safely.
        return type.isInstance(page) && page.isResumed() && page.getView() != null ? type.cast(page) : null;
    }

    /** Taps the photo tab's strip title at this index (0 gallery, 1 albums). */
    private static void photoTitle(MainActivity2 main, int index) {
        // The strip lives in the photo tab's view, so the tab must be the shown screen before
        // findViewById is called on it.
        await("photo tab", () -> shown(main) instanceof PhotoTabFragment);
        RecyclerView strip = shown(main).requireView().findViewById(R.id.photo_recycler_view);
        // Measuring and laying out the strip by hand makes it create its child rows, so
        // getChildAt(index) can find the title; the 1000 by 200 box must be large enough to hold
        // the row at index.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        strip.getChildAt(index).findViewById(R.id.photo_tab_button).performClick();
    }

    /** The toolbar's navigation button (the one view carrying its navigation description). */
    private static View navigationButton(Toolbar toolbar) {
        // Only the toolbar's direct children are searched. The navigation button is told apart
        // from other image buttons by its content description, which must equal the toolbar's
        // navigation description. The result is null when the toolbar has no such description or
        // no child matches, and callers check for that with assertNotNull.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof ImageButton && toolbar.getNavigationContentDescription() != null
                    && toolbar.getNavigationContentDescription().equals(v.getContentDescription())) {
                return v;
            }
        }
        return null;
    }

    /** A sheet of this class with its view, anywhere under fm; null if none. */
    private static <T extends Fragment> T sheet(FragmentManager fm, Class<T> type) {
        // Depth-first over each fragment and then its child fragments, in getFragments order, so
        // the first match wins. A fragment that is being removed is skipped, so a sheet that is
        // being dismissed is not returned.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && !f.isRemoving()) return type.cast(f);
            T inner = sheet(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Titles in menu order, so they can be compared with an expected list by equals.
     */
    private static List<CharSequence> titles(Menu menu) {
        List<CharSequence> out = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) out.add(menu.getItem(i).getTitle());
        return out;
    }

    private static Account.Folder folder(Account account, String name) {
        // The name must match exactly and folders in the trash are skipped; the first match wins
        // and the result is null when nothing matches.
        for (Account.Folder f : account.folders()) if (f.name().equals(name) && !f.inTrash()) return f;
        return null;
    }

    /** An album row's more button opens the album sheet, whose "Rename" renames that album. */
    @Test
    public void albumRowMoreButtonOpensTheSheetThatRenamesTheAlbum() {
        String phone = "79160001701";
        StubSession.signIn(server, phone);
        Account account = server.account(phone);
        // The inner addFolder makes the photo folder under parent 0 and returns its id, and the
        // outer call adds "Summer" inside it. summer keeps that id so the later check can prove
        // the same folder was renamed.
        long summer = account.addFolder(account.addFolder(0, app.getString(R.string.main_folder_photo)), "Summer");

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        photoTitle(main, 1);
        // A one-element array lets the await lambda store the row it found, because a lambda can
        // only capture effectively final locals.
        View[] album = new View[1];
        await("Summer listed", () -> page(main, AlbumsFragment.class) != null
                && (album[0] = row(page(main, AlbumsFragment.class).getView(), "Summer")) != null);
        album[0].findViewById(R.id.more_button_sdv).performClick();
        MenuBottomSheet[] menu = new MenuBottomSheet[1];
        await("album sheet", () -> (menu[0] = sheet(main.getSupportFragmentManager(), MenuBottomSheet.class)) != null);
        // performIdentifierAction runs the Rename item as a tap would, without laying out the
        // navigation view.
        menu[0].requireView().<NavigationView>findViewById(R.id.navigation_view).getMenu()
                .performIdentifierAction(R.id.menu_rename, 0);

        MessageBottomSheetFragment[] rename = new MessageBottomSheetFragment[1];
        // The check that the edit text holds "Summer" also confirms the sheet was opened for this
        // album before its text is replaced.
        await("rename sheet", () -> (rename[0] = sheet(main.getSupportFragmentManager(), MessageBottomSheetFragment.class)) != null
                && "Summer".contentEquals(rename[0].getEditText().getText()));
        rename[0].getEditText().setText("Winter");
        rename[0].requireView().findViewById(R.id.btnPositive).performClick();
        // Comparing the id with summer shows that the existing folder was renamed, not that a new
        // "Winter" folder was made.
        await("renamed on the server", () -> folder(account, "Winter") != null && folder(account, "Winter").id() == summer);
        await("renamed in the list", () -> row(page(main, AlbumsFragment.class).getView(), "Winter") != null);
    }

    /**
     * The gallery's toolbar button opens the upload sheet, whose "Choose folders" opens the
     * device folder picker; the albums page's toolbar button opens the new-album sheet, which makes
     * the album in the photo folder; the gallery's toolbar item, "More", opens the Select | Filter
     * sheet.
     */
    @Test
    public void galleryAndAlbumsToolbarsAct() {
        // Storage permissions are granted before the activity starts; the device folder picker is
        // opened later in this test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = "79160001702";
        StubSession.signIn(server, phone);
        Account account = server.account(phone);
        // photos is the photo folder's id, checked later as the parent of the new album.
        long photos = account.addFolder(0, app.getString(R.string.main_folder_photo));

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        await("gallery", () -> page(main, GalleryFragment.class) != null);
        View upload = navigationButton(page(main, GalleryFragment.class).requireView().findViewById(R.id.toolbar));
        assertNotNull("upload button", upload);
        upload.performClick();
        MenuBottomSheet[] menu = new MenuBottomSheet[1];
        await("upload sheet", () -> (menu[0] = sheet(main.getSupportFragmentManager(), MenuBottomSheet.class)) != null);
        Menu items = menu[0].requireView().<NavigationView>findViewById(R.id.navigation_view).getMenu();
        // Exact titles in exact order: choose folders, upload photos, upload videos.
        assertEquals(Arrays.asList(app.getString(R.string.nav_menu_choose_folders), app.getString(R.string.nav_menu_upload_photos),
                app.getString(R.string.nav_menu_upload_videos)), titles(items));
        // The item with id menu_photo_upload is the one this test expects to open the device
        // folder picker.
        items.performIdentifierAction(R.id.menu_photo_upload, 0);
        await("device folder picker", () -> shown(main) instanceof PickFolderFragment);

        // Back from the picker returns to the photo tab, so photoTitle's wait for PhotoTabFragment
        // can succeed.
        shown(main).requireActivity().onBackPressed();
        photoTitle(main, 1);
        await("albums", () -> page(main, AlbumsFragment.class) != null);
        View newAlbum = navigationButton(page(main, AlbumsFragment.class).requireView().findViewById(R.id.toolbar));
        assertNotNull("new album button", newAlbum);
        newAlbum.performClick();
        MessageBottomSheetFragment[] name = new MessageBottomSheetFragment[1];
        await("new album sheet", () -> (name[0] = sheet(main.getSupportFragmentManager(), MessageBottomSheetFragment.class)) != null);
        name[0].getEditText().setText("Trip");
        name[0].requireView().findViewById(R.id.btnPositive).performClick();
        await("album made", () -> folder(account, "Trip") != null);
        // The new album must sit directly in the photo folder, so its parent id equals photos.
        assertEquals(photos, folder(account, "Trip").parentId());

        photoTitle(main, 0);
        await("gallery again", () -> page(main, GalleryFragment.class) != null);
        Toolbar toolbar = page(main, GalleryFragment.class).requireView().findViewById(R.id.toolbar);
        // The gallery toolbar must carry exactly one item, "More".
        assertEquals(Collections.singletonList(app.getString(R.string.nav_menu_more)), titles(toolbar.getMenu()));
        toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        // menu[0] is filled again by a new lookup; the titles check below tells this sheet apart
        // from the earlier upload sheet.
        await("select | filter sheet", () -> (menu[0] = sheet(main.getSupportFragmentManager(), MenuBottomSheet.class)) != null);
        assertEquals(Arrays.asList(app.getString(R.string.nav_menu_select), app.getString(R.string.nav_menu_filter)),
                titles(menu[0].requireView().<NavigationView>findViewById(R.id.navigation_view).getMenu()));
    }

    /** The contacts tab lists the first backup's contacts by name. */
    @Test
    public void contactsRowShowsTheContactsName() {
        String phone = "79160001703";
        StubSession.signIn(server, phone);
        // The account gets a backup holding the contacts Anna and Boris, which the contacts tab
        // should list.
        server.account(phone).addBackup("Pixel", "Anna", "Boris");

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_contacts).performClick();
        // Both names must have rows in the shown ContactsFragment's view before the wait ends.
        await("Anna and Boris listed", () -> shown(main) instanceof ContactsFragment
                && row(shown(main).getView(), "Anna") != null && row(shown(main).getView(), "Boris") != null);
    }
}
