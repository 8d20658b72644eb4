/*
 * Data binding adapters that put drawables into an ImageView. One adapter sets the drawable as
 * given. The play/stop adapter picks one of two drawables from a flag and hands it to
 * setAnimatedDrawable, which also starts frame animations.
 */
package ru.zalrora.lib.base.binding;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class ImageBindings {

    @BindingAdapter("imageDrawable")
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * requireAll is false, so any attribute left out arrives as null; the stopDrawable attribute
     * feeds the pauseDrawable parameter.
     */
    @BindingAdapter(
            value = {"playDrawable", "stopDrawable", "isPlay"},
            requireAll = false)
    public static void setPlayStopDrawable(ImageView view,
                                           Drawable playDrawable,
                                           Drawable pauseDrawable,
                                           Boolean isPlay) {
        // Nothing changes unless both drawables are given.
        if (playDrawable != null && pauseDrawable != null) {
            // A null flag counts as false, so the stop drawable is shown.
            if (isPlay != null && isPlay) {
                setAnimatedDrawable(view, playDrawable);
            } else {
                setAnimatedDrawable(view, pauseDrawable);
            }
        }
    }

    /**
     * Задает и запускает анимацию переданной Drawable (если анимация есть)
     */
    public static void setAnimatedDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

}
