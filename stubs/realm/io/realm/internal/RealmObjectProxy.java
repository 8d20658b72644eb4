/*
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm's native core cannot load on the JVM). No
 * generated proxy exists here, so the models' "this instanceof RealmObjectProxy" checks are false.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
