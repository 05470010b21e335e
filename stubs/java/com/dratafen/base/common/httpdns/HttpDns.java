package com.dratafen.base.common.httpdns;

import android.content.Context;

/**
 * Stand-in for the HTTPDNS service's client entry point (an outside DNS-over-HTTP service with
 * its own servers). It hands out a service that answers from the system resolver.
 */
public final class HttpDns {
    private HttpDns() {
    }

    public static HttpDnsService getService(Context context, String accountId, int ttlSeconds, boolean preResolve) {
        return new HttpDnsService(ttlSeconds);
    }
}
