/*
 * Robolectric tests drive the settings tab against a stub server that startServer starts once per
 * class and stopServer stops. The static helpers are reused by the other settings tests. shown
 * lays a RecyclerView out at a fixed size and collects its visible texts through texts. row picks
 * the laid-out child holding a given text, and screen returns the list of the tab's current
 * destination only once that destination is resumed. openAutoUpload walks from the bottom
 * navigation into the auto-upload screen, and MediaStoreImages serves fake image rows backed by
 * real files, so the media scan and the folder picker both see three folders.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.zalrora.mmbbase.core.scan.MediaScanner;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.MediaStoreRows;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment.AutoImportFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment.AutoImportPickAlbumFragment;
import stub.server.Account;
import stub.server.StubServer;

/** The settings list shows the number, the tariff and the free storage from user/info. */
@RunWith(RobolectricTestRunner.class)
public class NewSettingsFragmentTest {
    /**
     * Number signed in by the first test; its stub account gets the 52 MB file, so the second test
     * signs in with a different number to start from an account without files.
     */
    private static final String PHONE = "79001230041";
    /**
     * Static and shared by both tests of the class, so accounts created on it persist from one
     * test to the next.
     */
    private static StubServer server;

    /**
     * A fresh folder for each test holds the image files the fake MediaStore rows point at; JUnit
     * deletes it after each test.
     */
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

