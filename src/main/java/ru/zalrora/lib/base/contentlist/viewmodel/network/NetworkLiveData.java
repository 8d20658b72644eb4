/*
 * LiveData holding a Boolean, with a static createLogger helper that takes an instance.
 */
package ru.zalrora.lib.base.contentlist.viewmodel.network;

import androidx.lifecycle.LiveData;

import java.util.logging.Logger;

/**
 * Observe changes in the network connection.
 */
public class NetworkLiveData extends LiveData<Boolean> {
    public static final Logger createLogger(NetworkLiveData networkLiveData) {
        throw null;
    }
}
