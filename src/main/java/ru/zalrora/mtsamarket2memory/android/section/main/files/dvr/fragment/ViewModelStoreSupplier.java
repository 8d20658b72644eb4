/*
 * Supplies the ViewModelStore for a lazily created view model by returning the hosting activity's
 * store. As a result, the view model outlives the fragment's own store and is shared with anything
 * that reads the same class from that activity store.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Before the fragment is attached, requireActivity() fails with IllegalStateException; the
     * second check rejects a null store with a NullPointerException.
     */
    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
