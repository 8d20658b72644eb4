/*
 * A RelativeLayout whose child with id ivAction is a draggable button: while idle it bounces
 * sideways, and the user drags it over the other children to select them. Attaching finds that
 * child and installs onTouch, and each layout records the button's origin and restarts the bounce
 * loop. Touch down stops the bounce, and scroll events move the button inside the layout and mark
 * each visible overlapping child as selected. Release clicks the selected children through the
 * stored listener and glides the button back. If nothing was selected the bounce resumes;
 * otherwise dragging stays off until the view is attached again.
 */
package ru.zalrora.lib.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import java.util.logging.Logger;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.logger.LoggerManager;

/**
 *
 * Класс для реализации выбора дочерних вью при свайпе кнопки, причём несколько вью могут быть выбраны
 *
 */
public class MultiSwipeButtonLayout extends RelativeLayout implements View.OnTouchListener, GestureDetector.OnGestureListener, ViewTreeObserver.OnPreDrawListener {
    private Logger logger = LoggerManager.getLogger(MultiSwipeButtonLayout.class);

    private Handler handler = new Handler(Looper.getMainLooper());
    private View.OnClickListener clickListener;
    private GestureDetectorCompat gestureDetector;
    /**
     * Holds only the current bounce animator; the return animation built by animateBack is not
     * kept here.
     */
    private ValueAnimator animator;
    /**
     * Перетаскиваемая кнопка
     */
    private View swipeView;
    /**
     * id перетаскиваемого вью
     */
    private int swipeChildId = R.id.ivAction;

    /**
     * начальная точка свайпера
     */
    private float originX = 0f;
    private float originY = 0f;
    /**
     * Параметры линии
     */
    private int backgroundColor;
    private float strokeWidth;
    private Paint paint;
    /**
     * Прямоугольники для проверки пересечения кнопки с дочерними вью
     */
    private Rect childRect = new Rect();
    private Rect swipeRect = new Rect();

    public MultiSwipeButtonLayout(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public MultiSwipeButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public MultiSwipeButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    /**
     * Пометить элементы, на которые попадает кнопка
     */
    private void updateSelection() {
        // getX and getY include translation, so the rectangle follows the button where it is
        // drawn, not where it was laid out.
        swipeRect.left = (int) swipeView.getX();
        swipeRect.top = (int) swipeView.getY();
        swipeRect.right = swipeRect.left + swipeView.getWidth();
        swipeRect.bottom = swipeRect.top + swipeView.getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // The button itself and hidden children are skipped; a hidden child keeps whatever
            // selected state it had.
            if (v != null && v.getId() != swipeChildId && v.getVisibility() == VISIBLE) {
                childRect.left = (int) v.getX();
                childRect.top = (int) v.getY();
                childRect.right = childRect.left + v.getWidth();
                childRect.bottom = childRect.top + v.getHeight();
                // Rect.intersect counts only real overlap and overwrites childRect with the
                // overlap, which is harmless because childRect is rebuilt for each child. Example:
                // button (0,0,50,50) and child (40,40,100,100) overlap, so the child is selected;
                // a child starting at x=50 only touches the edge and is deselected.
                v.setSelected(childRect.intersect(swipeRect));
            }
        }
    }

