/*
 * Placeholder fragment that only inflates the placeholder_audio_remote layout, with visibility
 * handling inherited from ChildVisibilityFragment. newInstance attaches an empty argument bundle,
 * so getArguments() is non-null for instances made through it.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.zalrora.lib.base.fragment2.ChildVisibilityFragment;
import ru.zalrora.mtsamarket2memory.android.R;

public class PlaceholderFragment extends ChildVisibilityFragment {
    public static PlaceholderFragment newInstance() {
        Bundle args = new Bundle();

        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.placeholder_audio_remote, container, false);
    }
}
