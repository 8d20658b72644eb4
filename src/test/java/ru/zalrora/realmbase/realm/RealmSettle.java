package ru.zalrora.realmbase.realm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits until the async Realm transactions queued so far have run and the main looper has
 * delivered their callbacks and change notifications; twice, for work queued by those callbacks.
 */
public final class RealmSettle {

    public static void all() {
        for (int round = 0; round < 2; round++) {
            AtomicBoolean done = new AtomicBoolean();
            RealmProvider.getInstance().executeTransactionAsync(realm -> { }, () -> done.set(true));
            for (int i = 0; i < 500 && !done.get(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("async Realm work did not finish", done.get());
        }
    }
}
