package ru.zalrora.mtsamarket2memory.android.section.main.files.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import stub.server.Account;
import stub.server.StubServer;

/** Moving selected files and folders into a folder picked on the move screen. */
@RunWith(RobolectricTestRunner.class)
public class FilesMoveFragmentTest {

    private static StubServer server;
    private Application app;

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
    }

    private static NavHostFragment filesTab(MainActivity2 main) {
        return (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    private static FilesMoveFragment moveScreen(MainActivity2 main) {
        Object shown = filesTab(main).getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof FilesMoveFragment ? (FilesMoveFragment) shown : null;
    }

    /** The row of the list that shows this text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * On the files tab: the first row selected, the others tapped into the selection, then the
     * toolbar sheet's "move"; on the move screen "Dest" is opened and the selection bar's done
     * tapped once. Returns the files tab's navigation.
     */
    private static NavController moveIntoDest(MainActivity2 main, long dest, String first, String... more) {
        main.findViewById(R.id.navigation_files).performClick();
        await("files tab", () -> filesTab(main) != null && filesTab(main).getNavController().getCurrentDestination() != null
                && filesTab(main).getNavController().getCurrentDestination().getId() == R.id.filesFragment);
        NavController nav = filesTab(main).getNavController();
        FilesFragment files = ListTaps.shownIn(filesTab(main), FilesFragment.class);
        ListTaps.select(files, ListTaps.awaitRow(() -> files, first));
        for (String name : more) ListTaps.row(files, name).performClick();
        files.requireView().findViewById(R.id.action_more).performClick();
        ListTaps.sheetItem(files, R.id.action_files_selection_move);

        View[] destRow = new View[1];
        await("root folders listed", () -> moveScreen(main) != null && moveScreen(main).getView() != null
                && (destRow[0] = row(moveScreen(main).requireView().findViewById(R.id.list_content), "Dest")) != null);
        destRow[0].performClick();
        await("Dest opened", () -> moveScreen(main) != null && moveScreen(main).isResumed()
                && FilesMoveFragmentArgs.fromBundle(moveScreen(main).requireArguments()).getParentId() == dest);
        ListTaps.barItem(main, R.id.action_done);
        return nav;
    }

    /**
     * The files list's "move" (toolbar sheet) hands the selection to the move screen (moveTo); there
     * the user opens the destination folder and taps done: file/move and folder/move put both items in it on the
     * server, and the move screens close back to the files list.
     */
    @Test
    public void doneMovesTheSelectedFileAndFolderIntoTheOpenedFolder() {
        String phone = "79160001321";
        StubSession.signIn(server, phone);
        Account account = server.account(phone);
        long dest = account.addFolder(0, "Dest");
        long old = account.addFolder(0, "Old");
        long file = account.addFile(0, "a.txt", "Other", new byte[]{1});

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        NavController nav = moveIntoDest(main, dest, "a.txt", "Old");

        await("moved on the server", () -> {
            for (Account.StoredFile f : account.files()) if (f.id() == file && f.folderId() != dest) return false;
            for (Account.Folder f : account.folders()) if (f.id() == old && f.parentId() != dest) return false;
            return true;
        });
        await("back on the files list", () -> nav.getCurrentDestination().getId() == R.id.filesFragment);
    }

    /**
     * A folder move the server refuses (Dest already holds a folder of that name) shows the error
     * and leaves the move screen open, with the folder where it was.
     */
    @Test
    public void refusedMoveShowsTheErrorAndStaysOnTheMoveScreen() {
        String phone = "79160001322";
        StubSession.signIn(server, phone);
        Account account = server.account(phone);
        long dest = account.addFolder(0, "Dest");
        account.addFolder(dest, "Old");
        long old = account.addFolder(0, "Old");

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        moveIntoDest(main, dest, "Old");

        await("refused", () -> app.getString(R.string.toast_error).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(moveScreen(main));
        for (Account.Folder f : account.folders()) if (f.id() == old) assertEquals(0, f.parentId());
    }
}
