package com.dratafen.base.net.model;

/**
 * The extra object the app attaches to a request (RequestInfo.extra): which of the candidate
 * hosts (index) and which http fallback (httpIndex) the request went to; 0 means the first.
 */
public class RequestExtra {
    public int index;
    public int httpIndex;
}