    public static float dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        // Scales by densityDpi over the 160 dpi baseline, so 2 dp at 480 dpi gives 2 × 3 = 6 px.
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Получить средний размер дочерних вью
     */
    private float getAverageViewsSide() {
        int sum = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != null && v.getId() != swipeChildId) {
                count++;
                sum += Math.max(v.getWidth(), v.getHeight());
            }
        }
        // Sums the longer side of each child other than the button, visible or not, and divides as
        // integers before the result becomes float: sides 60 and 81 give 141 / 2 = 70. With no
        // other children, count is raised to 1 and the result is 0.
        return sum / Math.max(count, 1);
    }

    /**
     * Проинициализировать параметры элемента
     *
     * @param context      - контекст
     * @param attrs        - атрибуты xml
     * @param defStyleAttr - style
     * @param swipeId      - не используется
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int swipeId) {
        // A ViewGroup skips onDraw by default; this turns it on so the ring in onDraw is drawn.
        setWillNotDraw(false);
        backgroundColor = ContextCompat.getColor(context, R.color.callFabBackground);
        strokeWidth = dpToPx(2f, context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        gestureDetector = new GestureDetectorCompat(context, this);
    }

    /**
     * Обновить выбор и сдвинуть кнопку по оси X
     *
     * @param animation движение по ох
     */
    private void updateSwipeX(@NonNull ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        updateSelection();
        swipeView.setX(value);
    }

    /**
     * Обновить выбор и сдвинуть кнопку по оси Y
     *
     * @param animation движение по оу
     */
    private void updateSwipeY(@NonNull ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        updateSelection();
        swipeView.setY(value);
    }

    private void performClick(View v) {
        clickListener.onClick(v);
    }

    /**
     * Анимация возврата кнопки в начальную точку
     *
     * @param after - true, если после нужно снова запустить пружинку
     */
    private void animateBack(boolean after) {
        // Both axes run together from the current position to the origin in 200 ms, updating the
        // selection on each frame.
        ValueAnimator animatorX = ValueAnimator.ofFloat(swipeView.getX(), originX);
        animatorX.addUpdateListener(this::updateSwipeX);
        ValueAnimator animatorY = ValueAnimator.ofFloat(swipeView.getY(), originY);
        animatorY.addUpdateListener(this::updateSwipeY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animatorX, animatorY);
        if (after) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                private void startBounce() {
                    startBounceAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Restarts the bounce one second after the return ends; the runnable sits on
                    // the shared handler, which cancelAnimation clears once a bounce animator
                    // exists.
                    handler.postDelayed(this::startBounce, 1000);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Returns true when any child other than the button is selected, even with no click listener.
     * Each selected child gets one click, posted to the main looper so it runs after the current
     * touch event.
     */
    private boolean clickSelectedViews() {
        boolean clicked = false;
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            if (child != null && child.getId() != swipeChildId && child.isSelected()) {
                clicked = true;
                logger.info("performClickSelectedViews " + child.getId());
                if (clickListener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> performClick(child));
                }
            }
        }
        return clicked;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Only ACTION_UP ends a drag here; every other action, cancel included, goes to the
        // gesture detector.
        if (action == MotionEvent.ACTION_UP) {
            boolean hasSelected = clickSelectedViews();
            boolean back = !hasSelected;
            animateBack(back);
            // Removing the listener stops further drags until onAttachedToWindow installs it
            // again; the return then runs without restarting the bounce.
            if(hasSelected) {
                setOnTouchListener(null);
            }
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops the bounce, and if it was mid-swing its cancel callback puts the button back at
        // originX. Returning true keeps the rest of the gesture coming to onTouch.
        cancelAnimation();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        swipeView = findViewById(swipeChildId);
        if (swipeView == null) {
            throw new IllegalStateException("SwipeButtonLayout must contains swipeChildId and SwipeChild");
        }
        setOnTouchListener(this::onTouch);
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the bounce, puts the button back at its origin and recomputes the selection, so
        // children it no longer overlaps are deselected.
        cancelAnimation();
        if(swipeView != null) {
            swipeView.setX(originX);
            swipeView.setY(originY);
        }
        updateSelection();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (swipeView != null) {
            // distanceX is the previous position minus the current one, so a button at x=100
            // dragged 30 px right gets distanceX=-30 and newX=130.
            float newX = swipeView.getX() - distanceX;
            float newY = swipeView.getY() - distanceY;
            // Clamped so the button stays inside the layout: in a layout 300 px wide, a button 60
            // px wide ranges from 0 to 240.
            float x = Math.min(Math.max(0, newX), getWidth() - swipeView.getWidth()) ;
            float y = Math.min(Math.max(0f, newY), getHeight() - swipeView.getHeight());
            swipeView.setX(x);
            swipeView.setY(y);
            swipeView.postInvalidate();
            updateSelection();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is kept for the selected children instead of being set on the layout, and
        // each call receives the selected child.
        clickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset on each side by half the average child side: a 400 × 400 layout with
        // average side 80 gives RectF(40, 40, 360, 360).
        float side = getAverageViewsSide() / 2;
        canvas.drawOval(new RectF(side, side, getWidth() - side, getHeight() - side), paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        logger.info("onLayout");
        // Removing first keeps a single pre-draw registration however many layout passes run.
        getViewTreeObserver().removeOnPreDrawListener(this);
        getViewTreeObserver().addOnPreDrawListener(this);

        // The origin is the button's laid-out place, which a drag or the bounce (they move it by
        // translation) does not change; the bounce restarts from it at every layout pass.
        originX = swipeView.getLeft();
        originY = swipeView.getTop();
        startBounceAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onPreDraw() {
        logger.info("onPreDraw");
        // Returning false cancels the pending draw, and removing itself means only the first draw
        // after a layout is skipped.
        getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }

    private void cancelAnimation() {
        if(animator != null) {
            // The order matters: cancel calls onAnimationCancel, which resets X, and then
            // onAnimationEnd, which posts a restart; clearing the handler afterwards drops that
            // restart.
            animator.cancel();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Пружинка - анимация по оси X от начальной точки и обратно,
     * повторяется с паузой
     */
    private void startBounceAnimation() {
        // A running bounce is cancelled first, so only one bounce animator runs at a time.
        cancelAnimation();
        View imageView = swipeView;
        if (imageView == null) {
            return;
        }
        float dX = imageView.getWidth() / 3f;
        // Example: a button 90 px wide with originX 20 moves 20 → 50 → 20 over one second.
        float[] values = {originX, originX + dX, originX};
        animator = ValueAnimator.ofFloat(values);

        TimeInterpolator interpolator = new BounceInterpolator();
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float newValue = (Float) animator.getAnimatedValue();
                swipeView.setX(newValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private void startBounce() {
                startBounceAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                swipeView.setX(originX);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d("sbl", "onAnimationEnd");
                // Each cycle is one second of bounce followed by a one-second pause before it
                // starts again.
                handler.postDelayed(this::startBounce, 1000);
            }
        });
        animator.setDuration(1000);

        animator.start();
    }
}
