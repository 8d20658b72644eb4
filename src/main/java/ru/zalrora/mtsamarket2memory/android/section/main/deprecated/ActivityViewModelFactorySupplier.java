package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.a0.c.a;
import kotlin.a0.d.l;
import kotlin.a0.d.m;

/**
 * Uses the activity's default factory to match the activity-scoped store. It throws if the
 * fragment is detached.
 */
public final class ActivityViewModelFactorySupplier extends m<ViewModelProvider.Factory>
        implements a<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactorySupplier(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = this.fragment.requireActivity();
        l.d(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
