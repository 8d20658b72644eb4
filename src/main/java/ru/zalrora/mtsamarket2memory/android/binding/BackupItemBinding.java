package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.zalrora.contactsbase.databinding.BackupItemBindingImpl;

/**
 * Backup row of the app's layout. It has the views and the backup and clickListener variables of
 * contactsbase's backup row, so that binding is reused as it is.
 */
public class BackupItemBinding extends BackupItemBindingImpl {

    public BackupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
