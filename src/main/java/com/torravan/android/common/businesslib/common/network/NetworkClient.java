package com.torravan.android.common.businesslib.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dratafen.base.net.client.NetClient;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

/**
 * The app's HTTP client for the network layer. Once started it drops pooled connections whenever
 * the device's network changes, so no request goes out on a socket of the old network.
 */
public class NetworkClient extends NetClient {
    private static volatile NetworkClient instance;
    private boolean started;

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        Context context = AppContext.getApplication();
        if (started || context == null) {
            return;
        }
        started = true;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                getOkHttpClient().connectionPool().evictAll();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
