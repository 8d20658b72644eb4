/*
 * Lets callers add item click and checked listeners. ListenerRegistry's implementation returns the
 * result of adding to its listener list.
 */
package ru.zalrora.lib.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;

public interface ItemListenerHost<T, VH extends RecyclerView.ViewHolder> {
    boolean addOnItemClickListener(ClickListener<T> clickListener);
    boolean addOnItemCheckedListener(SelectListener<T> selectListener);
}
