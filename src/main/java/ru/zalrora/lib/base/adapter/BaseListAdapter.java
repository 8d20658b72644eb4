/*
 * Base for adapters that take whole lists through AndroidX ListAdapter, which diffs each submitted
 * list against the previous one using the given item callback. Click, checked and long-click
 * listeners live in one ListenerRegistry per adapter, and subclasses read those lists when they
 * create holders. bindHolder passes each bind to the registry's bind listeners. Attach and detach
 * callbacks call each holder's onResume and onPause, so a holder can react to being on screen.
 */
package ru.zalrora.lib.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;

public abstract class BaseListAdapter<T, ITEMS extends List<? extends T>, VH extends BaseViewHolder<? extends T>>
        extends ListAdapter<T, VH>
        implements ItemListenerHost<T, VH> {
    private final Context context;
    /**
     * Created once in the constructor, so listeners added before the first submission stay in
     * effect for every later list.
     */
    private final ListenerRegistry<T, VH> listenerRegistry;

    public BaseListAdapter(Context context, DiffUtil.ItemCallback<T> diffUtil) {
        super(diffUtil);
        this.context = context;
        listenerRegistry = new ListenerRegistry<>();
    }

    @Override
    public boolean addOnItemClickListener(ClickListener<T> tOnRecyclerViewItemClickListener) {
        return listenerRegistry.addOnItemClickListener(tOnRecyclerViewItemClickListener);
    }

    @Override
    public boolean addOnItemCheckedListener(SelectListener<T> tOnRecyclerViewItemCheckedListener) {
        return listenerRegistry.addOnItemCheckedListener(tOnRecyclerViewItemCheckedListener);
    }

    /**
     * ITEMS is bound only as a List of some subtype of T, so the cast to List<T> is unchecked. It
     * only retypes the reference, and the same list object goes to submitList.
     */
    @SuppressWarnings("unchecked")
    public final void submitItems(ITEMS newItems) {
        submitList((List<T>) newItems);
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

    /**
     * This is not an override, so a subclass's onBindViewHolder must call it for bind listeners to
     * run. getItem reads the list that ListAdapter currently holds, which changes after each
     * submitted diff is applied.
     */
    public void bindHolder(VH holder, int position) {
        listenerRegistry.getHolderListeners().onBindItem(position, getItem(position), holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        // The parameter carries no non-null annotation here, so a null holder skips the resume
        // call instead of throwing.
        if (holder != null) {
            holder.onResume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder != null) {
            holder.onPause();
        }
    }
}
