/*
 * Draws the PIN dots as plain Views in a centred horizontal row. Each dot's background and size
 * come from the style's createDot. PinView calls update with the PIN length and the number of
 * digits typed. The nested IndicatorBuilder lets the dots come from drawable resources, with
 * separate tints for empty and filled dots, and falls back to the parent builder's dots when no
 * drawable is set.
 */
package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal.BasePasscodeView;

/**
 * Row of dots above the keypad, one per PIN digit; the first ones are filled for the digits typed
 * so far.
 */
public class PinIndicator extends LinearLayout {

    private final ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder style;
    /**
     * 8 dp on each side of a dot, so neighbouring dots are 16 dp apart.
     */
    private final int dotMargin;

    public PinIndicator(@NonNull Context context,
                        @NonNull ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder style) {
        super(context);
        this.style = style;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
    }

    /**
     * Shows {@code length} dots of which the first {@code typed} are filled.
     */
    public void update(int length, int typed) {
        // Children are recreated only when the count changes; otherwise the existing views are
        // reused. A length of 0 removes every dot.
        if (getChildCount() != length) {
            removeAllViews();
            for (int i = 0; i < length; i++) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(dotMargin, 0, dotMargin, 0);
                addView(new View(getContext()), params);
            }
        }
        for (int i = 0; i < length; i++) {
            View dot = getChildAt(i);
            // A fresh drawable is made for every dot on every update. For example, length 4 with
            // typed 2 gives dots 0 and 1 filled and dots 2 and 3 empty.
            Drawable drawable = style.createDot(i < typed);
            // Drawables without an intrinsic size report 0 or less, e.g. a ColorDrawable reports
            // -1. Such dots fall back to the style's dot size.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : style.getDotSize();
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : style.getDotSize();
            dot.getLayoutParams().width = width;
            dot.getLayoutParams().height = height;
            dot.setBackground(drawable);
            // The layout params were changed in place, so a new layout pass is requested for the
            // new size.
            dot.requestLayout();
        }
    }

    /**
     * Dots drawn from drawables, tinted when a colour is set. Without a drawable a dot falls back
     * to the circle of the plain builder.
     */
    public static class IndicatorBuilder
            extends ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder {

        /**
         * 0 means no drawable, and createDot then uses the parent builder's dot.
         */
        private int emptyDrawable;
        private int filledDrawable;
        /**
         * Null means the drawable is left untinted.
         */
        private Integer emptyColor;
        private Integer filledTint;

        public IndicatorBuilder(@NonNull PinView view) {
            super(view);
        }

        public IndicatorBuilder setEmptyDrawable(@DrawableRes int drawable) {
            this.emptyDrawable = drawable;
            return this;
        }

        public IndicatorBuilder setFilledDrawable(@DrawableRes int drawable) {
            this.filledDrawable = drawable;
            return this;
        }

        public IndicatorBuilder setEmptyColor(int color) {
            this.emptyColor = BasePasscodeView.resolveColor(context, color);
            return this;
        }

        @Override
        public IndicatorBuilder setFilledColor(int color) {
            // The parent stores the colour in filledColor, and it is copied here so that drawable
            // dots get the same filled colour as the parent's dots.
            super.setFilledColor(color);
            this.filledTint = filledColor;
            return this;
        }

        @Override
        public Drawable createDot(boolean filled) {
            int drawable = filled ? filledDrawable : emptyDrawable;
            if (drawable == 0) {
                return super.createDot(filled);
            }
            // mutate() gives this dot its own state, so tinting it does not change other drawables
            // loaded from the same resource.
            Drawable dot = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawable)).mutate();
            // emptyColor is used only here, so it has no effect on dots that come from the parent
            // builder.
            Integer tint = filled ? filledTint : emptyColor;
            if (tint != null) {
                DrawableCompat.setTint(dot, tint);
            }
            return dot;
        }
    }
}
