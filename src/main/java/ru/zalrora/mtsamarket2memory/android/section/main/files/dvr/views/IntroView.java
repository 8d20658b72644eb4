/*
 * Covers its area with a dimmed overlay that has a circular hole around a target view, and
 * animates the hole with a repeating pulse and a fading ring. show, showDelayed and setTargetView
 * post a delayed task that first tries to shrink the current hole closed and then focus the next
 * target; if nothing is pulsing, it starts the pulse right away. startPulse measures the target
 * into focusCircle, then starts the pulse and ripple animators, whose listeners write the radius
 * fields that onDraw reads. Each dismiss animation also carries the optional end listener, and
 * every animator is cancelled when the view leaves its window.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.shape.CircleShape;

public class IntroView extends View {

    //region public
    public int backgroundColor = Color.argb(128, 0, 0, 0);
    public int rippleColor = Color.WHITE;

    /**
     * Durations and delays are in milliseconds and are read only when an animator is built, so a
     * change affects the next animation, not the running one.
     */
    public int pulseDuration = 1000;
    public int dismissDuration = 500;
    public int pulseStartDelay = 500;

    public int rippleDuration = 1000;
    public int rippleStartDelay = 500;
    /**
     * Peak ripple alpha; the ripple fades from this to 0 during each cycle, and hiddenAlpha
     * replaces it while a dismiss runs.
     */
    public int rippleAlpha = 196;
    public int hiddenAlpha = 0;
    //endregion

    //region private
    private final String TAG = IntroView.class.getSimpleName();
    private Paint backgroundPaint;
    private Paint ripplePaint;

    private View targetView;

    private RectF targetBounds = new RectF();
    private Path clipPath = new Path();

    /**
     * Null until a target is first measured while attached; onDraw draws nothing before then.
     */
    private CircleShape focusCircle = null;

    /**
     * Added to the circle radius in onDraw: it swings up to 10% of the radius while pulsing and
     * goes negative while the hole closes during a dismiss.
     */
    private float pulseRadius = 0;
    private ValueAnimator pulseAnimator;
    private TimeInterpolator pulseInterpolator = new AccelerateDecelerateInterpolator();
    private Animator.AnimatorListener endListener;

    private ValueAnimator rippleAnimator;
    private float rippleRadius = 0;
    private TimeInterpolator rippleInterpolator = new AccelerateDecelerateInterpolator();
    //endregion

    //region ctors
    public IntroView(Context context) {
        super(context);
        initPaints(context);
    }

    public IntroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public IntroView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }
    //endregion

    //region init
    private void initPaints(Context context) {
        // The color fields are read only here, during construction, so assigning backgroundColor
        // or rippleColor later does not change the paints.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setColor(rippleColor);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setAlpha(rippleAlpha);
    }
    //endregion

    //region misc
    private void updateFocus(View targetView) {
        // A detached target leaves focusCircle as it was, so the last circle keeps being used.
        if (isAttached(targetView)) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);

            // Radius is half the longer side: a 120x80 view at screen (100,200) gives center
            // (160,240) and radius 60. The center is in screen coordinates while onDraw draws in
            // this view's coordinates, so the two match where this view's origin is at the
            // screen's.
            float fR = Math.max(targetView.getHeight(), targetView.getWidth()) / 2f;
            int circleR = (int) fR;
            focusCircle = new CircleShape(location[0] + targetView.getWidth() / 2,
                    location[1] + targetView.getHeight() / 2, circleR);
        }
    }

    public static boolean isAttached(View view) {
        return view != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? view.isAttachedToWindow() :
                view.getWindowToken() != null);
    }
    //endregion

    //region animation
    private void startPulse() {
        updateFocus(targetView);

        CircleShape c = focusCircle;

        // Without a measured circle there is nothing to animate, so neither animator starts.
        if (c == null || c.getRadius() <= 0) return;

        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        // Keyframes 0, 10% of the radius and back to 0, repeating forever; a radius of 60 grows
        // the hole by up to 6 pixels.
        pulseAnimator = ValueAnimator.ofFloat(0, c.getRadius() * 0.1f, 0);
        pulseAnimator.setInterpolator(pulseInterpolator);
        pulseAnimator.setDuration(pulseDuration);
        pulseAnimator.setStartDelay(pulseStartDelay);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                pulseRadius = (float) valueAnimator.getAnimatedValue();
                IntroView.this.invalidate();
            }
        });
        pulseAnimator.start();
        startRipple(rippleStartDelay);
    }

    private boolean startDismiss(final boolean restart, final View nextTarget) {
        final CircleShape c = focusCircle;

        // Returns false when nothing is pulsing, which tells showDelayed to start a fresh pulse
        // instead.
        if (c == null || pulseAnimator == null || c.getRadius() <= 0) return false;

        if (rippleAnimator != null) {
            rippleAnimator.removeAllUpdateListeners();
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        // The pulse and ripple are cleared at once so only the closing hole is visible during the
        // dismiss.
        pulseRadius = 0;
        ripplePaint.setAlpha(hiddenAlpha);
        rippleRadius = 0;
        invalidate();

        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            // Listeners are removed before cancel because cancel reports an end to them, which
            // could fire an earlier dismiss's restart callback a second time.
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        // Runs from 0 to minus the radius, so the hole shrinks to nothing and stays closed after
        // the animation ends.
        pulseAnimator = ValueAnimator.ofFloat(0, -c.getRadius());
        pulseAnimator.setInterpolator(pulseInterpolator);
        pulseAnimator.setDuration(dismissDuration);
        pulseAnimator.setStartDelay(0);
        pulseAnimator.setRepeatCount(0);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                pulseRadius = (float) valueAnimator.getAnimatedValue();
                IntroView.this.invalidate();
            }
        });
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Only after the hole has closed does the next target become current and get
                // measured and pulsed.
                if (restart) {
                    targetView = nextTarget;
                    startPulse();
                }
            }
        });
        // The end listener is attached to dismiss animations only, never to the repeating pulse.
        if (endListener != null)
            pulseAnimator.addListener(endListener);

        pulseAnimator.start();
        return true;
    }


    private void startRipple(final int startDelay) {
        final CircleShape c = focusCircle;

        if (c == null || c.getRadius() <= 0) return;

        if (rippleAnimator != null) {
            rippleAnimator.removeAllUpdateListeners();
            rippleAnimator.cancel();
            rippleAnimator = null;
        }

        ripplePaint.setAlpha(rippleAlpha);
        // With a radius of 60: stroke 15, ring radius from 67.5 to 97.5, and a gradient reaching
        // white to transparent over 97.5 pixels from the center.
        ripplePaint.setStrokeWidth(c.getRadius() / 4f);
        final float outerOffset = c.getRadius() / 8f;
        final float maxAnimationValue = c.getRadius() * 0.5f;
        Shader gradient = new RadialGradient(
                c.getCenterX(), c.getCenterY(),
                (maxAnimationValue + outerOffset) + c.getRadius(),
                Color.WHITE,
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP);
        // The shader replaces the paint color for the stroke, while the alpha set in the listener
        // still fades it.
        ripplePaint.setShader(gradient);

        Log.d(TAG, "startRippleAnimation " + c.getCenterX() + " " + c.getCenterY() + " " + ((maxAnimationValue + outerOffset) + c.getRadius()) / 2);
        // Keyframes 0, 1, 1 make the ring reach full size halfway through each cycle and hold
        // there for the second half.
        rippleAnimator = ValueAnimator.ofFloat(0, 1, 1);
        rippleAnimator.setInterpolator(rippleInterpolator);
        rippleAnimator.setDuration(rippleDuration);
        rippleAnimator.setStartDelay(startDelay);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Reads focusCircle at update time, so the ring follows a circle replaced while
                // this animator still runs.
                rippleRadius = maxAnimationValue * value + outerOffset + focusCircle.getRadius();
                // Alpha falls as the ring grows: 196 at value 0, 98 at 0.5, 0 at 1.
                ripplePaint.setAlpha((int) (rippleAlpha * (1 - value)));
                IntroView.this.invalidate();
            }
        });
        rippleAnimator.start();

    }
    //endregion

    //region public api
    public void show(View targetView, long delay) {
        showDelayed(targetView, delay, false);
    }

    /**
     * Focuses the given view after the delay, dismissing the current focus first if there is one.
     * The view is only focused when attached to a window.
     *
     * @param changeTarget true means `targetView` is not stored as the current target right away;
     *                     it is animated after the current target is dismissed
     */
    public void showDelayed(final View targetView, long delay, boolean changeTarget) {
        // With changeTarget false the new view is current at once; either way the posted task
        // passes it to the dismiss, which makes it current when the hole closes.
        if (!changeTarget) {
            this.targetView = targetView;
        }
        invalidate();

        // A Handler built with no arguments binds to the calling thread's Looper, so this must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!startDismiss(true, targetView)) {
                    startPulse();
                }
            }
        }, delay);
    }
    //endregion

    //region draw
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (focusCircle != null) {
            clipPath.reset();

            // A clockwise rectangle plus a counter-clockwise circle gives winding number 0 inside
            // the circle under the default winding fill, so filling the path leaves a hole.
            clipPath.addRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                    Path.Direction.CW);
            clipPath.addCircle(
                    focusCircle.getCenterX(), focusCircle.getCenterY(),
                    focusCircle.getRadius() + pulseRadius,
                    Path.Direction.CCW);

            canvas.drawPath(clipPath, backgroundPaint);

            // The ripple ring is drawn after the overlay so that it stays visible over the dimmed
            // area.
            canvas.drawCircle(
                    focusCircle.getCenterX(), focusCircle.getCenterY(),
                    rippleRadius,
                    ripplePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        targetBounds.set(0, 0, height, width);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before cancel so that no dismiss restart or end listener runs for
        // a view that has left its window.
        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (rippleAnimator != null) {
            rippleAnimator.removeAllUpdateListeners();
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        super.onDetachedFromWindow();
    }
    //endregion

    //region getter/setter
    public void setOnEndAnimationListener(Animator.AnimatorListener l) {
        // Affects only dismiss animations created after this call.
        endListener = l;
    }

    public void setTargetView(View view) {
        // Focuses the view right away apart from the posted task, dismissing any current focus
        // first.
        showDelayed(view, 0, false);
    }
    //endregion
}
