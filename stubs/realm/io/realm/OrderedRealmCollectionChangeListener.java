/*
 * Stand-in for io.realm.OrderedRealmCollectionChangeListener (Realm's native core cannot load on
 * the JVM).
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