    /**
     * Walks the view tree depth first and adds the text of each visible TextView with non-empty
     * text, in layout order. Visibility is checked only on TextViews, so the children of a hidden
     * ViewGroup are still visited.
     */
    public static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Measures and lays the list out at exactly 1080 by 4000 pixels so the adapter binds and
     * attaches the rows that fit, then returns their texts in order. The tall height is what lets
     * rows further down be found.
     */
    public static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        texts(list, out);
        return out;
    }

    @Test
    public void listShowsNumberTariffAndFreeSpace() throws Exception {
        StubSession.signInWithCode(server, PHONE);
        // 52 << 20 is 52 × 1,048,576 = 54,525,952 bytes, i.e. 52 MB.
        server.account(PHONE).addFile(0, "a.bin", "Other", new byte[52 << 20]); // 8 GB - 52 MB free
        AutoCopyPreferences.setMsisdn(PHONE); // as the sign-in's last step (AuthTariffFragment.startAuthApp)
        StubSession.prepare(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its RecyclerView exists for the
        // findViewById below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewSettingsFragment()).commitNow();
        new ViewModelProvider(activity).get(AccountViewModel.class).loadUserInfo(); // as MainActivity2, the host, does on creation
        RecyclerView list = activity.findViewById(R.id.rv);
        // A one-element array lets the lambda passed to await keep the last texts it read, for the
        // assertion after the wait.
        List<String>[] rows = new List[1];
        // Polls until the loaded user info is bound, detected by the combined tariff text.
        StubSession.await("user info shown", () -> (rows[0] = shown(list)).contains("Start, 8 GB"));
        // The six leading texts are: the number's label and value, the tariff label, the tariff
        // name with its size, the change-tariff link and the free-space line.
        assertEquals("[My number, 79001230041, Tariff, Start, 8 GB, Change tariff, Free: 7.9 GB]", rows[0].subList(0, 6).toString());
    }

    /** The row of the laid-out list that shows this text, or null. */
    public static View row(RecyclerView list, String text) {
        // A null list gives null, so await polls can pass screen(...) straight in while the wanted
        // screen is not on top yet.
        if (list == null) return null;
        // Lays the list out first so the children exist. Each child is then searched on its own,
        // so a match returns the whole row rather than the inner TextView.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> out = new ArrayList<>();
            texts(list.getChildAt(i), out);
            if (out.contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The list of the screen the settings tab shows, once it is this screen. */
    public static RecyclerView screen(MainActivity2 main, Class<?> type) {
        // The activity's primary navigation fragment is the NavHostFragment of the selected tab,
        // and its own primary navigation child is the destination currently on top.
        NavHostFragment tab = (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment shown = tab.getChildFragmentManager().getPrimaryNavigationFragment();
        // Returns null while another destination is on top or the wanted one is not yet resumed,
        // so callers keep polling through navigation transitions.
        return type.isInstance(shown) && shown.isResumed() ? shown.requireView().findViewById(R.id.rv) : null;
    }

    /** The settings tab's auto-upload row, tapped; returns the auto-upload screen's list. */
    public static RecyclerView openAutoUpload(MainActivity2 main) {
        main.findViewById(R.id.navigation_settings).performClick();
        String label = main.getString(R.string.settings_autoimport);
        View[] found = new View[1];
        // Waits for the settings list to show the auto-upload row; the array carries the found
        // view out of the lambda.
        await("settings rows", () -> (found[0] = row(screen(main, NewSettingsFragment.class), label)) != null);
        found[0].performClick();
        RecyclerView[] list = new RecyclerView[1];
        // Ready only when the auto-upload screen is on top and its photo row is bound.
        await("auto-upload screen", () -> (list[0] = screen(main, AutoImportFragment.class)) != null
                && row(list[0], main.getString(R.string.autoimport_photo)) != null);
        return list[0];
    }

    /** The device's MediaStore images: two in Camera, one in Screenshots, one in Downloads, each a file on disk. */
    public static class MediaStoreImages extends MediaStoreRows {
        /**
         * Static, so it outlives a single test. The test fills it before registering the provider,
         * and the row ids follow its order.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the external images URI is answered; any other query yields null.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return null;
            // The seven columns this provider can serve, in the order of the full row below. Each
            // projection column must be one of them, because indexOf returns -1 for any other
            // name.
            List<String> columns = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.Media.DATA);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 0; id < FILES.size(); id++) {
                File f = FILES.get(id);
                // MediaStore's bucket id: the hash of the lower-cased folder path
                Object[] all = {id + 1L, f.getName(), "image/jpeg", 100L + id, f.getParentFile().getName(),
                        String.valueOf(f.getParent().toLowerCase(Locale.ROOT).hashCode()), f.getPath()};
                // Ids start at 1 and DATE_MODIFIED at 100. a.jpg and b.jpg share a parent path and
                // so a bucket id, which turns four files into three buckets: Camera, Screenshots
                // and Downloads.
                Object[] out = new Object[projection.length];
                // Copies each requested column out of the full row, so the cursor follows the
                // caller's projection order.
                for (int i = 0; i < projection.length; i++) out[i] = all[columns.indexOf(projection[i])];
                cursor.addRow(out);
            }
            return cursor;
        }
    }

    /**
     * The auto-upload screen's photo switch on, its photo folder picker lists the device's
     * three folders, all ticked at first; with Downloads unticked and saved, the auto-import scan
     * uploads the new photos of Camera and Screenshots only, and the picker opened again ticks
     * those two.
     */
    @Test
    public void pickedPhotoFoldersAreTheOnesUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        // Grants the storage permissions on the application's shadow before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Four 3-byte files in three folders; this insertion order gives them ids 1 to 4.
        for (String path : new String[]{"Camera/a.jpg", "Camera/b.jpg", "Screenshots/s.jpg", "Downloads/d.jpg"}) {
            File f = new File(dir.getRoot(), path);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            MediaStoreImages.FILES.add(f);
        }
        // Registers MediaStoreImages under the media authority, so content queries to MediaStore
        // URIs reach its query method.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        // A number not used elsewhere in this class, so its stub account starts without files and
        // the upload count below is exact.
        String phone = "79001230042";
        StubSession.signIn(server, phone);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();

        RecyclerView autoUpload = openAutoUpload(main);
        // Turns photo auto-copy on; the preference check right after shows the click writes it at
        // once.
        row(autoUpload, app.getString(R.string.autoimport_photo)).findViewById(R.id.switchToggle).performClick();
        assertTrue(AutoCopyPreferences.isAutocopyImages());
        row(autoUpload, app.getString(R.string.autoimport_photo_folders)).performClick();
        RecyclerView[] folders = new RecyclerView[1];
        // Waits for the picker to be on top and show all three buckets.
        await("three folders", () -> (folders[0] = screen(main, AutoImportPickAlbumFragment.class)) != null
                && row(folders[0], "Downloads") != null && folders[0].getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker selects all at first
        assertTrue(ticked(folders[0], "Downloads"));
        // Tapping the row toggles its checkbox.
        row(folders[0], "Downloads").performClick();
        assertFalse(ticked(folders[0], "Downloads"));
        ((AutoImportPickAlbumFragment) ((NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment())
                .getChildFragmentManager().getPrimaryNavigationFragment()).getToolbar().getMenu().performIdentifierAction(R.id.save, 0);
        // Saving navigates back. The scan starts only once the auto-upload screen is on top again,
        // so the saved choice is in place before it runs.
        await("back on auto-upload", () -> screen(main, AutoImportFragment.class) != null);

        // Runs the scan off the main thread; join waits at most 10 seconds, and the uploads are
        // then awaited on the server side.
        Thread scan = new Thread(() -> new MediaScanner().scanAll(app)); // as AutoImportWorker runs it
        scan.start();
        scan.join(10_000);
        Account account = server.account(phone);
        // Three uploads are expected: a.jpg, b.jpg and s.jpg.
        await("uploaded", () -> account.files().size() == 3);
        // An extra half second after the count reaches three, so a late upload of d.jpg would
        // still show up in the names below.
        Thread.sleep(500);
        List<String> names = new ArrayList<>();
        for (Account.StoredFile f : account.files()) names.add(f.name());
        // Sorted so that the comparison does not depend on upload order.
        Collections.sort(names);
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "s.jpg"), names);

        // opened again, the picker ticks the stored folders
        row(screen(main, AutoImportFragment.class), app.getString(R.string.autoimport_photo_folders)).performClick();
        // Polls until the picker is on top again with Camera and Screenshots ticked from the
        // stored choice.
        await("stored folders ticked", () -> (folders[0] = screen(main, AutoImportPickAlbumFragment.class)) != null
                && row(folders[0], "Downloads") != null && ticked(folders[0], "Camera") && ticked(folders[0], "Screenshots"));
        assertFalse(ticked(folders[0], "Downloads"));
    }

    /**
     * Reads the checkbox of the picker row with this folder name. The row must be laid out, since
     * row returns null otherwise.
     */
    private static boolean ticked(RecyclerView folders, String name) {
        return ((CheckBox) row(folders, name).findViewById(R.id.check_box)).isChecked();
    }
}
