/*
 * Shows Realm LocalFolder records as data-binding rows in a RecyclerView, with optional selection.
 * The folder path is the selection key from getIdOf, and its hash is the stable row id, so rows
 * stay matched as the live collection updates. New holders receive the adapter's selection
 * handlers, listeners and callbacks. Each bind first fills the binding's folder variable, then
 * ties the check_box view to the adapter's selection state.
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
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class LocalFolderAdapter extends RealmSelectItemAdapter<LocalFolder, String, LocalFolderAdapter.LocalFolderViewHolder> {

    public LocalFolderAdapter(Context context, int layoutRes, @Nullable
                                      OrderedRealmCollection<LocalFolder> data, boolean autoUpdate, boolean
                                      allowSelection) {
        super(context, layoutRes, data, autoUpdate, allowSelection);
        // Turns on stable ids so RecyclerView can track folders across data changes. The values
        // come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public String getIdOf(LocalFolder object) {
        // A folder is selected by its path, and a null folder maps to a null key.
        return object != null ? object.getPath() : null;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalFolderViewHolder genericFilter, int i) {
        genericFilter.bindItem(getItem(i));
    }

    @NonNull
    @Override
    public LocalFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here; RecyclerView attaches it when laying out.
        ViewDataBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        getLayoutRes(), parent, false
                );
        // Handlers, listeners and callbacks go, in this order, to the click, long-click and select
        // parameters of the holder.
        return new LocalFolderViewHolder(binding,
                getSelectionHandlers(),
                getSelectionListeners(),
                getSelectionCallbacks());
    }

    @Override
    public long getItemId(int position) {
        LocalFolder localFolder = getItem(position);
        // A folder with a path gets that path's hashCode as its id. A null folder or a null path
        // uses the position instead: index 2 gives id 2.
        return localFolder != null && localFolder.getPath() != null
                ? localFolder.getPath().hashCode()
                : position;
    }

    protected class LocalFolderViewHolder extends BindingViewHolder<LocalFolder, ViewDataBinding> {

        private CheckBox checkBox;

        public LocalFolderViewHolder(ViewDataBinding binding, ClickListener<LocalFolder> clickListener,
                                     LongClickListener<LocalFolder> longClickListener, SelectListener<LocalFolder>
                                             selectListener) {
            super(binding, clickListener, longClickListener, selectListener);
        }

        @Override
        protected void onViewReady(View v) {
            super.onViewReady(v);
            // This layout's checkbox id is check_box. Whole-row clicks and long clicks are routed
            // to the holder itself.
            checkBox = v.findViewById(R.id.check_box);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(LocalFolder item) {
            // Pending bindings run immediately, so the folder data is on screen before the
            // selection state is applied to the checkbox.
            super.bindItem(item);
            getBinding().setVariable(BR.folder, item);
            getBinding().executePendingBindings();
            bindSelectable(checkBox, item, LocalFolderAdapter.this);
        }

        @Override
        public LocalFolder getItem(int position) {
            // Reads through the adapter so the holder always sees the adapter's current data.
            return LocalFolderAdapter.this.getItem(position);
        }
    }
}
