package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.zalrora.contactsbase.databinding.SummaryBindingImpl;

/**
 * Contact details row: group title, value and value type of a ListItemModel (key, title,
 * subtitle). contactsbase's summary row binds exactly these, on the same variable id 13, so it is
 * reused as it is.
 */
public class ThreeTextBindingImpl extends SummaryBindingImpl {

    public ThreeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
