/*
 * Declares a callback run each time an item is bound, plus a list that is itself such a callback
 * and passes each bind on to every listener it holds.
 */
package ru.zalrora.lib.base.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Called chain on every item bind
 *
 * @param <T>
 * @param <VH>
 */
public interface BindListener<T,VH extends RecyclerView.ViewHolder> {
    void onBindItem(int position, T item, VH viewHolder);

    public class BindListenerList<T, VH extends RecyclerView.ViewHolder> extends ArrayList<BindListener<T, VH>> implements BindListener<T, VH> {

        @Override
        public void onBindItem(int position, T item, VH viewHolder) {
            // Listeners run in insertion order; an empty list does nothing.
            Iterator<BindListener<T, VH>> iterator = iterator();
            while (iterator.hasNext()) {
                iterator.next().onBindItem(position, item, viewHolder);
            }
        }
    }
}
