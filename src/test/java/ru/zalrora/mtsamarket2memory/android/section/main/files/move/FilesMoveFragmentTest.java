package ru.zalrora.mtsamarket2memory.android.section.main.files.move;

import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.Application;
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

import ru.zalrora.mtsamarket2memory.android.ListTaps;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import stub.server.Account;
import stub.server.StubServer;

/** C5: moving selected files and folders into a folder picked on the move screen. */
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
        main.findViewById(R.id.navigation_files).performClick();
        await("files tab", () -> filesTab(main) != null && filesTab(main).getNavController().getCurrentDestination() != null
                && filesTab(main).getNavController().getCurrentDestination().getId() == R.id.filesFragment);
        NavController nav = filesTab(main).getNavController();
        // the file and the folder selected on the files list, then the toolbar sheet's "move"
        FilesFragment files = ListTaps.shownIn(filesTab(main), FilesFragment.class);
        ListTaps.select(files, ListTaps.awaitRow(() -> files, "a.txt"));
        ListTaps.row(files, "Old").performClick();
        files.requireView().findViewById(R.id.action_more).performClick();
        ListTaps.sheetItem(files, R.id.action_files_selection_move);

        View[] destRow = new View[1];
        await("root folders listed", () -> moveScreen(main) != null && moveScreen(main).getView() != null
                && (destRow[0] = row(moveScreen(main).requireView().findViewById(R.id.list_content), "Dest")) != null);
        destRow[0].performClick();
        await("Dest opened", () -> moveScreen(main) != null && moveScreen(main).isResumed()
                && FilesMoveFragmentArgs.fromBundle(moveScreen(main).requireArguments()).getParentId() == dest);

        // one tap on the selection bar's done
        ListTaps.barItem(main, R.id.action_done);

        await("moved on the server", () -> {
            for (Account.StoredFile f : account.files()) if (f.id() == file && f.folderId() != dest) return false;
            for (Account.Folder f : account.folders()) if (f.id() == old && f.parentId() != dest) return false;
            return true;
        });
        await("back on the files list", () -> nav.getCurrentDestination().getId() == R.id.filesFragment);
    }
}
