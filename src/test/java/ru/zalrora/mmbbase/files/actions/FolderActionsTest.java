package ru.zalrora.mmbbase.files.actions;

import static org.junit.Assert.assertEquals;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.SharedFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.destination.SharePickerViewModelTest;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FolderActionsTest {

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

    /** The shared host's menu, its sheet's "new folder", each part typed (or pasted) into the sheet that opens. */
    private static MessageBottomSheetFragment newFolderSheet(MainActivity2 main, String... typed) {
        SharedFragment shown = SharePickerViewModelTest.sharedList(main);
        SharePickerViewModelTest.sharedTab(main).requireView().findViewById(R.id.menuMenu).performClick();
        ListTaps.sheetItem(shown, R.id.menu_folder_create);
        MessageBottomSheetFragment sheet = ListTaps.messageSheet(main);
        EditText name = sheet.getEditText();
        for (String part : typed) {
            name.getText().insert(name.length(), part);
        }
        return sheet;
    }

    /**
     * In a shared folder the host's menu offers "new folder"; its sheet drops typed text holding
     * one of &^%$#*, and its create button makes the folder there through folder/add; the list
     * shows it. A name the folder already holds is refused with the error toast.
     */
    @Test
    public void newFolderInASharedFolderRefusesForbiddenCharactersAndIsListed() throws Exception {
        String phone = "79160000004";
        signIn(server, phone);
        Account account = server.account(phone);
        long parent = account.addFolder(0, "Projects");
        new FolderViewModel(org.robolectric.RuntimeEnvironment.getApplication()).shareOpenedFolder(parent, "79160000098", "");
        await("shared", () -> account.sharedFolders().containsKey(parent));

        MainActivity2 main = SharePickerViewModelTest.sharedListShowing("Projects");
        ListTaps.row(SharePickerViewModelTest.sharedList(main), "Projects").performClick();
        await("Projects opened", () -> SharePickerViewModelTest.sharedList(main) != null
                && SharePickerViewModelTest.sharedList(main).getViewModel().getParent() == parent);

        MessageBottomSheetFragment sheet = newFolderSheet(main, "Plans", "&", "^", "%", "$", "#", "*", "-2026", "a*b");
        assertEquals("Plans-2026", sheet.getEditText().getText().toString());
        sheet.requireView().findViewById(R.id.btnPositive).performClick();
        ListTaps.awaitRow(() -> SharePickerViewModelTest.sharedList(main), "Plans-2026");
        List<String> inParent = new ArrayList<>();
        for (Account.Folder f : account.folders()) if (f.parentId() == parent) inParent.add(f.name());
        assertEquals(Collections.singletonList("Plans-2026"), inParent);

        // a name the folder already holds: folder/add refuses, the error toast shows, nothing is added
        newFolderSheet(main, "Plans-2026").requireView().findViewById(R.id.btnPositive).performClick();
        await("refusal shown", () -> main.getString(R.string.toast_error).equals(ShadowToast.getTextOfLatestToast()));
        RealmSettle.all();
        assertEquals(2, account.folders().size());
    }
}
