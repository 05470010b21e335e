/*
 * Resolves a domain with the system resolver on a worker thread and reports the host string, with
 * IPv6 wrapped in brackets, through the base class's handler. Ten seconds after start, a timeout
 * task posted on the same handler cancels the lookup if no result has arrived. reset drops the
 * thread reference once the handler delivers a result.
 */
package com.torravan.avplayerengine.dns;

import com.torravan.avplayerengine.error.PlayerError;

import java.lang.ref.WeakReference;
import java.net.Inet6Address;
import java.net.InetAddress;

public class LocalDnsResolver extends AddressResolver {
    /**
     * Set by the worker thread before it posts any result, so the timeout task can tell whether
     * the lookup finished.
     */
    boolean resolved = false;
    InetAddress address;
    private Thread thread;

    public LocalDnsResolver(String domain) {
        super(domain);
    }

    @Override
    public void start() {
        try {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        address = InetAddress.getByName(domain);
                    } catch (Throwable e) {
                        // Set before notifying, so the timeout task does not treat a finished
                        // lookup as stuck.
                        resolved = true;
                        notifyFailure(new PlayerError("kTTVideoErrorDomainLocalDNS", 0, e.getMessage()));
                        return;
                    }

                    resolved = true;
                    if (address == null) {
                        notifyFailure(new PlayerError("kTTVideoErrorDomainLocalDNS", -9998));
                    } else {
                        String host = address.getHostAddress();
                        if (address instanceof Inet6Address) {
                            host = String.format("[%s]", host);
                        }
                        notifySuccess(host);
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            notifyFailure(new PlayerError("kTTVideoErrorDomainLocalDNS", 0, e.getMessage()));
        }
        // Posted even when the thread failed to start. TimeoutTask holds only a weak reference, so
        // a pending task does not keep the resolver alive.
        handler.postDelayed(new TimeoutTask(this), 10000);
    }

    @Override
    public void cancel() {
        if (cancelled)
            return;
        cancelled = true;
        if (thread != null) {
            try {
                thread.interrupt();
                thread = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void reset() {
        super.reset();

        // The handler calls reset before each result callback, so a later cancel finds no thread
        // to interrupt.
        if (thread != null) {
            try {
                thread = null;
            } catch (Exception e) {
            }
        }
    }

    private static class TimeoutTask implements Runnable {
        private final WeakReference<LocalDnsResolver> owner;

        public TimeoutTask(LocalDnsResolver owner) {
            this.owner = new WeakReference<LocalDnsResolver>(owner);
        }

        @Override
        public void run() {
            LocalDnsResolver r = owner.get();
            if (r == null)
                return;
            // Example: a lookup still blocked after 10000 ms leaves resolved false, so the
            // resolver is cancelled and failure -10000 is posted.
            if (!r.resolved) {
                r.cancel();
                r.notifyFailure(new PlayerError("kTTVideoErrorDomainLocalDNS", -10000));
            }
        }
    }
}
