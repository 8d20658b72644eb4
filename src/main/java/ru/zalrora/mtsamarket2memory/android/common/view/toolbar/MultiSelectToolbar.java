package ru.zalrora.mtsamarket2memory.android.common.view.toolbar;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar a list shows while items are selected, found by id in the list's layout.
 */
public class MultiSelectToolbar {

    private final Toolbar toolbar;

    public MultiSelectToolbar(@NonNull View root, @IdRes int toolbarId) {
        this.toolbar = root.findViewById(toolbarId);
    }
}
