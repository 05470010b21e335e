package com.torravan.android.common.businesslib.common.startup;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

/**
 * The user agent the network layer sends: the web view's agent as the app host reports it,
 * looked up once and kept.
 */
public final class NetworkParamsProvider {
    private static final NetworkParams.UserAgentProvider PROVIDER = new NetworkParams.UserAgentProvider() {
        private volatile String userAgent;

        @Override
        public String getUserAgent() {
            String ua = userAgent;
            if (ua == null) {
                ActivityHost host = ActivityHost.getInstance();
                if (host == null) {
                    return null;
                }
                ua = host.getWebViewUserAgent(AppContext.getApplication(), null);
                userAgent = ua;
            }
            return ua;
        }
    };

    private NetworkParamsProvider() {
    }

    public static NetworkParams.UserAgentProvider get() {
        return PROVIDER;
    }
}
