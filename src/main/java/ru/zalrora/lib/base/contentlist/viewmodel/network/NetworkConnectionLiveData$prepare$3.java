/*
 * Broadcast receiver that reads the networkInfo extra from each received intent. When the extra is
 * present, it takes the network state and passes the liveData field to
 * NetworkLiveData.createLogger.
 */
package ru.zalrora.lib.base.contentlist.viewmodel.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Observe network connectivity changes.
 */
public final class NetworkConnectionLiveData$prepare$3 extends BroadcastReceiver {
    /**
     * Passed to createLogger on each receive that carries networkInfo, without being checked for
     * null.
     */
    NetworkLiveData liveData;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Intents without extras, or without a networkInfo entry, fall through and nothing
            // happens.
            if (extras != null) {
                NetworkInfo parcelable = (NetworkInfo) extras.getParcelable("networkInfo");
                if (parcelable != null) {
                    NetworkInfo.State state = parcelable.getState();
                    NetworkLiveData.createLogger(liveData);
                    // log message for the received state
                    new StringBuilder().append("state == NetworkInfo.State.CONNECTED ")
                            .append(state == NetworkInfo.State.CONNECTED).append(' ');
                    throw null;
                }
            }
        }
    }
}
