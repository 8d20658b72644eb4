/*
 * Holds four listener lists per adapter: click, long click, checked and bind. Each list is created
 * at declaration and never replaced, so the getters hand out the same live lists that adapters and
 * holders share. The add methods return the list's add result. Bind listeners have no add method
 * here and are reached only through getHolderListeners.
 */
package ru.zalrora.lib.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.lib.base.adapter.listener.BindListener;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;

public class ListenerRegistry<T, VH extends RecyclerView.ViewHolder> implements ItemListenerHost<T,VH>{
    /**
     * These fields are assigned only at declaration, so a reference taken from a getter stays
     * current for the registry's whole life.
     */
    private ClickListener.ClickListenerList<T> clickListeners = new ClickListener.ClickListenerList<>();
    private LongClickListener.LongClickListenerList<T> longClickListeners = new LongClickListener.LongClickListenerList<>();
    private SelectListener.SelectListenerList<T> checkedListeners = new SelectListener.SelectListenerList<>();
    private BindListener.BindListenerList<T,VH> holderListeners = new BindListener.BindListenerList<>();

    @Override
    public boolean addOnItemClickListener(ClickListener<T> clickListener) {
        return clickListeners.add(clickListener);
    }

    @Override
    public boolean addOnItemCheckedListener(SelectListener<T> checkedListener) {
        return checkedListeners.add(checkedListener);
    }

    public boolean addLongClickListener(LongClickListener<T> longClickListener) {
        return longClickListeners.add(longClickListener);
    }

    public SelectListener.SelectListenerList<T> getCheckedListeners() {
        return checkedListeners;
    }

    public ClickListener.ClickListenerList<T> getClickListeners() {
        return clickListeners;
    }

    public LongClickListener.LongClickListenerList<T> getLongClickListeners() {
        return longClickListeners;
    }

    /**
     * Both base adapters call onBindItem on this list for every row they bind.
     */
    public BindListener.BindListenerList<T, VH> getHolderListeners() {
        return holderListeners;
    }
}
