/*
 * Checks the upload of a device photo from the files tab. MediaStoreImages answers MediaStore
 * queries with three image rows and serves one temporary file's bytes for every image. The test
 * selects a row on the files list and goes through the action mode and the add sheet. It then
 * picks the folder in PickFolderFragment and the photo in PickFileFragment, and confirms the
 * upload. It asserts that the server stored those bytes and that navigation returned to
 * filesFragment. setUp writes that file before each test, and the provider reads it through a
 * static field.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.MediaStoreRows;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import stub.server.Account;
import stub.server.StubServer;

/** Uploading device photos through the files list's add sheet and the device picker. */
@RunWith(RobolectricTestRunner.class)
public class PickFileFragmentTest {

    /**
     * Shared by the class: started before the first test and stopped after the last.
     */
    private static StubServer server;
    /**
     * Set in setUp before every test.
     */
    private Application app;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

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
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric.setupContentProvider creates the provider instance itself, so the file
        // reaches it through this static field, which must be set before any query.
        MediaStoreImages.bytes = dir.newFile("photo.jpg");
        Files.write(MediaStoreImages.bytes.toPath(), new byte[]{1, 2, 3});
    }

    /** The device's MediaStore images: two in bucket "Camera", one in "Screenshots", each of the same bytes. */
    public static class MediaStoreImages extends MediaStoreRows {
        static File bytes;
        /**
         * Values follow the column order of all: _ID, DISPLAY_NAME, MIME_TYPE, DATE_MODIFIED,
         * BUCKET_DISPLAY_NAME, BUCKET_ID. b.jpg has the highest date in Camera, 200 against 100.
         */
        private static final Object[][] ROWS = {
                {5L, "a.jpg", "image/jpeg", 100L, "Camera", "b1"},
                {6L, "b.jpg", "image/jpeg", 200L, "Camera", "b1"},
                {7L, "s.png", "image/png", 300L, "Screenshots", "b2"},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // the table, or one image of it (the uploader asks an image's name)
            boolean one = uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/");
            // Any URI other than the table or one of its images gets null instead of a cursor.
            if (!one && !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return null;
            java.util.List<String> all = java.util.Arrays.asList(MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.BUCKET_ID);
            // A null projection means every column, in the order of all.
            if (projection == null) projection = all.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // For a single image only the row whose _ID equals the last path segment is kept,
                // so .../6 yields b.jpg alone.
                if (one && !row[0].toString().equals(uri.getLastPathSegment())) continue;
                Object[] out = new Object[projection.length];
                // Each requested column is mapped to its index in all; a column outside that list
                // gives -1 and the array access throws.
                for (int i = 0; i < projection.length; i++) out[i] = row[all.indexOf(projection[i])];
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI, whatever the id or mode, opens the same temporary file read-only.
            return ParcelFileDescriptor.open(bytes, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static NavHostFragment filesTab(MainActivity2 main) {
        return (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    private static Fragment shown(MainActivity2 main) {
        return filesTab(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row of the list that shows this text, or null. */
    private static View row(RecyclerView list, String text) {
        // A null list simply yields null, which lets callers poll before the screen has a view.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        // Depth-first search; contentEquals compares the TextView's CharSequence without
        // converting it first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static RecyclerView list(Fragment screen) {
        // A screen without a view yet gives null rather than throwing.
        return screen.getView() == null ? null : findList(screen.getView());
    }

    private static RecyclerView findList(View v) {
        // Returns the first RecyclerView in depth-first order, or null if the tree holds none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * On the files list, with a row selected, the selection menu's "upload" opens the add sheet;
     * its "upload from gallery" opens the device picker once storage may be read (through the
     * deprecation gate, closed here); the user opens the device folder "Camera", selects a photo
     * and confirms: it is uploaded, and the picker closes back to the files list.
     */
    @Test
    public void photoPickedThroughTheAddSheetIsUploaded() throws Exception {
        // Registered under MediaStore's authority, so the app's MediaStore queries and file opens
        // reach MediaStoreImages.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StubSession.signIn(server, "79160001331");
        // The files list needs at least one row to select; notes.txt is that row.
        server.account("79160001331").addFile(0, "notes.txt", "Other", new byte[]{4});

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Switches to the files bottom tab.
        main.findViewById(R.id.navigation_files).performClick();
        View notes = ListTaps.awaitRow(() -> ListTaps.shownIn(filesTab(main), FilesFragment.class), "notes.txt");
        FilesFragment files = ListTaps.shownIn(filesTab(main), FilesFragment.class);
        NavController nav = filesTab(main).getNavController();
        ListTaps.select(files, notes);
        // Selecting notes.txt starts the action mode, whose add item opens the add sheet.
        ListTaps.actionModeItem(files, R.id.action_items_add);
        ListTaps.sheetItem(files, R.id.action_photo_gallery_select);

        View[] camera = new View[1];
        // Folder rows come from the bucket names, Camera and Screenshots, and the test waits for
        // the Camera row.
        await("device folders listed", () -> shown(main) instanceof PickFolderFragment
                && (camera[0] = row(list(shown(main)), "Camera")) != null);
        camera[0].performClick();
        // photo rows are thumbnails only, newest first: b.jpg, a.jpg
        View[] newest = new View[1];
        // Camera holds two images, so two items. Position 0 is the newest, b.jpg, with date 200.
        await("Camera's photos listed", () -> shown(main) instanceof PickFileFragment && list(shown(main)) != null
                && list(shown(main)).getAdapter() != null && list(shown(main)).getAdapter().getItemCount() == 2
                && list(shown(main)).findViewHolderForAdapterPosition(0) != null
                && (newest[0] = list(shown(main)).findViewHolderForAdapterPosition(0).itemView) != null);
        newest[0].performClick();
        PickFileFragment picker = (PickFileFragment) shown(main);
        // The toolbar item confirms the selection and starts the upload.
        picker.getToolbar().getMenu().performIdentifierAction(R.id.menu_upload_selected, 0);

        Account account = server.account("79160001331");
        await("uploaded", () -> StubSession.stored(account, "b.jpg") != null);
        // The stored bytes are those of the temporary file, because openFile serves that file for
        // every image.
        assertArrayEquals(new byte[]{1, 2, 3}, StubSession.stored(account, "b.jpg").bytes());
        // After the upload the navigation returns to the files list.
        await("back on the files list", () -> nav.getCurrentDestination().getId() == R.id.filesFragment);
    }
}
