/*
 * Sets one status on every UploadFile whose id is in the captured array, using a single bulk
 * write. It is a one-argument Kotlin function over a Realm, built by
 * UploadRepository.setStatusForResults from ids collected beforehand.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;

final class SetStatusByIdsAction extends Lambda implements Function1 {
    final String[] ids;
    final UploadStatus status;

    SetStatusByIdsAction(String[] ids, UploadStatus status) {
        super(1);
        this.ids = ids;
        this.status = status;
    }

    public final void setStatusByIds(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Status is stored as the enum's name string, so the bulk setString writes status.name();
        // ids without a record are left out.
        realm
            .where(UploadFile.class)
            .in("id", this.ids).findAll()
            .setString("status", this.status.name());
    }

    @Override
    public Object invoke(Object arg) {
        this.setStatusByIds((Realm)arg);
        return Unit.INSTANCE;
    }
}
