/*
 * Checks the two-page tab hosts: the shared and audio hosts opened from the files tab, the trash
 * host on its bottom tab, and how Back moves within and out of the trash host. Helpers pass
 * through to ListTaps to find the current tab's NavHostFragment and the NavigationFragment it
 * shows. pages selects each tab of a host's strip in turn and collects the classes of the pages it
 * shows. One stub server serves both tests, and each test prepares the app and signs in its own
 * number before it builds MainActivity2.
 */
package ru.zalrora.mtsamarket2memory.android.section.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.Application;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.fragment2.NavigationFragment;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.feature.main.placeholder.fragment.PlaceholderFragment;
import ru.zalrora.mtsamarket2memory.android.feature.main.placeholder.fragment.PlaceholderSecondFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.tab.AudioTabFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.SharedPlaceholderFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.EmptyStateFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.tab.SharedTabFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.trash.tab.TrashTabFragment;
import stub.server.StubServer;

/** The two-page tab hosts: shared, trash and audio, and Back within them. */
@RunWith(RobolectricTestRunner.class)
public class TabHostsTest {

    /**
     * Started once before the tests and stopped once after them.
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

    private static NavHostFragment tabHost(MainActivity2 main) {
        return ListTaps.tabHost(main);
    }

    private static <T extends NavigationFragment> T shown(MainActivity2 main, Class<T> type) {
        return ListTaps.shownIn(ListTaps.tabHost(main), type);
    }

    /** Each page's class, in order, once the host's tab strip has one tab (with its icon) a page. */
    private static List<Class<?>> pages(NavigationFragment host) {
        // The pager's page count must equal the strip's tab count, so each tab maps to a page and
        // the loop below covers every page.
        assertEquals(host.getPager().getAdapter().getCount(), host.getTabLayout().getTabCount());
        List<Class<?>> out = new ArrayList<>();
        for (int i = 0; i < host.getTabLayout().getTabCount(); i++) {
            assertNotNull("tab " + i + " icon", host.getTabLayout().getTabAt(i).getIcon());
            // Selecting a tab switches the host's page, and the await holds until that page is
            // resumed before its class is recorded; a two-tab host gives two selections and a list
            // of two classes.
            host.getTabLayout().getTabAt(i).select();
            StubSession.await("page " + i, () -> host.getCurrentFragment() != null && host.getCurrentFragment().isResumed());
            out.add(host.getCurrentFragment().getClass());
        }
        return out;
    }

    /**
     * The files list's first two entries open the shared host (folders / friends pages) and the
     * audio host (cloud / offline pages); the trash bottom tab opens the trash host (files /
     * contacts pages). Each shows its two pages behind its icon tabs.
     */
    @Test
    public void eachHostShowsItsTwoPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        StubSession.signIn(server, "79160001602");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();

        main.findViewById(R.id.navigation_files).performClick();
        // The files tab counts as open only when its host exists and its controller sits on
        // filesFragment, so the navigate calls below start from the files list.
        await("files tab", () -> tabHost(main) != null && tabHost(main).getNavController().getCurrentDestination() != null
                && tabHost(main).getNavController().getCurrentDestination().getId() == R.id.filesFragment);
        NavController files = tabHost(main).getNavController();

        // The destination ids uploadPhoto and uploadVideo are used as they stand; the notes on
        // these calls tie them to the files list's first and second entries, which open the shared
        // and audio hosts.
        files.navigate(R.id.uploadPhoto); // FilesFragment, entry 0
        await("shared host", () -> shown(main, SharedTabFragment.class) != null);
        assertEquals(Arrays.asList(SharedPlaceholderFragment.class, EmptyStateFragment.class),
                pages(shown(main, SharedTabFragment.class)));

        // Popping back to the files list means the second navigate starts from the same place as
        // the first.
        files.popBackStack();
        files.navigate(R.id.uploadVideo); // FilesFragment, entry 1
        await("audio host", () -> shown(main, AudioTabFragment.class) != null);
        // Both audio pages have the simple name PlaceholderFragment, so the fully qualified names
        // tell them apart from each other and from the imported trash PlaceholderFragment.
        assertEquals(Arrays.asList(
                        ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.PlaceholderFragment.class,
                        ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline.PlaceholderFragment.class),
                pages(shown(main, AudioTabFragment.class)));

        main.findViewById(R.id.navigation_trash).performClick();
        await("trash host", () -> shown(main, TrashTabFragment.class) != null);
        assertEquals(Arrays.asList(PlaceholderSecondFragment.class, PlaceholderFragment.class),
                pages(shown(main, TrashTabFragment.class)));
    }

    /**
     * Back from a folder opened in the trash tab's files page steps back to the trash list,
     * in the tab; at the list, Back leaves the tab for the first one.
     */
    @Test
    public void backFromATrashedFolderReturnsToTheTrashList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        String phone = "79160001603";
        StubSession.signIn(server, phone);
        // Bin is a folder under parent 0 holding one file, so the trash list shows it as a folder
        // row that can be opened.
        long bin = server.account(phone).addFolder(0, "Bin");
        server.account(phone).addFile(bin, "z.txt", "Other", new byte[]{3});
        // The folder goes to the trash through the app's own files API, and execute runs the call
        // before the activity is built, so the trash list can show it on its first load.
        ServiceRegistryApi.files().removeFileIds(Collections.singletonList(bin)).execute(); // as the files tab's delete does
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();

        main.findViewById(R.id.navigation_trash).performClick();
        await("trash host", () -> shown(main, TrashTabFragment.class) != null
                && shown(main, TrashTabFragment.class).getNavHost() != null);
        // page is the trash files page's own controller, not the bottom tab's, and its back stack
        // shows steps within the host.
        NavController page = shown(main, TrashTabFragment.class).getNavHost().getNavController();
        RecyclerView[] list = new RecyclerView[1];
        // Exactly one row is expected: the trashed folder.
        await("trashed folder listed", () -> (list[0] = trashList(main)) != null && list[0].getChildCount() == 1);
        list[0].getChildAt(0).performClick();
        // Opening the folder adds one back stack entry to the two that the list has.
        await("folder opened", () -> page.getBackStack().size() == 3);

        // The first Back only pops the page's controller: the stack returns to two entries and the
        // trash host is still shown.
        main.onBackPressed();
        await("trash list again", () -> page.getBackStack().size() == 2 && shown(main, TrashTabFragment.class) != null);
        // At the list, Back leaves the trash tab, and the bottom navigation's selection becomes
        // the photo item.
        main.onBackPressed();
        await("first tab", () -> shown(main, TrashTabFragment.class) == null
                && ((BottomNavigationView) main.findViewById(R.id.bottomNavigationFirst)).getSelectedItemId() == R.id.navigation_photo);
    }

    /** The trash files page's list, laid out, once it has rows. */
    private static RecyclerView trashList(MainActivity2 main) {
        // The view of the host's first child fragment is null until it is created, and then no
        // list can be found.
        View page = shown(main, TrashTabFragment.class).getFirstChildFragment().getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.recycler_view);
        // Null until the adapter has at least one item, so the caller's await keeps polling until
        // rows exist.
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        // Laying the list out by hand makes it create child views, so getChildCount and getChildAt
        // see the rows; 1000 by 2000 leaves room for them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
