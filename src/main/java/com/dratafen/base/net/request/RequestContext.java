package com.dratafen.base.net.request;

/**
 * What a caller hands along with one request: its extra object reaches the request's
 * RequestInfo.extra, which the monitoring hooks receive.
 */
public class RequestContext {
    public Object extra;
}
