package ru.zalrora.lib.base.adapter.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Event handler class (called chain on event occurrence)
 * to redirect the event from a given element to a specific place
 */
public interface ClickListener<T> {
    /**
     * Click callback
     *
     * @param v
     * @param item
     * @param position
     */
    void onItemClick(View v, T item, int position);

    /**
     * Listeners runner. This class implements chain for listener to call.
     * @param <T>
     */
    public class ClickListenerList<T> extends ArrayList<ClickListener<T>> implements ClickListener<T> {

        /**
         * Calls every registered listener in insertion order. An exception from one stops the
         * rest.
         */
        @Override
        public void onItemClick(View v, T item, int position) {
            // Adding or removing listeners from inside a callback makes this iterator throw
            // ConcurrentModificationException.
            Iterator<ClickListener<T>> iterator = iterator();
            while (iterator.hasNext()) {
                iterator.next().onItemClick(v, item, position);
            }
        }
    }
}
