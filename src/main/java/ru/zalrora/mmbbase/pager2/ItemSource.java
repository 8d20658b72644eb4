package ru.zalrora.mmbbase.pager2;

/**
 * Positional access. getCount bounds the positions the pager asks for.
 */
public interface ItemSource<T> {
    T getItem(int position);
    int getCount();
}
