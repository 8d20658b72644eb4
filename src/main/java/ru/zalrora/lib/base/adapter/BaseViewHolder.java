/*
 * A RecyclerView view holder base that, once set as a view's listener, passes clicks, long clicks
 * and checked changes first to an item-level listener and then to an optional external listener.
 * The item-level listener gets the item that getItem returns for the holder's adapter position.
 * Each constructor stores its listeners, calls onViewReady and then onCreate. The holder is also
 * its own LifecycleOwner: onCreate, onResume and onPause move a LifecycleRegistry between CREATED,
 * STARTED and RESUMED. A flag set by onPause decides how far the next onResume goes.
 */
package ru.zalrora.lib.base.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, LifecycleOwner {

    public View rootView;
    private ClickListener<T> itemClickListener;
    private LongClickListener<T> itemLongClickListener;
    private SelectListener<T> itemCheckedListener;
    private View.OnClickListener externalClickListener;
    private View.OnLongClickListener externalLongClickListener;
    private CompoundButton.OnCheckedChangeListener externalCheckedListener;
    /**
     * Field initializers run after super(itemView) and before the constructor body, so the
     * registry already exists when the constructors call onCreate.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    // Set by onPause so that the next onResume moves straight to RESUMED
    private boolean resumePending = false;

    public BaseViewHolder(View itemView, ClickListener<T> onClickListener) {
        super(itemView);
        itemClickListener = onClickListener;
        rootView = itemView;
        onViewReady(itemView);
        onCreate();
    }

    public BaseViewHolder(View itemView, ClickListener<T> onClickListener, LongClickListener<T> onLongClickListener) {
        super(itemView);
        itemClickListener = onClickListener;
        itemLongClickListener = onLongClickListener;
        rootView = itemView;
        onViewReady(itemView);
        onCreate();
    }

    public BaseViewHolder(@NonNull View itemView, ClickListener<T> onClickListener, LongClickListener<T> onLongClickListener, SelectListener<T> onCheckedListener) {
        super(itemView);
        itemClickListener = onClickListener;
        itemLongClickListener = onLongClickListener;
        itemCheckedListener = onCheckedListener;
        rootView = itemView;
        onViewReady(itemView);
        onCreate();
    }

    /**
     * Called from the constructor, before any subclass constructor body or subclass field
     * initializer has run, so an override must not rely on subclass fields.
     */
    protected void onViewReady(View itemView) {

    }

    public void bindItem(T item) {

    }

    /**
     * Trace: after construction the state is CREATED, and the first onResume gives STARTED.
     * onPause sets the flag and returns to CREATED, so the next onResume gives RESUMED and clears
     * the flag. The onResume after that gives STARTED again.
     */
    public void onResume() {
        if (resumePending) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
            resumePending = false;
        } else {
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        }

    }

    public void onPause() {
        resumePending = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    public void onCreate() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.externalClickListener = clickListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getAdapterPosition is read once for getItem and once for the listener. If the holder has
        // no position it returns RecyclerView.NO_POSITION, which reaches getItem unchanged.
        if (itemCheckedListener != null)
            itemCheckedListener.onSelectionChanged(buttonView, getItem(getAdapterPosition()), getAdapterPosition(), isChecked);
        if (externalCheckedListener != null)
            externalCheckedListener.onCheckedChanged(buttonView, isChecked);
    }

    /**
     * Maps an adapter position to its item. It may receive NO_POSITION from the click handlers, so
     * implementations must handle -1.
     */
    public abstract T getItem(int position);

    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, getItem(getAdapterPosition()), getAdapterPosition());
        if (externalClickListener != null)
            externalClickListener.onClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null)
            itemLongClickListener.onItemLongClick(v, getItem(getAdapterPosition()), getAdapterPosition());
        if (externalLongClickListener != null)
            externalLongClickListener.onLongClick(v);

        // Always reports the long press as handled, whether or not any listener is set.
        return true;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }


    /**
     * Устанавливает CompoundButton
     */
    @Deprecated
    public <ID, SELECTED_ITEMS extends Collection<ID>> void bindSelectable(CompoundButton cb, T selectableItem, final SelectableAdapter<T, ID, SELECTED_ITEMS> listener) {
        // Delegates unchanged to bindSelectableCheckBox.
        bindSelectableCheckBox(cb, selectableItem, listener);
    }

    public <ID, SELECTED_ITEMS extends Collection<ID>> void bindSelectableCheckBox(CompoundButton cb, final T selectableItem, final SelectableAdapter<T, ID, SELECTED_ITEMS> listener) {
        // Does nothing when either the button or the selection adapter is null.
        if (cb != null && listener != null) {
            // The button is shown only while the adapter reports selection mode, and is removed
            // from layout otherwise.
            cb.setVisibility(listener.hasSelection() ? View.VISIBLE : View.GONE);
            // The old listener is detached before setChecked. Otherwise, on a recycled holder,
            // restoring the state would fire a listener bound to the previous item and write its
            // selection.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(listener.isSelected(selectableItem));
            // A listener is installed only in selection mode, so outside it toggling the button
            // changes no selection.
            cb.setOnCheckedChangeListener(!listener.hasSelection() ? null :
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Updates the adapter's selection first, then runs the holder's own
                            // checked dispatch, which reaches the item-level and external
                            // listeners.
                            listener.setSelected(selectableItem, isChecked);
                            BaseViewHolder.this.onCheckedChanged(buttonView, isChecked);
                        }
                    });
        }
    }


}
