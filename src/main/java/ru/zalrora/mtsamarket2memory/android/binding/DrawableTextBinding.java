package ru.zalrora.mtsamarket2memory.android.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the empty-state views: an image with one text under it. Screens include the
 * layout and fill it through setIcon and setTitle (variables imageDrawable and textString); a null
 * text hides its view.
 */
public abstract class DrawableTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    @Bindable
    protected Drawable mIcon;

    @Bindable
    protected String mTitle;

    protected DrawableTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
            , TextView title
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setTitle(@Nullable String title);

    /**
     * The includers that show a message rather than a title fill the same text variable.
     */
    public void setMessage(@Nullable String message) {
        setTitle(message);
    }
}
