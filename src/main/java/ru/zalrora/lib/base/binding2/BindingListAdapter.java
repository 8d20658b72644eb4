/*
 * A list adapter whose rows are BindingItem objects, each with its own layout, so the layout id
 * serves as the view type. The DiffUtil callback matches rows only by a non-null custom id, and
 * matches contents by equals on the bound value. Binding a holder resumes its lifecycle, sets the
 * item's click listener as the holder's external listener and applies the item's variable and
 * callbacks. While immediateBinding is true, it also runs pending bindings at once. Selection ids
 * come from each item's stable id.
 */
package ru.zalrora.lib.base.binding2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import ru.zalrora.lib.base.adapter.BaseSelectListAdapter;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;

public class BindingListAdapter extends BaseSelectListAdapter<BindingItem, List<BindingItem>, BindingListAdapter.ItemViewHolder, Long> {


    private boolean immediateBinding = true;


    /**
     * An inner class, so it can reach the adapter's getItem and immediateBinding.
     */
    protected class ItemViewHolder extends BindingViewHolder<BindingItem, ViewDataBinding> {

        public ItemViewHolder(ViewDataBinding binding, ClickListener<BindingItem> onClickListener, LongClickListener<BindingItem> onLongClickListener, SelectListener<BindingItem> onCheckedChangedListener) {
            super(binding, onClickListener, onLongClickListener, onCheckedChangedListener);
        }

        @Override
        protected void onBindingReady(ViewDataBinding viewDataBinding) {
            super.onBindingReady(viewDataBinding);
            // The root's click listener is removed during each rebind and set back to the holder
            // afterwards, or when the rebind is cancelled. The holder's onClick then passes the
            // click to the item-level listener and the item's own click listener.
            viewDataBinding.addOnRebindCallback(new OnRebindCallback() {
                @Override
                public void onBound(ViewDataBinding viewDataBindingTmp) {
                    viewDataBindingTmp.getRoot().setOnClickListener(ItemViewHolder.this);
                }

                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    binding.getRoot().setOnClickListener(null);
                    return true;
                }

                @Override
                public void onCanceled(ViewDataBinding binding) {
                    binding.getRoot().setOnClickListener(ItemViewHolder.this);
                }
            });
        }

        @Override
        public void bindItem(BindingItem item) {
            super.bindItem(item);
            // Called on every bind. The first bind moves the holder to STARTED, and a bind after
            // onPause moves it to RESUMED.
            onResume();
            setClickListener(item.getClickListener());
            item.bind(getBinding());
            // Pushes binding changes to the views now rather than on the next frame, so the row is
            // drawn with its data at once.
            if(getBinding() != null && immediateBinding)
             getBinding().executePendingBindings();
        }

        @Override
        public BindingItem getItem(int position) {
            return BindingListAdapter.this.getItem(position);
        }
    }

    public BindingListAdapter(Context context) {
        super(context, new DiffUtil.ItemCallback<BindingItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull BindingItem oldItem, @NonNull BindingItem newItem) {
                // Items without a custom id never match, so DiffUtil treats each such row as
                // removed and reinserted.
                return oldItem.getCustomId() != null && newItem.getCustomId() != null && oldItem.getCustomId().equals(newItem.getCustomId());
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull BindingItem oldItem, @NonNull BindingItem newItem) {
                // Contents match by equality of the bound value. A null value or the same value
                // instance never matches, so such rows always rebind.
                return oldItem.getVariableValue() != null && newItem.getVariableValue() != null && oldItem.getVariableValue() != newItem.getVariableValue() && oldItem.getVariableValue().equals(newItem.getVariableValue());
            }
        });
        // Row ids then come from getItemId, which uses each item's stable id.
        setHasStableIds(true);
    }

    public BindingListAdapter(Context context, List<BindingItem> values) {
        this(context);
        submitList(values);
        setHasStableIds(true);
    }

    @Override
    public BindingItem getItem(int position) {
        // Out-of-range positions, including NO_POSITION (-1) from a detached holder, give null
        // instead of throwing.
        if (position < 0 || position >= getItemCount())
            return null;
        else
            return getCurrentList().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.bindHolder(holder, position);
        holder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        List<BindingItem> items = getCurrentList();
        // Any current item with a layout id equal to viewType can inflate the row, so the first
        // match is used. Null is returned when none matches.
        if (items != null)
            for (BindingItem item :items)
            if (item != null && item.getLayoutId() == viewType)
                return new ItemViewHolder(item.inflate(inflater, parent), getClickListeners(), getLongClickListeners(), getCheckedListeners());
        return null;
    }

    @Override
    public long getItemId(int position) {
        BindingItem item = getItem(position);
        // Falls back to the position only when no item is found.
        return item != null ? item.getStableId(position) : position;
    }

    @Override
    public Long getIdOf(BindingItem item) {
        // The index is passed, but getStableId does not use it. A null item maps to id 0.
        return item != null ? item.getStableId(getCurrentList().indexOf(item)) : 0L;
    }

    @Override
    public int getItemViewType(int position) {
        BindingItem item = getItem(position);
        // Using the layout id as the view type lets onCreateViewHolder find the layout to inflate
        // from the view type alone.
        return item != null ? item.getLayoutId() : super.getItemViewType(position);
    }
}
