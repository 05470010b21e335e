package com.torravan.avplayerengine.model;

import com.torravan.avplayerengine.Resolution;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed play-info response ({"code":0,"message":...,"data":{...}}); data holds the video and
 * its streams. The engine reads streams by Resolution through the methods here.
 */
public class VideoModel {
    public int code;
    public String message;
    public VideoRef data;

    /**
     * Throws when the response has no "data" object.
     */
    public void parse(JSONObject json) throws JSONException {
        code = json.optInt("code");
        message = json.optString("message", null);
        VideoRef ref = new VideoRef();
        ref.parse(json.getJSONObject("data"));
        data = ref;
    }

    public VideoInfo getVideoInfo(Resolution resolution) {
        if (data == null || resolution == null) {
            return null;
        }
        return data.getVideoInfo(resolution.toString());
    }

    /**
     * The URLs of the stream at this resolution, or null when there is no such stream.
     */
    public String[] getUrls(Resolution resolution) {
        VideoInfo info = getVideoInfo(resolution);
        return info != null ? info.getUrls() : null;
    }

    public int getCacheType(Resolution resolution) {
        VideoInfo info = getVideoInfo(resolution);
        return info != null ? info.cacheType : 0;
    }

    public String getCodec() {
        return data != null ? data.codec : null;
    }

    public String getVType() {
        return data != null ? data.vtype : null;
    }

    public boolean isDash() {
        return data != null && data.isDash;
    }

    public String getEncodedKey() {
        return data != null ? data.encodedKey : null;
    }
}
