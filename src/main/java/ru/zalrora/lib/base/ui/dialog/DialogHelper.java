/*
 * Checks whether loading may proceed: the network must be available and an optional condition must
 * pass. The result goes to onAvailabilityChanged, and a failure can also show the network dialog.
 * Any shown dialog is dismissed on pause.
 */
package ru.zalrora.lib.base.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.network.NetworkDialog;
import ru.zalrora.lib.base.network.NetworkUtils;

public abstract class DialogHelper extends LifecycleAdapter {

    protected boolean alwaysShow = false;
    private Context context;
    private Transformer<Boolean, Context> visibilityCondition;
    protected AlertDialog dialog;

    public DialogHelper(final Context context) {
        this.context = context;
    }

    public abstract void onAvailabilityChanged(boolean availability);


    @Override
    public void onPause() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void showDialog() {
        // Reuses a dialog that is already showing, so repeated failed checks do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = NetworkDialog.show(context);
        }
    }

    /**
     * Same as checkAvailability.
     */
    public boolean canLoad(boolean shouldShow) {
        return checkAvailability(shouldShow);
    }

    public boolean checkAvailability(boolean shouldShow) {

        // Returns early without checking the network or calling onAvailabilityChanged.
        if (alwaysShow) return true;

        // The condition is only consulted when the network is up, because && short-circuits.
        boolean availability = NetworkUtils.hasNetwork(context) &&
                (visibilityCondition == null || visibilityCondition.apply(context));

        onAvailabilityChanged(availability);

        if (!availability && shouldShow){
            showDialog();
        }

        return availability;
    }

}
