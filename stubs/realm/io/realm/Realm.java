/*
 * Stand-in for io.realm.Realm (Realm's native core cannot load on the JVM). A Realm is a per-thread,
 * reference-counted handle on the in-memory store of its configuration's file name (RealmStore).
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    final RealmConfiguration configuration;
    final RealmStore store;
    private final boolean frozen;
    private int references;
    private boolean closed;

    Realm(RealmConfiguration configuration, RealmStore store, boolean frozen) {
        this.configuration = configuration;
        this.store = store;
        this.frozen = frozen;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    // ---------------------------------------------------------------- instances

    /**
     * Empties every store, as on a fresh install: the app calls this once per process, and under
     * Robolectric once per test (each test's Application), so tests start on empty stores while
     * Realm instances held in static fields stay usable.
     */
    public static synchronized void init(Context context) {
        RealmStore.clearAll();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        RealmStore store = RealmStore.of(configuration);
        synchronized (store.instances) {
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(configuration, store, false);
                store.instances.put(Thread.currentThread(), realm);
            }
            realm.references++;
            return realm;
        }
    }

    /** The module that names every model class; the stand-in stores any class, so it is a marker. */
    public static Object getDefaultModule() {
        return new Object();
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        RealmStore store = RealmStore.of(configuration);
        synchronized (store.instances) {
            Realm realm = store.instances.get(Thread.currentThread());
            return realm == null ? 0 : realm.references;
        }
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        RealmStore store = RealmStore.of(configuration);
        synchronized (store.instances) {
            int count = 0;
            for (Realm realm : store.instances.values()) count += realm.references;
            return count;
        }
    }

    /**
     * Any thread may close an instance in this stub, while Realm throws IllegalStateException when
     * a non-frozen instance is closed from a thread other than the one that opened it.
     */
    public void close() {
        if (frozen) {
            closed = true;
            return;
        }
        boolean counted;
        synchronized (store.instances) {
            if (closed) return;
            counted = references > 0;
            if (counted && --references > 0) return;
            closed = true;
            store.instances.values().remove(this);
        }
        // Closing a thread's last reference abandons its open write transaction.
        if (counted && store.inTransaction()) store.cancel();
    }

    public boolean isClosed() {
        return closed;
    }

    public Realm freeze() {
        return new Realm(configuration, store, true);
    }

    /**
     * Only the closed flag is checked in this stub; Realm itself also throws IllegalStateException
     * when an instance is used from a thread other than the one that opened it.
     */
    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    // ---------------------------------------------------------------- queries

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    // ---------------------------------------------------------------- transactions

    void beginTransaction() {
        checkOpen();
        if (frozen) throw new IllegalStateException("Write transactions cannot be used when a Realm is frozen.");
        store.begin();
    }

    void commitTransaction() {
        store.commit();
    }

    void cancelTransaction() {
        store.cancel();
    }

    boolean isInTransaction() {
        return store.inTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a background thread with its own instance; the callbacks run on the
     * looper of the calling thread (directly on the background thread when the caller has none).
     */
    private void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        // With a success or error callback on a thread that has no Looper, Realm throws
        // IllegalStateException; this stub instead runs the callback on the background thread.
        Handler handler = RealmStore.handlerOfCurrentThread();
        RealmStore.ASYNC.execute(() -> {
            Throwable failure = null;
            Realm background = getInstance(configuration);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable t) {
                failure = t;
            } finally {
                background.close();
            }
            Throwable error = failure;
            Runnable callback = () -> {
                if (error == null) {
                    if (onSuccess != null) onSuccess.onSuccess();
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    Log.e("Realm", "Async transaction failed", error);
                }
            };
            if (handler != null) handler.post(callback);
            else callback.run();
        });
    }

    // ---------------------------------------------------------------- writing objects

    public void insert(RealmModel object) {
        checkOpen();
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkOpen();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) store.copyIn(object, true, done);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(store.copyIn(object, true, done));
        return managed;
    }

    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }

    // ---------------------------------------------------------------- detached copies

    public <E extends RealmModel> E copyFromRealm(E object) {
        // Any object is copied here, managed or not, and the instance need not be open; Realm
        // throws IllegalArgumentException for unmanaged or invalid objects and
        // IllegalStateException once it is closed.
        return Detacher.copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(Detacher.copy(object, done));
        return copies;
    }

    /** Deep, unmanaged copies: links and lists copied, back-links left null. */
    static final class Detacher {
        @SuppressWarnings("unchecked")
        static <E> E copy(E object, Map<Object, Object> done) {
            if (object == null) return null;
            Object already = done.get(object);
            if (already != null) return (E) already;
            RealmStore.Meta meta = RealmStore.meta(object.getClass());
            Object copy = meta.newInstance();
            done.put(object, copy);
            for (java.lang.reflect.Field f : meta.fields) RealmStore.set(f, copy, value(RealmStore.get(f, object), done));
            for (java.lang.reflect.Field f : meta.backlinks) RealmStore.set(f, copy, null);
            return (E) copy;
        }

        private static Object value(Object value, Map<Object, Object> done) {
            if (value instanceof RealmModel) return copy(value, done);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.add(value(item, done));
                return list;
            }
            if (value instanceof java.util.Date) return new java.util.Date(((java.util.Date) value).getTime());
            if (value instanceof byte[]) return ((byte[]) value).clone();
            return value;
        }
    }
}
