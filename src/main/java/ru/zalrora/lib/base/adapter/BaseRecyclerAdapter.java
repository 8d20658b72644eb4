/*
 * Base for plain RecyclerView adapters whose data is one collection swapped in through setItems,
 * which rebinds every row rather than diffing. Listener lists come from a per-adapter
 * ListenerRegistry. onBindViewHolder sends each bind to its bind listeners, using the item from
 * the subclass's getItem. Attach and detach call each holder's onResume and onPause. Subclasses
 * must supply getItem because ITEMS may be any Collection, which has no positional access.
 */
package ru.zalrora.lib.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;

public abstract class BaseRecyclerAdapter<T, ITEMS extends Collection<? extends T>, VH extends BaseViewHolder<? extends T>>
        extends RecyclerView.Adapter<VH>
        implements ItemListenerHost<T, VH> {

    /**
     * Null until setItems is first called. getItemCount treats null as empty, so a new adapter
     * shows no rows.
     */
    protected ITEMS items;
    protected Context context;

    private ListenerRegistry<T, VH> listenerRegistry = new ListenerRegistry<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // For example, with no setItems call the count is 0, and after setItems with a
        // three-element list it is 3.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public boolean addOnItemClickListener(ClickListener<T> onItemClickListener) {
        return listenerRegistry.addOnItemClickListener(onItemClickListener);
    }

    @Override
    public boolean addOnItemCheckedListener(SelectListener<T> onItemCheckedListener) {
        return listenerRegistry.addOnItemCheckedListener(onItemCheckedListener);
    }

    /**
     * Long-click listeners are added here because ItemListenerHost declares only click and checked
     * methods.
     */
    public boolean addOnItemLongClickListener(LongClickListener<T> onItemCheckedListener) {
        return listenerRegistry.addLongClickListener(onItemCheckedListener);
    }

    public void setItems(ITEMS items) {
        this.items = items;
        // This is a full refresh: every visible row is rebound, with no per-item animation. The
        // collection is stored as given, so later changes made to it reach the screen only after
        // another notify call.
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public ITEMS getItems() {
        return items;
    }

    public SelectListener.SelectListenerList<T> getCheckedListeners() {
        return listenerRegistry.getCheckedListeners();
    }

    public ClickListener.ClickListenerList<T> getClickListeners() {
        return listenerRegistry.getClickListeners();
    }

    public LongClickListener.LongClickListenerList<T> getLongClickListeners() {
        return listenerRegistry.getLongClickListeners();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Subclasses that override this must call super for bind listeners to run, as
        // MenuItemAdapter does.
        listenerRegistry.getHolderListeners().onBindItem(position, getItem(position), holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.onResume();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onPause();
    }

    /**
     * RecyclerView only asks for positions below getItemCount, so implementations may index
     * directly.
     */
    public abstract T getItem(int position);
}
