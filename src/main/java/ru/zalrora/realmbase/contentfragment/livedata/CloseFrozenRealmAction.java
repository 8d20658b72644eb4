/*
 * Closes the Realm behind a results object, but only when that object is frozen. It is a single
 * shared one-argument Kotlin function, so it can be passed to RealmUtils.applyIfPresent.
 */
package ru.zalrora.realmbase.contentfragment.livedata;

import io.realm.RealmResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseFrozenRealmAction extends Lambda<Unit> implements Function1<RealmResults<?>, Unit> {
    public static final CloseFrozenRealmAction INSTANCE = new CloseFrozenRealmAction();

    CloseFrozenRealmAction() {
        super(1);
    }

    @Override
    public Unit invoke(RealmResults<?> realmResults) {
        closeIfFrozen(realmResults);
        return Unit.INSTANCE;
    }

    public final void closeIfFrozen(RealmResults<?> realmResults) {
        // Only a frozen snapshot is closed here; live results are passed through untouched.
        if (realmResults.isFrozen()) {
            realmResults.getRealm().close();
        }
    }
}
