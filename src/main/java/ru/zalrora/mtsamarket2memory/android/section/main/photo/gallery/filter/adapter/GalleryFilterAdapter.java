/*
 * A RecyclerView adapter over a Realm collection of UserFile rows, one row per date period, with
 * stable ids taken from each file's id. It keeps two display flags, day versus month and created
 * versus filming date, and binds them into every row together with the file. Changing either flag
 * rebinds all rows, so they redraw in the new format without a new query.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.adapter;

import ru.zalrora.mmbbase.BR;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.OrderedRealmCollection;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class GalleryFilterAdapter extends RealmSelectItemAdapter<UserFile, Long, GalleryFilterAdapter.BoundFileViewHolder> {
    /**
     * Both default to true, matching the view model's defaults until the fragment's observers push
     * the stored values.
     */
    protected boolean formatDay = true;
    protected boolean createFormat = true;

    public GalleryFilterAdapter(Context context, int itemLayout, @Nullable OrderedRealmCollection<UserFile> data, boolean selectionEnabled, boolean autoUpdate) {
        super(context, itemLayout, data, selectionEnabled, autoUpdate);
        // Stable ids let RecyclerView keep row identity across Realm updates; getItemId must then
        // return the same id for the same file.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public Long getIdOf(UserFile item) {
        return item.getId();
    }

    @Override
    public void onBindViewHolder(@NonNull BoundFileViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public BoundFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);
        return new BoundFileViewHolder(binding, getSelectionHandlers(), getSelectionListeners(), getSelectionCallbacks());
    }


    public void setCreateFormat(boolean createFormat) {
        this.createFormat = createFormat;
        // A full rebind is needed because the flag changes how every visible row is rendered, not
        // which rows exist.
        notifyDataSetChanged();
    }

    public void setFormatDay(boolean day) {
        this.formatDay = day;
        notifyDataSetChanged();
    }

    protected class BoundFileViewHolder extends BindingViewHolder<UserFile, ViewDataBinding> {

        public BoundFileViewHolder(ViewDataBinding binding, ClickListener<UserFile> clickListener, LongClickListener<UserFile> longClickListener, SelectListener<UserFile> listener) {
            super(binding, clickListener, longClickListener, listener);
        }

        @Override
        protected void onViewReady(View itemView) {
            super.onViewReady(itemView);
            // Whole-row taps and long presses go to the holder, which was constructed with the
            // adapter's selection handlers and listeners.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(UserFile item) {
            getBinding().setVariable(BR.file, item);
            // The flags are set on every bind, so rows recycled after a format change never keep
            // the old values.
            getBinding().setVariable(10, formatDay);
            getBinding().setVariable(8, createFormat);
            // Applies the bindings at once instead of on the next frame, so a recycled row does
            // not briefly show the previous file's data.
            getBinding().executePendingBindings();
        }

        @Override
        public UserFile getItem(int position) {
            return GalleryFilterAdapter.this.getItem(position);
        }
    }
}
