package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal.BasePasscodeView;

/**
 * Looks of the indicator dots: one circle per PIN digit, outlined in the stroke colour and filled
 * with the filled colour once its digit is typed. Colours may be given as values or as colour
 * resources, sizes as dimension resources.
 */
public class IndicatorBuilder {

    protected final Context context;
    protected int filledColor = 0xFF212121;
    private int strokeColor = 0xFF212121;
    private int indicatorRadius;
    private int strokeWidth;

    public IndicatorBuilder(@NonNull PinView view) {
        this.context = view.getContext();
        indicatorRadius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        strokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
    }

    public IndicatorBuilder setIndicatorRadius(@DimenRes int radius) {
        this.indicatorRadius = context.getResources().getDimensionPixelSize(radius);
        return this;
    }

    public IndicatorBuilder setFilledColor(int color) {
        this.filledColor = BasePasscodeView.resolveColor(context, color);
        return this;
    }

    public IndicatorBuilder setStrokeColor(int color) {
        this.strokeColor = BasePasscodeView.resolveColor(context, color);
        return this;
    }

    public IndicatorBuilder setStrokeWidth(@DimenRes int width) {
        this.strokeWidth = context.getResources().getDimensionPixelSize(width);
        return this;
    }

    /**
     * Width and height of one dot in pixels.
     */
    public int getDotSize() {
        return indicatorRadius * 2;
    }

    /**
     * A new drawable for one dot, for a typed digit when {@code filled}.
     */
    public Drawable createDot(boolean filled) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setSize(getDotSize(), getDotSize());
        dot.setColor(filled ? filledColor : Color.TRANSPARENT);
        dot.setStroke(strokeWidth, strokeColor);
        return dot;
    }
}
