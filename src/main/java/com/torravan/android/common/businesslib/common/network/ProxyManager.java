/*
 * Keeps a debug HTTP proxy setting in the kid_net_config preferences and applies it process-wide
 * by installing ProxyRouter as the default java.net ProxySelector. register loads the stored host
 * and port, listens for the com.torravan.android.net_proxy broadcast, whose host and port extras
 * go to setProxy, and installs the router if the proxy is enabled. The proxy counts as enabled
 * only in a debuggable build with a non-empty stored host. When the proxy is off, the router
 * delegates to the selector captured when the singleton was built.
 */
package com.torravan.android.common.businesslib.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class ProxyManager {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Address that ProxyRouter uses when building the proxy. register loads it and setProxy
     * overwrites it; the port's default of 8888 matches the preference and broadcast defaults.
     */
    String host;
    int port = 8888;
    /**
     * Captured once, when the singleton is first created by getInstance. It is restored when the
     * host is cleared, and the router delegates to it while the proxy is off.
     */
    ProxySelector systemSelector = ProxySelector.getDefault();

    private ProxyRouter proxySelector = new ProxyRouter();

    private BroadcastReceiver receiver;


    /**
     * The holder class defers creating the instance, and so capturing systemSelector, until first
     * access, and relies on JVM class initialization for thread safety.
     */
    private static class SingletonHolder {
        static ProxyManager INSTANCE = new ProxyManager();
    }

    private ProxyManager() {
    }

    public static ProxyManager getInstance() {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/i/d;", null, new Object[0]);
            if (fixResult != null) {
                return (ProxyManager) fixResult.value;
            }
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * Routes through the configured HTTP proxy when enabled, otherwise defers to the previous default selector.
     */
    protected class ProxyRouter extends ProxySelector {
        private static volatile IFixer __fixer_ly06__;

        @Override // java.net.ProxySelector
        public List<Proxy> select(URI uri) {
            IFixer fixer = ProxyRouter.__fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("select", "(Ljava/net/URI;)Ljava/util/List;", this, new Object[]{uri});
                if (fixResult != null) {
                    return (List) fixResult.value;
                }
            }
            // isProxyEnabled rereads the preferences on every select, so a cleared stored host
            // turns proxying off even while this router stays installed.
            if (ProxyManager.this.isProxyEnabled()) {
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ProxyManager.this.host, ProxyManager.this.port));
                return Collections.singletonList(proxy);
            } else if (ProxyManager.this.systemSelector == null || ProxyManager.this.systemSelector == this) {
                return Collections.singletonList(Proxy.NO_PROXY);
            } else {
                return ProxyManager.this.systemSelector.select(uri);
            }
        }

        @Override // java.net.ProxySelector
        public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
            IFixer fixer = ProxyRouter.__fixer_ly06__;
            if (fixer == null || fixer.fix("connectFailed", "(Ljava/net/URI;Ljava/net/SocketAddress;Ljava/io/IOException;)V", this, new Object[]{uri, socketAddress, e}) == null) {
                if (ProxyManager.this.systemSelector != null && ProxyManager.this.systemSelector != this) {
                    ProxyManager.this.systemSelector.connectFailed(uri, socketAddress, e);
                }
            }
        }
    }

    protected void setProxy(String host, int port) {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{host, Integer.valueOf(port)}) == null) {
            SharedPreferences.Editor edit = getPrefs().edit();
            // The stored host is trimmed and null becomes an empty string, while the host field
            // keeps the value as passed.
            edit.putString("host", host == null ? "" : host.trim());
            edit.putInt("port", port);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so getProxyString below already sees the new values.
            edit.apply();
            this.host = host;
            this.port = port;
            String proxy = getProxyString();
            ToastUtils.showTextDefault(AppContext.getApplication(), TextUtils.isEmpty(proxy) ? "清空代理成功" : "设置代理：" + proxy + " 成功");
            // Clearing the host restores the earlier selector. A non-empty host installs the router
            // when the proxy is enabled.
            if (TextUtils.isEmpty(host)) {
                ProxySelector.setDefault(this.systemSelector);
            } else if (isProxyEnabled()) {
                ProxySelector.setDefault(this.proxySelector);
            }
        }
    }

    protected static String getProxyString() {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "()Ljava/lang/String;", null, new Object[0]);
            if (fixResult != null) {
                return (String) fixResult.value;
            }
        }
        SharedPreferences prefs = getPrefs();
        String host = prefs.getString("host", "");
        int port = prefs.getInt("port", 8888);
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return String.format("%s:%d", host, Integer.valueOf(port));
    }

    protected static SharedPreferences getPrefs() {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("c", "()Landroid/content/SharedPreferences;", null, new Object[0]);
            if (fixResult != null) {
                return (SharedPreferences) fixResult.value;
            }
        }
        return AppContext.getApplication().getSharedPreferences("kid_net_config", 0);
    }

    public void register() {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // The receiver is created once and reused on later register calls; unregister does not
            // clear it.
            if (this.receiver == null) {
                this.receiver = new BroadcastReceiver() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // android.content.BroadcastReceiver
                    public void onReceive(Context context, Intent intent) {
                        IFixer fixer = __fixer_ly06__;
                        if ((fixer == null || fixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) == null) && intent != null) {
                            String host = intent.getStringExtra("host");
                            // A missing port extra falls back to 8888, and a missing host extra
                            // arrives as null and clears the proxy.
                            int port = intent.getIntExtra("port", 8888);
                            ProxyManager.this.setProxy(host, port);
                        }
                    }
                };
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torravan.android.net_proxy");
            BaseApplication.getInstance().registerReceiver(this.receiver, filter);
            // The fields are loaded from preferences so that the router, if installed below, uses
            // the persisted address at once.
            SharedPreferences prefs = getPrefs();
            this.host = prefs.getString("host", "");
            this.port = prefs.getInt("port", 8888);
            if (isProxyEnabled()) {
                ProxySelector.setDefault(this.proxySelector);
            }
        }
    }

    public void unregister() {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if ((fixer == null || fixer.fix("e", "()V", this, new Object[0]) == null) && this.receiver != null) {
            AppContext.getApplication().unregisterReceiver(this.receiver);
        }
    }

    boolean isProxyEnabled() {
        IFixer fixer = ProxyManager.__fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("f", "()Z", this, new Object[0]);
            if (fixResult != null) {
                return ((Boolean) fixResult.value).booleanValue();
            }
        }
        // Each call that returns true also turns on the forced-HTTP video debug setting, and
        // select triggers this on every request while the router is installed.
        boolean proxyEnable = DebugUtils.isDebuggable() && !TextUtils.isEmpty(getProxyString());
        if (proxyEnable) {
            DebugSettings.setForceVideoUseHttp(AppContext.getApplication(), true);
        }
        return proxyEnable;
    }
}
