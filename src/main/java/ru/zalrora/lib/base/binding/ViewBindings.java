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
            view.setVisibility(VisibilityUtils.visibilityWhenFalse(isVisible));
        }
    }

    @BindingAdapter("isVisibleOrGone")
    public static void setVisibleOrGone(View view, Boolean isVisible) {
        if (view != null) {
            view.setVisibility(VisibilityUtils.visibilityWhenTrue(isVisible));
        }
    }

    /**
     * The first source that is set wins: explicit px, then resource, then default px, then default
     * resource, else 0. Only the top margin changes. The other three margins are kept.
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
        // The view must already have MarginLayoutParams. Otherwise the cast throws, and null
        // params fail on the next read.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float topMargin;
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
        // Rounds to the nearest pixel, e.g. 12.5f gives 13.
        params.setMargins(params.leftMargin, Math.round(topMargin), params.rightMargin, params.bottomMargin);
        // Reassigning the params makes the view request a new layout for the new margin.
        view.setLayoutParams(params);
    }

}
