/*
 * Reads the first selected item id from an arguments Bundle; a null bundle or missing key gives
 * null.
 */
package ru.zalrora.mmbbase.pager2;

import android.os.Bundle;

public final class SelectionArgs {
    private static final String EXTRA_FIRST_SELECTED_ID = "EXTRA_FIRST_SELECTED_ID";

    public static String getFirstSelectedId(PageableViewModel model, Bundle args) {
        return args != null ? args.getString(EXTRA_FIRST_SELECTED_ID, null) : null;
    }
}
