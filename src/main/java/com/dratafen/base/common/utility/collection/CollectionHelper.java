package com.dratafen.base.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that passes its messages to a callback held only weakly, so queued messages do not
 * keep an activity or controller alive. Messages arriving after the callback is gone are dropped.
 */
public class CollectionHelper extends Handler {
    private final WeakReference<CollectionCallback> callbackRef;

    public interface CollectionCallback {
        void handleMsg(Message msg);
    }

    /**
     * Handles messages on the calling thread's looper.
     */
    public CollectionHelper(CollectionCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public CollectionHelper(Looper looper, CollectionCallback callback) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        CollectionCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.handleMsg(msg);
        }
    }
}
