/*
 * Deletes every UploadFile whose id is in the captured array, all at once, as a one-argument
 * Kotlin function over a Realm; UploadRepository.deleteUploadFiles builds the array with
 * collectIds and schedules this action through RealmHelper.executeAsync.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

final class DeleteByIdsAction extends Lambda implements Function1 {
    final String[] ids;

    DeleteByIdsAction(String[] ids) {
        super(1);
        this.ids = ids;
    }

    public final void deleteByIds(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmQuery query = realm.where(UploadFile.class);
        Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
        // The ids are matched with one in-query, and every result is removed in a single bulk
        // call; ids with no record are ignored.
        query.in("id", this.ids).findAll().deleteAllFromRealm();
    }

    @Override
    public Object invoke(Object arg) {
        this.deleteByIds((Realm)arg);
        return Unit.INSTANCE;
    }
}
