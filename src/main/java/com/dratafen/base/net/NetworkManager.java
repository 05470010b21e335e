package com.dratafen.base.net;

import android.app.Application;
import android.content.Context;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.MonitorHook;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.dratafen.base.net.client.NetClient;

/**
 * Set-up of the network layer: the client requests are sent with and the app's hooks.
 */
public class NetworkManager {
    private static volatile NetClient client;
    private static volatile Context appContext;

    public static void setClient(NetClient netClient) {
        client = netClient;
    }

    /** The client set by the app, or a default one made on first use. */
    public static NetClient getClient() {
        NetClient current = client;
        if (current == null) {
            synchronized (NetworkManager.class) {
                if (client == null) {
                    client = new NetClient();
                }
                current = client;
            }
        }
        return current;
    }

    /**
     * Installs the app's hooks. The monitor hook hears about requests only when monitorEnabled is
     * true.
     */
    public static void init(Context context, Application application, RequestHook requestHook, MonitorHook monitorHook,
                            NetworkParams.UserAgentProvider userAgentProvider, boolean monitorEnabled) {
        appContext = context != null ? context.getApplicationContext() : application;
        NetworkParams.setRequestHook(requestHook);
        NetworkParams.setMonitorHook(monitorEnabled ? monitorHook : null);
        NetworkParams.setUserAgentProvider(userAgentProvider);
    }

    /** The application context given to init, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
