package com.dratafen.base.retrofit2.intercept;

import com.dratafen.base.retrofit2.CallContext;
import com.dratafen.base.retrofit2.SsResponse;
import com.dratafen.base.retrofit2.client.Request;

import java.util.List;

/**
 * Each chain holds one position in the interceptor list. proceed runs the interceptor at that
 * position and gives it a new chain at the next position.
 */
public class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;
    private final Request request;
    private final CallContext retrofit;
    private int calls;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, Request request,
                                CallContext retrofit) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.retrofit = retrofit;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public SsResponse proceed(Request request) {
        // A chain past the end of the list cannot proceed, so the last interceptor must produce
        // the response itself.
        if (index >= interceptors.size()) throw new AssertionError();

        calls++;

        // A second proceed on the same chain is rejected.
        if (calls > 1) {
            throw new IllegalStateException("interceptor " + interceptors.get(index - 1)
                    + " must call proceed() exactly once");
        }

        // Call the next interceptor in the chain.
        RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request, retrofit);
        Interceptor interceptor = interceptors.get(index);
        SsResponse ssResponse = interceptor.intercept(next);

        // Confirm that the next interceptor made its required call to proceed().
        if (index + 1 < interceptors.size() && next.calls != 1) {
            throw new IllegalStateException("interceptor " + interceptor
                    + " must call proceed() exactly once");
        }

        // Confirm that the intercepted response isn't null.
        if (ssResponse == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }

        // A response without a body is rejected as well as a null one.
        if (ssResponse.body() == null) {
            throw new IllegalStateException("interceptor " + interceptor
                    + " returned a ssResponse with no body");
        }

        return ssResponse;
    }
}
