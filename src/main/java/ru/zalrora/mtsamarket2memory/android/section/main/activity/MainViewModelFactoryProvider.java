/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked. MainActivity2 gives it
 * to ViewModelLazy, so NavControllerViewModel is built with that factory on its first access,
 * after the activity is attached.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public MainViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
