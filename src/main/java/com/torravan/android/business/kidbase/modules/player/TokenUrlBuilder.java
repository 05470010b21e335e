package com.torravan.android.business.kidbase.modules.player;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Builds the play-info URL of an episode. apiVersion 1 (a long video, played with tokens) asks
 * /vapp/lvideo/api/info/, apiVersion 0 /video/play/; the video id, episode id, source, clarity,
 * start offset, business token and the caller's extra queries go into the query string.
 */
public class TokenUrlBuilder {
    public static final String PATH_LONG_VIDEO = "/vapp/lvideo/api/info/";
    public static final String PATH_SHORT_VIDEO = "/video/play/";

    public static String buildPlayUrl(int apiVersion, String videoId, long episodeGid, String source, int clarity,
                                      long startOffset, String businessToken, Map<String, String> extraQueries) {
        Uri.Builder builder = Uri.parse(ApiUrls.buildUrl(apiVersion == 1 ? PATH_LONG_VIDEO : PATH_SHORT_VIDEO)).buildUpon();
        builder.appendQueryParameter("video_id", videoId);
        if (episodeGid > 0) {
            builder.appendQueryParameter("episode_id", String.valueOf(episodeGid));
        }
        if (!TextUtils.isEmpty(source)) {
            builder.appendQueryParameter("source", source);
        }
        builder.appendQueryParameter("clarity", String.valueOf(clarity));
        if (startOffset > 0) {
            builder.appendQueryParameter("start", String.valueOf(startOffset));
        }
        if (!TextUtils.isEmpty(businessToken)) {
            builder.appendQueryParameter("business_token", businessToken);
        }
        if (extraQueries != null) {
            for (Map.Entry<String, String> query : extraQueries.entrySet()) {
                if (query.getKey() != null && query.getValue() != null) {
                    builder.appendQueryParameter(query.getKey(), query.getValue());
                }
            }
        }
        return builder.build().toString();
    }
}
