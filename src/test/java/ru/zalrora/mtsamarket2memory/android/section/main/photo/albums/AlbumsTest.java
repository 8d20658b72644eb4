/*
 * Robolectric tests that drive the album view models against a StubServer started once for the
 * class and shared by every test. Each test signs in its own phone number, so each gets a separate
 * server account. Each test then seeds folders and files on that account and observes the Realm
 * results the view models publish. It polls with await until the names match, then checks the
 * account's folders and files on the server side.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.album.viewmodel.AlbumViewModel;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mmbbase.files.viewmodel.ContentRefreshViewModel;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mmbbase.files.viewmodel.MediaFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.Account;
import stub.server.StubServer;

/** Albums against the backend stand-in: the list and its actions, an album's contents and adding to it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    /**
     * Started in startServer before any test and stopped in stopServer after all of them; the
     * tests' distinct phone numbers keep their accounts apart on it.
     */
    private static StubServer server;
    /**
     * Content of every seeded file; only the names and folders are checked, never these bytes.
     */
    private static final byte[] BYTES = {1, 2, 3};

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets up an account whose photo root ("Photos", the app's folder name) holds the album Summer; returns Summer's id. */
    private static long accountWithAlbum(String phone) {
        // The server is given the photo root name the app reads from its own resources, so both
        // sides name the same folder.
        server.setPhotoFolderName(app().getString(R.string.main_folder_photo));
        signIn(server, phone);
        Account account = server.account(phone);
        // Parent id 0 is the account root: the photo root is made there, and Summer is made inside
        // it, so the tree is root → photo root → Summer.
        long photos = account.addFolder(0, app().getString(R.string.main_folder_photo));
        return account.addFolder(photos, "Summer");
    }

    /**
     * Names are sorted so Realm's result order does not matter. While nothing has been published
     * the reference is null and this returns an empty list, so await keeps polling instead of
     * throwing.
     */
    private static List<String> albumNames(AtomicReference<RealmResults<Album>> albums) {
        List<String> out = new ArrayList<>();
        if (albums.get() != null) for (Album a : albums.get()) out.add(a.getName());
        Collections.sort(out);
        return out;
    }

    private static List<String> fileNames(AtomicReference<RealmResults<UserFile>> files) {
        List<String> out = new ArrayList<>();
        if (files.get() != null) for (UserFile f : files.get()) out.add(f.getName());
        Collections.sort(out);
        return out;
    }

    /**
     * Linear search that returns the first folder with this exact name, or null; callers that
     * dereference the result rely on the folder existing by then.
     */
    private static Account.Folder folder(Account account, String name) {
        for (Account.Folder f : account.folders()) if (f.name().equals(name)) return f;
        return null;
    }

    /**
     * The album list comes from file/albums; a new album (AlbumActionsController's dialog →
     * FolderViewModel) is made with folder/add inside the photo root, renamed with folder/rename
     * and deleted with folder/delete, and the list follows each.
     */
    @Test
    public void albumsAreListedCreatedRenamedAndDeleted() {
        String phone = "79160001111";
        long summer = accountWithAlbum(phone);
        Account account = server.account(phone);

        AlbumViewModel list = new AlbumViewModel(app());
        AtomicReference<RealmResults<Album>> albums = new AtomicReference<>();
        // Each publication replaces the held results; the resumed owner keeps the observer active.
        list.observe(resumedOwner(), albums::set);
        // Loading is switched on only after the observer is attached, so the results it produces
        // land in albums.
        list.setLoading(true);
        await("album listed", () -> albumNames(albums).equals(Collections.singletonList("Summer")));

        FolderViewModel store = new FolderViewModel(app());
        store.addPhotosToFolder("Trip");
        await("new album listed", () -> albumNames(albums).equals(Arrays.asList("Summer", "Trip")));
        Account.Folder trip = folder(account, "Trip");
        // Equal parent ids show that Trip went into the existing photo root, next to Summer.
        assertEquals(folder(account, "Summer").parentId(), trip.parentId());
        // Photo root, Summer and Trip make three; a duplicate photo root would make four.
        assertEquals("no second photo root", 3, account.folders().size());

        store.renameFolder(trip.id(), "Trip 2026");
        await("renamed album listed", () -> albumNames(albums).equals(Arrays.asList("Summer", "Trip 2026")));
        assertEquals("Trip 2026", folder(account, "Trip 2026").name());

        // On the server the deleted folder stays, marked in trash, as the next assertions show;
        // Summer keeps its original id.
        store.deleteFilesFromFolder(Collections.singletonList(trip.id()), true);
        await("deleted album left the list", () -> albumNames(albums).equals(Collections.singletonList("Summer")));
        assertTrue(folder(account, "Trip 2026").inTrash());
        assertEquals(summer, folder(account, "Summer").id());
    }

    /** With no photo root yet, a new album first creates it at the root, then the album inside it. */
    @Test
    public void newAlbumCreatesThePhotoRootWhenMissing() {
        String phone = "79160001112";
        // This account is signed in but gets no folders, so the photo root does not exist yet.
        signIn(server, phone);
        Account account = server.account(phone);

        new FolderViewModel(app()).addPhotosToFolder("Trip");
        await("album created", () -> folder(account, "Trip") != null);
        Account.Folder root = folder(account, app().getString(R.string.main_folder_photo));
        // Parent id 0: the photo root was created at the account root, and Trip was then placed
        // inside it.
        assertEquals(0, root.parentId());
        assertEquals(root.id(), folder(account, "Trip").parentId());
    }

    /**
     * An album shows its photos (file/list of the album); MoveToAlbumFragment's "move" on a
     * gallery photo sends file/move into the album, which then holds it on the server and on screen.
     */
    @Test
    public void albumShowsItsPhotosAndTakesOneFromTheGallery() {
        String phone = "79160001113";
        long summer = accountWithAlbum(phone);
        Account account = server.account(phone);
        // in.jpg sits in Summer and out.jpg at the account root, so at first the album shows only
        // in.jpg.
        account.addFile(summer, "in.jpg", "Photo", BYTES);
        long out = account.addFile(0, "out.jpg", "Photo", BYTES);

        // AlbumFragment: parent from its arguments, then fetchPage(true)
        MediaFilesViewModel album = new MediaFilesViewModel(app());
        album.setParent(summer);
        AtomicReference<RealmResults<UserFile>> shown = new AtomicReference<>();
        album.observe(resumedOwner(), shown::set);
        album.setLoading(true);
        ContentRefreshViewModel gallery = new ContentRefreshViewModel(app());
        gallery.setLoading(true);
        await("album contents shown", () -> fileNames(shown).equals(Collections.singletonList("in.jpg")));

        // MoveToAlbumFragment: the gallery photo is selected and "move" pressed
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FileActionsViewModel target = new FileActionsViewModel(app());
        target.setParent(summer);
        List<Boolean> reloaded = new ArrayList<>();
        // observeForever needs no lifecycle owner; every emitted value is appended, so a non-empty
        // list means at least one reload event fired.
        target.getReloadedEvent().observeForever(reloaded::add);
        // Moves only out.jpg into the target's parent, Summer. The transformer returns null in
        // both directions and takes no part in what is checked.
        new FileActionDialogs(activity, target).exportFileSet(Collections.singleton(out), new TwoWayTransformer<Void, Void>() {
            @Override
            public Void convert(Void param) {
                return null;
            }

            @Override
            public Void convertBack(Void param) {
                return null;
            }
        });
        await("moved photo shown in the album", () -> fileNames(shown).equals(Arrays.asList("in.jpg", "out.jpg")));
        await("screen closed", () -> !reloaded.isEmpty());
        // Every file on the account, out.jpg included, must now have Summer as its folder; the
        // file name is the failure message.
        for (Account.StoredFile f : account.files()) assertEquals(f.name(), summer, f.folderId());
    }
}
