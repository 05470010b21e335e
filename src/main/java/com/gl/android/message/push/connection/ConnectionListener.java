package com.gl.android.message.push.connection;

/**
 * Told when the push connection changes state.
 */
public interface ConnectionListener {
    void onConnectionStateChanged(ConnectionStateChange change);
}
