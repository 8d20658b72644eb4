/*
 * Supplies the ViewModelProvider factory for a lazily created view model. On invoke, it returns
 * the hosting activity's default factory, so view models built with it are created the way the
 * activity would create them. The fragment must be attached when invoke runs.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {

    final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        // Arity 0: the function takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    /**
     * requireActivity() throws IllegalStateException if the fragment has no activity; the
     * following check only guards the returned value.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }
}
