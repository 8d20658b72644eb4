package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.a0.c.a;
import kotlin.a0.d.m;

/**
 * Activity default factory, paired with UserViewModelStoreSupplier so that AccountViewModel is
 * activity-scoped.
 */
public final class UserViewModelFactorySupplier extends m<ViewModelProvider.Factory> implements a<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public UserViewModelFactorySupplier(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
