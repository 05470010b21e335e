package com.dratafen.base.retrofit2.intercept;

import com.dratafen.base.retrofit2.SsResponse;
import com.dratafen.base.retrofit2.client.Request;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in.
 */
public interface Interceptor {
    /**
     * Must return a non-null response with a body; every interceptor except the last must call
     * proceed exactly once.
     */
    SsResponse intercept(Chain chain);

    interface Chain {
        /** The request passed to this chain. */
        Request request();

        /**
         * Passes the given request to the next interceptor, so a replacement request can be sent.
         * Call it only once per chain.
         */
        SsResponse proceed(Request request);
    }
}
