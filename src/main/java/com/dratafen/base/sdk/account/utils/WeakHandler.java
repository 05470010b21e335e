/*
 * Handler that passes each received message to a MessageListener held only through a
 * WeakReference, so the handler does not keep the listener alive. Once the listener has been
 * collected, or when the message is null, the message is dropped. __fixer_ly06__ can replace
 * handleMessage by returning a non-null result.
 */
package com.dratafen.base.sdk.account.utils;

import android.os.Handler;
import android.os.Message;

import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private static volatile IFixer __fixer_ly06__;
    WeakReference<MessageListener> listenerRef;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("handleMessage", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) {
            MessageListener listener = listenerRef.get();
            if (listener != null && msg != null) {
                listener.onMessage(msg);
            }
        }
    }

}
