package com.torravan.avplayerengine.dns;

import com.torravan.avplayerengine.error.PlayerError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Resolves a host through the HTTP DNS server 203.107.1.4 ("/d?host=..." answering
 * {"ips":[...]}); the first address is the result.
 */
public class HttpServerDnsResolver extends AddressResolver {
    private static final String SERVER = "http://203.107.1.4/d?host=";

    public HttpServerDnsResolver(String domain, HttpFetcher fetcher) {
        super(domain, fetcher);
    }

    @Override
    public void start() {
        fetcher.fetch(SERVER + domain, null, new FetchCallback() {
            @Override
            public void onResult(JSONObject json, PlayerError error) {
                if (cancelled) {
                    return;
                }
                if (error != null) {
                    notifyFailure(new PlayerError("kTTVideoErrorDomainHTTPDNS", error.code, error.description));
                    return;
                }
                JSONArray ips = json != null ? json.optJSONArray("ips") : null;
                String ip = ips != null && ips.length() > 0 ? ips.optString(0, null) : null;
                if (ip == null || ip.length() == 0) {
                    notifyFailure(new PlayerError("kTTVideoErrorDomainHTTPDNS", -9997, "no address for " + domain));
                } else {
                    notifySuccess(ip);
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        fetcher.cancel();
    }
}
