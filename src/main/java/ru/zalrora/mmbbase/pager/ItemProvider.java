/*
 * Gives a pager its item count, items by position and positions by item.
 */
package ru.zalrora.mmbbase.pager;

public interface ItemProvider<T> {
    int getSize();

    int indexOfItem(T item);

    T getItem(int position);
}
