package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.zalrora.mmbbase.databinding.UserFileItemBinding;

/**
 * File row of the files list. It has the views (name, cb, iv, ivType) and the file variable of
 * mmbbase's file row, which UserItemAdapter relies on, so that binding is reused as it is.
 */
public class UserFileItemBinding2 extends UserFileItemBinding {

    public UserFileItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
