package ru.zalrora.mtsamarket2memory.android.common.view.toolbar;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import ru.zalrora.lib.base.waitview.WaitView;

/**
 * The bar a list shows over its items, found by id in the list's layout. As the list
 * controller's change listener it is shown while the list's view model is busy (refreshing) and
 * hidden otherwise.
 */
public class MultiSelectToolbar extends WaitView {

    public MultiSelectToolbar(@NonNull View root, @IdRes int toolbarId) {
        super(root, toolbarId);
    }
}
