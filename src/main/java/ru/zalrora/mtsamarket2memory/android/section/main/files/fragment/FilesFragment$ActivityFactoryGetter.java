package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the default ViewModel factory of the activity hosting the fragment.
 */
public final class FilesFragment$ActivityFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Kept to look up the hosting activity on demand, not at construction.
     */
    final Fragment fragment;

    public FilesFragment$ActivityFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Throws IllegalStateException if the fragment is not attached. The activity's default factory
     * is used so activity-scoped view models are created the same way everywhere.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }
}
