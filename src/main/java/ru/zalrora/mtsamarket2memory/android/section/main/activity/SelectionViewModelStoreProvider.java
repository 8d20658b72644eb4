/*
 * Returns the activity's ViewModelStore when invoked. ViewModelLazy uses it to keep one
 * ProgressViewModel per activity across configuration changes, reading the store only after
 * attachment.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectionViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    public SelectionViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
