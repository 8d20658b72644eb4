package ru.zalrora.lib.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of a slider page. ExtendedViewPager asks it whether it can still scroll
 * horizontally before it starts paging.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Negative direction checks scrolling left, positive right. The image is shown whole, so
     * this is true only when the view itself reports horizontal scroll room.
     */
    public boolean canScrollHorizontallyFroyo(int direction) {
        return canScrollHorizontally(direction);
    }
}
