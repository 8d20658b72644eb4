package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.a0.c.a;
import kotlin.a0.d.l;
import kotlin.a0.d.m;

/**
 * Activity's own store. View models kept in it survive configuration changes and are cleared only
 * when the activity finishes.
 */
public final class UserViewModelStoreSupplier extends m<ViewModelStore> implements a<ViewModelStore> {
    final ComponentActivity activity;

    public UserViewModelStoreSupplier(ComponentActivity componentActivity) {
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
