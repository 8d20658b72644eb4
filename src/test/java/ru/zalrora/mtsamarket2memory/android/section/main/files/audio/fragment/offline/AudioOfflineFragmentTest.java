package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline.viewmodel.AudioOfflineViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.viewmodel.AudioRemoteViewModel;
import stub.server.Account;
import stub.server.StubServer;

/**
 * E3: the offline audio page lists the audio files that have a local copy (offlinePath), not the
 * cloud-only one; removing the local copies deletes them from the device, empties the page and
 * leaves the cloud files alone.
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

    private static final TwoWayTransformer<Void, Void> FLIPPER = new TwoWayTransformer<Void, Void>() {
        @Override
        public Void convert(Void param) {
            return null;
        }

        @Override
        public Void convertBack(Void param) {
            return null;
        }
    };

    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void offlinePageListsLocalCopiesAndRemovingThemEmptiesIt() throws Exception {
        String phone = "79160001301";
        signIn(server, phone);
        Account account = server.account(phone);
        long kept = account.addFile(0, "kept.mp3", "Audio", new byte[]{1});
        long other = account.addFile(0, "other.mp3", "Audio", new byte[]{2});
        account.addFile(0, "cloud.mp3", "Audio", new byte[]{3});
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioRemoteViewModel cloud = new AudioRemoteViewModel(activity.getApplication());
        AtomicReference<RealmResults<UserFile>> cloudList = new AtomicReference<>();
        cloud.observe(resumedOwner(), cloudList::set);
        cloud.setLoading(true);
        await("cloud audio listed", () -> cloudList.get() != null && cloudList.get().size() == 3);

        // Local copies, recorded as the downloader records them.
        File keptCopy = new File(activity.getCacheDir(), "kept.mp3");
        File otherCopy = new File(activity.getCacheDir(), "other.mp3");
        Files.write(keptCopy.toPath(), new byte[]{1});
        Files.write(otherCopy.toPath(), new byte[]{2});
        UserFileDao dao = UserFileDao.createDefault();
        dao.setOfflinePath2(kept, keptCopy.getAbsolutePath()).setOfflinePath2(other, otherCopy.getAbsolutePath()).close();

        AudioOfflineFragment page = new AudioOfflineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.rv);
        await("two offline rows", () -> rows(list) == 2);
        AudioListViewModel rows = (AudioListViewModel) list.getAdapter();
        assertEquals(new HashSet<>(Arrays.asList(kept, other)),
                new HashSet<>(Arrays.asList(rows.getItem(0).getId(), rows.getItem(1).getId())));

        // What the page's "remove" on the selection does: removeFilesOptional(selected, false, …), then the sheet.
        AudioOfflineViewModel vm = new ViewModelProvider(page).get(AudioOfflineViewModel.class);
        new FileActionDialogs(activity, vm).removeFilesOptional(Arrays.asList(kept, other), false, FLIPPER);
        await("sheet shown", () -> sheet(activity) != null);
        sheet(activity).requireView().findViewById(ru.zalrora.lib.base.R.id.btnPositive).performClick();

        await("offline page empty", () -> rows(list) == 0);
        assertFalse(keptCopy.exists());
        assertFalse(otherCopy.exists());
        for (Account.StoredFile f : account.files()) assertFalse(f.name(), f.inTrash());
        assertEquals(3, account.files().size());
    }

    private static MessageBottomSheetFragment sheet(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageBottomSheetFragment && fragment.getView() != null) {
                return (MessageBottomSheetFragment) fragment;
            }
        }
        return null;
    }
}
