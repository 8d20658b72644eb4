/*
 * Removes every change listener from a results object. It is a single shared one-argument Kotlin
 * function used by RealmResultsLiveData.setResults, via RealmUtils.applyIfPresent, when swapping
 * to new results.
 */
package ru.zalrora.realmbase.contentfragment.livedata;

import io.realm.RealmResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RemoveAllListenersAction extends Lambda<Unit> implements Function1<RealmResults<?>, Unit> {
    public static final RemoveAllListenersAction INSTANCE = new RemoveAllListenersAction();

    RemoveAllListenersAction() {
        super(1);
    }

    @Override
    public Unit invoke(RealmResults<?> realmResults) {
        removeAll(realmResults);
        return Unit.INSTANCE;
    }

    public final void removeAll(RealmResults<?> realmResults) {
        // This drops all listeners on the results, including any added outside
        // RealmResultsLiveData.
        realmResults.removeAllChangeListeners();
    }
}
