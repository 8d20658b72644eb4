/*
 * Holds the configuration of the separate upload Realm file and hands out instances of it. The
 * configuration is built once in a static block, registering two modules and deleting the file
 * instead of migrating when the schema changes. openInstance opens a new reference on each call
 * and logs counters, while getUploadGlobalInstance opens one shared instance on first access.
 * executeAsync and executeIfOpen run a caller's Kotlin function inside an asynchronous transaction
 * on a background Realm.
 */
package ru.zalrora.mmbbase.upload.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.mmbbase.dao.UploadFileCache;
import ru.zalrora.mmbbase.common.realm.module.RealmPickerModule;
import ru.zalrora.mmbbase.common.realm.module.UploadRealmMmbModule;
import ru.zalrora.mmbbase.download.FileUploader;

public final class RealmHelper {
    public static final RealmHelper INSTANCE = new RealmHelper();
    /**
     * Incremented on every openInstance call and reported in its log line.
     */
    private static final AtomicInteger instanceCount = new AtomicInteger();
    private static final ArrayList<Realm> openRealms = new ArrayList<>();
    private static final RealmConfiguration configuration;

    static {
        // With deleteRealmIfMigrationNeeded, a schema that no longer matches the file on disk
        // drops all stored upload data instead of failing to open.
        configuration = new RealmConfiguration.Builder()
                .name("sm_up.realm")
                .schemaVersion(1)
                .modules(
                        new UploadRealmMmbModule(),
                        new RealmPickerModule()
                )
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Kotlin's lazy defaults to synchronized mode, so the first getValue call opens the instance
     * and every later call returns that same Realm.
     */
    private final static Lazy uploadGlobalInstance = LazyKt.lazy(GlobalRealmProvider.INSTANCE);
    /**
     * The first access to the frozen instance also forces the global instance, since
     * FrozenRealmProvider freezes it.
     */
    private final static Lazy uploadFrozenInstance = LazyKt.lazy(FrozenRealmProvider.INSTANCE);

    private RealmHelper() {
    }

    private static void runTransaction(Function1 transaction, Realm realm) {
        Intrinsics.checkNotNullParameter(transaction, "$tmp0");

        transaction.invoke(realm);
    }

    public static int getInstanceCount() {
        return instanceCount.get();
    }

    public static Realm getUploadGlobalInstance() {
        return (Realm)uploadGlobalInstance.getValue();
    }

    public static RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Each returned instance adds a reference to the configuration that the caller releases with
     * close(). The method is synchronized so the count increment and its log line happen one call
     * at a time.
     */
    public static synchronized Realm openInstance() {
        Realm instance = Realm.getInstance(configuration);
        // Counts this thread's open references to the upload configuration and logs them next to
        // the running total.
        int m = Realm.getLocalInstanceCount(configuration);

        LoggerProvider.INSTANCE.getLogger(INSTANCE).info("uploadRealmInstance instance count = " + instanceCount.incrementAndGet()
                + "\ngetLocalInstanceCount = " + m + "\n open = " + FileUploader.openCount.get() + "\n close = " + FileUploader.closeCount.get());

        Intrinsics.checkNotNullExpressionValue(instance, "instance");
        return instance;
    }

    public final void executeAsync(Realm realm, Function1<? super Realm, Unit> transaction) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(transaction, "transaction");

        realm.executeTransactionAsync((bgRealm) -> {
            runTransaction(transaction, bgRealm);
        });
    }

    public final void executeIfOpen(UploadFileCache cache, Function1<? super Realm, Unit> transaction) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(transaction, "transaction");

        // When the cache's Realm is closed, the transaction is dropped without notice. Otherwise
        // it runs on a background Realm, not on the cache's own instance.
        if (!cache.isOpen()) {
            return;
        }

        Realm realm = cache.getRealm();
        Intrinsics.checkNotNullExpressionValue(realm, "realm");

        executeAsync(realm, transaction);

    }

    static final class FrozenRealmProvider extends Lambda<Realm> implements Function0<Realm> {
        public static final FrozenRealmProvider INSTANCE = new FrozenRealmProvider();

        FrozenRealmProvider() {
            super(0);
        }

        @Override
        public final Realm invoke() {
            // freeze returns an immutable snapshot of the shared instance that can be read from
            // any thread.
            return (Realm)getUploadGlobalInstance().freeze();
        }
    }

    static final class GlobalRealmProvider extends Lambda<Realm> implements Function0<Realm> {
        public static final GlobalRealmProvider INSTANCE = new GlobalRealmProvider();

        GlobalRealmProvider() {
            super(0);
        }

        @Override
        public final Realm invoke() {
            return Realm.getInstance(getConfiguration());
        }
    }
}
