/*
 * A fragment that shows the fixed placeholder_shared layout and has no behaviour of its own.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.zalrora.lib.base.fragment2.ChildVisibilityFragment;
import ru.zalrora.mtsamarket2memory.android.R;

public class SharedPlaceholderFragment extends ChildVisibilityFragment {

    public static SharedPlaceholderFragment newInstance() {

        // An empty Bundle, so getArguments() returns non-null for instances made here.
        Bundle args = new Bundle();

        SharedPlaceholderFragment fragment = new SharedPlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.placeholder_shared, container, false);
    }
}
