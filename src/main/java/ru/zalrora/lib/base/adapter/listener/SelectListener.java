/*
 * Declares a callback for an item's checked state change, and a list that implements it by passing
 * the view, item, position and new state to every listener it holds, in insertion order.
 */
package ru.zalrora.lib.base.adapter.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listener to handle checked items actions
 *
 * @param <T>
 */
public interface SelectListener<T> {
    void onSelectionChanged(View v, T item, int position, boolean isChecked);

    public class SelectListenerList<T> extends ArrayList<SelectListener<T>> implements SelectListener<T> {

        @Override
        public void onSelectionChanged(View v, T item, int position, boolean isChecked) {
            Iterator<SelectListener<T>> iterator = iterator();
            while (iterator.hasNext()) {
                iterator.next().onSelectionChanged(v, item, position, isChecked);
            }
        }
    }
}
