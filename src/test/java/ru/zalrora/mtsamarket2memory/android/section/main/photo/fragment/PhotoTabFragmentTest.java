/*
 * Launches MainActivity2 signed in against a shared StubServer and waits for the first bottom
 * tab's PhotoTabFragment to be resumed. The test then checks the pager's three pages and the
 * button titles in its tab strip. Taps on the strip's buttons must turn the pager and move the
 * selected mark. The RecyclerView strip is measured and laid out by hand, because rows exist only
 * after a layout pass.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.Application;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.map.cluster.ClusterSelectFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.fragment.AlbumsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.GalleryFragment;
import stub.server.StubServer;

/** The photo tab's pager (gallery, albums, map) and its tab strip. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTabFragmentTest {

    /**
     * Shared by the class: started once before the tests and stopped after them.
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

    /**
     * Goes from the activity's primary navigation fragment, a NavHostFragment, to that host's own
     * primary fragment. It returns null until that fragment is a resumed PhotoTabFragment, which
     * lets await poll on it.
     */
    private static PhotoTabFragment photoTab(MainActivity2 main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof PhotoTabFragment && shown.isResumed() ? (PhotoTabFragment) shown : null;
    }

    /**
     * The first bottom tab shows three pages, gallery, albums and map, under the strip's titles
     * All / Albums / Private; a tap on a title turns the pager to that page and marks that title.
     */
    @Test
    public void showsTheThreePagesAndTurnsToTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        StubSession.signIn(server, "79160001601");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        await("photo tab", () -> photoTab(main) != null);
        PhotoTabFragment tab = photoTab(main);

        RecyclerView strip = tab.requireView().findViewById(R.id.photo_recycler_view);
        // A manual measure and a 1000×200 layout make the strip create and bind its rows, so
        // getChildCount and getChildAt return all three buttons.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        List<String> titles = new ArrayList<>();
        // Children are read in layout order, which for this strip is the All / Albums / Private
        // order asserted below.
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((Button) strip.getChildAt(i).findViewById(R.id.photo_tab_button)).getText().toString());
        }
        assertEquals(Arrays.asList(app.getString(R.string.photo_tab_filter_all),
                app.getString(R.string.photo_tab_filter_albums),
                app.getString(R.string.photo_tab_filter_privates)), titles);
        assertTrue("first title marked", strip.getChildAt(0).findViewById(R.id.photo_tab_button).isSelected());

        // Three pages are expected, matching the three titles, with the gallery as the starting
        // page.
        assertEquals(3, tab.getPager().getAdapter().getCount());
        assertTrue(tab.getCurrentFragment() instanceof GalleryFragment);

        // Each tap goes through the button's click listener; the pager may switch pages after the
        // click returns, hence the await.
        strip.getChildAt(1).findViewById(R.id.photo_tab_button).performClick();
        await("albums page", () -> tab.getCurrentFragment() instanceof AlbumsFragment);
        strip.getChildAt(2).findViewById(R.id.photo_tab_button).performClick();
        await("map page", () -> tab.getCurrentFragment() instanceof ClusterSelectFragment);
        // The strip is laid out again so its rows are rebound with the new selection before
        // isSelected is read.
        strip.layout(0, 0, 1000, 200);
        assertTrue("map title marked", strip.getChildAt(2).findViewById(R.id.photo_tab_button).isSelected());
        assertTrue("gallery title unmarked", !strip.getChildAt(0).findViewById(R.id.photo_tab_button).isSelected());
    }
}
