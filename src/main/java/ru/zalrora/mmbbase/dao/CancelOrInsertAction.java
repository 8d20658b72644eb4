/*
 * Wraps one UploadFile and, run with a Realm, either flags the stored record that has the same
 * localFileId for cancellation or stores the given file as a new record. It is a one-argument
 * Kotlin function object, so UploadRepository.cancelUploadFile can hand it to
 * RealmHelper.executeAsync.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;

final class CancelOrInsertAction extends Lambda implements Function1 {
    final UploadFile file;

    CancelOrInsertAction(UploadFile file) {
        super(1);
        this.file = file;
    }

    public final void cancelOrInsert(Realm realm1) {
        Intrinsics.checkNotNullParameter(realm1, "realm1");
        // Matching is by localFileId, not by id; findFirst yields null when no record has that
        // value.
        UploadFile uploadFile = (UploadFile)realm1.where(UploadFile.class).equalTo("localFileId", this.file.getLocalFileId()).findFirst();
        if (uploadFile != null) {
            uploadFile.setStatus(UploadStatus.need_cancel);
        } else {
            // Reached only when nothing matched, so the file is written with whatever status it
            // already holds.
            realm1.insertOrUpdate(this.file);
        }
    }

    @Override
    public Object invoke(Object arg) {
        this.cancelOrInsert((Realm)arg);
        return Unit.INSTANCE;
    }
}
