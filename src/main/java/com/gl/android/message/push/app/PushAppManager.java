/*
 * Keeps the registered push apps keyed by app id and owns one lazily created socket connection
 * that it also listens to. register stores an app and calls openConnection, which calls
 * startConnection only while the connection is absent or disconnected and at least one app is
 * registered. Once the connection is handshaked or registered, sendRegisterApps sends the full app
 * list; unregister resends that list, or closes the connection when no app is left. Each send
 * method takes a ReconnectCallback and calls it when the connection is not in the state that send
 * needs, and the callbacks created here call openConnection. Incoming payloads are routed to apps
 * by id, and each state change is copied into the static connectionState and forwarded to every
 * app.
 */
package com.gl.android.message.push.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.util.ErrorReporter;
import com.gl.android.message.push.connection.ConnectionListener;
import com.gl.android.message.push.connection.ConnectionState;
import com.gl.android.message.push.connection.ConnectionStateChange;
import com.gl.android.message.push.connection.PushConnection;
import com.gl.android.message.push.connection.payload.ListPayload;
import com.gl.android.message.push.connection.payload.StatusPayload;
import com.gl.android.message.push.connection.stream.SocketConnection;
import com.gl.android.pushmanager.setting.PushSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PushAppManager implements ConnectionListener {
    private static volatile IFixer __fixer_ly06__;
    // 连接状态 , 默认未连接
    public static ConnectionState connectionState = ConnectionState.SOCKET_DISCONNECTED;
    /**
     * Guards only the lazy creation of the connection in startConnection.
     */
    static final Object lock = new Object();
    /**
     * Picks the registered app whose identifiers sendHandShake puts into the handshake.
     */
    final long clientAppId;
    @SuppressLint("UseSparseArrays")
    private final Map<Long, PushApp> appsById = new HashMap<Long, PushApp>();
    private PushConnection connection = null;
    /**
     * Application context, kept because dispatchMessage has no context parameter.
     */
    private Context context;

    public PushAppManager(long clientAppId, Context context) {
        this.clientAppId = clientAppId;
        this.context = context.getApplicationContext();
    }

    private void startConnection(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("PushService", "startConnection");
        }
        if (!PushSettings.getInstance().isAllowPushService()) return;

        // Creates the connection only once; later calls reuse it until closeConnection clears it.
        synchronized (lock) {
            if (connection == null) {
                connection = new SocketConnection(context.getApplicationContext(), this);
            }
        }
        // Connects only from the disconnected state and with a network available. The listener is
        // removed before it is added, so repeated starts do not register this manager twice.
        if (connection.getState() == ConnectionState.SOCKET_DISCONNECTED && NetworkUtils.isNetworkAvailable(context)) {
            if (Logger.debug()) {
                Logger.d("PushService", "connect");
            }
            connection.connect();
            connection.removeStateListener(ConnectionState.ALL, this);
            connection.addStateListener(ConnectionState.ALL, this);
        } else {
            // From any other state, the list is resent only when handshaked or registered. The
            // callback runs only if the state has changed by the time sendRegisterApps checks it,
            // and it then tries to reopen.
            if (connection.getState() == ConnectionState.HANDSSHAKEED || connection.getState() == ConnectionState.REGISTERED)
                sendRegisterApps(context, new ReconnectCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onReady() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        openConnection(context);
                    }
                });
        }

    }

    public void closeConnection() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if (connection != null) {
            if (Logger.debug()) {
                Logger.d("PushService", "closeConnection");
            }
            connection.close();
            // Clearing the field makes the next openConnection build a new connection instead of
            // reusing the closed one.
            connection = null;
        }
    }

    // send Ping to check if underlying Socket is alive
    public void sendHeartBeat(Context context, ReconnectCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Lcom/gl/android/message/push/a/d$a;)V", this, new Object[]{context, callback}) != null) {
            return;
        }
        if (context == null) return;
        if (!PushSettings.getInstance().isAllowPushService()) return;

        if (Logger.debug()) {
            Logger.d("PushService", " PushAppManager sendHeartBeat");
        }
        // Compares numeric state values: a heartbeat is sent from SOCKET_CONNECTED up to, but not
        // including, SOCKET_DISCONNECTING. In any other state, or with no connection, the callback
        // runs instead.
        if (connection != null && connection.getState().getStateValue() >= ConnectionState.SOCKET_CONNECTED.getStateValue()
                && connection.getState().getStateValue() < ConnectionState.SOCKET_DISCONNECTING.getStateValue()) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                connection.sendHeartBeat();
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        } else {
            if (callback != null)
                callback.onReady();
        }
    }

    // send HandShake
    public void sendHandShake(Context context, ReconnectCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/content/Context;Lcom/gl/android/message/push/a/d$a;)V", this, new Object[]{context, callback}) != null) {
            return;
        }

        if (context == null) return;
        if (!PushSettings.getInstance().isAllowPushService()) return;

        if (Logger.debug()) Logger.d("PushService", " PushAppManager sendHandShake");
        // The handshake is sent only in the SOCKET_CONNECTED state. If no app is registered under
        // clientAppId, the method returns without sending and without calling the callback.
        if (connection != null && connection.getState() == ConnectionState.SOCKET_CONNECTED) {
            PushApp app = appsById.get(clientAppId);
            if (app != null) {
                try {
                    StatusPayload payload = new StatusPayload();
                    payload.version = 1;
                    payload.type = (byte) NetworkUtils.getNetworkType(context).getValue();

                    String clientUdid = app.getClientUdid();
                    String deviceId = app.getDeviceId();
                    long appId = app.getAppId();
                    long installId = app.getInstallId();
                    // Skips the handshake until an udid, a non-zero app id and a non-zero install
                    // id are all known.
                    if (StringUtils.isEmpty(clientUdid) || 0 == appId || 0 == installId) {
                        if (Logger.debug()) Logger.d("PushService", "Applog not ready");
                        return;
                    }
                    if (Logger.debug())
                        Logger.d("PushService", "AppLog.KEY_CLIENTUDID " + clientUdid + "_" + appId);
                    if (Logger.debug())
                        Logger.d("PushService", "AppLog.KEY_DEVICE_ID " + deviceId);

                    // The device id must be numeric text. Null or other text throws, and the
                    // exception is reported by the outer catch, so no handshake is sent.
                    payload.timestamp = Long.parseLong(deviceId);
                    // For example, udid "abc" and app id 42 give "abc_42".
                    payload.carrier = clientUdid + "_" + appId;
                    payload.id = installId;

                    // If reading the location fails or gives null, both coordinates are sent as 0.
                    Pair<Double, Double> location = null;
                    try {
                        location = PushSettings.getInstance().getLocation();
                    } catch (Exception e) {
                    }
                    payload.longitude = location == null ? 0 : location.first;
                    payload.latitude = location == null ? 0 : location.second;

                    connection.sendHandShake(payload);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        } else {
            if (callback != null) callback.onReady();
        }
    }

    public void register(PushApp app, Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/gl/android/message/push/a/a;Landroid/content/Context;)V", this, new Object[]{app, context}) != null) {
            return;
        }
        if (Logger.debug()) Logger.d("PushService", "register");
        if (app == null || context == null) {
            if (Logger.debug()) Logger.d("PushService", "app == null || context == null");
            return;
        }
        if (!PushSettings.getInstance().isAllowPushService()) {
            if (Logger.debug()) Logger.d("PushService", "Not Allow Push Service");
            return;
        }

        try {
            if (Logger.debug()) Logger.d("PushService", "openConnection");
            // The app is stored before the connection is opened, because openConnection starts
            // nothing while the map is empty.
            appsById.put(app.getAppId(), app);
            openConnection(context);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void unregister(long appId, final Context context) {

        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JLandroid/content/Context;)V", this, new Object[]{appId, context}) != null) {
            return;
        }
        // Removing an unknown id has no effect, but the list is still resent or the connection
        // closed.
        appsById.remove(appId);
        if (appsById == null || appsById.isEmpty()) {
            closeConnection();
        } else {
            // With apps left, the remaining list is resent; if the connection is not handshaked or
            // registered, the callback tries to reopen it.
            sendRegisterApps(context, new ReconnectCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onReady() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    openConnection(context);
                }
            });
        }
    }

    public void sendRegisterApps(Context context, ReconnectCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Landroid/content/Context;Lcom/gl/android/message/push/a/d$a;)V", this, new Object[]{context, callback}) != null) {
            return;
        }

        if (context == null) return;
        if (!PushSettings.getInstance().isAllowPushService()) return;

        try {
            // Builds one entry per registered app, holding its app id, install id and enabled
            // flag. The whole list is sent in a single payload.
            if (connection != null && (connection.getState() == ConnectionState.HANDSSHAKEED || connection.getState() == ConnectionState.REGISTERED)) {
                ListPayload payload = new ListPayload();
                for (PushApp app : appsById.values()) {
                    ListPayload.ListEntry entry = payload.new ListEntry();
                    entry.entryId = app.getAppId();
                    entry.timestamp = app.getInstallId();
                    entry.enabled = app.isEnabled();

                    if (Logger.debug())
                        Logger.d("PushService", "register app :  app_id : " + entry.entryId + " install_id : " + String.valueOf(entry.timestamp) + " enable : " + String.valueOf(entry.enabled));
                    payload.entries.add(entry);
                }
                connection.sendRegisterApps(payload);
            } else {
                // The callback runs only when the connection is missing or not yet handshaked or
                // registered.
                if (callback != null) callback.onReady();
            }
        } catch (NullPointerException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    void openConnection(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
            return;
        }
        if (context == null) return;
        if (!PushSettings.getInstance().isAllowPushService()) return;

        if (Logger.debug() && connection != null) {
            Logger.d("PushService", "Current Connection State = " + connection.getState());
        }
        // An existing connection in any state other than SOCKET_DISCONNECTED is left alone.
        if ((connection == null || connection.getState() == ConnectionState.SOCKET_DISCONNECTED)) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (appsById != null && !appsById.isEmpty()) {
                    startConnection(context);
                }
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void dispatchMessage(long appId, byte[] payload) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(J[B)V", this, new Object[]{appId, payload}) != null) {
            return;
        }
        // A payload for an id with no registered app is dropped. Failures thrown by the app are
        // reported, not rethrown.
        PushApp app = this.appsById.get(appId);
        if (app != null) {
            try {
                app.onMessage(context, payload);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public void onConnectionStateChanged(ConnectionStateChange change) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/gl/android/message/push/connection/b;)V", this, new Object[]{change}) != null) {
            return;
        }
        // The static field is updated before the apps are told, so an app reading it during its
        // callback sees the new state.
        connectionState = change.getNewState();
        for (PushApp app : appsById.values()) {
            app.onConnectionStateChanged(change);
        }
    }

    /**
     * Called by the send methods when the connection is not in the state they need, so the caller
     * can reopen it.
     */
    public interface ReconnectCallback {
        void onReady();
    }
}
