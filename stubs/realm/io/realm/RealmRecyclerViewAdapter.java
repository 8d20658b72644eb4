/*
 * Stand-in for io.realm.RealmRecyclerViewAdapter of io.realm:android-adapters (not served; Realm's
 * native core cannot load on the JVM anyway). A RecyclerView adapter over an OrderedRealmCollection
 * that, when autoUpdate is set, follows the change sets of RealmResults while it is attached to a
 * RecyclerView.
 */
package io.realm;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private final boolean updateOnModification;
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener;
    @Nullable
    private OrderedRealmCollection<T> adapterData;
    private int attached;

    /**
     * Unmanaged data is accepted here without a check; Realm's adapter throws
     * IllegalStateException for an unmanaged collection.
     */
    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
        this.updateOnModification = updateOnModification;
        this.listener = autoUpdate ? this::onCollectionChanged : null;
    }

    private void onCollectionChanged(RealmResults<T> results, OrderedCollectionChangeSet changeSet) {
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            notifyDataSetChanged();
            return;
        }
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        for (int i = deletions.length - 1; i >= 0; i--) {
            notifyItemRangeRemoved(deletions[i].startIndex, deletions[i].length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            notifyItemRangeInserted(range.startIndex, range.length);
        }
        if (updateOnModification) {
            for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                notifyItemRangeChanged(range.startIndex, range.length);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void listen(OrderedRealmCollection<T> data, boolean add) {
        // Only RealmResults get a listener here; Realm's adapter also follows a RealmList.
        if (!autoUpdate || !(data instanceof RealmResults) || !data.isValid()) return;
        RealmResults<T> results = (RealmResults<T>) data;
        if (results.isFrozen()) return;
        if (add) results.addChangeListener(listener);
        else results.removeChangeListener(listener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (attached++ == 0) listen(adapterData, true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (--attached == 0) listen(adapterData, false);
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    @Nullable
    public T getItem(int index) {
        return isDataValid() ? adapterData.get(index) : null;
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        if (attached > 0) {
            listen(adapterData, false);
            listen(data, true);
        }
        this.adapterData = data;
        notifyDataSetChanged();
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
