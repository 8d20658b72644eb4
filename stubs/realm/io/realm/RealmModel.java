/*
 * Stand-in for io.realm.RealmModel (Realm's native core cannot load on the JVM): the marker
 * interface of storable classes.
 */
package io.realm;

public interface RealmModel {
}
