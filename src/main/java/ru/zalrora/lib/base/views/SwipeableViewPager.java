/*
 * ViewPager whose page swiping can be switched off and which reports single taps as clicks on the
 * current page. A GestureDetector sees every touch through an OnTouchListener that returns false,
 * so the pager's own touch handling still runs after it.
 */
package ru.zalrora.lib.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {
    private boolean swipeable = true;
    private OnItemClickListener onItemClickListener;

    public SwipeableViewPager(@NonNull Context context) {
        super(context);
        setupGestureDetector();
    }

    public SwipeableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private void setupGestureDetector() {
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        final View view = this;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false passes the event on to onTouchEvent, so taps are detected
                // without blocking paging.
                return false;
            }
        });
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * This fires only after the double-tap timeout passes with no second tap, so the click is
         * reported slightly after the finger lifts.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getCurrentItem());
            }
            return true;
        }
     }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the pager never intercepts, so child views keep receiving their
        // touches.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is off, the event is reported as consumed but super is skipped, so no page
        // scroll starts.
        return !swipeable || super.onTouchEvent(ev);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }
}
