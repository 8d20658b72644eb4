package ru.zalrora.realmbase.util;

import io.realm.RealmModel;
import io.realm.RealmObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Guards for Realm values that may be missing or no longer valid: reading a field of a deleted
 * or closed object throws, so callers pass the work as a block.
 */
public final class RealmUtils {

    private RealmUtils() {
    }

    /**
     * Runs block with value when value is not null.
     */
    public static <T> void applyIfPresent(T value, Function1<? super T, Unit> block) {
        if (value != null) {
            block.invoke(value);
        }
    }

    /**
     * Runs block with the object when it is not null and still valid (unmanaged objects always
     * are).
     */
    public static <T extends RealmModel> void ifValid(T object, Function1<? super T, Unit> block) {
        if (object != null && RealmObject.isValid(object)) {
            block.invoke(object);
        }
    }
}
