package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.a0.c.a;
import kotlin.a0.d.l;
import kotlin.a0.d.m;

/**
 * The same activity store the dialog fragment uses, so both sides get one
 * DeprecatedDialogViewModel.
 */
public final class DialogViewModelStoreSupplier extends m<ViewModelStore> implements a<ViewModelStore> {
    final ComponentActivity activity;

    public DialogViewModelStoreSupplier(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        l.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
