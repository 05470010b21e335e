package com.gl.android.message.push.connection;

/**
 * States of the push connection, ordered by value from disconnected to registered. ALL stands for
 * every state when listening.
 */
public enum ConnectionState {
    ALL(-1),
    SOCKET_DISCONNECTED(0),
    SOCKET_CONNECTING(1),
    SOCKET_CONNECTED(2),
    HANDSSHAKEED(3),
    REGISTERED(4),
    SOCKET_DISCONNECTING(5);

    private final int stateValue;

    ConnectionState(int stateValue) {
        this.stateValue = stateValue;
    }

    public int getStateValue() {
        return stateValue;
    }
}
