/*
 * Signs in one account on a server started once for the class, seeds four files of different
 * types, then starts a refresh and waits until the gallery view model's observer receives exactly
 * the photo and the video. It then checks how the grid adapter lays those results out under date
 * headers, adds a photo on the server and refreshes again.
 */
package ru.zalrora.mmbbase.gallery.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import io.realm.RealmResults;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.files.viewmodel.ContentRefreshViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.userfile.list.UserFileAdapter;
import stub.server.Account;
import stub.server.StubServer;

/** Photo tab's gallery against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GallerySyncTest {

    private static StubServer server;
    /**
     * The same three bytes go into every seeded file; the assertions check only names and types,
     * never file content.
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
     * Turns the results into a set of names so the comparison ignores order; null results, before
     * anything is observed, give an empty set that never matches, so await keeps polling.
     */
    private static Set<String> names(RealmResults<UserFile> results) {
        Set<String> out = new HashSet<>();
        if (results != null) for (UserFile f : results) out.add(f.getName());
        return out;
    }

    /**
     * The gallery refresh (/history, then file/simple/list) brings the account's photos and
     * videos, not its other files, into the gallery grid, under one date header for one day; a
     * later refresh brings in a photo added since.
     */
    @Test
    public void refreshShowsTheAccountsPhotosAndVideosDateHeaded() {
        String phone = "79160001101";
        signIn(server, phone);
        Account account = server.account(phone);
        // The video goes into this subfolder, so the expected set also checks that a file outside
        // the root folder reaches the gallery.
        long folder = account.addFolder(0, "Trip");
        account.addFile(0, "a.jpg", "Photo", BYTES);
        account.addFile(folder, "b.mp4", "Video", BYTES);
        // The audio and "Other" files must not appear, so the expected set names only a.jpg and
        // b.mp4.
        account.addFile(0, "song.mp3", "Audio", BYTES);
        account.addFile(0, "notes.txt", "Other", BYTES);

        // GalleryFragment: both view models activity-scoped; fetchPage → refresh.setLoading
        ContentRefreshViewModel refresh = new ContentRefreshViewModel(RuntimeEnvironment.getApplication());
        GalleryViewModel gallery = new GalleryViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<RealmResults<UserFile>> shown = new AtomicReference<>();
        // The observer keeps only the latest results it received; the await lambdas and the
        // adapter read them from here.
        gallery.observe(resumedOwner(), shown::set);
        refresh.setLoading(true);
        await("photo and video shown", () -> names(shown.get()).equals(new HashSet<>(Arrays.asList("a.jpg", "b.mp4"))));

        // The grid is built over the observed results, and the checks fix its layout: two items,
        // with a header at position 0 and none at position 1.
        UserFileAdapter grid = new UserFileAdapter(RuntimeEnvironment.getApplication(), shown.get(), true, true,
                R.layout.userfile_grid_item_layout);
        assertEquals(2, grid.getItemCount());
        assertTrue(grid.isHeader(0));
        assertFalse(grid.isHeader(1));

        // This photo is added on the server only, so it can reach the gallery only through the
        // second refresh.
        account.addFile(0, "c.jpg", "Photo", BYTES);
        refresh.setLoading(true);
        await("new photo shown", () -> names(shown.get()).equals(new HashSet<>(Arrays.asList("a.jpg", "b.mp4", "c.jpg"))));
    }
}
