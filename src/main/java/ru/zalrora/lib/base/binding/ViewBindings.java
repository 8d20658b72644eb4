/*
 * Data binding adapters that set a view's visibility from a Boolean and its top or horizontal
 * margins. Each margin adapter takes the first value given among a pixel float, a dimension
 * resource, a default pixel float and a default dimension resource. It rounds that value to whole
 * pixels and writes it into the view's existing MarginLayoutParams.
 */
package ru.zalrora.lib.base.binding;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import ru.zalrora.lib.base.ui.VisibilityUtils;

public class ViewBindings {

    @BindingAdapter("isGoneOrVisible")
    public static void setGoneOrVisible(View view, Boolean isVisible) {
        if (view != null) {
            // The Boolean, null included, goes straight to VisibilityUtils, which decides the
            // visibility constant.
            view.setVisibility(VisibilityUtils.visibilityWhenFalse(isVisible));
        }
    }

    @BindingAdapter("isVisibleOrGone")
    public static void setVisibleOrGone(View view, Boolean isVisible) {
        if (view != null) {
            // Same as above, but through visibilityWhenTrue.
            view.setVisibility(VisibilityUtils.visibilityWhenTrue(isVisible));
        }
    }

    /**
     * requireAll is false: omitted Float attributes arrive as null and omitted resource ids as 0.
     */
    @BindingAdapter(
        value = {
            "layout_marginTop",
            "layout_marginTopResId",
            "defaultLayout_marginTop",
            "defaultLayout_marginTopResId"
        },
        requireAll = false
    )
    public static void setMarginTop(View view,
                                    Float marginTopPx,
                                    int marginTopResId,
                                    Float defaultMarginTopPx,
                                    int defaultMarginTopResId) {
        Resources resources = view.getContext().getResources();
        // The layout params must be MarginLayoutParams, or this cast throws ClassCastException;
        // the same object is changed and then set back.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float topMargin;
        // Example: marginTopPx null, marginTopResId 0 and defaultMarginTopPx 8f give 8f; with
        // nothing given the margin is 0. getDimension returns pixels already scaled for the
        // screen.
        if (marginTopPx != null) {
            topMargin = marginTopPx;
        } else if (marginTopResId != 0) {
            topMargin = resources.getDimension(marginTopResId);
        } else if (defaultMarginTopPx != null) {
            topMargin = defaultMarginTopPx;
        } else if (defaultMarginTopResId != 0) {
            topMargin = resources.getDimension(defaultMarginTopResId);
        } else {
            topMargin = 0;
        }
        // Math.round turns 12.5f into 13; the left, right and bottom margins keep their current
        // values.
        params.setMargins(params.leftMargin, Math.round(topMargin), params.rightMargin, params.bottomMargin);
        // Setting the params again makes the view take up the changed margin.
        view.setLayoutParams(params);
    }

    /**
     * Horizontal counterpart of setMarginTop: the same order of sources picks one value, which is
     * applied to the left and right margins. Top and bottom are kept.
     */
    @BindingAdapter(
        value = {
            "layout_marginHorizontal",
            "layout_marginHorizontalResId",
            "defaultLayout_marginHorizontal",
            "defaultLayout_marginHorizontalResId"
        },
        requireAll = false
    )
    public static void setMargin(View view,
                                 Float marginPx,
                                 int marginResId,
                                 Float defaultMarginPx,
                                 int defaultMarginResId) {
        Resources resources = view.getContext().getResources();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float margin;
        if (marginPx != null) {
            margin = marginPx;
        } else if (marginResId != 0) {
            margin = resources.getDimension(marginResId);
        } else if (defaultMarginPx != null) {
            margin = defaultMarginPx;
        } else if (defaultMarginResId != 0) {
            margin = resources.getDimension(defaultMarginResId);
        } else {
            margin = 0;
        }
        // Both sides get the same rounded value; for example, 7.4f becomes 7 on the left and on
        // the right.
        int horizontal = Math.round(margin);
        params.setMargins(horizontal, params.topMargin, horizontal, params.bottomMargin);
        view.setLayoutParams(params);
    }

}
