package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.viewmodel;

import static org.junit.Assert.assertEquals;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;
import stub.server.Account;
import stub.server.StubServer;

/** Dash-cam against the backend stand-in: recordings (F1) and the cloud reserve (F3). */
@RunWith(RobolectricTestRunner.class)
public class DvrFilesTest {

    private static final long GB = 1024L * 1024L * 1024L;
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
        server.setDefaultTariff(3L); // the tariff with the dash-cam
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static List<String> names(RealmResults<UserFile> files) {
        List<String> out = new ArrayList<>();
        if (files != null) for (UserFile f : files) out.add(f.getName());
        Collections.sort(out);
        return out;
    }

    /** F1: DVRFragment lists the account's recordings (file/dvr/list), and dvrinfo gives the space they use. */
    @Test
    public void recordingsAndTheirSpaceAreShown() {
        String phone = "79160001121";
        signIn(server, phone);
        Account account = server.account(phone);
        account.addFile(0, "rec1.mp4", "DVR", new byte[100]);
        account.addFile(0, "rec2.mp4", "DVR", new byte[50]);
        account.addFile(0, "clip.mp4", "Video", new byte[7]);

        DvrFilesViewModel vm = new DvrFilesViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<RealmResults<UserFile>> shown = new AtomicReference<>();
        AtomicReference<DVRInfo> info = new AtomicReference<>();
        vm.observe(resumedOwner(), shown::set);
        vm.observeDvrInfo(resumedOwner(), info::set);
        vm.setLoading(true);
        vm.loadDvrInfo();
        await("recordings shown", () -> names(shown.get()).equals(Arrays.asList("rec1.mp4", "rec2.mp4")));
        await("space shown", () -> info.get() != null && info.get().getUsedDvrSpace() == 150);
        assertEquals(0, info.get().getReserveSpace());
    }

    /**
     * F3: DVRSettingsActivity's reserve goes out as setdvrspace and the screen's figures are
     * fetched again; a reserve the storage cannot hold is refused and the shown one stays.
     */
    @Test
    public void cloudReserveIsSetAndARefusedOneLeavesItAsItWas() {
        String phone = "79160001122";
        signIn(server, phone);
        Account account = server.account(phone);

        DvrFilesViewModel vm = new DvrFilesViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<DVRInfo> info = new AtomicReference<>();
        vm.observeDvrInfo(resumedOwner(), info::set);
        vm.deleteFile(5 * GB);
        await("reserve shown", () -> info.get() != null && info.get().getReserveSpace() == 5 * GB);
        assertEquals(5 * GB, account.dvrReserve());

        List<Boolean> refreshing = new ArrayList<>();
        vm.getRefreshing().observeForever(refreshing::add);
        vm.deleteFile(600 * GB);
        await("refused change settled", () -> refreshing.size() >= 2 && !refreshing.get(refreshing.size() - 1));
        assertEquals(5 * GB, account.dvrReserve());
        assertEquals(5 * GB, vm.getDvrInfo().getReserveSpace());
    }
}
