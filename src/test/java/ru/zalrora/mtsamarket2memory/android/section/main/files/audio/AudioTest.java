/*
 * Robolectric tests that drive MainActivity2's audio page against a StubServer started once for
 * the class. The first test seeds an account's files and waits for the cloud list. It then taps a
 * row and runs MusicService with the recorded start intent until its session reports playing. The
 * second test feeds a fake MediaStore audio table through MediaStoreAudio and walks the selection
 * menu to the device-audio list. It then checks that the two picked files land in the account's
 * Audio root folder. Both tests open the page with openAudioPage, read its list through page, and
 * poll with StubSession.await until the expected state appears.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.rootFolders;
import static ru.zalrora.mtsamarket2memory.android.StubSession.row;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;
import static ru.zalrora.mtsamarket2memory.android.StubSession.stored;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.MediaStoreRows;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.MusicService;
import stub.server.Account;
import stub.server.StubServer;

/** Audio page from MainActivity2 against the backend stand-in: the cloud list and playing, adding the device's audio. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * One server instance serves every test in the class; each test signs in with a different
     * phone number and so works on its own Account.
     */
    private static StubServer server;

    /**
     * A fresh folder per test, deleted afterwards; it holds the real audio files that the
     * MediaStore rows point at.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
        server.setDefaultTariff(2L); // a tariff with audio
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The device's MediaStore audio table, as rows (_ID, DISPLAY_NAME, DATA, DATE_ADDED, ARTIST, TITLE, DURATION). */
    public static class MediaStoreAudio extends MediaStoreRows {
        /**
         * Static and shared across tests, so a test that uses it must clear it first. Each row
         * follows the first seven columns of the list in query, with no MIME type, since query
         * supplies that itself.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        /**
         * Answers only the external audio URI and returns null for any other. Selection, args and
         * sortOrder are ignored: rows always come sorted by DATE_ADDED ascending, and the cursor
         * has exactly the requested projection columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) return null;
            // Indexes 0 to 6 line up with the stored row arrays; index 7 (MIME_TYPE) has no stored
            // value and is filled in below.
            List<String> all = Arrays.asList(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.ARTIST,
                    MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE);
            // Sorted on a copy so ROWS keeps its insertion order; the Long cast requires every
            // row's DATE_ADDED to be a Long.
            List<Object[]> rows = new ArrayList<>(ROWS);
            rows.sort((a, b) -> Long.compare((Long) a[3], (Long) b[3])); // sortOrder: DATE_ADDED
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A requested column not in the list gets null, and MIME_TYPE gets audio/mpeg
                    // for every row. For example, projection {DATA, MIME_TYPE} on the first.mp3
                    // row gives {that file's path, "audio/mpeg"}.
                    int at = all.indexOf(projection[i]);
                    out[i] = at < 0 ? null : at == 7 ? "audio/mpeg" : row[at];
                }
                cursor.addRow(out);
            }
            return cursor;
        }
    }

    /** MainActivity2 as the launcher opens it with a session, then the Files tab and its "Audio" entry. */
    static MainActivity2 openAudioPage(Application app) throws Exception {
        // Session state is prepared before setup() creates the activity.
        StubSession.prepare(app);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The Files tab is opened first; the Audio row is then found in the decor view by its
        // text.
        main.findViewById(R.id.navigation_files).performClick();
        StubSession.tapRow(main.getWindow().getDecorView(), "Audio");
        return main;
    }

    /** The list of one page of the audio host (its nav host id). */
    static RecyclerView page(MainActivity2 main, int hostId) {
        // Null while the nav host is not inflated, so callers can poll this inside await.
        ViewGroup host = main.findViewById(hostId);
        return host == null ? null : host.findViewById(R.id.rv);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A missing list or adapter yields an empty list instead of failing, so this can be polled
        // before the page has loaded.
        if (list == null || list.getAdapter() == null) return out;
        // Any adapter other than AudioListAdapter would throw ClassCastException here.
        AudioListAdapter rows = (AudioListAdapter) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) out.add(rows.getItem(i).getName());
        // Sorted so the comparison with an expected list ignores the order the page shows rows in.
        Collections.sort(out);
        return out;
    }

    /**
     * The cloud page lists the account's audio (file/audio/list) and nothing else, and a tap on
     * a row plays that file: MusicService gets the command and plays the stand-in's URL of that
     * file (the only one the shadow player knows, so another file would end in an error).
     */
    @Test
    public void cloudPageListsTheAccountsAudioAndATapPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "79160001131";
        signIn(server, phone);
        Account account = server.account(phone);
        // addFolder returns the new folder's id, which becomes one.mp3's parent. With two.mp3
        // under parent 0 and a Photo file beside them, the expected list holds only the two Audio
        // files from both places.
        long music = account.addFolder(0, "Music");
        account.addFile(music, "one.mp3", "Audio", new byte[]{1});
        account.addFile(0, "two.mp3", "Audio", new byte[]{2});
        account.addFile(0, "a.jpg", "Photo", new byte[]{3});

        MainActivity2 main = openAudioPage(app);
        // Waits for the names and for a view at position 1, because row yields null until that row
        // is available.
        await("audio listed", () -> names(page(main, R.id.audio_remote_nav_host_fragment)).equals(Arrays.asList("one.mp3", "two.mp3"))
                && row(page(main, R.id.audio_remote_nav_host_fragment), 1) != null);
        RecyclerView cloud = page(main, R.id.audio_remote_nav_host_fragment);
        // Position 1 in the adapter's order, whichever file that is; the URL is built from this
        // same item so the registration matches the file the tap plays.
        UserFile tapped = ((AudioListAdapter) cloud.getAdapter()).getItem(1);
        // ShadowMediaPlayer prepares only data sources it has MediaInfo for. Here the media has a
        // 60000 ms duration and a 0 ms preparation delay, so playback can reach STATE_PLAYING.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiRegistry.getInstance().getFileUrl(tapped, true)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        row(cloud, 1).performClick();

        // Robolectric records service starts instead of running them, so the test takes the
        // recorded intent and runs MusicService with it.
        Intent command = StubSession.nextStartedService(app, MusicService.class);
        assertNotNull(command);
        // create() then startCommand with flags 0 and start id 1 delivers the tap's command to the
        // service.
        MusicService service = Robolectric.buildService(MusicService.class, command).create().startCommand(0, 1).get();
        // A controller on the service's own session token reads its playback state directly.
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        await("playing", () -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * On the cloud page (with a row, since selection needs one), the toolbar's Menu → Select,
     * the selection card's More → "Upload audio" opens AddAudioFragment, which lists the device's audio from MediaStore (only files
     * that exist); the two tapped ones go up with the bar's Upload into the audio root.
     */
    @Test
    public void deviceAudioPickedFromTheCloudPageReachesTheStandIn() throws Exception {
        // Real files with content; the device list keeps only rows whose DATA path exists.
        File first = dir.newFile("first.mp3");
        File second = dir.newFile("second.mp3");
        Files.write(first.toPath(), new byte[]{1, 2});
        Files.write(second.toPath(), new byte[]{3, 4});
        // ROWS is static, so this test's rows replace whatever an earlier test left.
        MediaStoreAudio.ROWS.clear();
        MediaStoreAudio.ROWS.add(new Object[]{1L, "first.mp3", first.getPath(), 100L, "Artist", "First", 61000L});
        // No file is ever created at this path, so this row must be dropped. Its DATE_ADDED of 150
        // sorts it between the other two rows.
        MediaStoreAudio.ROWS.add(new Object[]{2L, "gone.mp3", dir.getRoot() + "/gone.mp3", 150L, null, null, 0L});
        MediaStoreAudio.ROWS.add(new Object[]{3L, "second.mp3", second.getPath(), 200L, "Artist", "Second", 5000L});
        // Registers MediaStoreAudio under the MediaStore authority, so queries on the external
        // audio URI reach its query method.
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String phone = "79160001152";
        signIn(server, phone);
        Account account = server.account(phone);
        account.addFile(0, "cloud.mp3", "Audio", new byte[]{5}); // selection starts only on a list with rows

        MainActivity2 main = openAudioPage(app);
        await("cloud page", () -> row(page(main, R.id.audio_remote_nav_host_fragment), 0) != null);
        // Menu → Select turns selection on; openMenu is the card's More, and R.id.save in its
        // sheet is the entry the test description calls Upload audio.
        main.findViewById(R.id.selectTypeMenuItem).performClick();
        StubSession.tapInSheet(main, R.id.select);
        // openMenu is clicked only after it is shown, that is, once the selection card is up.
        await("selection card", () -> main.findViewById(R.id.openMenu).isShown());
        main.findViewById(R.id.openMenu).performClick();
        StubSession.tapInSheet(main, R.id.save);

        // Count 2, not 3, because the gone.mp3 row is dropped; the wait also requires row 1 to
        // exist so both rows can be tapped.
        await("device audio listed", () -> {
            RecyclerView list = main.findViewById(R.id.fragment_add_list);
            return list != null && list.getAdapter().getItemCount() == 2 && row(list, 1) != null;
        });
        RecyclerView list = main.findViewById(R.id.fragment_add_list);
        // Both rows are tapped, so both existing files are picked whatever their order on screen.
        row(list, 0).performClick();
        row(list, 1).performClick();
        // The upload action must be visible once rows are picked.
        assertTrue(main.findViewById(R.id.menu_audio_upload).isShown());
        main.findViewById(R.id.menu_audio_upload).performClick();

        // stored returns null until the account holds a file with that name, so this polls until
        // both uploads have arrived.
        await("both uploaded", () -> stored(account, "first.mp3") != null && stored(account, "second.mp3") != null);
        // The first root folder of type Audio; both uploads must sit directly in it.
        long audioRoot = rootFolders(account, "Audio").get(0).id();
        for (String name : Arrays.asList("first.mp3", "second.mp3")) {
            assertEquals("Audio", stored(account, name).type());
            assertEquals(audioRoot, stored(account, name).folderId());
        }
        // cloud.mp3 plus the two uploads makes three, so no other row was uploaded and neither
        // file went up twice.
        assertEquals(3, account.files().size());
    }
}
