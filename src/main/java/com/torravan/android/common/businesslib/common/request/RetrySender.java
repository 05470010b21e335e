/*
 * Keeps a list of pending JSON requests and sends them in the background with retries, leaving
 * storage and response checks to subclasses. flush loads the list with loadPending, publishes it
 * as pending under pendingLock and hands each request to sendPost; resend does the same from
 * loadAll without touching pending. Each send runs a SendTask that posts, puts or deletes the
 * UTF-8 body through HttpSender and asks checkResponse whether it worked. On success the task
 * removes the request from pending, and on failure it resubmits itself. The listener hears when
 * pending empties or when a request runs out of retries.
 */
package com.torravan.android.common.businesslib.common.request;

import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

public abstract class RetrySender<T> {
    private static volatile IFixer __fixer_ly06__;
    protected int batchSize;
    protected SendListener listener;
    /**
     * Package-visible list shared by flush and every SendTask; both replace or change it only
     * inside pendingLock, while flush iterates a copy.
     */
    List<PendingRequest> pending;
    private final Object pendingLock = new Object();
    protected SenderConfig config;

    /**
     * batchSize starts at 20; config and listener stay null unless a constructor or setter
     * supplies them.
     */
    public RetrySender() {
        this.batchSize = 20;
    }

    public RetrySender(SenderConfig senderConfig) {
        this();
        config = senderConfig;
    }

    public RetrySender(SenderConfig senderConfig, SendListener listener) {
        this(senderConfig);
        this.listener = listener;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * 加载待发送的请求，并在后台逐个发送<br>
     * 遇到空请求或地址为空的请求时停止<br>
     */
    public void flush() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null)
            return;
        BackgroundTask.submit(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null)
                    return;
                List<PendingRequest> loaded = loadPending();
                // The copy is iterated instead of pending because SendTasks remove entries from
                // pending on other threads while this loop runs. Both lists hold the same
                // PendingRequest objects, so list.remove finds them by identity, since
                // PendingRequest does not override equals.
                List<PendingRequest> snapshot = loaded == null ? null : new ArrayList<>(loaded);
                synchronized (pendingLock) {
                    pending = loaded;
                }
                if (snapshot == null)
                    return;
                for (int i = 0; i < snapshot.size(); i++) {
                    PendingRequest request = snapshot.get(i);
                    if (request == null || request.getUrl() == null) { return; }
                    sendPost(request);
                }
            }
        });
    }

    protected void sendPost(PendingRequest request) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/d;)V", this, new Object[]{request}) != null)
            return;
        if (request == null) {
            return;
        }
        // Mode 1 makes SendTask call postBytes; sendPut and sendDelete use modes 2 and 3.
        Runnable task = new SendTask(request, 1);
        BackgroundTask.submit(task);
    }

    protected void sendPut(PendingRequest request) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/common/businesslib/common/j/d;)V", this, new Object[]{request}) != null)
            return;
        if (request == null) {
            return;
        }
        SendTask task = new SendTask(request, 2);
        BackgroundTask.submit(task);
    }

    protected void sendDelete(PendingRequest request) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Lcom/torravan/android/common/businesslib/common/j/d;)V", this, new Object[]{request}) != null)
            return;
        if (request == null) {
            return;
        }
        SendTask task = new SendTask(request, 3);
        BackgroundTask.submit(task);
    }

    /**
     * 作用：发出Json请求包<br>
     * 处理：如果返回成功，则从待发送列表中删除该Json包；失败则重试<br>
     */
    class SendTask implements Runnable {
        private static volatile IFixer __fixer_ly06__;
        /**
         * The same task object is resubmitted, so attempts counts across runs: with maxRetries at
         * 2, the request is sent up to three times (attempts 1 and 2 resubmit, and 3 gives up).
         */
        private int attempts = 0;
        private final int maxRetries = 2;
        private int mode;
        private PendingRequest item;

        SendTask(PendingRequest item, int mode) {
            this.item = item;
            this.mode = mode;
        }

        @Override
        public void run() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null)
                return;
            try {
                byte[] res = null;
                // Each mode sends the body as UTF-8 JSON with common parameters. A null body
                // throws here, and the outer catch drops the request with no retry or callback.
                if (mode == 1) {
                    res = HttpSender.postBytes(item.getUrl(), item.getBody().getBytes("UTF-8"), "application/json", true);
                } else if (mode == 2) {
                    res = HttpSender.putBytes(item.getUrl(), item.getBody().getBytes("UTF-8"), "application/json", true);
                } else if (mode == 3) {
                    res = HttpSender.deleteBytes(item.getUrl(), item.getBody().getBytes("UTF-8"), "application/json", true);
                }
                // HttpSender returns an empty array on errors, so null arises only from a mode
                // outside 1 to 3 or from a fixer result; the task then ends with no callbacks.
                if (res == null) {
                    return;
                }

                if (checkResponse(res, mode)) {
                    boolean done;
                    synchronized (pendingLock) {
                        List<PendingRequest> list = pending;
                        if (list != null) {
                            // 只有成功后才从列表中删除
                            list.remove(item);
                        }
                        // done is true when pending is null or has just emptied; for example, with
                        // two requests pending, the first success leaves one and the second
                        // success reports the queue done.
                        done = list == null || list.size() == 0;
                    }

                    // The listener runs on this background thread, outside pendingLock, before
                    // onSendSuccess.
                    if (done && listener != null) {
                        listener.onQueueDone(RetrySender.this, true);
                    }
                    onSendSuccess(item, mode);
                } else {
                    attempts++;
                    if (attempts <= maxRetries) {
                        BackgroundTask.submit(this);
                    } else {
                        // Once the final attempt fails, the listener is told false for this one
                        // request, even if other requests are still pending.
                        if (listener != null) {
                            listener.onQueueDone(RetrySender.this, false);
                        }
                        onSendFailure(item, mode);
                    }
                }

            } catch (Throwable ex) {

            }
        }
    }

    /**
     * Sends the requests from loadAll but does not replace pending, so a success removes a request
     * only if that same object is in the list set by an earlier flush; it also stops at the first
     * null request or null URL.
     */
    public void resend() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null)
            return;
        new BackgroundTask(true) {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null)
                    return;
                super.run();
                List<PendingRequest> lst = loadAll();
                if (lst == null)
                    return;
                for (int i = 0; i < lst.size(); i++) {
                    PendingRequest request = lst.get(i);
                    if (request == null || request.getUrl() == null) { return; }
                    sendPost(request);
                }
            }
        }.start();
    }

    protected abstract void onSendFailure(PendingRequest request, int mode);

    protected abstract void onSendSuccess(PendingRequest request, int mode);

    /**
     * Decides success from the raw response bytes and the mode; false triggers a resend until
     * attempts exceed maxRetries.
     */
    protected abstract boolean checkResponse(byte[] res, int mode);

    /**
     * May return null, in which case flush sets pending to null and sends nothing.
     */
    protected abstract List<PendingRequest> loadPending();

    /**
     * Read only by resend; a null result means nothing is sent.
     */
    protected abstract List<PendingRequest> loadAll();
}
