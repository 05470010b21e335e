package com.gl.android.message.push.connection;

import com.gl.android.message.push.connection.payload.ListPayload;
import com.gl.android.message.push.connection.payload.StatusPayload;

import java.io.IOException;

/**
 * The long-lived connection to the push server: connect, handshake, register the apps, keep it
 * alive with heartbeats, and receive messages.
 */
public interface PushConnection {

    ConnectionState getState();

    void connect();

    void close();

    void addStateListener(ConnectionState state, ConnectionListener listener);

    void removeStateListener(ConnectionState state, ConnectionListener listener);

    void sendHeartBeat() throws IOException;

    void sendHandShake(StatusPayload payload) throws IOException;

    void sendRegisterApps(ListPayload payload) throws IOException;
}
