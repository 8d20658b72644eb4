package ru.zalrora.lib.base.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

/**
 * In order to customize the decor for this item (in order to use it for your own item),
 * you only need to implement the {@link HeaderProvider} interface.
 * <p>
 * Attach the decor to the RecyclerView.
 * <pre>
 *   recyclerView.addItemDecoration(new StickyHeaderDecoration<>(headerAdapter))
 * </pre>
 *
 * @param <T> type of header item
 */
public class StickyHeaderDecoration<T> extends RecyclerView.ItemDecoration {

    private HeaderProvider<T> headerAdapter;

    private boolean headerAtBottom = false;
    /**
     * Keyed by header item through equals and hashCode. An entry disappears once its item has no
     * strong reference elsewhere, and the next request then creates a new view.
     */
    private WeakHashMap<T, View> headerCache = new WeakHashMap<>();
    private OffsetListener offsetListener;
    private Logger logger = LoggerManager.getLogger(StickyHeaderDecoration.class);

    /**
     * Attached adapter must implements {@link HeaderProvider} interface
     *
     * @param headerProvider adapter provides header holder
     */
    public StickyHeaderDecoration(@NonNull HeaderProvider headerProvider) {
        headerAdapter = headerProvider;
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        // The header sits in the top offset that getItemOffsets reserved, which equals its height.
        // getY includes translation, so the header follows item animations.
        c.translate(0, headerAtBottom ? child.getBottom() : child.getY() - headerView.getHeight());
        headerView.draw(c);
        c.restore();
    }

    private void measureAndLayout(ViewGroup parent, View headerView) {
        // Example: a parent 1080 wide with 16px padding on each side and a MATCH_PARENT header
        // gives an exact width of 1048. A WRAP_CONTENT height stays unbounded.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // The header view must carry layout params, so createHeaderView should inflate it against
        // the parent.
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

        headerView.measure(childWidthSpec, childHeightSpec);
        // Laid out at the origin. drawHeader positions it by translating the canvas.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * Header factory.
     *
     * @param parent   list view
     * @param position position of header in adapter
     * @return class that represents header
     */
    public View getHeaderView(RecyclerView parent, int position) {
        // createHeaderView runs only on a cache miss, but bindHeader runs on every call.
        final T headerItem = headerAdapter.getHeaderItem(position);
        View headerView = headerCache.get(headerItem);
        if (headerView == null) {
            headerView = headerAdapter.createHeaderView(parent, position, headerItem);
            measureAndLayout(parent, headerView);
            headerCache.put(headerItem, headerView);
        }

        headerAdapter.bindHeader(headerView, position, headerItem);
        // Re-measured exactly to the size of its first layout, so rebinding never changes the
        // header's size.
        headerView.measure(
                View.MeasureSpec.makeMeasureSpec(headerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerView.getHeight(), View.MeasureSpec.EXACTLY));
        headerView.layout(0, 0, headerView.getWidth(), headerView.getHeight());

        return headerView;
    }

    /**
     * Checks if item is header
     *
     * @param position
     * @return true if position is for header
     */
    public boolean isHeader(int position) {
        return headerAdapter.isHeader(position);
    }

    /**
     * Shows if header is at bottom
     *
     * @return true if header must appears at the bottom
     */
    public boolean isHeaderAtBottom() {
        return headerAtBottom;
    }

    public void setOffsetListener(OffsetListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Views being removed report NO_POSITION (-1). They get no offset, and the offset listener
        // is not called for them.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }

        final boolean isHeader = headerAdapter.isHeader(position);
        if (isHeader) {
            View header = getHeaderView(parent, position);
            final boolean isBottom = headerAtBottom;
            final int height = header.getHeight();
            if (isBottom) {
                outRect.bottom = height;
            } else {
                outRect.top = height;
            }
        }
        // Called for every item after any header offset is set, so it can adjust or replace that
        // offset.
        if (offsetListener != null) {
            offsetListener.onItemOffsets(isHeader, position, outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c,
                       @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are visited. Headers are therefore drawn for visible header items
        // only, beneath the item views.
        final int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos < 0) {
                continue;
            }
            if (headerAdapter.isHeader(adapterPos)) {
                final View headerView = getHeaderView(parent, adapterPos);
                drawHeader(c, child, headerView);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c,
                           @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    /**
     * When you need to use something like margin for item header, you can
     * implement this interface. When the header item will be recognized in adapter,
     * its offset must be redefined.
     */
    public static interface OffsetListener {
        void onItemOffsets(boolean isHeader,
                           int position,
                           @NonNull Rect outRect,
                           @NonNull View view,
                           @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state);
    }
}
