/*
 * Slide-to-confirm container: touch drags a chosen child along one axis, and releasing it past a
 * fraction of the layout fires a listener, while a shorter drag animates the child back. The child
 * ids and the orientation come from XML attributes, and the child views are looked up when the
 * layout is attached. Each layout pass records the rest position and restarts an idle bounce hint,
 * which runs only in vertical mode. Touch cancels the bounce, and the return animations schedule
 * it again one second later. An optional second child changes its alpha as the drag moves.
 */
package ru.zalrora.lib.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import ru.zalrora.lib.base.R;

public class SwipeButtonLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * Sentinel for an absent resource id; readAttributes also stores it when an id attribute holds
     * no resource.
     */
    private final int NONE = -1;
    /**
     * Id of the dragged child; onAttachedToWindow must find a view for it or it throws.
     */
    private int swipeChildId;
    private View swipeChild;
    /**
     * Values of the sblOrientation attribute; orientation stays HORIZONTAL (0) when the attribute
     * is absent.
     */
    public final int HORIZONTAL = 0;
    public final int VERTICAL = 1;
    private int orientation;
    /**
     * Main-looper handler that holds the restarts queued when a bounce ends, so cancelBounce can
     * drop them all in one call.
     */
    private Handler handler;
    private ValueAnimator bounceAnimator;
    /**
     * Y that each bounce starts and ends at, refreshed from the child's top on every layout pass.
     */
    private float restY;
    private int visibilityChildId;
    private View visibilityChild;
    /**
     * Treated as unset while 0; the first move event captures it, and this class never resets it.
     */
    private float startX;
    private float startY;
    /**
     * Fraction of the layout that must be covered on release to count as a swipe: 0.85 of a
     * 400px-wide layout means the child's right edge must pass 340px.
     */
    private float swipeThreshold = 0.85f;
    private int swipeDistance;
    private OnSwipedButtonListener swipedButtonListener;

    public interface OnSwipedButtonListener {
        void onSwiped();
    }

    public SwipeButtonLayout(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        readAttributes(context, null, NONE, NONE);
    }

    public SwipeButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        readAttributes(context, attrs, NONE, NONE);
    }

    public SwipeButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper());
        readAttributes(context, attrs, defStyleAttr, NONE);
    }

    /**
     * Reads the two child ids and the orientation, leaving each field unchanged when its attribute
     * is absent, and then makes this view its own touch listener.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeButtonLayout);

        int ai = R.styleable.SwipeButtonLayout_swipeChildId;
        if (a.hasValue(ai)) {
            swipeChildId = a.getResourceId(ai, NONE);
        }

        ai = R.styleable.SwipeButtonLayout_visibilityChildId;
        if (a.hasValue(ai)) {
            visibilityChildId = a.getResourceId(ai, NONE);
        }

        ai = R.styleable.SwipeButtonLayout_sblOrientation;
        if (a.hasValue(ai)) {
            orientation = a.getInt(ai, HORIZONTAL);
        }

        // The TypedArray is pooled, so it is recycled only after the last read.
        a.recycle();

        setOnTouchListener(this::onTouch);
    }

    /**
     * Animates the dragged child back to x = 0 over 200 ms, with the visibility child's alpha
     * going to 1 alongside when that child exists, and restarts the bounce one second after the
     * slide ends.
     */
    private void slideToStart() {

        ValueAnimator slideAnimator = ValueAnimator
                                              .ofFloat(swipeChild.getX(), 0);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) slideAnimator.getAnimatedValue();
                swipeChild.setX(value);
            }
        });
        slideAnimator.setDuration(200);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            private void restartBounce() {
                startBounce();
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // This is posted on the view's own queue, not through handler, so cancelBounce's
                // removeCallbacksAndMessages does not remove it.
                postDelayed(() -> {
                    restartBounce();
                }, 1000);
            }
        });

        if (visibilityChild != null) {
            // Animates alpha from its current value to fully opaque.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(visibilityChild, "alpha", 1);

            AnimatorSet animatorSet = new AnimatorSet();
            // Running both in one set starts the fade and the slide together.
            animatorSet.playTogether(objectAnimator, slideAnimator);

            animatorSet.start();
        }
        else {
            slideAnimator.start();
        }
    }

    /**
     * Does nothing before a bounce has been created. Animator.cancel also fires onAnimationEnd,
     * which queues a restart on handler, so clearing handler afterwards is what discards that
     * restart.
     */
    private void cancelBounce() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Vertical only: moves the child from restY up by a fifth of its free travel and back, with a
     * bounce interpolator over one second, then queues another run one second later, so it loops
     * until cancelled. With a 500px layout and a 100px child the free travel is 400, so the peak
     * is restY minus 80.
     */
    private void startBounce() {
        // Cancelling first keeps repeated layout passes from stacking bounce animators.
        cancelBounce();
        if (orientation == VERTICAL) {
            bounceAnimator = ValueAnimator
                                     .ofFloat(restY, restY - ((getHeight() - swipeChild.getHeight()) * 0.2F), restY);
            bounceAnimator.setInterpolator(new BounceInterpolator());

            bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) bounceAnimator.getAnimatedValue();
                    swipeChild.setY(value);
                }
            });
            bounceAnimator.addListener(new AnimatorListenerAdapter() {

                private void restartBounce() {
                    startBounce();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // An interrupted bounce snaps the child back to rest instead of leaving it
                    // partway up.
                    swipeChild.setY(restY);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Log.d("sbl", "onAnimationEnd");
                    handler.postDelayed(() -> {
                        restartBounce();
                    }, 1000);

                }
            });
            bounceAnimator.setDuration(1000);
            bounceAnimator.start();
        }
    }

    /**
     * Vertical counterpart of slideToStart: it returns the child to the bottom edge over 200 ms
     * (layout 500, child 100 gives y = 400) with the same fade and delayed bounce restart.
     */
    public void slideToBottom() {
        ValueAnimator slideAnimator = ValueAnimator
                                              .ofFloat(swipeChild.getY(), getHeight() - swipeChild.getHeight());
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) slideAnimator.getAnimatedValue();
                swipeChild.setY(value);
            }
        });
        slideAnimator.setDuration(200);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            private void restartBounce() {
                startBounce();
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                postDelayed(() -> {
                    restartBounce();
                }, 1000);
            }
        });

        if (visibilityChild != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(visibilityChild, "alpha", 1);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, slideAnimator);

            animatorSet.start();
        }
        else {
            slideAnimator.start();
        }
    }

    /**
     * Looks up the children by id among the descendants; if no dragged child is found it throws,
     * so the XML must point swipeChildId at a descendant.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (swipeChildId != NONE) {
            swipeChild = findViewById(swipeChildId);
        }
        if (visibilityChildId != NONE) {
            visibilityChild = findViewById(visibilityChildId);
        }
        if (swipeChild == null) {
            throw new IllegalStateException("SwipeButtonLayout must contains swipeChildId and SwipeChild");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next layout pass after attaching again restarts the bounce.
        cancelBounce();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rest position is the child's laid-out top, which a drag or the bounce (they move it
        // by translation) does not change; each pass restarts the bounce from it.
        restY = swipeChild.getTop();
        startBounce();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Down, move and up are consumed to drive the drag; other actions, such as cancel, return
     * false and leave the child where it is.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("sbl", "onTouch " + event.getActionMasked());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down only stops the bounce, but returning true is what makes this view receive
                // the following move and up events.
                cancelBounce();
                return true;
            case MotionEvent.ACTION_MOVE:
                cancelBounce();
                if (orientation == HORIZONTAL) {
                    if (startX == 0) {
                        startX = swipeChild.getX();
                    }
                    // The child centres on the finger only while the finger is more than half a
                    // child width past startX and the child's right edge stays inside the layout:
                    // finger at 250 with a 100px child gives x = 150.
                    if (event.getX() > (startX + (swipeChild.getWidth() / 2)) &&
                                event.getX() + (swipeChild.getWidth() / 2) < getWidth()) {
                        swipeChild.setX(event.getX() - (swipeChild.getWidth() / 2));
                        if (visibilityChild != null) {
                            // Alpha falls as the right edge moves right: with a 400px layout and
                            // the edge at 200, alpha is 1 - 200*1.3/400 = 0.35, reaching 0 once
                            // the edge passes about 77% of the width.
                            visibilityChild.setAlpha(1 - ((swipeChild.getX() + swipeChild.getWidth()) * 1.3f / getWidth()));
                        }
                    }

                    // A finger past the right limit places the child flush against the right edge,
                    // so a fast move that skips the follow range still ends at the edge.
                    if (event.getX() + (swipeChild.getWidth() / 2) > getWidth() &&
                                swipeChild.getX() + (swipeChild.getWidth() / 2) < getWidth()) {
                        swipeChild.setX(getWidth() - swipeChild.getWidth());
                    }

                    // A finger within half a child width of the left edge pins the child at x = 0.
                    if (event.getX() < (swipeChild.getWidth() / 2) && swipeChild.getX() > 0) {
                        swipeChild.setX(0);
                    }
                }
                else {
                    if (startY == 0) {
                        // Captured once, like startX; it only decides whether the fade below is
                        // applied.
                        startY = swipeChild.getY() - swipeChild.getHeight();
                    }
                    float y = event.getY();
                    if (event.getY() > (startY) &&
                                event.getY() + (swipeChild.getHeight() / 2) < getHeight()) {
                        if (visibilityChild != null) {
                            visibilityChild.setAlpha(1 - ((swipeChild.getY() + swipeChild.getHeight()) * 1.3f / getHeight()));
                        }
                    }
                    // The child's top follows the finger, clamped to [0, height - child height]: a
                    // 500px layout, a 100px child and the finger at 450 give y = 400.
                    y = Math.min(getHeight() - swipeChild.getHeight(), Math.max(0, y));
                    swipeChild.setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (orientation == HORIZONTAL) {
                    swipeDistance = swipeChild.getWidth();
                    // On success the child is not animated and no bounce restart is queued, so it
                    // stays where it was released until the listener acts.
                    if (swipeChild.getX() + swipeChild.getWidth() > getWidth() * swipeThreshold) {
                        if (swipedButtonListener != null) {
                            swipedButtonListener.onSwiped();
                        }
                    } else {
                        slideToStart();
                    }
                }
                else {
                    Log.d("sbl","y = " + swipeChild.getY() + " h = " + getHeight());
                    // Success is the distance from the child's top to the bottom as a share of the
                    // height: in a 500px layout, y = 50 gives 0.9 and fires the listener, while y
                    // = 100 gives 0.8 and slides back.
                    if ((getHeight() - swipeChild.getY())/getHeight() > swipeThreshold) {
                        if (swipedButtonListener != null) {
                            swipedButtonListener.onSwiped();
                        }
                    }
                    else {
                        slideToBottom();
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Only one listener is kept; a later call replaces it, and null makes a successful swipe do
     * nothing.
     */
    public void setOnSwipedButtonListener(OnSwipedButtonListener listener) {
        this.swipedButtonListener = listener;
    }
}
