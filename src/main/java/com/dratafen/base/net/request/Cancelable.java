package com.dratafen.base.net.request;

/**
 * A handle that stops a request in flight, from any thread.
 */
public interface Cancelable {
    void cancel();
}
