/*
 * Grid span lookup that gives each item span 1, except the item just before a header. That item
 * takes the columns left in its row, so the header starts on a new row. Span sizes are remembered
 * per position, and the starting column of each item is derived by summing earlier cached spans
 * modulo spanCount, with that column cached too.
 */
package ru.zalrora.mmbbase.main.photo.gallery.controller;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.decor.HeaderProvider;

public class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    private HeaderProvider<Integer> sectionChecker;
    /**
     * Span size returned for each position. Positions never queried count as 1 when columns are
     * summed.
     */
    private SparseIntArray spanCache = new SparseIntArray();
    /**
     * Keyed by position-1, so position 0 uses key -1.
     */
    private SparseIntArray indexCache = new SparseIntArray();
    private int spanCount = 1;
    private Logger logger = LoggerManager.getLogger(this);
    private GridLayoutManager layoutManager;

    public GallerySpanSizeLookup(HeaderProvider<Integer> sectionChecker, int spanCount, GridLayoutManager layoutManager) {
        this.sectionChecker = sectionChecker;
        this.spanCount = spanCount;
        this.layoutManager = layoutManager;
    }

    private int computeSpanIndex(int position, int spanCount) {
        int sum = 0;
        for (int k = 0; k < position; k++) {
            // Unqueried positions default to span 1, so the column can only be as accurate as the
            // spans cached so far.
            sum += spanCache.get(k, 1);
        }
        int index = sum % spanCount;
        return index;
    }

    public void clearCache() {
        // Only the column cache is emptied. Stored span sizes stay and are overwritten when their
        // position is queried again.
        indexCache.clear();
    }

    // The last item before a header stretches to fill the rest of its row
    @Override
    public int getSpanSize(int position) {
            // Example with spanCount 3, positions 0 to 3 cached at span 1, and a header at 5.
            // getSpanSize(4) finds column 4 % 3 = 1 and returns 3 - 1 = 2.
            int result = sectionChecker.isHeader(position + 1) ? spanCount - computeSpan(position, spanCount) : 1;
            spanCache.put(position, result);
            return result;

    }

    private int computeSpan(int position, int spanCount)
    {
        // A cached column is reused even if earlier span sizes have changed since, until
        // clearCache runs.
        int index = indexCache.get(position - 1, -1);
        if (index < 0)
        {
            logger.info("calculate spanIndex position " + position );
            index = computeSpanIndex(position, spanCount);
            indexCache.put(position - 1, index);
        }
        return index;
    }
}
