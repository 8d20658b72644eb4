package ru.zalrora.mtsamarket2memory.android.section.main.files.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.rootFolders;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;
import static ru.zalrora.mtsamarket2memory.android.StubSession.stored;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.AudioUploadHandler;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.viewmodel.AudioAddViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.viewmodel.AudioRemoteViewModel;
import stub.server.Account;
import stub.server.StubServer;

/** Audio tab against the backend stand-in: the cloud list (E2) and adding the device's audio (E5). */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private static StubServer server;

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
    public static class MediaStoreAudio extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) return null;
            List<String> all = Arrays.asList(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.ARTIST,
                    MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE);
            List<Object[]> rows = new ArrayList<>(ROWS);
            rows.sort((a, b) -> Long.compare((Long) a[3], (Long) b[3])); // sortOrder: DATE_ADDED
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int at = all.indexOf(projection[i]);
                    out[i] = at < 0 ? null : at == 7 ? "audio/mpeg" : row[at];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static List<String> names(RealmResults<UserFile> files) {
        List<String> out = new ArrayList<>();
        if (files != null) for (UserFile f : files) out.add(f.getName());
        Collections.sort(out);
        return out;
    }

    /** E2: the cloud page lists the account's audio (file/audio/list) and nothing else. */
    @Test
    public void cloudPageListsTheAccountsAudio() {
        String phone = "79160001131";
        signIn(server, phone);
        Account account = server.account(phone);
        long music = account.addFolder(0, "Music");
        account.addFile(music, "one.mp3", "Audio", new byte[]{1});
        account.addFile(0, "two.mp3", "Audio", new byte[]{2});
        account.addFile(0, "a.jpg", "Photo", new byte[]{3});

        AudioRemoteViewModel vm = new AudioRemoteViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<RealmResults<UserFile>> shown = new AtomicReference<>();
        vm.observe(resumedOwner(), shown::set);
        vm.setLoading(true);
        await("audio listed", () -> names(shown.get()).equals(Arrays.asList("one.mp3", "two.mp3")));
    }

    /**
     * E5: AddAudioFragment lists the device's audio from MediaStore, newest first and only files
     * that exist, and the selected one is uploaded into the audio root (parent -1).
     */
    @Test
    public void deviceAudioIsListedAndTheSelectedOneQueued() throws Exception {
        File old = dir.newFile("old.mp3");
        File recent = dir.newFile("recent.mp3");
        Files.write(old.toPath(), new byte[]{1, 2});
        Files.write(recent.toPath(), new byte[]{3, 4});
        MediaStoreAudio.ROWS.clear();
        MediaStoreAudio.ROWS.add(new Object[]{1L, "old.mp3", old.getPath(), 100L, "Artist", "Old", 61000L});
        MediaStoreAudio.ROWS.add(new Object[]{2L, "gone.mp3", dir.getRoot() + "/gone.mp3", 150L, null, null, 0L});
        MediaStoreAudio.ROWS.add(new Object[]{3L, "recent.mp3", recent.getPath(), 200L, "Artist", "Recent", 5000L});
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);

        AudioAddViewModel list = new AudioAddViewModel(RuntimeEnvironment.getApplication());
        list.setFileType(MediaFileLoader.MediaType.Audio);
        AtomicReference<List<MediaFileLoader.MediaFileItem>> shown = new AtomicReference<>();
        list.observe(resumedOwner(), shown::set);
        list.setLoading(true);
        await("device audio listed", () -> shown.get() != null);
        List<String> paths = new ArrayList<>();
        for (MediaFileLoader.MediaFileItem item : shown.get()) paths.add(item.getPath());
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), paths);

        String phone = "79160001152";
        signIn(server, phone);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadViewModel uploads = new UploadViewModel(activity.getApplication());
        uploads.setParent(-1L); // AddAudioFragmentArgs' default
        new AudioUploadHandler(uploads, activity).upload(shown.get(), Collections.singleton(1L), null);
        Account account = server.account(phone);
        await("uploaded", () -> stored(account, "old.mp3") != null);
        assertEquals(1, account.files().size());
        assertEquals("Audio", stored(account, "old.mp3").type());
        assertEquals(rootFolders(account, "Audio").get(0).id(), stored(account, "old.mp3").folderId());
    }
}
