/*
 * Supplies header data to StickyHeaderDecoration: which positions are headers, their items, and
 * how header views are created and bound.
 */
package ru.zalrora.lib.base.decor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderProvider<T> {
    boolean isHeader(int position);

    T getHeaderItem(int position);

    View createHeaderView(RecyclerView parent, int position, T item);

    void bindHeader(View view, int position, T item);

}
