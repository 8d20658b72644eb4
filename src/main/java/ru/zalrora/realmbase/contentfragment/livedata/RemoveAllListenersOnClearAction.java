/*
 * Removes every change listener from a results object. It is used by RealmResultsLiveData.reset,
 * after deactivation, to strip listeners before the results reference is dropped.
 */
package ru.zalrora.realmbase.contentfragment.livedata;

import io.realm.RealmResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RemoveAllListenersOnClearAction extends Lambda<Unit> implements Function1<RealmResults<?>, Unit> {
    public static final RemoveAllListenersOnClearAction INSTANCE = new RemoveAllListenersOnClearAction();

    RemoveAllListenersOnClearAction() {
        super(1);
    }

    @Override
    public Unit invoke(RealmResults<?> realmResults) {
        removeAll(realmResults);
        return Unit.INSTANCE;
    }

    public final void removeAll(RealmResults<?> realmResults) {
        // Runs whether or not the listeners were already removed during deactivation, so listeners
        // added by other code are cleared too.
        realmResults.removeAllChangeListeners();
    }
}
