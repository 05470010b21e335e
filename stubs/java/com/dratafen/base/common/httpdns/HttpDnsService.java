package com.dratafen.base.common.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTPDNS lookup service: resolves through the system resolver and keeps each
 * answer for the TTL. With expired IPs enabled, a stale answer is returned when a new lookup
 * fails. The HTTPS switch only matters for the real service's own requests.
 */
public class HttpDnsService {
    private final long ttlMillis;
    private final Map<String, Entry> cache = new HashMap<>();
    private volatile boolean expiredIpEnabled;

    private static final class Entry {
        final List<InetAddress> addresses;
        final long time;

        Entry(List<InetAddress> addresses, long time) {
            this.addresses = addresses;
            this.time = time;
        }
    }

    HttpDnsService(int ttlSeconds) {
        this.ttlMillis = ttlSeconds * 1000L;
    }

    public void setExpiredIpEnabled(boolean enabled) {
        expiredIpEnabled = enabled;
    }

    public void setHttpsEnabled(boolean enabled) {
    }

    /**
     * The addresses of host; empty when it cannot be resolved. timeoutMillis is the real
     * service's request timeout.
     */
    public List<InetAddress> lookup(String host, int timeoutMillis) {
        Entry entry;
        synchronized (cache) {
            entry = cache.get(host);
        }
        long now = System.currentTimeMillis();
        if (entry != null && now - entry.time < ttlMillis) {
            return entry.addresses;
        }
        try {
            List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(host));
            synchronized (cache) {
                cache.put(host, new Entry(addresses, now));
            }
            return addresses;
        } catch (UnknownHostException e) {
            if (entry != null && expiredIpEnabled) {
                return entry.addresses;
            }
            return Collections.emptyList();
        }
    }
}
