/*
 * Turns messages queued on a CollectionHelper into Callback calls. A delayed message with what 1
 * signals the hide timeout. Messages with what 2 and 3 carry error and non-error status text.
 * scheduleAutoHide and postStatus queue these messages. handleMsg, which receives them because
 * this object is the helper's CollectionCallback, passes them to the Callback given at
 * construction.
 */
package com.torravan.android.business.video.mediaplay;

import android.os.Message;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.IFixer;

public class AutoHideHandler implements CollectionHelper.CollectionCallback {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created in the constructor with this object as its callback, so queued messages come back to
     * handleMsg.
     */
    private CollectionHelper handler;
    private Callback callback;

    public AutoHideHandler(Callback callback) {
        this.callback = callback;
        handler = new CollectionHelper(this);
    }

    public void scheduleAutoHide(boolean hideLightStatusBar) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(hideLightStatusBar)}) != null) {
                return;
            }
        }
        // True restarts the 5000 ms timer by dropping any pending message 1 before queueing a new
        // one, so repeated calls push the timeout back: calls at 0 ms and 3000 ms fire once, at
        // about 8000 ms. False only cancels the pending timeout.
        if (hideLightStatusBar) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        } else {
            handler.removeMessages(1);
        }
    }

    public void postStatus(boolean error, String msg) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(ZLjava/lang/String;)V", this, new Object[]{Boolean.valueOf(error), msg}) != null) {
                return;
            }
        }
        // Only the newest status of each kind stays queued, because a pending message with the
        // same what is removed first. Errors and non-errors never cancel each other.
        Message message = handler.obtainMessage();
        message.obj = msg;
        if (error) {
            message.what = 2;
            handler.removeMessages(2);
            handler.sendMessage(message);
        } else {
            message.what = 3;
            handler.removeMessages(3);
            handler.sendMessage(message);
        }

    }

    @Override
    public void handleMsg(Message msg) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
                return;
            }
        }
        // Unknown what values are ignored, and while callback is null every message is dropped.
        switch (msg.what) {
            case 1:
                if (callback != null) {
                    callback.onHideTimeout();
                }

                break;

            case 2:
                if (callback != null) {
                    // obj here is the text given to postStatus, turned back into a string for the
                    // callback.
                    callback.onStatus(true, msg.obj.toString());
                }

                break;

            case 3:
                if (callback != null) {
                    callback.onStatus(false, msg.obj.toString());
                }

                break;

            default:
        }
    }

    public interface Callback {
        void onHideTimeout();

        void onStatus(boolean error, String message);
    }
}
