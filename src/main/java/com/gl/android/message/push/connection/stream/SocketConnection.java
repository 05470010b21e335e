package com.gl.android.message.push.connection.stream;

import android.content.Context;
import android.util.Log;

import com.gl.android.message.push.app.PushAppManager;
import com.gl.android.message.push.connection.ConnectionListener;
import com.gl.android.message.push.connection.ConnectionState;
import com.gl.android.message.push.connection.ConnectionStateChange;
import com.gl.android.message.push.connection.PushConnection;
import com.gl.android.message.push.connection.payload.ListPayload;
import com.gl.android.message.push.connection.payload.ResponsePayload;
import com.gl.android.message.push.connection.payload.StatusPayload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * PushConnection over a TCP socket channel. The push server is outside; its address comes from the
 * system property kid.push.host (http://host:port or host:port). Without it, or when the server
 * can't be reached, the connection stays disconnected and logs why.
 *
 * Frames both ways: a 4-byte length of the rest, a 1-byte type, the 8-byte app id, then the
 * msgpack payload. After connecting the client sends a handshake; the server's handshake answer
 * carries the heartbeat interval, then the client registers its apps. Messages are acknowledged
 * with their read time.
 */
public class SocketConnection implements PushConnection {
    public static final String HOST_PROPERTY = "kid.push.host";
    private static final String TAG = "PushService";

    static final byte TYPE_HANDSHAKE = 1;
    static final byte TYPE_HEARTBEAT = 2;
    static final byte TYPE_REGISTER = 3;
    static final byte TYPE_MESSAGE = 4;
    static final byte TYPE_ACK = 5;
    /** Heartbeat interval when the server names none. */
    private static final int DEFAULT_HEARTBEAT_SECONDS = 240;
    private static final int CONNECT_TIMEOUT_MILLIS = 15000;

    private final Context context;
    private final PushAppManager manager;
    private final Map<ConnectionState, List<ConnectionListener>> listeners = new HashMap<>();
    private volatile ConnectionState state = ConnectionState.SOCKET_DISCONNECTED;
    private SocketChannel channel;
    private DataOutputStream output;
    private ScheduledExecutorService heartbeat;

    public SocketConnection(Context context, PushAppManager manager) {
        this.context = context;
        this.manager = manager;
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    @Override
    public void connect() {
        if (state != ConnectionState.SOCKET_DISCONNECTED) {
            return;
        }
        final String address = System.getProperty(HOST_PROPERTY);
        if (address == null || address.length() == 0) {
            Log.i(TAG, "no push server set (" + HOST_PROPERTY + "), push stays disconnected");
            return;
        }
        setState(ConnectionState.SOCKET_CONNECTING);
        Thread thread = new Thread("push-connection") {
            @Override
            public void run() {
                runConnection(address);
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    private void runConnection(String address) {
        DataInputStream input;
        try {
            String hostPort = address.replaceFirst("^[a-z]+://", "");
            int colon = hostPort.lastIndexOf(':');
            String host = colon > 0 ? hostPort.substring(0, colon) : hostPort;
            int port = colon > 0 ? Integer.parseInt(hostPort.substring(colon + 1)) : 80;
            SocketChannel socketChannel = SocketChannel.open();
            synchronized (this) {
                channel = socketChannel;
            }
            socketChannel.socket().connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
            synchronized (this) {
                output = new DataOutputStream(new ChannelOutputStream(socketChannel));
            }
            input = new DataInputStream(new ChannelInputStream(socketChannel));
        } catch (Exception e) {
            Log.w(TAG, "push server " + address + " not reached, push stays disconnected: " + e);
            closeChannel();
            setState(ConnectionState.SOCKET_DISCONNECTED);
            return;
        }
        Log.i(TAG, "connected to push server " + address);
        setState(ConnectionState.SOCKET_CONNECTED);
        manager.sendHandShake(context, null);
        try {
            while (true) {
                int length = input.readInt();
                byte type = input.readByte();
                long appId = input.readLong();
                byte[] payload = new byte[length - 9];
                input.readFully(payload);
                onFrame(type, appId, payload);
            }
        } catch (IOException e) {
            if (state != ConnectionState.SOCKET_DISCONNECTING && state != ConnectionState.SOCKET_DISCONNECTED) {
                Log.w(TAG, "push connection lost: " + e);
                close();
            }
        }
    }

    private void onFrame(byte type, long appId, byte[] payload) throws IOException {
        switch (type) {
            case TYPE_HANDSHAKE: {
                StatusPayload status = new StatusPayload();
                status.decode(payload);
                setState(ConnectionState.HANDSSHAKEED);
                startHeartbeat(status.heartbeat > 0 ? status.heartbeat : DEFAULT_HEARTBEAT_SECONDS);
                manager.sendRegisterApps(context, null);
                break;
            }
            case TYPE_REGISTER:
                setState(ConnectionState.REGISTERED);
                break;
            case TYPE_MESSAGE: {
                ResponsePayload message = new ResponsePayload();
                message.decode(payload);
                ResponsePayload ack = new ResponsePayload();
                ack.readTime = System.currentTimeMillis();
                send(TYPE_ACK, appId, ack.encode());
                manager.dispatchMessage(appId, message.content);
                break;
            }
            case TYPE_HEARTBEAT:
                break;
            default:
                Log.w(TAG, "unknown push frame type " + type);
        }
    }

    private synchronized void startHeartbeat(int seconds) {
        if (heartbeat != null) {
            heartbeat.shutdownNow();
        }
        heartbeat = Executors.newSingleThreadScheduledExecutor();
        heartbeat.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                manager.sendHeartBeat(context, null);
            }
        }, seconds, seconds, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        if (state == ConnectionState.SOCKET_DISCONNECTED) {
            return;
        }
        setState(ConnectionState.SOCKET_DISCONNECTING);
        closeChannel();
        setState(ConnectionState.SOCKET_DISCONNECTED);
    }

    private synchronized void closeChannel() {
        if (heartbeat != null) {
            heartbeat.shutdownNow();
            heartbeat = null;
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
            channel = null;
        }
        output = null;
    }

    @Override
    public void addStateListener(ConnectionState state, ConnectionListener listener) {
        synchronized (listeners) {
            List<ConnectionListener> list = listeners.get(state);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(state, list);
            }
            list.add(listener);
        }
    }

    @Override
    public void removeStateListener(ConnectionState state, ConnectionListener listener) {
        synchronized (listeners) {
            List<ConnectionListener> list = listeners.get(state);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    @Override
    public void sendHeartBeat() throws IOException {
        send(TYPE_HEARTBEAT, 0, new byte[0]);
    }

    @Override
    public void sendHandShake(StatusPayload payload) throws IOException {
        send(TYPE_HANDSHAKE, 0, payload.encode());
    }

    @Override
    public void sendRegisterApps(ListPayload payload) throws IOException {
        send(TYPE_REGISTER, 0, payload.encode());
    }

    private synchronized void send(byte type, long appId, byte[] payload) throws IOException {
        if (output == null) {
            throw new IOException("push connection not open");
        }
        if (payload == null) {
            throw new IOException("payload not encoded");
        }
        output.writeInt(payload.length + 9);
        output.writeByte(type);
        output.writeLong(appId);
        output.write(payload);
        output.flush();
    }

    /** Notifies the listeners of the new state and those of ALL. */
    private void setState(ConnectionState newState) {
        ConnectionState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        ConnectionStateChange change = new ConnectionStateChange(oldState, newState);
        List<ConnectionListener> targets = new ArrayList<>();
        synchronized (listeners) {
            if (listeners.get(newState) != null) {
                targets.addAll(listeners.get(newState));
            }
            if (listeners.get(ConnectionState.ALL) != null) {
                targets.addAll(listeners.get(ConnectionState.ALL));
            }
        }
        for (ConnectionListener listener : targets) {
            listener.onConnectionStateChanged(change);
        }
    }
}
