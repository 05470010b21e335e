package com.selrenia.lightrx.functions;

/**
 * An action without arguments, as run by a scheduler worker.
 */
public interface Action {
    void call();
}
