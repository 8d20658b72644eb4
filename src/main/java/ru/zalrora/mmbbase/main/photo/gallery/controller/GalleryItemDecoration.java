/*
 * Grid offset listener for sticky-header lists. It pushes items that sit within the first
 * spanCount-1 positions after a header down (or up, when headers sit at the bottom) by that
 * header's measured height.
 */
package ru.zalrora.mmbbase.main.photo.gallery.controller;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.lib.base.decor.StickyHeaderDecoration;

public class GalleryItemDecoration<T> implements StickyHeaderDecoration.OffsetListener {

    private StickyHeaderDecoration<T> adapter;
    /**
     * The constructor overwrites this default, so the value used is always the one passed in.
     */
    private int spanCount = 1;

    public GalleryItemDecoration(StickyHeaderDecoration<T> adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    // Items in the row right after a header are shifted by the header's height
    @Override
    public void onItemOffsets(boolean isHeader, int position,
                              @NonNull Rect outRect, @NonNull View view,
                              @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        // Headers themselves receive no extra offset.
        if (isHeader)    return;

        int headerPosition = findPreviousHeaderPosition(position);
        // No header within reach means the item keeps the offsets it already has.
        if (headerPosition < 0) return;

        View header = adapter.getHeaderView(parent, headerPosition);
        boolean headerAtBottom = adapter.isHeaderAtBottom();
        int headerHeight = header.getHeight();

        if (headerAtBottom) {
            outRect.bottom = headerHeight;
        } else {
            outRect.top = headerHeight;
        }
    }

    private int findPreviousHeaderPosition(int childPosition)
    {
        // Checks only the spanCount-1 positions before the item. For spanCount 3 and position 7,
        // it tests 6 and then 5. With spanCount 1 the loop never runs, so no offset is ever
        // applied.
        for (int i = childPosition - 1; i > childPosition - spanCount  ; i--) {
            if (adapter.isHeader(i))  return i;
        }
        return -1;
    }
}
