package ru.zalrora.realmbase.util;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding helper for list rows that hold Realm objects.
 */
public final class RealmHelper {

    private RealmHelper() {
    }

    /**
     * Runs block with the object when it is not null and still valid; a row whose object was
     * deleted is left as it is.
     */
    public static <T extends RealmModel> void runIfValid(T object, Function1<? super T, Unit> block) {
        RealmUtils.ifValid(object, block);
    }
}
