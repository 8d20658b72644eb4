package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Settings row drawn in the accent color. Only its layout differs from build_item_text_headered, so
 * it binds the item the same way.
 */
public class FileInfoBinding extends IconTextBindingImpl {

    public FileInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
