package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.zalrora.mmbbase.databinding.TransferItemBinding;

/**
 * Binding of the transfer summary row in the app's layout. It has the views and the storage
 * variable of mmbbase's row, so that binding is reused as it is.
 */
public class GroupedStatsBindingImpl extends TransferItemBinding {

    public GroupedStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
