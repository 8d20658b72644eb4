package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.a0.c.a;
import kotlin.a0.d.l;
import kotlin.a0.d.m;

/**
 * Gives the hosting activity's store, so view models created with it are shared with the activity.
 */
public final class ActivityViewModelStoreSupplier extends m<ViewModelStore> implements a<ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreSupplier(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws if the fragment is not attached, so this may only run after
        // attach.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        l.d(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        l.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
