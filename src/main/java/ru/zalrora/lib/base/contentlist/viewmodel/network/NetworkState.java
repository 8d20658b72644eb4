package ru.zalrora.lib.base.contentlist.viewmodel.network;

/**
 * Network connectivity information.
 */
public abstract class NetworkState {
    /**
     * The private constructor limits subclasses to the two nested classes, so every state is
     * either Connected or Disconnected.
     */
    private NetworkState() {
    }

    /**
     * The CONNECTED states of a network connection.
     */
    public static final class Connected extends NetworkState {
        public Connected() {
            super();
        }
    }

    /**
     * The DISCONNECTED, CONNECTING, DISCONNECTING, SUSPENDED, UNKNOWN states of a network
     * connection.
     */
    public static final class Disconnected extends NetworkState {
        public Disconnected() {
            super();
        }
    }
}
