package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.row;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import stub.server.Account;
import stub.server.StubServer;

/**
 * On the audio page's cloud list, two selected files kept on the device (the card's More →
 * "Keep on device") are downloaded and listed on the offline page, not the third; there, the
 * card's Delete on both (confirmed) removes their copies from the device's Downloads, empties the
 * page and leaves the cloud files listed on the cloud page and on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioOfflineFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RecyclerView page(MainActivity2 main, int hostId) {
        ViewGroup host = main.findViewById(hostId);
        return host == null ? null : host.findViewById(R.id.rv);
    }

    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Long press on the first row (selection starts with it), a tap on the second. */
    private static void selectTwo(MainActivity2 main, int hostId) {
        await("two rows", () -> row(page(main, hostId), 1) != null);
        row(page(main, hostId), 0).performLongClick();
        await("selection card", () -> main.findViewById(R.id.openMenu).isShown());
        row(page(main, hostId), 1).performClick();
    }

    private static String offlinePath(long id) {
        UserFile file = Realm.getDefaultInstance().where(UserFile.class).equalTo("id", id).findFirst();
        return file == null ? null : file.getOfflinePath();
    }

    @Test
    public void keptCopiesAreListedOfflineAndRemovedThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = "79160001301";
        signIn(server, phone);
        Account account = server.account(phone);
        long kept = account.addFile(0, "kept.mp3", "Audio", new byte[]{1});
        long other = account.addFile(0, "other.mp3", "Audio", new byte[]{2});
        long cloudOnly = account.addFile(0, "cloud.mp3", "Audio", new byte[]{3});

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        StubSession.tapRow(main.getWindow().getDecorView(), "Audio");
        await("cloud audio listed", () -> rows(page(main, R.id.audio_remote_nav_host_fragment)) == 3);
        // The first two rows as shown are kept, whichever files they are; the third row is not.
        long third = ((AudioListAdapter) page(main, R.id.audio_remote_nav_host_fragment).getAdapter()).getItem(2).getId();
        selectTwo(main, R.id.audio_remote_nav_host_fragment);
        main.findViewById(R.id.openMenu).performClick();
        StubSession.tapInSheet(main, R.id.removeSelected);

        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).view.performClick();
        await("two offline rows", () -> rows(page(main, R.id.audio_offline_nav_host_fragment)) == 2);
        for (long id : new long[]{kept, other, cloudOnly}) assertEquals(id == third, offlinePath(id) == null);
        List<Uri> copies = new ArrayList<>();
        for (long id : new long[]{kept, other, cloudOnly}) if (id != third) copies.add(Uri.parse(offlinePath(id)));

        selectTwo(main, R.id.audio_offline_nav_host_fragment);
        main.findViewById(R.id.removeFiles).performClick();
        StubSession.tapInSheet(main, ru.zalrora.lib.base.R.id.btnPositive);

        await("offline page empty", () -> rows(page(main, R.id.audio_offline_nav_host_fragment)) == 0);
        for (long id : new long[]{kept, other, cloudOnly}) assertNull(offlinePath(id));
        await("copies removed from Downloads", () -> shadowOf(app.getContentResolver()).getDeletedUris().containsAll(copies));
        for (Account.StoredFile f : account.files()) assertFalse(f.name(), f.inTrash());
        assertEquals(3, account.files().size());

        // read before the page's reload from the stand-in can bring back rows it dropped
        tabs.getTabAt(0).view.performClick();
        assertEquals(3, rows(page(main, R.id.audio_remote_nav_host_fragment)));
    }
}
