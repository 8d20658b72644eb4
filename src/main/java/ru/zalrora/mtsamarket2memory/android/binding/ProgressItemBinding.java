/*
 * Base type for a progress row binding; it holds the four views handed in by a subclass
 * constructor and the bindable Config that such a subclass reads when rebinding.
 */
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
 * Base for a row with an icon, progress bar, title and description. model is the bound Config and
 * is null until set.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    @Bindable
    protected Config model;

    /**
     * Stores the view arguments as given in the public final fields; localFieldCount passes
     * unchanged to ViewDataBinding.
     */
    protected ProgressItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView icon
        , ProgressBar progressBar
        , TextView titleText
        , TextView descriptionText
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
