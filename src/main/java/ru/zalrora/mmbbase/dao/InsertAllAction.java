/*
 * Stores a whole list of UploadFile objects with one insertOrUpdate, as a one-argument Kotlin
 * function over a Realm that UploadRepository.insertUploadFiles schedules through
 * RealmHelper.executeAsync.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

final class InsertAllAction extends Lambda implements Function1 {
    final List<UploadFile> files;

    InsertAllAction(List<? extends UploadFile> files) {
        super(1);
        // Unchecked cast that only narrows the wildcard type; the list is kept as it was passed
        // in.
        this.files = (List<UploadFile>) files;
    }

    public final void insertAll(Realm realm1) {
        Intrinsics.checkNotNullParameter(realm1, "realm1");
        // insertOrUpdate replaces any stored record with the same primary key rather than adding a
        // duplicate.
        realm1.insertOrUpdate(this.files);
    }

    @Override
    public Object invoke(Object arg) {
        this.insertAll((Realm)arg);
        return Unit.INSTANCE;
    }
}
