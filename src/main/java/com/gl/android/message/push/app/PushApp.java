/*
 * Contract every push app meets: callbacks for connection state changes and incoming message
 * bytes, plus the flag and identifiers the manager reads when it sends the app list and the
 * handshake.
 */
package com.gl.android.message.push.app;

import android.content.Context;

import com.gl.android.message.push.connection.ConnectionStateChange;

/*
 * App interface
 */
public interface PushApp {
    void onConnectionStateChanged(ConnectionStateChange change);

    void onMessage(Context context, byte[] message);

    boolean isEnabled();

    long getInstallId();

    long getAppId();

    String getClientUdid();

    String getDeviceId();

    String getExtra();

    @Override
    String toString();
}
