/*
 * Callbacks through which a resolver reports a result, a retry or a cancellation.
 */
package com.torravan.avplayerengine.dns;

import com.torravan.avplayerengine.error.PlayerError;

public interface ResolveListener {
    void onCompletion(String url, PlayerError error);

    void onRetry(PlayerError error);

    void onCancelled();
}
