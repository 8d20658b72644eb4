/*
 * Exposes a RealmResults query as LiveData. While active, it attaches two Realm listeners that
 * forward changes to optional external listeners. Without autoPublish, every change is published;
 * with autoPublish, values are published through setResults, optionally as a frozen copy whose
 * Realm is closed when replaced. setResults moves the listeners from the old results to the new
 * ones, and reset detaches everything and drops all references.
 */
package ru.zalrora.realmbase.contentfragment.livedata;

import androidx.lifecycle.LiveData;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import kotlin.Unit;

import ru.zalrora.realmbase.util.RealmUtils;

public final class RealmResultsLiveData<T extends RealmModel> extends LiveData<RealmResults<T>> {

    public static final Companion Companion = new Companion();
    /**
     * Guards onActive and onInactive so the listeners are added once and removed once. deactivate
     * and reset also go through onInactive.
     */
    private boolean active;
    /**
     * When true, Realm notifications no longer call setValue, so observers see new values only
     * from setResults.
     */
    private boolean autoPublish;
    /**
     * Has effect only together with autoPublish: setResults then publishes results.freeze()
     * instead of the live results.
     */
    private boolean freeze;
    private RealmChangeListener<RealmResults<T>> changeListener;
    /**
     * The same instance must be given to both addChangeListener and removeChangeListener, or
     * removal in onInactive would miss it.
     */
    private RealmChangeListener<RealmResults<T>> realmListener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> realmResults) {
            dispatchChange(RealmResultsLiveData.this, realmResults);
        }
    };
    private RealmResults<T> results;
    /**
     * Forwards the change set to orderedChangeListener only, and never publishes a value.
     */
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> orderedRealmListener = new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> realmResults, OrderedCollectionChangeSet orderedCollectionChangeSet) {
            dispatchOrderedChange(RealmResultsLiveData.this, realmResults, orderedCollectionChangeSet);
        }
    };
    private OrderedRealmCollectionChangeListener<RealmResults<T>> orderedChangeListener;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Accepts null, so callers can release a field that was never assigned.
         */
        public final void release(RealmResultsLiveData<?> realmResultsLiveData) {
            if (realmResultsLiveData != null) {
                realmResultsLiveData.reset();
            }
        }
    }

    public RealmResultsLiveData(RealmResults<T> realmResults, boolean autoPublish, boolean freeze) {
        // The field results is not set here, so listeners attach only after setResults. A first
        // onActive before that publishes null over this value, unless autoPublish and freeze are
        // both on.
        super(realmResults);
        this.autoPublish = autoPublish;
        this.freeze = freeze;
    }

    /**
     * Publishes the current results, including null, each time the listeners attach, unless frozen
     * snapshots are auto-published, which only setResults publishes.
     */
    private final void attachListeners() {
        RealmUtils.applyIfPresent(this.results, it -> {
            it.addChangeListener(this.realmListener);
            it.addChangeListener(this.orderedRealmListener);
            return Unit.INSTANCE;
        });
        if (!(this.autoPublish && this.freeze)) {
            setValue(this.results);
        }
    }

    @Override
    public void onActive() {
        if (!this.active) {
            this.active = true;
            attachListeners();
        }
    }

    @Override
    public void onInactive() {
        if (this.active) {
            this.active = false;
            RealmUtils.applyIfPresent(this.results, it -> {
                it.removeChangeListener(this.realmListener);
                it.removeChangeListener(this.orderedRealmListener);
                return Unit.INSTANCE;
            });
        }
    }

    private final void dispatchChange(RealmResultsLiveData<T> realmResultsLiveData, RealmResults<T> realmResults) {
        // The external listener runs before observers get the value.
        RealmChangeListener<RealmResults<T>> listener = realmResultsLiveData.changeListener;
        if (listener != null) {
            listener.onChange(realmResults);
        }
        // Without auto publishing every Realm change is pushed to observers directly
        if (!realmResultsLiveData.autoPublish) {
            realmResultsLiveData.setValue(realmResults);
        }
    }

    private final void dispatchOrderedChange(RealmResultsLiveData<T> realmResultsLiveData, RealmResults<T> realmResults, OrderedCollectionChangeSet orderedCollectionChangeSet) {
        OrderedRealmCollectionChangeListener<RealmResults<T>> orderedRealmCollectionChangeListener = realmResultsLiveData.orderedChangeListener;
        if (orderedRealmCollectionChangeListener != null) {
            orderedRealmCollectionChangeListener.onChange(realmResults, orderedCollectionChangeSet);
        }
    }

    public final void setResults(RealmResults<T> realmResults) {
        // Listeners exist on the old results only while active. The removal drops every listener
        // on those results, not just the two added here.
        if (this.active) {
            RealmUtils.applyIfPresent(this.results, RemoveAllListenersAction.INSTANCE);
        }
        this.results = realmResults;
        if (this.active) {
            attachListeners();
        }
        if (this.autoPublish) {
            // The previously published frozen results hold their own Realm, which has to be closed
            if (this.freeze) {
                // getValue() still holds the previous snapshot at this point, so it must be closed
                // before setValue replaces it.
                RealmUtils.applyIfPresent(getValue(), CloseFrozenRealmAction.INSTANCE);
            }
            // With freeze on, non-null r publishes r.freeze() and null publishes null. With freeze
            // off, r itself is published.
            setValue(this.freeze ? realmResults != null ? realmResults.freeze() : null : realmResults);
        }
    }

    public static final void releaseResults(RealmResultsLiveData<?> realmResultsLiveData) {
        Companion.release(realmResultsLiveData);
    }

    public final void setChangeListener(RealmChangeListener<RealmResults<T>> listener) {
        this.changeListener = listener;
    }

    /**
     * Deactivating first clears active, so a later onActive attaches again. The published value is
     * kept and is not closed here.
     */
    public final void reset() {
        deactivate();
        RealmUtils.applyIfPresent(this.results, RemoveAllListenersOnClearAction.INSTANCE);
        this.results = null;
        this.changeListener = null;
        this.orderedChangeListener = null;
    }

    public RealmResultsLiveData() {
        // Passes null to LiveData, so observers start with a null value, and both flags are off.
        this(null, false, false);
    }

    public RealmResultsLiveData(boolean autoPublish) {
        // Calls the no-argument LiveData constructor, so no value is set until setResults or
        // onActive; freeze stays false.
        this.autoPublish = autoPublish;
    }

    public final void deactivate() {
        onInactive();
    }
}
