/*
 * Image view kept square: it is measured with its width spec for both dimensions, so its height
 * follows whatever width the parent allows.
 */
package ru.zalrora.lib.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so an exact width spec of 200px measures the view as 200 by
        // 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
