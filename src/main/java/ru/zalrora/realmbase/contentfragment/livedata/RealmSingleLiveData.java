package ru.zalrora.realmbase.contentfragment.livedata;

import androidx.lifecycle.MutableLiveData;

import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

/**
 * Publishes the first element of a query, or null when the query is empty.
 */
public class RealmSingleLiveData<T extends RealmModel> extends MutableLiveData<T> {

    private RealmResultsLiveData<T> liveResults;
    private Logger logger;
    private boolean copyOnRead;

    public RealmSingleLiveData() {
        logger = LoggerManager.getLogger(this);
        liveResults = new RealmResultsLiveData<>();
        copyOnRead = true;
        attachSource();
    }

    public static void release(RealmSingleLiveData realmLiveElement) {
        if(realmLiveElement != null){
            realmLiveElement.clear();
        }
    }

    /**
     * The inner source is activated at once, whether or not this object has observers.
     */
    private void attachSource() {
        liveResults.onActive();
        liveResults.setChangeListener(this::onResultsChanged);
    }

    private void onResultsChanged(RealmResults<T> results) {
        setValue(extractFirst(results));
    }

    // Returns the first element, detached from Realm when copyOnRead is set
    private T extractFirst(RealmResults<T> freshResults) {
        T fresh = null;
        T db = freshResults.isEmpty() ? null : freshResults.first();
        if(db != null){
            fresh = copyOnRead ? freshResults.getRealm().copyFromRealm(db) : db;
        }
        return fresh;
    }

    /**
     * Null results get no Realm callback, so the value is cleared here. Non-null results publish
     * only on their next change.
     */
    public void setResults(RealmResults<T> results) {
        liveResults.setResults(results);
        if (results == null) {
            setValue(null);
        }
    }

    /**
     * reset also drops the change listener, so this object stops updating for good. The current
     * value stays.
     */
    public void clear() {
        liveResults.reset();
    }

    /**
     * Realm reports no change made while the listeners were off, so the first element is published
     * again as the results hold it now, as the inner source republishes its results on attach.
     */
    @Override
    protected void onActive() {
        super.onActive();
        liveResults.onActive();
        RealmResults<T> results = liveResults.getValue();
        if (results != null && results.isLoaded()) {
            onResultsChanged(results);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        liveResults.onInactive();
    }
}
