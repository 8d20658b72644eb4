package ru.zalrora.realmbase.extensions;

import io.realm.RealmModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.zalrora.realmbase.util.RealmUtils;

/**
 * Extension-style helpers on Realm objects, called from Java as static methods.
 */
public final class RealmHelperKt {

    private RealmHelperKt() {
    }

    /**
     * Delivers the object to observer when it is stored and valid; nothing happens for a null
     * (not yet stored) or deleted object.
     */
    public static <T extends RealmModel> void observe(T object, Function1<? super T, Unit> observer) {
        RealmUtils.ifValid(object, observer);
    }
}
