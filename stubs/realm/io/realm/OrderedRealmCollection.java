/*
 * Stand-in for io.realm.OrderedRealmCollection (Realm's native core cannot load on the JVM): the
 * common type of RealmResults and RealmList.
 */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();

    boolean isLoaded();
}
