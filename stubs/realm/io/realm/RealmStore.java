/*
 * Stand-in for Realm (its native core cannot load on the JVM): the in-memory database behind one
 * configuration name. Managed objects are the stored instances themselves; a write transaction
 * snapshots every object's fields so that cancelTransaction can restore them and commit can tell
 * which objects changed.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Which store manages an object, by identity (models override equals). */
    private static final Map<Object, RealmStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, Meta> METAS = new HashMap<>();
    static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async-transaction");
        t.setDaemon(true);
        return t;
    });

    final String name;
    final Map<Thread, Realm> instances = new HashMap<>();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Map<Object, Object>> primaryKeys = new HashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;
    private volatile long version;
    /** The version the calling thread's live results have caught up with; null before it has any. */
    private final ThreadLocal<Long> seen = new ThreadLocal<>();
    /** Objects modified by each commit, for the "changes" part of change sets. */
    private final LinkedHashMap<Long, Set<Object>> changeLog = new LinkedHashMap<Long, Set<Object>>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Set<Object>> eldest) {
            // Only the last 256 commits are kept, so a listener further behind gets null from
            // modifiedBetween and every kept row reported as changed, whereas Realm reports only
            // the rows actually modified.
            return size() > 256;
        }
    };
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();

    final RealmConfiguration configuration;
    /** Whether the initial data has run since the store was created or last cleared. */
    private boolean created;

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.name = configuration.name;
    }

    /** The calling thread's open instance, or an uncounted handle when it has none. */
    Realm realmForCurrentThread() {
        synchronized (instances) {
            Realm realm = instances.get(Thread.currentThread());
            return realm != null ? realm : new Realm(configuration, this, false);
        }
    }

    /** Returns the store of a configuration, running its initial data when the store is empty-new. */
    static RealmStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.computeIfAbsent(configuration.name, n -> new RealmStore(configuration));
            if (!store.created) {
                store.created = true;
                if (configuration.initialData != null) {
                    new Realm(configuration, store, false).executeTransaction(configuration.initialData);
                }
            }
            return store;
        }
    }

    /**
     * Drops every store's objects (Realm.init), as a new process finds them; open instances stay
     * usable on the emptied stores, while the live results of the previous run stop following them.
     */
    static void clearAll() {
        List<RealmStore> stores;
        synchronized (STORES) {
            stores = new ArrayList<>(STORES.values());
            for (RealmStore store : stores) store.created = false;
        }
        for (RealmStore store : stores) {
            store.writeLock.lock();
            synchronized (store) {
                for (List<Object> rows : store.tables.values()) {
                    for (Object row : rows) {
                        OWNERS.remove(row);
                        invalidate(row, true);
                    }
                }
                store.tables.clear();
                store.primaryKeys.clear();
                store.changeLog.clear();
                store.version++;
            }
            store.writeLock.unlock();
            synchronized (store.liveResults) {
                store.liveResults.clear();
            }
        }
    }

    static RealmStore ownerOf(Object object) {
        return object == null ? null : OWNERS.get(object);
    }

    long version() {
        return version;
    }

    // ---------------------------------------------------------------- model metadata

    static final class Meta {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final List<Field> backlinks = new ArrayList<>();
        Field primaryKey;
        Constructor<?> constructor;

        Meta(Class<?> type) {
            this.type = type;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || isIgnored(f)) continue;
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(LinkingObjects.class)) {
                        backlinks.add(f);
                        continue;
                    }
                    if (f.isAnnotationPresent(PrimaryKey.class)) primaryKey = f;
                    fields.add(f);
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                constructor = null;
            }
        }

        private static boolean isIgnored(Field f) {
            for (java.lang.annotation.Annotation a : f.getAnnotations()) {
                if (a.annotationType().getName().equals("io.realm.annotations.Ignore")) return true;
            }
            return false;
        }

        Field field(String name) {
            for (Field f : fields) if (f.getName().equals(name)) return f;
            for (Field f : backlinks) if (f.getName().equals(name)) return f;
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
        }

        Object newInstance() {
            if (constructor == null) throw new IllegalArgumentException(type.getName() + " has no no-argument constructor");
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
    }

    static Meta meta(Class<?> type) {
        synchronized (METAS) {
            return METAS.computeIfAbsent(type, Meta::new);
        }
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Class<?> elementType(Field f) {
        if (f.getGenericType() instanceof ParameterizedType) {
            java.lang.reflect.Type t = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (t instanceof Class) return (Class<?>) t;
        }
        return Object.class;
    }

    private static Object keyOf(Object pk) {
        return pk instanceof Number && !(pk instanceof Double) && !(pk instanceof Float) ? (Object) ((Number) pk).longValue() : pk;
    }

    // ---------------------------------------------------------------- reading

    /** A copy of the rows of one class, in insertion order. */
    synchronized <E> List<E> all(Class<E> type) {
        List<Object> rows = tables.get(type);
        @SuppressWarnings("unchecked")
        List<E> copy = rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
        return copy;
    }

    synchronized Object findByPrimaryKey(Class<?> type, Object pk) {
        Map<Object, Object> index = primaryKeys.get(type);
        return index == null ? null : index.get(keyOf(pk));
    }

    boolean manages(Object object) {
        return OWNERS.get(object) == this;
    }

    // ---------------------------------------------------------------- writing (inside a transaction)

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private synchronized void add(Object object) {
        tables.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        OWNERS.put(object, this);
        Meta meta = meta(object.getClass());
        if (meta.primaryKey != null) {
            primaryKeys.computeIfAbsent(object.getClass(), k -> new HashMap<>()).put(keyOf(get(meta.primaryKey, object)), object);
        }
        for (Field f : meta.backlinks) {
            LinkingObjects link = f.getAnnotation(LinkingObjects.class);
            set(f, object, RealmResults.backlinks(this, elementType(f), link.value(), object));
        }
        for (Field f : meta.fields) {
            Object v = get(f, object);
            if (v instanceof RealmList) ((RealmList<?>) v).store = this;
        }
    }

    /**
     * Copies an object graph into the store. Objects already managed here are kept as they are; an
     * object whose primary key exists updates that managed object in place when update is set.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null) return null;
        if (manages(object)) return object;
        Object already = done.get(object);
        if (already != null) return (E) already;
        checkWrite();
        Meta meta = meta(object.getClass());
        Object target = null;
        if (meta.primaryKey != null) {
            Object pk = get(meta.primaryKey, object);
            target = findByPrimaryKey(object.getClass(), pk);
            if (target != null && !update) {
                // Realm's copyToRealm throws RealmPrimaryKeyConstraintException in this case, not
                // IllegalArgumentException.
                throw new IllegalArgumentException("Primary key value already exists: " + pk);
            }
        }
        boolean created = target == null;
        if (created) target = meta.newInstance();
        done.put(object, target);
        for (Field f : meta.fields) {
            Object value = get(f, object);
            Object current = created ? null : get(f, target);
            set(f, target, copyValue(value, current, update, done));
        }
        if (created) add(target);
        return (E) target;
    }

    private Object copyValue(Object value, Object current, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) return copyIn(value, update, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = current instanceof RealmList ? (RealmList<Object>) current : new RealmList<>();
            List<Object> items = new ArrayList<>();
            for (Object item : (RealmList<?>) value) items.add(copyValue(item, null, update, done));
            list.setAll(items);
            list.store = this;
            return list;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        return value;
    }

    /** Deletes managed objects, clearing the links and list entries that point at them. */
    void delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            for (Object o : objects) {
                if (o == null || !manages(o)) continue;
                gone.add(o);
                List<Object> rows = tables.get(o.getClass());
                if (rows != null) rows.removeIf(r -> r == o);
                Meta meta = meta(o.getClass());
                if (meta.primaryKey != null) {
                    Map<Object, Object> index = primaryKeys.get(o.getClass());
                    if (index != null) index.remove(keyOf(get(meta.primaryKey, o)));
                }
                OWNERS.remove(o);
                invalidate(o, true);
                if (o instanceof RealmObject) {
                    ((RealmObject) o).deletedFrom = this;
                    ((RealmObject) o).deletedIn = version + 1;
                }
            }
            if (gone.isEmpty()) return;
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    for (Field f : meta(row.getClass()).fields) {
                        Object v = get(f, row);
                        if (v instanceof RealmModel && gone.contains(v)) set(f, row, null);
                        else if (v instanceof RealmList) ((RealmList<?>) v).removeAllIdentical(gone);
                    }
                }
            }
        }
    }

    void deleteAll(Class<?> type) {
        delete(all(type));
    }

    void deleteAll() {
        List<Object> everything = new ArrayList<>();
        synchronized (this) {
            for (List<Object> rows : tables.values()) everything.addAll(rows);
        }
        delete(everything);
    }

    private static void invalidate(Object row, boolean invalid) {
        if (row instanceof RealmObject) ((RealmObject) row).invalid = invalid;
        if (row instanceof RealmObject) ((RealmObject) row).deletedFrom = null;
    }

    /** The calling thread's live results have caught up with this version. */
    void seen(long v) {
        Long s = seen.get();
        if (s == null || v > s) seen.set(v);
    }

    /** Whether a commit of this version is still ahead of the calling thread's live results. */
    boolean notYetSeen(long v) {
        Long s = seen.get();
        return s != null && s < v && !writeLock.isHeldByCurrentThread();
    }

    // ---------------------------------------------------------------- transactions

    private static final class Snapshot {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + Thread.currentThread());
        }
        writeLock.lock();
        synchronized (this) {
            Snapshot s = new Snapshot();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (Object row : e.getValue()) s.values.put(row, capture(row));
            }
            snapshot = s;
        }
    }

    private static Object[] capture(Object row) {
        List<Field> fields = meta(row.getClass()).fields;
        Object[] values = new Object[fields.size() * 2];
        for (int i = 0; i < fields.size(); i++) {
            Object v = get(fields.get(i), row);
            values[2 * i] = v;
            if (v instanceof RealmList) values[2 * i + 1] = new ArrayList<>((RealmList<?>) v);
        }
        return values;
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void cancel() {
        if (!writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Not in a write transaction.");
        synchronized (this) {
            Snapshot s = snapshot;
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    OWNERS.remove(row);
                    invalidate(row, true);
                }
            }
            tables.clear();
            primaryKeys.clear();
            for (Map.Entry<Class<?>, List<Object>> e : s.tables.entrySet()) {
                tables.put(e.getKey(), new ArrayList<>(e.getValue()));
                Meta meta = meta(e.getKey());
                for (Object row : e.getValue()) {
                    OWNERS.put(row, this);
                    invalidate(row, false);
                    Object[] values = s.values.get(row);
                    for (int i = 0; i < meta.fields.size(); i++) {
                        set(meta.fields.get(i), row, values[2 * i]);
                        if (values[2 * i] instanceof RealmList) {
                            ((RealmList<Object>) values[2 * i]).setAll((List<Object>) values[2 * i + 1]);
                        }
                    }
                    if (meta.primaryKey != null) {
                        primaryKeys.computeIfAbsent(e.getKey(), k -> new HashMap<>()).put(keyOf(get(meta.primaryKey, row)), row);
                    }
                }
            }
            snapshot = null;
        }
        writeLock.unlock();
    }

    void commit() {
        if (!writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Not in a write transaction.");
        long newVersion;
        synchronized (this) {
            // Links and list entries set to unmanaged objects are copied in, as Realm's setters do.
            Map<Object, Object> done = new IdentityHashMap<>();
            for (Object row : allRows()) {
                for (Field f : meta(row.getClass()).fields) {
                    Object v = get(f, row);
                    if (v instanceof RealmModel && !manages(v)) {
                        set(f, row, copyIn(v, true, done));
                    } else if (v instanceof RealmList) {
                        RealmList<Object> list = (RealmList<Object>) v;
                        list.store = this;
                        List<Object> items = new ArrayList<>(list);
                        boolean changed = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object item = items.get(i);
                            if (item instanceof RealmModel && !manages(item)) {
                                items.set(i, copyIn(item, true, done));
                                changed = true;
                            }
                        }
                        if (changed) list.setAll(items);
                    }
                }
            }
            Set<Object> modified = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object row : allRows()) {
                Object[] before = snapshot.values.get(row);
                if (before != null && !Objects.deepEquals(before, capture(row))) modified.add(row);
            }
            newVersion = ++version;
            changeLog.put(newVersion, modified);
            snapshot = null;
        }
        writeLock.unlock();
        afterCommit();
    }

    private List<Object> allRows() {
        List<Object> rows = new ArrayList<>();
        for (List<Object> t : tables.values()) rows.addAll(t);
        return rows;
    }

    /** The objects modified by commits after {@code from} up to {@code to}; null when unknown. */
    synchronized Set<Object> modifiedBetween(long from, long to) {
        Set<Object> result = Collections.newSetFromMap(new IdentityHashMap<>());
        for (long v = from + 1; v <= to; v++) {
            Set<Object> m = changeLog.get(v);
            if (m == null) return null;
            result.addAll(m);
        }
        return result;
    }

    // ---------------------------------------------------------------- live collections and listeners

    void register(RealmResults<?> results) {
        synchronized (liveResults) {
            liveResults.add(new WeakReference<>(results));
        }
    }

    private void afterCommit() {
        List<RealmResults<?>> live = new ArrayList<>();
        synchronized (liveResults) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> r = it.next().get();
                if (r == null) it.remove();
                else live.add(r);
            }
        }
        long v = version;
        for (RealmResults<?> r : live) {
            if (r.owner == Thread.currentThread() || r.handler == null) r.advance(v, false);
            else r.handler.post(() -> r.advance(v, true));
        }
    }

    static Handler handlerOfCurrentThread() {
        Looper looper = Looper.myLooper();
        return looper == null ? null : new Handler(looper);
    }
}
