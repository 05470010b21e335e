package com.torravan.avplayerengine.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" part of a play-info response: the video's id, status, duration and its streams, in a
 * primary list and a secondary (backup) list.
 */
public class VideoRef {
    public String vid;
    public int status;
    public double duration;
    public String metaCheck;
    public String codec;
    public String vtype;
    public boolean isDash;
    public String encodedKey;
    public TimeRange timeRange;
    public List<VideoInfo> primaryVideoList;
    public List<VideoInfo> secondaryVideoList;

    /**
     * Intro and outro marks, in seconds from the start.
     */
    public static class TimeRange {
        public double start;
        public double end;
    }

    public void parse(JSONObject json) {
        vid = json.optString("video_id", null);
        status = json.optInt("status");
        duration = json.optDouble("duration", 0);
        metaCheck = json.optString("meta_check", null);
        codec = json.optString("codec", null);
        vtype = json.optString("vtype", null);
        isDash = json.optBoolean("is_dash");
        encodedKey = json.optString("encoded_key", null);
        JSONObject range = json.optJSONObject("time_range");
        if (range != null) {
            timeRange = new TimeRange();
            timeRange.start = range.optDouble("start", 0);
            timeRange.end = range.optDouble("end", 0);
        }
        primaryVideoList = parseList(json.optJSONArray("video_list"));
        secondaryVideoList = parseList(json.optJSONArray("backup_video_list"));
    }

    private static List<VideoInfo> parseList(JSONArray array) {
        List<VideoInfo> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    VideoInfo info = new VideoInfo();
                    info.parse(item);
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * The stream with this definition: from the primary list, or from the secondary list when the
     * primary one is empty. Null when there is none.
     */
    public VideoInfo getVideoInfo(String definition) {
        List<VideoInfo> list = primaryVideoList != null && !primaryVideoList.isEmpty() ? primaryVideoList : secondaryVideoList;
        if (list != null && definition != null) {
            for (VideoInfo info : list) {
                if (definition.equalsIgnoreCase(info.definition)) {
                    return info;
                }
            }
        }
        return null;
    }
}
