/*
 * Shows Realm LocalFile records as data-binding rows in a RecyclerView, with optional selection.
 * The file path does two jobs: getIdOf returns it as the selection key, and its hash becomes the
 * stable item id, so rows keep their identity when the Realm collection changes. Each new holder
 * gets the adapter's selection handlers, listeners and callbacks. bindItem sets the binding
 * variable and then syncs the checkbox with the adapter's selection state.
 */
package ru.zalrora.mmbbase.ui.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.OrderedRealmCollection;

import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.mmbbase.BR;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class LocalFileAdapter extends RealmSelectItemAdapter<LocalFile, String, LocalFileAdapter.LocalFileViewHolder> {

    public LocalFileAdapter(Context context, int layoutRes, @Nullable
                                    OrderedRealmCollection<LocalFile> data, boolean autoUpdate, boolean
                                    allowSelection) {
        super(context, layoutRes, data, autoUpdate, allowSelection);
        // Stable ids let RecyclerView match rows across collection updates. getItemId below
        // supplies them.
        setHasStableIds(true);
    }

    @Override
    public String getIdOf(LocalFile object) {
        // The path is the selection key. A null item gives a null key.
        return object != null ? object.getPath() : null;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalFileViewHolder genericFilter, int i) {
        genericFilter.bindItem(getItem(i));
    }

    @NonNull
    @Override
    public LocalFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ViewDataBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        getLayoutRes(), parent, false
                );
        // These three arguments map, in order, to the holder's click, long-click and select
        // listener parameters.
        return new LocalFileViewHolder(binding,
                getSelectionHandlers(),
                getSelectionListeners(),
                getSelectionCallbacks());
    }

    @Override
    public long getItemId(int position) {
        LocalFile localFile = getItem(position);
        // Uses the path's String.hashCode() when there is a path. If the item or its path is null
        // it falls back to the position, so a pathless file at position 4 gets id 4.
        return localFile != null && localFile.getPath() != null
                ? localFile.getPath().hashCode()
                : position;
    }

    protected class LocalFileViewHolder extends BindingViewHolder<LocalFile, ViewDataBinding> {

        private CheckBox checkBox;

        public LocalFileViewHolder(ViewDataBinding binding, ClickListener<LocalFile> clickListener,
                                   LongClickListener<LocalFile> longClickListener, SelectListener<LocalFile> selectListener) {
            super(binding, clickListener, longClickListener, selectListener);
        }

        @Override
        protected void onViewReady(View v) {
            super.onViewReady(v);
            checkBox = v.findViewById(R.id.cb);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(LocalFile item) {
            // executePendingBindings applies the item variable now instead of on the next frame.
            // The row therefore shows the right file before bindSelectable sets the checkbox.
            super.bindItem(item);
            getBinding().setVariable(BR.item, item);
            getBinding().executePendingBindings();
            bindSelectable(checkBox, item, LocalFileAdapter.this);
        }

        @Override
        public LocalFile getItem(int position) {
            return LocalFileAdapter.this.getItem(position);
        }
    }
}
