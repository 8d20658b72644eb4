/*
 * ViewPager that reports taps to its listeners and lets TouchImageView children decide whether
 * they can scroll horizontally. A down event records the start point. On the matching up, if the
 * pointer moved less than 2% of the pager's width and of its height, each listener's onTap runs in
 * list order. The event still goes on to ViewPager, so paging behaves as usual.
 */
package ru.zalrora.lib.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExtendedViewPager extends ViewPager {

    public interface OnTapListener {
        void onTap();
    }

    /**
     * Set on down and cleared on up, so an up with no recorded down starts no tap check.
     */
    boolean pressed = false;
    float downX;
    float downY;
    List<OnTapListener> listeners = new ArrayList<>();

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // For TouchImageView children, the view's own canScrollHorizontallyFroyo decides, with
            // the direction of dx reversed.
            return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pressed = true;
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:

                if (pressed) {
                    pressed = false;

                    // Movement is measured relative to the pager size. Example: on a pager 500 px
                    // wide, down at x=100 and up at x=109 gives 9/500 = 1.8%, under the 2% limit.
                    // The same 9 px on a pager 200 px wide gives 4.5% and is no tap.
                    float deltaPercentageX = Math.abs(downX - event.getX()) / getWidth();
                    float deltaPercentageY = Math.abs(downY - event.getY()) / getHeight();

                    if (deltaPercentageX < 0.02F && deltaPercentageY < 0.02F) {
                        for (OnTapListener l : listeners) {
                            l.onTap();
                        }
                    }
                }

                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
