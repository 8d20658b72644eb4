package ru.zalrora.realmbase.util;

import io.realm.RealmModel;
import io.realm.RealmObject;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin-style scope helpers for Realm objects.
 */
public final class RealmExtensions {

    private RealmExtensions() {
    }

    /**
     * Like Kotlin's let, but only for an object that is present and valid: returns the block's
     * result, or null when the block was skipped.
     */
    public static <T extends RealmModel, R> R let(T object, Function1<? super T, ? extends R> block) {
        if (object != null && RealmObject.isValid(object)) {
            return block.invoke(object);
        }
        return null;
    }
}
