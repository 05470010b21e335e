/*
 * Provides one lazily created, process-wide MessageListener whose start, attach and intent
 * callbacks are empty, so receiving these events has no effect.
 */
package com.torravan.android.business.push;

import android.content.Context;
import android.content.Intent;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.MessageListener;

public class PushMessageReceiver implements MessageListener {
    private static volatile IFixer __fixer_ly06__;
    /**
     * This is volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile PushMessageReceiver instance;

    private PushMessageReceiver() {
    }

    public static PushMessageReceiver getInstance() {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("b", "()Lcom/torravan/android/business/push/f;", null, new Object[0]);
            if (fixerResult != null) {
                return (PushMessageReceiver) fixerResult.value;
            }
        }
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (PushMessageReceiver.class) {
                if (instance == null) {
                    instance = new PushMessageReceiver();
                }
            }
        }
        return instance;
    }

    @Override // com.gl.android.message.MessageListener
    public void onStart() {
    }

    @Override // com.gl.android.message.MessageListener
    public void onAttach(Context context) {
    }

    @Override // com.gl.android.message.MessageListener
    public void onHandleIntent(Intent intent) {
    }
}
