/*
 * Supplies, when invoked, the default ViewModel factory of the activity hosting a fragment.
 * NewSettingsFragment passes it to createViewModelLazy, so its activity-scoped view model is built
 * with the activity's factory.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider
extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The activity is looked up at each call, so the fragment must be attached by then;
        // requireActivity throws otherwise.
        ComponentActivity componentActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(componentActivity, "requireActivity()");
        return componentActivity.getDefaultViewModelProviderFactory();
    }
}
