/*
 * Stand-in for io.realm.RealmResults (Realm's native core cannot load on the JVM). A live result
 * set: it re-runs its query when a commit becomes visible to the thread that created it (at once on
 * that thread, through its Looper from other threads) and then tells its change listeners, on the
 * looper of the thread that registered them, what was deleted, inserted and modified.
 */
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.AbstractList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmStore store;
    private final Supplier<List<E>> source;
    final Thread owner;
    /** The creating thread's looper; null means the results always show the latest commit. */
    final Handler handler;
    private final boolean frozen;
    private volatile boolean loaded;
    private volatile long visibleVersion;
    private long evaluatedVersion = -1;
    private List<E> content = Collections.emptyList();
    private List<E> notified;
    private long notifiedVersion;
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, Supplier<List<E>> source, boolean async) {
        this.realm = realm;
        this.store = realm.store;
        this.source = source;
        this.owner = Thread.currentThread();
        this.handler = RealmStore.handlerOfCurrentThread();
        this.frozen = false;
        this.visibleVersion = store.version();
        if (handler != null) store.seen(visibleVersion);
        store.register(this);
        if (async && handler != null) {
            handler.post(this::load);
        } else {
            loaded = true;
        }
    }

    private RealmResults(Realm realm, RealmStore store, Supplier<List<E>> source, List<E> frozenContent) {
        this.realm = realm;
        this.store = store;
        this.source = source;
        this.owner = null;
        this.handler = null;
        this.frozen = frozenContent != null;
        this.loaded = true;
        if (frozenContent != null) content = frozenContent;
    }

    /** The objects whose field {@code linkField} (a link or a list) points at {@code target}. */
    static <T> RealmResults<T> backlinks(RealmStore store, Class<T> type, String linkField, Object target) {
        Supplier<List<T>> source = () -> {
            List<T> rows = new ArrayList<>();
            for (T row : store.all(type)) {
                Object v = RealmStore.get(RealmStore.meta(row.getClass()).field(linkField), row);
                if (v == target) rows.add(row);
                else if (v instanceof RealmList) {
                    for (Object item : (RealmList<?>) v) {
                        if (item == target) {
                            rows.add(row);
                            break;
                        }
                    }
                }
            }
            return rows;
        };
        return new RealmResults<>(new Realm(store.configuration, store, false), store, source, null);
    }

    // ---------------------------------------------------------------- content

    private synchronized List<E> rows() {
        if (frozen || !loaded) return content;
        long target = handler == null ? store.version() : visibleVersion;
        if (target != evaluatedVersion) {
            content = Collections.unmodifiableList(source.get());
            evaluatedVersion = target;
        }
        return content;
    }

    @Override
    public E get(int location) {
        // After the Realm is closed this still returns the last content, whereas Realm throws
        // IllegalStateException.
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the content as it was when the iteration started. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isFrozen() {
        return frozen;
    }

    public RealmResults<E> freeze() {
        return new RealmResults<>(realm.freeze(), store, source, new ArrayList<>(rows()));
    }

    public Realm getRealm() {
        return realm;
    }

    public RealmQuery<E> where() {
        @SuppressWarnings("unchecked")
        Class<E> type = (Class<E>) Object.class;
        return new RealmQuery<>(realm, type, this);
    }

    // ---------------------------------------------------------------- writing

    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        store.delete(rows);
        synchronized (this) {
            content = Collections.emptyList();
        }
        return !rows.isEmpty();
    }

    private void setField(String fieldName, Object value) {
        store.checkWrite();
        for (E row : rows()) {
            Field f = RealmStore.meta(row.getClass()).field(fieldName);
            RealmStore.set(f, row, value);
        }
    }

    public void setString(String fieldName, String value) {
        setField(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        setField(fieldName, value);
    }

    public void setObject(String fieldName, RealmModel value) {
        setField(fieldName, value);
    }

    public void setNull(String fieldName) {
        setField(fieldName, null);
    }

    // ---------------------------------------------------------------- listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        if (frozen) throw new IllegalStateException("It is not possible to add a change listener to a frozen RealmResults since it never changes.");
        synchronized (this) {
            if (notified == null && loaded) {
                notified = rows();
                notifiedVersion = evaluatedVersion;
            }
        }
        // On a thread without a Looper the handler is null, and the listener is then called on the
        // committing thread; Realm refuses to add the listener there with IllegalStateException.
        listeners.add(new Object[]{listener, RealmStore.handlerOfCurrentThread()});
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener removes nothing and throws nothing here, unlike Realm, which throws
        // IllegalArgumentException.
        listeners.removeIf(entry -> entry[0].equals(listener));
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.removeIf(entry -> entry[0].equals(listener));
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Async results: the first load, followed by an INITIAL notification. */
    private void load() {
        visibleVersion = store.version();
        store.seen(visibleVersion);
        loaded = true;
        List<E> rows = rows();
        synchronized (this) {
            notified = rows;
            notifiedVersion = evaluatedVersion;
        }
        notifyListeners(new ChangeSet(OrderedCollectionChangeSet.State.INITIAL, new int[0], new int[0], new int[0]));
    }

    /**
     * Called after a commit, on the creating thread (or the committing one without a looper). A
     * commit of another thread reaches a looper thread as one event, which updates the results and
     * tells their listeners at once, as Realm does; the thread's own commits are told later.
     */
    void advance(long version, boolean fromOtherThread) {
        if (version > visibleVersion) visibleVersion = version;
        if (handler != null) store.seen(version);
        if (listeners.isEmpty() || !loaded) return;
        if (handler != null && !fromOtherThread) handler.post(this::deliver);
        else deliver();
    }

    private void deliver() {
        ChangeSet changes;
        synchronized (this) {
            List<E> now = rows();
            if (notified == null) {
                notified = now;
                notifiedVersion = evaluatedVersion;
                return;
            }
            Set<Object> modified = store.modifiedBetween(notifiedVersion, evaluatedVersion);
            changes = ChangeSet.between(notified, now, modified);
            notified = now;
            notifiedVersion = evaluatedVersion;
        }
        if (!changes.isEmpty()) notifyListeners(changes);
    }

    @SuppressWarnings("unchecked")
    private void notifyListeners(ChangeSet changes) {
        for (Object[] entry : listeners) {
            Runnable call = () -> {
                if (!listeners.contains(entry)) return;
                if (entry[0] instanceof RealmChangeListener) {
                    ((RealmChangeListener<RealmResults<E>>) entry[0]).onChange(this);
                } else {
                    ((OrderedRealmCollectionChangeListener<RealmResults<E>>) entry[0]).onChange(this, changes);
                }
            };
            Handler target = (Handler) entry[1];
            if (target == null || target.getLooper().isCurrentThread()) call.run();
            else target.post(call);
        }
    }

    /** Deletions are indexes in the old content, insertions and changes indexes in the new one. */
    static final class ChangeSet implements OrderedCollectionChangeSet {
        private final State state;
        private final int[] deletions, insertions, changes;

        ChangeSet(State state, int[] deletions, int[] insertions, int[] changes) {
            this.state = state;
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        static ChangeSet between(List<?> before, List<?> after, Set<Object> modified) {
            Map<Object, Integer> oldIndex = new IdentityHashMap<>();
            for (int i = 0; i < before.size(); i++) oldIndex.put(before.get(i), i);
            Map<Object, Integer> newIndex = new IdentityHashMap<>();
            for (int i = 0; i < after.size(); i++) newIndex.put(after.get(i), i);
            // Kept objects must keep their relative order; otherwise report everything as replaced.
            int last = -1;
            boolean reordered = false;
            for (Object o : after) {
                Integer i = oldIndex.get(o);
                if (i == null) continue;
                if (i < last) reordered = true;
                last = i;
            }
            List<Integer> del = new ArrayList<>(), ins = new ArrayList<>(), chg = new ArrayList<>();
            for (int i = 0; i < before.size(); i++) if (reordered || !newIndex.containsKey(before.get(i))) del.add(i);
            for (int i = 0; i < after.size(); i++) {
                Object o = after.get(i);
                if (reordered || !oldIndex.containsKey(o)) ins.add(i);
                else if (modified == null || modified.contains(o)) chg.add(i);
            }
            return new ChangeSet(State.UPDATE, toArray(del), toArray(ins), toArray(chg));
        }

        private static int[] toArray(List<Integer> list) {
            int[] a = new int[list.size()];
            for (int i = 0; i < a.length; i++) a[i] = list.get(i);
            return a;
        }

        private static Range[] ranges(int[] indexes) {
            List<Range> ranges = new ArrayList<>();
            for (int i = 0; i < indexes.length; ) {
                int start = indexes[i], length = 1;
                while (i + length < indexes.length && indexes[i + length] == start + length) length++;
                ranges.add(new Range(start, length));
                i += length;
            }
            return ranges.toArray(new Range[0]);
        }

        boolean isEmpty() {
            return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
        }

        @Override
        public State getState() {
            return state;
        }

        @Override
        public int[] getDeletions() {
            return deletions.clone();
        }

        @Override
        public int[] getInsertions() {
            return insertions.clone();
        }

        @Override
        public int[] getChanges() {
            return changes.clone();
        }

        @Override
        public Range[] getDeletionRanges() {
            return ranges(deletions);
        }

        @Override
        public Range[] getInsertionRanges() {
            return ranges(insertions);
        }

        @Override
        public Range[] getChangeRanges() {
            return ranges(changes);
        }
    }
}
