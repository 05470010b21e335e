/*
 * Base for asynchronous host resolution: subclasses do the lookup in start() and report through
 * the notify methods, which post a message to a handler instead of calling the listener directly.
 * The handler calls the listener on its own thread. It calls reset() before each retry, failure or
 * success callback. It drops every message once cancelled is set or no listener is attached.
 * Subclasses override start, cancel and reset.
 */
package com.torravan.avplayerengine.dns;

import android.os.Handler;
import android.os.Message;

import com.torravan.avplayerengine.error.PlayerError;

import java.lang.ref.WeakReference;

public class AddressResolver {
    /**
     * Checked by the handler when each message arrives, so results posted before a cancel are
     * still dropped.
     */
    protected boolean cancelled = false;
    protected Handler handler;
    /**
     * Stays null with the one-argument constructor; only the two-argument one falls back to
     * HttpResolver, and only when given null.
     */
    protected HttpFetcher fetcher = null;
    protected ResolveListener listener;

    protected String domain;

    public AddressResolver(String domain) {
        this.domain = domain;
        // An Android Handler built without arguments binds to the calling thread's Looper, so the
        // resolver must be created on a thread that has one, and callbacks run there.
        this.handler = new ResultHandler(this);
    }

    public AddressResolver(String domain, HttpFetcher fetcher) {
        this.domain = domain;
        this.handler = new ResultHandler(this);
        this.fetcher = fetcher != null ? fetcher : new HttpResolver();
    }

    public void setListener(ResolveListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    protected void notifyRetry(PlayerError error) {
        // Message codes read by ResultHandler are 0 cancelled, 1 retry, 2 failure and 3 success;
        // obj carries the error or the resolved host.
        Message msg = handler.obtainMessage(1, error);
        handler.sendMessage(msg);
    }

    protected void notifyFailure(PlayerError error) {
        Message msg = handler.obtainMessage(2, error);
        handler.sendMessage(msg);
    }

    public void cancel() {
    }

    protected void notifyCancelled() {
        handler.sendEmptyMessage(0);
    }

    protected void notifySuccess(String url) {
        Message msg = handler.obtainMessage(3, url);
        handler.sendMessage(msg);
    }

    public void reset() {
    }

    // 用弱引用持有解析器，避免Handler导致泄漏
    private static class ResultHandler extends Handler {
        private final WeakReference<AddressResolver> owner;

        public ResultHandler(AddressResolver owner) {
            this.owner = new WeakReference<AddressResolver>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // The listener is read here, at delivery time, so a listener set after a notify call
            // but before the message is handled still receives it.
            AddressResolver r = owner.get();
            if (r == null)
                return;
            ResolveListener listener = r.listener;
            if (listener == null)
                return;
            if (r.cancelled)
                return;
            switch (msg.what) {
                case 0:
                    listener.onCancelled();
                    break;
                case 1:
                    r.reset();
                    listener.onRetry((PlayerError) msg.obj);
                    break;
                case 2:
                    r.reset();
                    listener.onCompletion(null, (PlayerError) msg.obj);
                    break;
                case 3:
                    r.reset();
                    listener.onCompletion((String) (msg.obj), null);
                    break;
                default:
                    break;
            }
        }
    }
}
