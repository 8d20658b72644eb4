package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore of the activity hosting the fragment.
 */
public final class FilesFragment$ActivityStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Kept to look up the hosting activity on demand, not at construction.
     */
    final Fragment fragment;

    public FilesFragment$ActivityStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Throws IllegalStateException if the fragment is not attached. The returned store makes the
     * view model shared with the activity and its other fragments.
     */
    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
