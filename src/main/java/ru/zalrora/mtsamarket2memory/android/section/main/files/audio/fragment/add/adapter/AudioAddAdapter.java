/*
 * Shows media files found by MediaFileLoader in a selectable RecyclerView list, with one
 * data-bound row per MediaFileItem. The adapter hands out items by position and uses each item's
 * id both as the RecyclerView stable id and as the selection key. The inner holder inflates the
 * layout supplied by the caller, binds the item into it and syncs the row checkbox with the
 * adapter's selection state.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.adapter;

import ru.zalrora.mmbbase.BR;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import ru.zalrora.lib.base.adapter.BaseSelectRecyclerAdapter;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader;

/**
 * The type arguments are the row item, the list type held in items, the holder class, and Long as
 * the selection key returned by getIdOf.
 */
public class AudioAddAdapter extends BaseSelectRecyclerAdapter<MediaFileLoader.MediaFileItem, List<MediaFileLoader.MediaFileItem>, AudioAddAdapter.AudioItemHolder, Long> {

    private int layoutId;

    public AudioAddAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        // Stable ids let RecyclerView match rows across data changes; they come from getItemId,
        // which reads the same media id that is used for selection.
        setHasStableIds(true);
    }

    @Override
    public MediaFileLoader.MediaFileItem getItem(int position) {
        // Returns null instead of throwing when the list is unset or the position is out of range;
        // for example, position 5 on a list of 5 items fails the size check and gives null.
        return items != null && position >= 0 && items.size() > position ? items.get(position) : null;
    }

    @Override
    public Long getIdOf(MediaFileLoader.MediaFileItem item) {
        return item.getId();
    }

    @Override
    public void onBindViewHolder(@NonNull AudioItemHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public AudioItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new AudioItemHolder(binding, getClickListeners(), getLongClickListeners(), getCheckedListeners());
    }

    @Override
    public long getItemId(int position) {
        // Expects a position inside the current list, since getItem yields null outside it.
        return getItem(position).getId();
    }

    protected class AudioItemHolder extends BindingViewHolder<MediaFileLoader.MediaFileItem, ViewDataBinding> {

        private CheckBox checkBox;

        public AudioItemHolder(ViewDataBinding binding, ClickListener<MediaFileLoader.MediaFileItem> itemClickListener, LongClickListener<MediaFileLoader.MediaFileItem> itemLongClickListener, SelectListener<MediaFileLoader.MediaFileItem> checkedListeners) {
            super(binding, itemClickListener, itemLongClickListener, checkedListeners);
        }

        @Override
        protected void onViewReady(View view) {
            super.onViewReady(view);
            // The inflated layout must contain this id, otherwise checkBox stays null when
            // bindSelectable receives it.
            checkBox = view.findViewById(R.id.audio_select_item_check_box);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void bindItem(MediaFileLoader.MediaFileItem item) {
            super.bindItem(item);
            // binding variable id 4 receives the item
            getBinding().setVariable(BR.file, item);
            getBinding().executePendingBindings();
            // Runs after the pending bindings are flushed, so the checkbox is set against this
            // adapter's selection once the row content is already in place.
            bindSelectable(checkBox, item, AudioAddAdapter.this);
        }

        @Override
        public MediaFileLoader.MediaFileItem getItem(int position) {
            // Resolves positions against the outer adapter's current list rather than against a
            // copy held by the holder.
            return AudioAddAdapter.this.getItem(position);
        }
    }

}
