/*
 * Turns a set of file paths into new UploadFile records under one remote folder. Run with a Realm,
 * it opens a RealmPickerRepository over that same Realm, looks up the LocalFile records that match
 * the paths, builds an UploadFile from each one's MIME type and path, and writes them all in a
 * single call. UploadRepository.insertUploadLocalFiles schedules it through
 * RealmHelper.executeAsync.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

final class InsertLocalFilesAction extends Lambda implements Function1 {
    /**
     * Remote folder id copied onto every UploadFile this action creates.
     */
    final long parentId;
    final Collection<String> paths;

    InsertLocalFilesAction(Collection<String> path, long parentId) {
        super(1);
        this.paths = path;
        this.parentId = parentId;
    }

    public final void insertLocalFiles(Realm realm1) {
        Intrinsics.checkNotNullParameter(realm1, "realm1");
        // Paths that have no LocalFile record produce no results, so they are dropped without an
        // error.
        RealmResults<LocalFile> localFiles = (new RealmPickerRepository(realm1, true))
                .findLocalFilesByPaths(realm1, this.paths);
        List uploadFilesListForInsert = new ArrayList();

        for (LocalFile localFile : localFiles) {
            // Null entries from the results are skipped, so the list can be shorter than the
            // result count.
            if (localFile != null) {
                long folderId = this.parentId;
                UploadFile uploadFile = new UploadFile(localFile.getLocalFileType().getMime(), localFile.getPath()).setRemoteFolderId(folderId);
                Intrinsics.checkNotNullExpressionValue(uploadFile, "UploadFile(localFile.loc…tRemoteFolderId(parentId)");
                uploadFilesListForInsert.add(uploadFile);
            }
        }
        // Everything is written in one insertOrUpdate; when nothing matched, an empty list is
        // passed.
        realm1.insertOrUpdate(uploadFilesListForInsert);
    }

    @Override
    public Object invoke(Object arg) {
        this.insertLocalFiles((Realm)arg);
        return Unit.INSTANCE;
    }
}
