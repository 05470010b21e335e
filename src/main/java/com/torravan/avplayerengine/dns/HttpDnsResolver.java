/*
 * Resolves a domain through an HTTP DNS service on a worker thread. It returns the first address
 * as a host string, with IPv6 in brackets, through the base class's handler. Setup errors in the
 * constructor or in start are reported as failures.
 */
package com.torravan.avplayerengine.dns;

import android.content.Context;

import com.dratafen.base.common.httpdns.HttpDns;
import com.dratafen.base.common.httpdns.HttpDnsService;
import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.avplayerengine.error.PlayerError;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.List;

public class HttpDnsResolver extends AddressResolver {
    HttpDnsService service;
    private Thread thread;

    public HttpDnsResolver(Context context, String domain) {
        super(domain);
        try {
            service = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID", 300, false);
            service.setExpiredIpEnabled(AVPlayerEngine.isExpiredIpEnable());
            service.setHttpsEnabled(false);
        } catch (Exception e) {
            // Posted through the handler, which reads the listener only when the message is
            // handled, so a listener set right after construction can still receive it.
            notifyFailure(new PlayerError("kTTVideoErrorDomainNETHTTPDNS", 0, e.getMessage()));
        }
    }

    @Override
    public void start() {
        // Without a service the constructor has already posted the failure.
        if (service == null) {
            return;
        }
        try {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A blocking call, hence the separate thread; only the first address in the
                    // answer is used.
                    List<InetAddress> answer = service.lookup(domain, 10000);
                    if (answer != null && answer.size() > 0) {
                        InetAddress address = answer.get(0);
                        String host = address.getHostAddress();
                        if (address instanceof Inet6Address) {
                            // The brackets let an IPv6 literal stand as the host part of a URL.
                            host = String.format("[%s]", host);
                        }
                        notifySuccess(host);
                    } else {
                        notifyFailure(new PlayerError("kTTVideoErrorDomainNETHTTPDNS", -9997));
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            notifyFailure(new PlayerError("kTTVideoErrorDomainNETHTTPDNS", 0, e.getMessage()));
        }
    }

    @Override
    public void cancel() {
        if (cancelled)
            return;
        cancelled = true;
        if (thread != null) {
            try {
                // cancelled is set before the interrupt, so the handler drops any result the
                // thread still posts.
                thread.interrupt();
                thread = null;
            } catch (Exception e) {
            }
        }
    }
}
