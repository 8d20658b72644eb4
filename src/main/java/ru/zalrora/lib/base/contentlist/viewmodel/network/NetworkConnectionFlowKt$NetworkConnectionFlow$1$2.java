/*
 * Broadcast receiver that turns each received networkInfo extra into a NetworkState and offers it
 * to the channel field. The state is Connected when the extra reports CONNECTED and Disconnected
 * for any other state.
 */
package ru.zalrora.lib.base.contentlist.viewmodel.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Observe network connectivity changes.
 */
public final class NetworkConnectionFlowKt$NetworkConnectionFlow$1$2 extends BroadcastReceiver {
    /**
     * Must be set before the first broadcast arrives, because it is read on every receive without
     * a null check.
     */
    ProducerScope<NetworkState> channel;

    public NetworkConnectionFlowKt$NetworkConnectionFlow$1$2() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Intents without extras, or whose extras lack networkInfo, are dropped without
            // sending anything.
            if (extras != null) {
                SendChannel sendChannel = channel;
                NetworkInfo parcelable = (NetworkInfo) extras.getParcelable("networkInfo");
                if (parcelable != null) {
                    // For example, CONNECTING maps to Disconnected. offer does not suspend, and
                    // its return value is ignored here.
                    sendChannel.offer(parcelable.getState() == NetworkInfo.State.CONNECTED
                            ? new NetworkState.Connected()
                            : new NetworkState.Disconnected());
                }
            }
        }
    }
}
