/*
 * Shows a static placeholder screen: newInstance gives the fragment an empty argument bundle, and
 * onCreateView inflates the fixed fragment_placeholder layout with no data or state of its own.
 */
package ru.zalrora.mtsamarket2memory.android.feature.main.placeholder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.zalrora.lib.base.fragment2.ChildVisibilityFragment;
import ru.zalrora.mtsamarket2memory.android.R;

public class PlaceholderFragment extends ChildVisibilityFragment {
    public static PlaceholderFragment newInstance() {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_placeholder, container, false);
    }


}
