/*
 * Stand-in for io.realm.RealmList (Realm's native core cannot load on the JVM): a plain list, which
 * becomes managed when the object holding it is stored; unmanaged objects added to a managed list
 * are copied into the store at commit.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final ArrayList<E> items = new ArrayList<>();
    /** The store of the managed object holding this list; null while unmanaged. */
    transient RealmStore store;

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    /** A query over the elements; only for managed lists. */
    public RealmQuery<E> where() {
        if (store == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
        @SuppressWarnings("unchecked")
        Class<E> type = (Class<E>) Object.class;
        return new RealmQuery<>(store.realmForCurrentThread(), type, this);
    }

    void setAll(List<E> contents) {
        items.clear();
        items.addAll(contents);
        modCount++;
    }

    void removeAllIdentical(Set<Object> objects) {
        if (items.removeIf(objects::contains)) modCount++;
    }
}
