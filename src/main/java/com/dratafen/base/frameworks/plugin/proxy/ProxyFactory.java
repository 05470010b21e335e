package com.dratafen.base.frameworks.plugin.proxy;

import com.dratafen.base.frameworks.plugin.hook.Hook;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs the proxies components register (system service proxies are Hooks too), each once.
 */
public class ProxyFactory {
    private static final ProxyFactory INSTANCE = new ProxyFactory();
    private final List<Hook> proxies = new ArrayList<>();
    private final List<Hook> installed = new ArrayList<>();

    public static ProxyFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Hook proxy) {
        if (proxy != null && !proxies.contains(proxy)) {
            proxies.add(proxy);
        }
    }

    public synchronized void installProxy() {
        for (Hook proxy : proxies) {
            if (!installed.contains(proxy)) {
                proxy.onHook();
                installed.add(proxy);
                MiraLogger.d("ProxyFactory installed " + proxy.getClass().getName());
            }
        }
    }
}
