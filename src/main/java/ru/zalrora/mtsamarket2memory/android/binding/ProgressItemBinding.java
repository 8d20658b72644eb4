package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mtsamarket2memory.android.model.Config;

/**
 * Base for a row with an image, progress bar, title and subtitle. mItem is the bound Config and is
 * null until set.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    @Bindable
    protected Config mItem;

    protected ProgressItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView image
        , ProgressBar progress
        , TextView title
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
    }

}
