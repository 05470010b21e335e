package com.gl.android.message.push.connection;

/**
 * One change of the push connection's state.
 */
public class ConnectionStateChange {
    private final ConnectionState oldState;
    private final ConnectionState newState;

    public ConnectionStateChange(ConnectionState oldState, ConnectionState newState) {
        this.oldState = oldState;
        this.newState = newState;
    }

    public ConnectionState getOldState() {
        return oldState;
    }

    public ConnectionState getNewState() {
        return newState;
    }
}
