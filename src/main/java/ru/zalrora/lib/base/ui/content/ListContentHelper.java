/*
 * Content state helper with no placeholder view; emptiness reaches callers only through
 * refreshVisibility's return value and listeners.
 */
package ru.zalrora.lib.base.ui.content;

import android.content.Context;

import java.util.List;

public class ListContentHelper extends ContentStateHelper {

    public ListContentHelper(Context context, List items) {
        super(context, items);
    }

    @Override
    public void setVisibility(int visibility) {
        // делать ничего не надо
    }
}
