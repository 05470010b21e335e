package com.torravan.avplayerengine.dns;

import com.torravan.avplayerengine.error.PlayerError;

import org.json.JSONObject;

/**
 * The result of one HttpFetcher request: the JSON body, and an error when the request failed.
 */
public interface FetchCallback {
    void onResult(JSONObject json, PlayerError error);
}
