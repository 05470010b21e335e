package com.dratafen.base.frameworks.baselib.network.http;

import com.dratafen.base.retrofit2.SsResponse;
import com.dratafen.base.retrofit2.client.Request;
import com.dratafen.base.retrofit2.intercept.Interceptor;

/**
 * An interceptor that sees each request before it is sent (and may replace it) and each response
 * after it came back.
 */
public abstract class RequestInterceptor implements Interceptor {
    /** Returns the request to send in place of request (or request itself). */
    public abstract Request onRequest(Request request);

    public abstract void onResponse(Request request, SsResponse response);

    @Override
    public SsResponse intercept(Chain chain) {
        Request request = onRequest(chain.request());
        SsResponse response = chain.proceed(request);
        onResponse(request, response);
        return response;
    }
}
