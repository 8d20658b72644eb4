package ru.zalrora.mtsamarket2memory.android.folder.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.Account;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FolderDialogsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
        // shared folders are in the "plus" tariff, not in the default one
        server.setDefaultTariff(2L);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static MessageBottomSheetFragment codeSheet(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageBottomSheetFragment && ((MessageBottomSheetFragment) f).getEditText() != null
                    && ((MessageBottomSheetFragment) f).getEditText().getVisibility() == View.VISIBLE) {
                return (MessageBottomSheetFragment) f;
            }
        }
        return null;
    }

    /** G3: the subscriber's number must fill the mask (12+ characters) before the folder is shared with it. */
    @Test
    public void folderIsSharedOnlyWithAWholeNumber() {
        String phone = "79160000011";
        signIn(server, phone);
        Account account = server.account(phone);
        long trip = account.addFolder(0, "Trip");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        AtomicInteger done = new AtomicInteger();
        TwoWayTransformer<Void, Void> callback = new TwoWayTransformer<Void, Void>() {
            @Override
            public Void convert(Void param) {
                return null;
            }

            @Override
            public Void convertBack(Void param) {
                done.incrementAndGet();
                return null;
            }
        };
        new FolderDialogs(host, new FolderViewModel(activity.getApplication()))
                .moveFiles(Collections.singleton(new Pair<>(trip, 0)), callback);
        await("confirm sheet", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MessageBottomSheetFragment confirm = (MessageBottomSheetFragment) activity.getSupportFragmentManager().getFragments().get(1);
        confirm.requireView().findViewById(R.id.btnPositive).performClick();
        await("code sheet", () -> codeSheet(activity) != null);
        MessageBottomSheetFragment sheet = codeSheet(activity);

        sheet.getEditText().setText("9123");
        sheet.requireView().findViewById(R.id.btnPositive).performClick();
        assertEquals(activity.getString(R.string.shared_folder_move_code), ShadowToast.getTextOfLatestToast());
        assertEquals(0, done.get());

        sheet.getEditText().setText("9123456789");
        sheet.requireView().findViewById(R.id.btnPositive).performClick();
        await("shared", () -> account.sharedFolders().containsKey(trip) && !account.sharedFolders().get(trip).isEmpty());
        assertEquals(Collections.singleton("79123456789"), account.sharedFolders().get(trip));
        assertEquals(1, done.get());
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
