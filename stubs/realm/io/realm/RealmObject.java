/*
 * Stand-in for io.realm.RealmObject (Realm's native core cannot load on the JVM). A managed object
 * is an instance held by a RealmStore; an unmanaged one is any other instance.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    /** Set by the store when this managed object is deleted (or its creation is cancelled). */
    transient boolean invalid;
    /** The store and version whose commit deleted it (0 when not deleted by a commit). */
    transient RealmStore deletedFrom;
    transient long deletedIn;

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object == null) return false;
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    /**
     * Unmanaged objects are always valid; managed ones until they are deleted. As on Realm, a
     * thread whose live results have not yet caught up with the deleting commit still sees it.
     */
    public boolean isValid() {
        return !invalid || deletedFrom != null && deletedFrom.notYetSeen(deletedIn);
    }

    public void deleteFromRealm() {
        RealmStore store = RealmStore.ownerOf(this);
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        store.delete(Collections.singletonList(this));
    }

    /** The calling thread's instance of the object's Realm; null for unmanaged objects. */
    public Realm getRealm() {
        RealmStore store = RealmStore.ownerOf(this);
        return store == null ? null : store.realmForCurrentThread();
    }
}
