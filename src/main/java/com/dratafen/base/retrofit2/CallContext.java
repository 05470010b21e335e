package com.dratafen.base.retrofit2;

import com.dratafen.base.net.request.RequestInfo;

/**
 * The state of one call while it runs: whether it was canceled, the transport call in flight (so
 * cancel() from another thread can stop it) and what is learned about the request.
 */
public final class CallContext {
    private final RequestInfo requestInfo = new RequestInfo();
    private volatile boolean canceled;
    private volatile okhttp3.Call transportCall;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = transportCall;
        if (call != null) {
            call.cancel();
        }
    }

    /** Called by the transport when it starts the call; a call canceled before is canceled at once. */
    public void setTransportCall(okhttp3.Call call) {
        transportCall = call;
        if (canceled && call != null) {
            call.cancel();
        }
    }
}
