package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * SurfaceView that measures itself to the largest size with the requested aspect ratio that fits
 * inside the size its parent offers.
 */
public class AutoFitSurfaceView extends SurfaceView {
    private int aspectWidth = 0;
    private int aspectHeight = 0;

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param widthAspect  Relative horizontal size
     * @param heightAspect Relative vertical size
     */
    public void setAspectRatio(final int widthAspect, final int heightAspect) {
        if (widthAspect < 0 || heightAspect < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        // Zero is allowed and turns the ratio off, so the view takes the full offered size.
        aspectWidth = widthAspect;
        aspectHeight = heightAspect;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int initialHeight = MeasureSpec.getSize(heightMeasureSpec);

        // This branch also keeps the divisions below from dividing by zero.
        if (0 == aspectWidth || 0 == aspectHeight) {
            setMeasuredDimension(initialWidth, initialHeight);
        } else {
            // For 1080x1920 offered and a 3:4 ratio, 1920*3/4 = 1440 exceeds 1080, so the result
            // is 1080x1440. Integer division truncates toward zero.
            if (initialWidth < initialHeight * aspectWidth / aspectHeight) {
                setMeasuredDimension(initialWidth, initialWidth * aspectHeight / aspectWidth);
            } else {
                setMeasuredDimension(initialHeight * aspectWidth / aspectHeight, initialHeight);
            }
        }
    }
}
