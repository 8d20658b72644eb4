package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns flings into swipe callbacks and single taps into tap(). A fling
 * counts along the axis it moved further on; the methods do nothing unless overridden.
 */
public class TouchGestureListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public TouchGestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture, or the view would not receive the rest of it.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null || end == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        swipeRight();
                    } else {
                        swipeLeft();
                    }
                } else {
                    if (dy > 0) {
                        swipeDown();
                    } else {
                        swipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void swipeUp() {
    }

    public void swipeDown() {
    }

    public void swipeLeft() {
    }

    public void swipeRight() {
    }

    public void tap() {
    }
}
