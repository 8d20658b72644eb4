/*
 * Availability changes are ignored; only the base network check and dialog take effect.
 */
package ru.zalrora.lib.base.ui.dialog;

import android.content.Context;

public class SimpleDialogHelper extends DialogHelper {
    public SimpleDialogHelper(final Context context) {
        super(context);
    }

    @Override
    public void onAvailabilityChanged(boolean availability) {

    }
}
