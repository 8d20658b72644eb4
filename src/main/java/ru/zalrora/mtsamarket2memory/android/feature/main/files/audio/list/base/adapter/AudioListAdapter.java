package ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter;

import ru.zalrora.mmbbase.BR;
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

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

/**
 * A list adapter over Realm UserFile items keyed by Long. It supports selection plus one
 * highlighted item, the one playing.
 */
public class AudioListAdapter extends RealmSelectItemAdapter<UserFile, Long, AudioListAdapter.FileViewHolder> {

    private boolean playing = false;

    private Long selectedId;

    public AudioListAdapter(Context context, int layoutRes, @Nullable
            OrderedRealmCollection<UserFile> dataSet, boolean annotatedData, boolean selectMode) {
        super(context, layoutRes, dataSet, annotatedData, selectMode);
        // Stable ids rely on getItemId returning each item's own UserFile id.
        setHasStableIds(true);
    }

    @Override
    public Long getIdOf(UserFile object) {
        return object.getId();
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @Override
    @NonNull
    public FileViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent,
        int viewType) {
        // create a new view
        ViewDataBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            getLayoutRes(),
            parent,
            false);
        // Handlers, listeners and callbacks fill the click, long-click and select parameters, in
        // that order.
        return new FileViewHolder(binding, getSelectionHandlers(), getSelectionListeners(), getSelectionCallbacks());
    }

    public void setPlaying(boolean playing)
    {
        this.playing = playing;
        // The highlight of every row depends on these values, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setSelectedId(Long selectedId)
    {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // A null id throws NullPointerException when unboxed to long.
        return getItem(position).getId();
    }

    // Provide a reference to the views for each data item
    protected class FileViewHolder
            extends BindingViewHolder<UserFile, ViewDataBinding> {


        private CheckBox checkBox;

        /**
         * FileViewHolder constructor
         *
         * @param binding          binding
         * @param clickListener    click listener
         * @param longClickListener long click listener
         * @param selectListener   select listener
         */
        public FileViewHolder(
                ViewDataBinding binding,
                ClickListener<UserFile> clickListener,
                LongClickListener<UserFile> longClickListener,
                SelectListener<UserFile> selectListener) {
            super(binding, clickListener, longClickListener, selectListener);
        }

        @Override
        protected void onViewReady(View view) {
            super.onViewReady(view);
            checkBox = view.findViewById(R.id.checkbox);
            // The holder itself handles both click and long click on the whole row.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(UserFile item) {
            // data-binding variable ids for the item and its selected state
            getBinding().setVariable(BR.file, item);
            // An item is highlighted only while playing and when its id equals selectedId.
            // Null items and null ids are never highlighted.
            getBinding().setVariable(11, item != null && item.getId() != null && item.getId().equals(selectedId) && playing);
            getBinding().executePendingBindings();
            // The checkbox is bound after pending bindings run, so its state is applied last.
            bindSelectable(checkBox, item, AudioListAdapter.this);
        }

        @Override
        public UserFile getItem(int position) {
            return AudioListAdapter.this.getItem(position);
        }
    }
}
