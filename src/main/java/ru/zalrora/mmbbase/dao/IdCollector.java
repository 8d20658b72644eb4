/*
 * Writes the id of one UploadFile into a fixed slot of a shared array, as a one-argument Kotlin
 * function passed to RealmExtensions.let.
 */
package ru.zalrora.mmbbase.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

/**
 * UploadRepository.collectIds creates one instance per result index, so all instances fill the
 * same array.
 */
final class IdCollector extends Lambda implements Function1 {
    final String[] ids;
    final int index;

    IdCollector(String[] ids, int index) {
        super(1);
        this.ids = ids;
        this.index = index;
    }

    public final void setIdAt(UploadFile it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // With index 2, the third file's id lands in ids[2]; a slot fails only if the index lies
        // outside the array.
        this.ids[this.index] = it.getId();
    }

    @Override
    public Object invoke(Object arg) {
        this.setIdAt((UploadFile)arg);
        return Unit.INSTANCE;
    }
}
