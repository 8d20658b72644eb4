/*
 * Child fragment whose whole job is to show the static empty-containers layout; it keeps no state
 * and takes no arguments.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.zalrora.lib.base.fragment2.ChildVisibilityFragment;
import ru.zalrora.mtsamarket2memory.android.R;

public class EmptyStateFragment extends ChildVisibilityFragment {

    public static EmptyStateFragment newInstance() {
        // An empty bundle is still attached, so getArguments() is non-null for code that reads it.
        Bundle args = new Bundle();
        EmptyStateFragment fragment = new EmptyStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.view_containers_empty, container, false);

    }


}
