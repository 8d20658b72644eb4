/*
 * Dash-cam tests against a StubServer whose default tariff is set once for the class. Two tests
 * drive DvrFilesViewModel directly, for the recording list, used space and reserve changes. The
 * others go through MainActivity2: the reserve switch in settings, the dash-cam list's upload,
 * delete and link actions, and recording via CameraActivity and CameraRecorderModalService. Each
 * test signs in its own account, seeds it on the server, and polls with await until the UI or the
 * account shows the result. The recording test supplies through Robolectric shadows a back camera,
 * a camcorder profile, storage stats, the overlay permission and the encoder's output bytes.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.row;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;
import static ru.zalrora.mtsamarket2memory.android.StubSession.stored;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import io.realm.RealmResults;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.CameraActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.adapter.FileAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera.CameraRecorder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera.CameraRecorderModalService;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragmentTest;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.activity.DVRSettingsActivity;
import stub.server.Account;
import stub.server.StubServer;

/** Dash-cam against the backend stand-in: recordings and the cloud reserve. */
@RunWith(RobolectricTestRunner.class)
public class DvrFilesTest {

    /**
     * One GiB in bytes; reserves here are multiples of it, e.g. 5 * GB = 5368709120.
     */
    private static final long GB = 1024L * 1024L * 1024L;
    private static StubServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
        server.setDefaultTariff(3L); // the tariff with the dash-cam
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Null results give an empty list; names are sorted so the check ignores list order.
     */
    private static List<String> names(RealmResults<UserFile> files) {
        List<String> out = new ArrayList<>();
        if (files != null) for (UserFile f : files) out.add(f.getName());
        Collections.sort(out);
        return out;
    }

    /** DVRFragment lists the account's recordings (file/dvr/list), and dvrinfo gives the space they use. */
    @Test
    public void recordingsAndTheirSpaceAreShown() {
        String phone = "79160001121";
        signIn(server, phone);
        Account account = server.account(phone);
        // DVR files of 100 and 50 bytes plus a 7-byte Video file. The list and the used space
        // count only the DVR files: 100 + 50 = 150.
        account.addFile(0, "rec1.mp4", "DVR", new byte[100]);
        account.addFile(0, "rec2.mp4", "DVR", new byte[50]);
        account.addFile(0, "clip.mp4", "Video", new byte[7]);

        DvrFilesViewModel vm = new DvrFilesViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<RealmResults<UserFile>> shown = new AtomicReference<>();
        AtomicReference<DVRInfo> info = new AtomicReference<>();
        // Observed through resumedOwner so LiveData delivers values into the references.
        vm.observe(resumedOwner(), shown::set);
        vm.observeDvrInfo(resumedOwner(), info::set);
        vm.setLoading(true);
        vm.loadDvrInfo();
        await("recordings shown", () -> names(shown.get()).equals(Arrays.asList("rec1.mp4", "rec2.mp4")));
        await("space shown", () -> info.get() != null && info.get().getUsedDvrSpace() == 150);
        // No reserve has been set on this account, so it reads 0.
        assertEquals(0, info.get().getReserveSpace());
    }

