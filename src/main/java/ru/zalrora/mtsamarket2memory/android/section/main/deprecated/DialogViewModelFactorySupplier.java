/*
 * Supplies the activity's default ViewModel factory to NavigationHelper's lazy for
 * DeprecatedDialogViewModel; it is read when that lazy is first resolved.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public DialogViewModelFactorySupplier(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Holding the activity directly means no attachment check is needed, unlike the
        // fragment-based supplier.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
