/*
 * Measures a ConstraintLayout with one shared spec for width and height, taken from whichever
 * incoming side is smaller.
 */
package ru.zalrora.mmbbase.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The smaller side's spec is used for both dimensions
        int size;
        // Ties go to the height spec, and the whole spec is reused, mode included: width 300
        // EXACTLY against height 500 AT_MOST passes 300 EXACTLY for both sides.
        if (widthSize < heightSize) {
            size = widthMeasureSpec;
        } else {
            size = heightMeasureSpec;
        }

        super.onMeasure(size, size);
    }
}
