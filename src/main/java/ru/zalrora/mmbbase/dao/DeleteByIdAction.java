/*
 * Deletes the single UploadFile whose id equals the captured id, as a one-argument Kotlin function
 * over a Realm that UploadRepository.deleteById passes to RealmHelper.executeAsync.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

final class DeleteByIdAction extends Lambda implements Function1 {
    final String id;

    DeleteByIdAction(String id) {
        super(1);
        this.id = id;
    }

    public final void deleteById(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Re-queries by id inside the Realm it is given, so the caller only has to supply a
        // string.
        RealmObject realmObject = (RealmObject)realm.where(UploadFile.class).equalTo("id", this.id).findFirst();
        // An id with no stored record is skipped silently instead of failing.
        if (realmObject != null) {
            realmObject.deleteFromRealm();
        }
    }

    @Override
    public Object invoke(Object arg) {
        this.deleteById((Realm)arg);
        return Unit.INSTANCE;
    }
}
