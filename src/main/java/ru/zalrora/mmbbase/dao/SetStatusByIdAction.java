/*
 * Sets a given status on the single UploadFile with a given id, logging the attempt through the
 * owning repository's logger. It is a one-argument Kotlin function over a Realm, built by
 * UploadRepository.setStatusById and passed to RealmHelper.executeAsync.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;

final class SetStatusByIdAction extends Lambda implements Function1 {
    final String id;
    /**
     * Held only so the action can reach the repository's private logger through
     * UploadRepository.getLogger.
     */
    final UploadRepository repository;
    final UploadStatus status;

    SetStatusByIdAction(String id, UploadRepository repository, UploadStatus status) {
        super(1);
        this.id = id;
        this.repository = repository;
        this.status = status;
    }

    public final void setStatusById(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        UploadFile file = (UploadFile)realm.where(UploadFile.class).equalTo("id", this.id).findFirst();
        // The log line is written before the null check, so it shows up even when no record has
        // this id.
        UploadRepository.getLogger(this.repository).info("setUploadFilesStatus 396 " + this.status.name() + " id = " + this.id);
        // When no record matches, nothing changes and no error is raised.
        if (file != null) {
            file.setStatus(this.status);
        }
    }

    @Override
    public Object invoke(Object arg) {
        this.setStatusById((Realm)arg);
        return Unit.INSTANCE;
    }
}
