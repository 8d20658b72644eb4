/*
 * Shows Realm-backed Backup records in a selectable RecyclerView list. Rows are inflated through
 * data binding from the layout resource given to the constructor. Each holder binds one Backup,
 * binds itself as the listener variable and copies the adapter's selection state onto the row's
 * selected flag. Both the selection key and the RecyclerView item id come from the Backup id.
 */
package ru.zalrora.contactsbase.backup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.OrderedRealmCollection;

import ru.zalrora.contactsbase.BindingIds;
import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class BackupAdapter extends RealmSelectItemAdapter<Backup, Long,
        BackupAdapter.BackupViewHolder> {

    public BackupAdapter(Context context, int layoutRes, @Nullable OrderedRealmCollection<Backup> items, boolean hasHeader, boolean updateOnModification) {
        super(context, layoutRes, items, hasHeader, updateOnModification);
        // Stable ids let RecyclerView match rows by getItemId across collection changes, which
        // relies on Backup ids being unique within the list.
        setHasStableIds(true);
    }

    @Override
    public Long getIdOf(Backup item) {
        return item.getId();
    }

    @Override
    public void onBindViewHolder(@NonNull BackupAdapter.BackupViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public BackupAdapter.BackupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), getLayoutRes(), parent,
                false);
        // The three adapter-level handlers are passed positionally as the holder's click,
        // long-click and select listeners.
        return new BackupAdapter.BackupViewHolder(binding, getSelectionHandlers(), getSelectionListeners(),
                getSelectionCallbacks());
    }
    @Override
    public long getItemId(int position) {
        // Assumes a non-null Backup at every position.
        return getItem(position).getId();
    }

    protected class BackupViewHolder extends BindingViewHolder<Backup, ViewDataBinding> {

        public BackupViewHolder(ViewDataBinding binding, ClickListener<Backup> clickListener, LongClickListener<Backup> longClickListener, SelectListener<Backup> selectHandler) {
            super(binding, clickListener, longClickListener, selectHandler);
        }

        @Override
        protected void onViewReady(View view) {
            super.onViewReady(view);
            // The holder itself handles taps and long presses on the whole row.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(Backup item) {
            // Selection is reapplied on every bind because a recycled view keeps the selected
            // state of the row it showed before.
            getBinding().getRoot().setSelected(BackupAdapter.this.isSelected(item));
            getBinding().setVariable(BindingIds.backup, item);
            // Exposes the holder as the layout's listener variable so bound views can route events
            // back to it.
            getBinding().setVariable(BindingIds.listener, this);
            // Applies the bindings immediately so the row is correct before it is measured, rather
            // than on the next frame.
            getBinding().executePendingBindings();
        }

        @Override
        public Backup getItem(int position) {
            // Delegates to the adapter so positions resolve against the same collection.
            return BackupAdapter.this.getItem(position);
        }
    }
}
