package com.dratafen.base.retrofit2;

/**
 * One request made by a service method. execute() sends it on the calling thread and blocks until
 * the body is read; cancel() may be called from another thread meanwhile.
 * <p>
 * execute() declares no exception, like the callers that use it, but it passes the transport's
 * IOException (SocketTimeoutException, ConnectException, HttpResponseException for a non-2xx
 * status...) on unchanged, so the app's error classifiers see the real type.
 */
public interface HttpCall<T> {
    SsResponse<T> execute();

    void cancel();

    boolean isCanceled();
}
