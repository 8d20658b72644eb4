/*
 * Data binding adapters and a helper for TextView text and looks: a color picked from up to four
 * sources, a date formatted by pattern, a duration in seconds turned into text through
 * DurationFormatter with three string resources, and compound drawables set by resource id.
 */
package ru.zalrora.lib.base.binding;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.network.DurationFormatter;

public final class TextBindings {

    /**
     * Returns null when the context is null; a null seconds value is passed on as 0, so a missing
     * duration is formatted like zero seconds.
     */
    public static final String formatDuration(@Nullable Context context, @Nullable Long second) {
        String result = null;
        if (context != null) {
            result = DurationFormatter.format(context, second != null ? second : 0L,
                    R.string.duration_sec, R.string.duration_sec_min, R.string.duration_sec_min_hour);
        }
        return result;
    }

    /**
     * requireAll is false, so any omitted attribute arrives as 0; the textColorResInt attribute
     * feeds the textColorInt parameter.
     */
    @BindingAdapter(
            value = {
                    "textColorResId",
                    "textColorResInt",
                    "defaultTextColorResId",
                    "defaultTextColorInt"
            },
            requireAll = false
    )
    public static final void setTextColorRes(TextView view,
            @ColorRes int textColorResId,
            @ColorInt int textColorInt,
            @ColorRes int defaultTextColorResId,
            @ColorInt int defaultTextColorInt) {
        Context context = view.getContext();
        // Sources are tried in this order: textColorResId, textColorInt, defaultTextColorResId,
        // defaultTextColorInt, and 0 counts as not given for ids and color ints alike. Example:
        // textColorResId 0, textColorInt 0 and a default resource id set give the color of that
        // default resource.
        if (textColorResId == 0) {
            if (textColorInt != 0) {
                view.setTextColor(textColorInt);
                return;
            }
            if (defaultTextColorResId == 0) {
                if (defaultTextColorInt != 0) {
                    view.setTextColor(defaultTextColorInt);
                }
                // With all four at 0 the current text color is left unchanged.
                return;
            }
            view.setTextColor(ContextCompat.getColor(context, defaultTextColorResId));
            return;
        }
        view.setTextColor(ContextCompat.getColor(context, textColorResId));
    }

    /**
     * Both attributes are required, and if either value is null the text is left as it was.
     */
    @BindingAdapter({"date", "datePattern"})
    public static final void setDate(TextView textView, Date date, String datePattern) {
        if (date != null && datePattern != null) {
            // A new formatter is built on each call from the pattern and the default locale; a
            // malformed pattern makes this constructor throw IllegalArgumentException.
            SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.getDefault());
            format.setTimeZone(TimeZone.getDefault());
            textView.setText(format.format(date));
        }
    }

    @BindingAdapter("duration")
    public static final void setDuration(TextView textView, Long second) {
        textView.setText(formatDuration(textView.getContext(), second));
    }

    /**
     * Sets the four compound drawables by resource id, in left, top, right, bottom order. 0 leaves
     * that side without a drawable.
     */
    @BindingAdapter(
            value = {
                    "drawableLeftResId",
                    "drawableTopResId",
                    "drawableRightResId",
                    "drawableBottomResId"
            },
            requireAll = false
    )
    public static final void setDrawables(TextView view,
            @DrawableRes int left,
            @DrawableRes int top,
            @DrawableRes int right,
            @DrawableRes int bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
