package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the percent-sized empty view that the list screens include. Its views and variables
 * are those of empty_view_layout, so it binds them the same way.
 */
public class DrawableTextItemBinding extends DrawableTextBindingImpl {

    public DrawableTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
