/*
 * Checks FolderSyncDao.syncFolderContents on trash folders. Rows are written straight into Realm
 * with insertOrUpdate, then one folder's page from the server is applied, and the stored file and
 * folder ids are compared afterwards. fileIds and folderIds list the stored ids in ascending order
 * so the assertions compare plain lists. Two syncs run in order, one with a page of results and
 * one with an empty page, and each is checked after RealmSettle.all().
 */
package ru.zalrora.mmbbase.dao;

import static org.junit.Assert.assertEquals;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmSettle;

@RunWith(RobolectricTestRunner.class)
public class UserFileDaoTest {

    private static UserFolder folder(long id, long parentId) {
        UserFolder folder = new UserFolder();
        folder.setId(id);
        folder.setParentFolderId(parentId);
        // Every folder built here is marked deleted, so each one is a trash folder.
        folder.setDeleted(true);
        return folder;
    }

    private static UserFile file(long id, UserFolder folder, boolean deleted, boolean virtual) {
        UserFile file = new UserFile(id);
        file.setName("f" + id);
        file.setFolder(folder);
        file.setDeleted(deleted);
        file.setVirtual(virtual);
        return file;
    }

    private static List<Long> fileIds(Realm realm) {
        List<Long> ids = new ArrayList<>();
        for (UserFile f : realm.where(UserFile.class).sort("id").findAll()) ids.add(f.getId());
        return ids;
    }

    private static List<Long> folderIds(Realm realm) {
        List<Long> ids = new ArrayList<>();
        for (UserFolder f : realm.where(UserFolder.class).sort("id").findAll()) ids.add(f.getId());
        return ids;
    }

    /** A trash folder's page replaces that folder's deleted rows and nothing else. */
    @Test
    public void trashFolderSyncReplacesOnlyThatFolder() {
        Realm realm = RealmProvider.getInstance();
        UserFolder x = folder(10, 0), y = folder(20, 0);
        UserFile kept = file(1, x, true, false);
        // The offline path exists only locally. The page's copy of file 1 lacks it, yet the merged
        // row keeps it.
        kept.setOfflinePath("/sdcard/f1.jpg");
        // File 1 and file 2 are deleted and in folder 10, file 3 is deleted in folder 20, file 4
        // is in folder 10 but not deleted, and file 5 is deleted but virtual.
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(
                kept, file(2, x, true, false), file(3, y, true, false), file(4, x, false, false), file(5, x, true, true))));
        // Subfolders 11 and 12 sit under folder 10, and 21 sits under folder 20. The page lists
        // only 11, so 12 is the subfolder expected to go.
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(folder(11, 10), folder(12, 10), folder(21, 20))));

        // the server's page for folder 10: file 1 (again, without the offline path) and a new file 6
        UserFile page1 = file(1, folder(10, 0), true, false);
        page1.setName("renamed");
        FolderSyncDao dao = FolderSyncDao.createDefault();
        dao.syncFolderContents(10L, true, new ArrayList<>(Collections.singletonList(folder(11, 10))),
                new ArrayList<>(Arrays.asList(page1, file(6, folder(10, 0), true, false))));
        RealmSettle.all();

        // 2 (same folder, deleted, missing from the page) and subfolder 12 are gone; 3 (other folder),
        // 4 (not deleted), 5 (virtual) and subfolder 21 stay
        assertEquals(Arrays.asList(1L, 3L, 4L, 5L, 6L), fileIds(realm));
        assertEquals(Arrays.asList(10L, 11L, 20L, 21L), folderIds(realm));
        // File 1 takes the page's name but still carries the local offline path.
        UserFile merged = realm.where(UserFile.class).equalTo("id", 1L).findFirst();
        assertEquals("renamed", merged.getName());
        assertEquals("/sdcard/f1.jpg", merged.getOfflinePath());

        // an empty page empties its folder
        dao.syncFolderContents(20L, true, new ArrayList<>(), new ArrayList<>());
        RealmSettle.all();
        // Syncing folder 20 with nothing removes file 3 and subfolder 21, and leaves folder 10's
        // earlier result as it was.
        assertEquals(Arrays.asList(1L, 4L, 5L, 6L), fileIds(realm));
        assertEquals(Arrays.asList(10L, 11L, 20L), folderIds(realm));
    }
}
