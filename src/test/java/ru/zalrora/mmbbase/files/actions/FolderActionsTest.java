package ru.zalrora.mmbbase.files.actions;

import static org.junit.Assert.assertEquals;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FolderActionsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * C4: the create-folder sheet drops typed text holding one of &^%$#*, and its create button
     * makes the folder in the opened folder through folder/add; the folder's list shows it. A name
     * already taken there is refused with the error toast.
     */
    @Test
    public void createFolderSheetRefusesForbiddenCharactersAndAddsTheFolder() {
        String phone = "79160000004";
        signIn(server, phone);
        Account account = server.account(phone);
        long parent = account.addFolder(0, "Projects");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFilesViewModel vm = new UserFilesViewModel(activity.getApplication());
        vm.setParent(parent);
        AtomicReference<RealmResults<?>> folders = new AtomicReference<>();
        vm.observeGroup(0, resumedOwner(), folders::set);

        new FolderActions(activity, vm).showCreateFolderDialog();
        await("sheet shown", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MessageBottomSheetFragment sheet = (MessageBottomSheetFragment) activity.getSupportFragmentManager().getFragments().get(0);
        EditText name = sheet.getEditText();
        name.setText("Plans");
        for (String typed : new String[]{"&", "^", "%", "$", "#", "*", "-2026", "a*b"}) {
            name.getText().insert(name.length(), typed);
        }
        assertEquals("Plans-2026", name.getText().toString());

        sheet.requireView().findViewById(R.id.btnPositive).performClick();
        await("folder listed", () -> names(folders).equals(Collections.singletonList("Plans-2026")));
        List<String> inParent = new ArrayList<>();
        for (Account.Folder f : account.folders()) if (f.parentId() == parent) inParent.add(f.name());
        assertEquals(Collections.singletonList("Plans-2026"), inParent);

        // a name the folder already holds: folder/add refuses, the error toast shows, nothing is added
        vm.createSubfolder("Plans-2026");
        await("refusal shown", () -> activity.getString(R.string.toast_error).equals(ShadowToast.getTextOfLatestToast()));
        RealmSettle.all();
        assertEquals(Collections.singletonList("Plans-2026"), names(folders));
        assertEquals(2, account.folders().size());
    }

    private static List<String> names(AtomicReference<RealmResults<?>> results) {
        List<String> out = new ArrayList<>();
        if (results.get() != null) for (Object o : results.get()) out.add(((UserFolder) o).getName());
        return out;
    }
}
