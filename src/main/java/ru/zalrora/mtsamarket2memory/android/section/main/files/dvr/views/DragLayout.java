/*
 * Lets the user drag the first child vertically in portrait or horizontally otherwise, with the
 * second child laid out below it in portrait, using a ViewDragHelper. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into the helper, and DragCallback clamps each move,
 * stores the new offsets and drag fraction, and requests a layout so that onLayout puts the
 * children back at those offsets. A release or a tap snaps the dragged view to one end of its
 * range, and computeScroll keeps that settle animation going frame by frame. The layout needs its
 * two children in place by onFinishInflate, and setOrientationPortrait picks the axis.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends RelativeLayout {
    private final ViewDragHelper dragHelper;
    private View topView;
    private View bottomView;
    /**
     * Pixels the dragged view can travel, recomputed on every layout: parent height minus its
     * height in portrait, parent width minus its declared layout width otherwise.
     */
    private int dragRange;
    /**
     * Position divided by dragRange, so 0 at the start and 1 at the far end; a top of 300 with a
     * range of 600 gives 0.5.
     */
    private float dragFraction;
    private float downX, downY;
    /**
     * leftOffset is the gap between the dragged view's right edge and this layout's right edge,
     * not a left coordinate.
     */
    private int topOffset, leftOffset;
    private boolean portrait = true;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewDragHelper divides its touch slop by this sensitivity, so 1 keeps the platform
        // default slop.
        final float sensitivity = 1f;
        dragHelper = ViewDragHelper.create(this, sensitivity, new DragCallback());
    }

    /**
     * Touch coordinates arrive relative to this layout, so this layout's screen origin is added
     * before testing against the view's screen rectangle; with the layout at (0,100), a touch at
     * (50,20) is tested as (50,120).
     */
    private boolean isTouchInView(View view, int touchX, int touchY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] mylocation = new int[2];
        this.getLocationOnScreen(mylocation);
        touchX += mylocation[0];
        touchY += mylocation[1];
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(touchX, touchY);
    }

    @Override
    public void computeScroll() {
        // continueSettling runs inside this log call and moves the settling view one step, so
        // deleting the log line would stop settle animations from advancing.
        Log.d("YL", "computeScroll " + dragHelper.continueSettling(false));
        // Frames keep being requested only while the fraction lies strictly between the two ends.
        if (dragFraction > 0 && dragFraction < 1) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    /**
     * Target is the start padding plus fraction times range; with zero padding, a range of 600 and
     * fraction 1 the view slides to 600. Returns true when the helper started a slide, and the
     * invalidation then drives computeScroll.
     */
    boolean slideToFraction(float fraction) {
        if (portrait) {
            int y = (int) (getPaddingTop() + fraction * dragRange);
            if (dragHelper.smoothSlideViewTo(topView, topView.getLeft(), y)) {
                ViewCompat.postInvalidateOnAnimation(this);
                return true;
            }
        } else {
            int x = (int) (getPaddingRight() + fraction * dragRange);
            if (dragHelper.smoothSlideViewTo(topView, x, topView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: index 0 is the draggable view and index 1 the view beneath it.
        topView = getChildAt(0);
        bottomView = getChildAt(1);
        leftOffset = getWidth() - topView.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        final int action = MotionEventCompat.getActionMasked(event);
        Log.d("YL", "onInterceptTouchEvent action= " + action);
        // Only ACTION_DOWN is handled here; every later event cancels the helper and goes to
        // RelativeLayout.
        if (action != MotionEvent.ACTION_DOWN) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        boolean interceptTap = false;
        final float x = event.getX();
        final float y = event.getY();
        boolean touchedTop = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // A down on the dragged view is intercepted so that the rest of the gesture
                // reaches onTouchEvent and the helper.
                interceptTap = dragHelper.isViewUnder(topView, (int) x, (int) y);
                touchedTop = interceptTap;
                break;
            case MotionEvent.ACTION_MOVE: {
                float adx = Math.abs(x - downX);
                float ady = Math.abs(y - downY);
                int slop = dragHelper.getTouchSlop();
                if (ady > slop && adx > ady) {
                    dragHelper.cancel();
                    return false;
                }
            }
            break;
            default:
                break;

        }
        // Also lets the helper record the down event it needs to start a capture.
        boolean handled = dragHelper.shouldInterceptTouchEvent(event);
        if (handled || interceptTap || touchedTop) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("YL", "onLayout " + l + " " + t + " " + r + " " + b + " mLeft=" + leftOffset + " " + topView.getMeasuredWidth());
        // RelativeLayout places the children from their params first; the drag position below
        // then overrides that place.
        super.onLayout(changed, l, t, r, b);
        // Portrait places the dragged view at topOffset across the full width and gives the second
        // child the space from its bottom edge down to b.
        if (portrait) {
            dragRange = getHeight() - topView.getHeight();
            topView.layout(l, topOffset, r, topOffset + topView.getMeasuredHeight());
            bottomView.layout(l, topOffset + topView.getMeasuredHeight(), r, b);
        } else {
            topView.getLayoutParams();
            LayoutParams st = (LayoutParams) topView.getLayoutParams();
            Log.d("YL", "onLayout st.rightMargin " + st.rightMargin);
            dragRange = getWidth() - st.width;
            // Landscape only shifts the dragged view along X and leaves the second child where
            // RelativeLayout put it.
            topView.setX(leftOffset);
        }
        Log.d("YL", "mDragRange " + dragRange);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event goes to the helper first, so drags continue whatever the switch below does.
        dragHelper.processTouchEvent(e);

        final int action = e.getAction();
        Log.d("YL", "onTouchEvent action= " + action + " mdrag= " + dragFraction);
        final float x = e.getX();
        final float y = e.getY();
        boolean isHeadViewClicked = dragHelper.isViewUnder(topView, (int) x, (int) y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
            }
            break;
            case MotionEvent.ACTION_UP: {
                final float dx = x - downX;
                final float dy = y - downY;
                final int slop = dragHelper.getTouchSlop();
                Log.d("YL", "onTouchEvent action= " + action + " " + (dx * dx + dy * dy < slop * slop && isHeadViewClicked) + " " + isHeadViewClicked + " " + (dx * dx + dy * dy) + " " + (slop * slop));
                // Squared distances avoid a square root: with a slop of 8, a move of (3,4) gives
                // 25 < 64 and counts as a tap on the dragged view, which then slides to the nearer
                // end.
                if (dx * dx + dy * dy < slop * slop && isHeadViewClicked) {
                    slideToFraction(dragFraction > 0.5f ? 1.0f : 0.0f);
                }
            }
            break;
        }
        // Consumes the touch when it is on the dragged view or anywhere inside the second child.
        return isHeadViewClicked && isTouchInView(topView, (int) x, (int) y) || isTouchInView(bottomView, (int) x, (int) y);

    }

    /**
     * No layout is requested, so the new axis takes effect at the next layout or drag callback.
     */
    public void setOrientationPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int i) {
            // Only the first child can be captured; touches on other children never start a drag.
            return view == topView;
        }


        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
            Log.d("YL", "clampViewPositionVertical " + top + " " + dy);
            // Keeps the top between the top padding and the parent height minus the view height
            // and its bottom padding: parent 1000, view 400 and no padding give [0,600], so a drag
            // to 700 stops at 600.
            if (portrait) {
                final int topBound = getPaddingTop();
                final int bottomBound = getHeight() - topView.getHeight() - topView.getPaddingBottom();
                final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                Log.d("YL", "clampViewPositionVertical " + newTop);
                return newTop;
            } else {
                // The base callback returns 0, which pins the view's top while the layout is not
                // in portrait.
                return super.clampViewPositionVertical(view, top, dy);
            }
        }


        @Override
        public int clampViewPositionHorizontal(View view, int left, int dx) {
            Log.d("YL", "clampViewPositionHorizontal " + left + " " + dx);
            // Bounds run from the right padding to the parent width minus the view width and its
            // left padding; min before max means the lower bound wins if the two cross.
            if (!portrait) {
                Log.d("YL", "clampViewPositionHorizontal l=" + left + " dx=" + dx + " pr=" + getPaddingRight() + " hv.pl=" + topView.getPaddingLeft() + " w=" + getWidth());
                final int rightBound = getPaddingRight();
                final int leftBound = getWidth() - topView.getWidth() - topView.getPaddingLeft();
                final int newLeft = Math.max(Math.min(left, leftBound), rightBound);
                Log.d("YL", "clampViewPositionHorizontal " + newLeft);
                return newLeft;
            } else {
                return super.clampViewPositionHorizontal(view, left, dx);
            }
        }


        @Override
        public int getViewVerticalDragRange(View view) {
            Log.d("YL", "getViewVerticalDragRange " + dragRange);
            return dragRange;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Log.d("YL", "onViewPositionChanged " + left + " " + top + " " + dx + " " + dy);
            // Stored because every layout resets child positions; onLayout reads these offsets to
            // keep the view where the helper moved it.
            topOffset = top;
            leftOffset = getWidth() - left - topView.getWidth();
            // A dragRange of 0, as before the first layout or when the view fills the parent,
            // makes this float division give infinity or NaN.
            dragFraction = (float) (portrait ? top : left) / dragRange;

            Log.d("YL", "onViewPositionChanged alpha= " + (1 - dragFraction));

            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.d("YL", "onViewReleased " + xvel + " " + yvel);
            if (portrait) {
                int top = getPaddingTop();
                // A downward fling, or a release with no velocity past halfway, settles at the far
                // end; any upward fling returns to the start even from past halfway.
                if (yvel > 0 || (yvel == 0 && dragFraction > 0.5f)) {
                    top += dragRange;
                }
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            } else {
                int left = getPaddingRight();
                // Same rule on the horizontal axis: positive velocity or a still release past
                // halfway goes to the far end.
                if (xvel > 0 || (xvel == 0 && dragFraction > 0.5f)) {
                    left += dragRange;
                }
                dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            }
        }

    }

}