    /**
     * DVRSettingsActivity's reserve goes out as setdvrspace and the screen's figures are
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
        // Called with 5 GiB; afterwards both the observed info and the account report a 5 GiB
        // reserve.
        vm.deleteFile(5 * GB);
        await("reserve shown", () -> info.get() != null && info.get().getReserveSpace() == 5 * GB);
        assertEquals(5 * GB, account.dvrReserve());

        // Every refreshing value is recorded so the end of the refused request can be detected.
        List<Boolean> refreshing = new ArrayList<>();
        vm.getRefreshing().observeForever(refreshing::add);
        vm.deleteFile(600 * GB);
        // Settled means at least two recorded values with the last one false.
        await("refused change settled", () -> refreshing.size() >= 2 && !refreshing.get(refreshing.size() - 1));
        // After the refusal, neither the account nor the view model's current info has changed
        // from 5 GiB.
        assertEquals(5 * GB, account.dvrReserve());
        assertEquals(5 * GB, vm.getDvrInfo().getReserveSpace());
    }

    /**
     * From MainActivity2 (Settings → dash cam): switching the reserve off and cancelling the
     * confirmation leaves the switch on and the reserve as it was, on the screen and the account.
     */
    @Test
    public void cancellingTheReserveSwitchOffKeepsTheReserve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        String phone = "79160001125";
        signIn(server, phone);
        Account account = server.account(phone);
        new DvrFilesViewModel(app).deleteFile(3 * GB); // a reserve set earlier
        await("reserve set", () -> account.dvrReserve() == 3 * GB);

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_settings).performClick();
        // Array holder so the await lambda can keep the row it finds.
        View[] dvrRow = new View[1];
        // NewSettingsFragmentTest's helpers locate the settings screen and its row labelled with
        // the dash-cam string.
        await("settings rows", () -> (dvrRow[0] = NewSettingsFragmentTest.row(NewSettingsFragmentTest.screen(main,
                NewSettingsFragment.class), app.getString(R.string.settings_dvr))) != null);
        dvrRow[0].performClick();
        // The row click only records the intent; the test builds DVRSettingsActivity from it.
        DVRSettingsActivity settings = Robolectric.buildActivity(DVRSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CompoundButton reserve = settings.findViewById(R.id.validSwitch);
        TextView size = settings.findViewById(R.id.value3);
        // Waits for the loaded reserve: switch on and a size text starting with 3, matching the 3
        // GiB set above.
        await("reserve shown", () -> reserve.isChecked() && size.getText().toString().startsWith("3"));
        String shownSize = size.getText().toString();

        // Switching off opens a confirmation AlertDialog, and its negative button cancels it.
        reserve.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper tasks so any reaction to the cancel has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reserve.isChecked());
        assertEquals(shownSize, size.getText().toString());
        assertEquals(3 * GB, account.dvrReserve());
    }

    /** The dash cam's list on screen (its FileAdapter's RecyclerView), or null. */
    private static RecyclerView dvrList(View view) {
        // Depth-first search returning the first RecyclerView whose adapter is a FileAdapter.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FileAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = dvrList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list position of the recording with this name, -1 while it is not listed. */
    private static int position(RecyclerView list, String name) {
        FileAdapter rows = list == null ? null : (FileAdapter) list.getAdapter();
        for (int i = 0; rows != null && i < rows.getItemCount(); i++) {
            // A name counts only when its row view exists, so a returned position can be clicked
            // at once.
            if (rows.getItem(i) != null && name.equals(rows.getItem(i).getName()) && row(list, i) != null) return i;
        }
        return -1;
    }

    /**
     * From MainActivity2 (Files → "Dash cam"): the list shows the account's recordings and one
     * kept on the device, as the recorder saves it; that one's upload button puts it on the
     * stand-in; the selection card deletes one recording (confirmed) and gets a link to another.
     */
    @Test
    public void dashCamListUploadsALocalRecordingDeletesAndLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String phone = "79160001123";
        signIn(server, phone);
        Account account = server.account(phone);
        account.addFile(0, "rec1.mp4", "DVR", new byte[100]);
        account.addFile(0, "rec2.mp4", "DVR", new byte[50]);
        File recorded = dir.newFile("DVR_local.mp4");
        Files.write(recorded.toPath(), new byte[]{7, 7, 7});
        // Registers the file as a local DVR entry and closes what addLocalFiles returns.
        UserFileDao.createDefault().addLocalFiles(FileType.DVR, recorded).close();

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        StubSession.tapRow(main.getWindow().getDecorView(), "Dash cam");
        View screen = main.getWindow().getDecorView();
        await("recordings listed", () -> position(dvrList(screen), "rec1.mp4") >= 0
                && position(dvrList(screen), "rec2.mp4") >= 0 && position(dvrList(screen), "DVR_local.mp4") >= 0);
        RecyclerView list = dvrList(screen);

        // On the local row, the options button starts its upload to the account.
        row(list, position(list, "DVR_local.mp4")).findViewById(R.id.options).performClick();
        await("uploaded", () -> stored(account, "DVR_local.mp4") != null);
        assertEquals("DVR", stored(account, "DVR_local.mp4").type());

        // A long press starts selection with rec1; removeFiles asks for confirmation, given with
        // btnPositive.
        row(list, position(list, "rec1.mp4")).performLongClick();
        main.findViewById(R.id.removeFiles).performClick();
        StubSession.tapInSheet(main, ru.zalrora.lib.base.R.id.btnPositive);
        // The deleted file stays on the server with its trash flag set.
        await("rec1 in the trash", () -> stored(account, "rec1.mp4").inTrash());

        // Positions shift once rec1 leaves, so rec2's position is read again after this wait.
        await("rec1 gone", () -> position(dvrList(screen), "rec1.mp4") < 0 && position(dvrList(screen), "rec2.mp4") >= 0);
        row(list, position(list, "rec2.mp4")).performLongClick();
        // On this card, removeFolders is the link action: after confirming, the clipboard receives
        // the file's public link.
        main.findViewById(R.id.removeFolders).performClick();
        StubSession.tapInSheet(main, ru.zalrora.lib.base.R.id.btnPositive);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        await("link copied", () -> clipboard.getPrimaryClip() != null);
        // Expected link: the server's base URL, then /pub/, then the token the server gave rec2.
        assertEquals(server.baseUrl() + "/pub/" + stored(account, "rec2.mp4").publicLinkToken(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * From MainActivity2 (Files → "Dash cam" → More → Record): CameraActivity starts the
     * recorder service; the overlay's record button starts recording (the first run sets the 5 GiB
     * cloud reserve on the stand-in) and, pressed again, saves the recording as a local row of the
     * dash cam list. What a device has and Robolectric lacks is supplied: a back camera with a 720p
     * camcorder profile, free storage, the overlay permission, and the bytes its encoder writes;
     * CameraActivity's binding is left unconnected (Robolectric would hand it a null binder).
     */
    @Test
    public void recordFromTheDashCamSheetSavesALocalRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Binding to the recorder service is declared impossible, so CameraActivity's bind stays
        // unconnected.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, CameraRecorderModalService.class));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowSettings.setCanDrawOverlays(true);
        // Camera id 0 is registered as a back-facing camera, with a 720p profile added for it
        // below.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_720P, 2, 2, 10000000, 30, 1280, 720, 3, 96000, 44100, 2));
        // Storage stats are registered for the external storage directory so the recorder sees
        // free space there.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        String phone = "79160001124";
        signIn(server, phone);
        Account account = server.account(phone);

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        StubSession.tapRow(main.getWindow().getDecorView(), "Dash cam");
        await("dash cam", () -> main.findViewById(R.id.action_more) != null);
        main.findViewById(R.id.action_more).performClick();
        StubSession.tapInSheet(main, R.id.menu_dvr_camera);
        // Array holder so the await lambda can keep the started CameraActivity intent.
        Intent[] camera = new Intent[1];
        await("recorder screen", () -> (camera[0] = StubSession.nextStarted(app, CameraActivity.class)) != null);
        Robolectric.buildActivity(CameraActivity.class, camera[0]).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // CameraActivity starts the service 500 ms later
        // The recorded start intent is run through buildService, so the test holds the service
        // instance it reads below.
        Intent start = StubSession.nextStartedService(app, CameraRecorderModalService.class);
        CameraRecorderModalService service = Robolectric.buildService(CameraRecorderModalService.class, start)
                .create().startCommand(0, 1).get();
        View record = null;
        // The recorder's overlay views are added through the window manager; the record button is
        // found among them.
        for (View overlay : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (overlay.findViewById(R.id.btn_record) != null) record = overlay.findViewById(R.id.btn_record);
        }

        record.performClick();
        // isRecording is a static flag on the service class, readable without the instance.
        assertTrue(CameraRecorderModalService.isRecording);
        // The first recording on this account sets a 5 GiB reserve on the server.
        await("first-run reserve", () -> account.dvrReserve() == 5 * GB);
        // The device's encoder writes the recording at the recorder's output path.
        Field recorder = CameraRecorderModalService.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        Field encoder = CameraRecorder.class.getDeclaredField("mediaRecorder");
        encoder.setAccessible(true);
        // Reads the service's private recorder, then its MediaRecorder, and takes the output path
        // set on it from the shadow.
        File output = new File(shadowOf((MediaRecorder) encoder.get(recorder.get(service))).getOutputPath());
        // Bytes written at that path become the recording the list later shows.
        Files.write(output.toPath(), new byte[]{1, 2, 3});
        // A second press stops recording and saves it.
        record.performClick();

        assertFalse(CameraRecorderModalService.isRecording);
        // The list is found again from the decor view, and the row is matched by the output file's
        // name.
        await("local recording listed", () -> position(dvrList(main.getWindow().getDecorView()), output.getName()) >= 0);
    }
}
