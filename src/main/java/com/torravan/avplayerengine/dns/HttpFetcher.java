package com.torravan.avplayerengine.dns;

import java.util.Map;

/**
 * Fetches a JSON document over HTTP for the engine (play info, HTTP DNS). headers are sent with
 * the request; the callback may run on any thread.
 */
public abstract class HttpFetcher {
    public abstract void fetch(String url, Map<String, String> headers, FetchCallback callback);

    public abstract void cancel();
}
