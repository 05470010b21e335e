package com.torravan.avplayerengine;

import java.util.Map;

/**
 * Supplies the play-info URL the engine fetches. params holds the engine's extra query values and
 * apiVersion is the engine's play API version (PLAY_API_VERSION_0 or _1).
 */
public interface DataSource {
    String apiForFetcher(Map<String, String> params, int apiVersion);
}
