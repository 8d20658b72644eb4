package ru.zalrora.lib.base.adapter.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Event handler class (called chain on event occurrence)
 * to redirect the event from a given element to a specific place
 */
public interface LongClickListener<T> {
    /**
     * Long Click callback
     *
     * @param v
     * @param item
     * @param position
     */
    void onItemLongClick(View v, T item, int position);

    /**
     * Listeners runner. This class implements chain for listener to call.
     * @param <T>
     */
    public class LongClickListenerList<T> extends ArrayList<LongClickListener<T>> implements LongClickListener<T> {

        /**
         * Calls every registered listener in insertion order. An exception from one stops the
         * rest.
         */
        @Override
        public void onItemLongClick(View v, T item, int position) {
            // Adding or removing listeners from inside a callback makes this iterator throw
            // ConcurrentModificationException.
            Iterator<LongClickListener<T>> iterator = iterator();
            while (iterator.hasNext()) {
                iterator.next().onItemLongClick(v, item, position);
            }
        }
    }
}
