package com.torravan.avplayerengine.log;

import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.model.VideoModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Builds one playback event per play: onPlayStart opens it, the setters and log calls fill it in,
 * and a completion, stop or final error closes it with the player's version and byte counts and
 * hands it to VideoEventManager.
 */
public class EngineLogger {

    /**
     * The engine side that the logger asks for player figures when an event is closed.
     */
    public interface EngineLoggerDataSource {
        Map versionInfo();

        Map bytesInfo();

        String playerInfo();
    }

    private final EngineLoggerDataSource mDataSource;
    /**
     * Settings carried from one play to the next (ids, options, resolution).
     */
    private final JSONObject mSettings = new JSONObject();
    private JSONObject mEvent;
    private JSONArray mSteps;

    public EngineLogger(EngineLoggerDataSource dataSource) {
        this.mDataSource = dataSource;
        newEvent();
    }

    private void newEvent() {
        mEvent = new JSONObject();
        mSteps = new JSONArray();
    }

    private void set(String key, Object value) {
        try {
            mSettings.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // only a NaN or infinite number is refused; such a value is left out
        }
    }

    private void put(String key, Object value) {
        try {
            mEvent.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // as in set
        }
    }

    private void add(String key, long amount) {
        put(key, mEvent.optLong(key) + amount);
    }

    private void step(String name, Object detail) {
        JSONObject s = new JSONObject();
        try {
            s.put("name", name);
            s.put("t", System.currentTimeMillis());
            if (detail != null) {
                s.put("detail", detail);
            }
        } catch (JSONException e) {
            // as in set
        }
        mSteps.put(s);
    }

    private static String describe(PlayerError error) {
        return error != null ? error.toString() : null;
    }

    /**
     * Closes the current event with the settings and player figures and starts the next one.
     */
    private void finish(String reason) {
        put("end_reason", reason);
        put("et", System.currentTimeMillis());
        JSONObject event = mEvent;
        try {
            JSONObject settings = new JSONObject(mSettings.toString());
            event.put("settings", settings);
            event.put("steps", mSteps);
            if (mDataSource != null) {
                Map version = mDataSource.versionInfo();
                if (version != null) {
                    event.put("version", new JSONObject(version));
                }
                Map bytes = mDataSource.bytesInfo();
                if (bytes != null) {
                    event.put("bytes", new JSONObject(bytes));
                }
                event.put("player_info", mDataSource.playerInfo());
            }
        } catch (JSONException e) {
            // as in set
        }
        newEvent();
        VideoEventManager.instance.addEvent(event);
    }

    public void onPlayStart(String vid) {
        newEvent();
        put("st", System.currentTimeMillis());
        if (vid != null) {
            put("vid", vid);
        }
    }

    public void setVideoId(String vid) {
        set("vid", vid);
    }

    public void setIsLocal(boolean isLocal) {
        set("is_local", isLocal ? 1 : 0);
    }

    public void setPlayType(int playType) {
        set("play_type", playType);
    }

    public void setResolution(String current, String configured) {
        set("resolution", current);
        set("config_resolution", configured);
    }

    public void setVideoModel(VideoModel model) {
        set("feed_model", model != null && model.data != null ? model.data.vid : null);
    }

    public void setPlayApiVersion(int version, String authorization) {
        set("api_version", version);
        set("has_auth", authorization != null && authorization.length() > 0 ? 1 : 0);
    }

    public void setPlayItemInfo(Map info) {
        set("play_item", new JSONObject(info));
    }

    public void setPreloaderInfo(Map info) {
        put("preloader", new JSONObject(info));
    }

    public void setIsPreload(int isPreload) {
        put("is_preload", isPreload);
    }

    public void setTag(String tag) {
        set("tag", tag);
    }

    public void setDisableAccurateStart(int value) {
        set("disable_accurate_start", value);
    }

    public void setReuseSocket(int value) {
        set("reuse_socket", value);
    }

    public void setCacheFileEnable(int value) {
        set("cache_file_enable", value);
    }

    public void setCacheInfo(int enable, String dir, String filePath, String fileKey) {
        put("cache_file_enable", enable);
        put("cache_dir", dir);
        put("cache_file", filePath);
        put("cache_key", fileKey);
    }

    public void setDecoderType(int type) {
        set("decoder_type", type);
    }

    public void setHardwareDecode(int value) {
        set("hw", value);
    }

    public void setPlayerCreateException(String exception) {
        put("player_create_exception", exception);
    }

    public void setUrlInfos(List urlInfos) {
        JSONArray array = new JSONArray();
        for (Object info : urlInfos) {
            array.put(new JSONObject((Map) info));
        }
        put("vu", array);
    }

    public void setFirstUrl(String url) {
        put("first_url", url);
    }

    public void setFirstIp(String ip) {
        put("first_ip", ip);
    }

    public void setWatchedDuration(int duration) {
        put("watch_duration", duration);
    }

    public void setErrorCount(int count) {
        put("error_count", count);
    }

    public void setAccumulatedErrorCount(int count) {
        put("accumulated_error_count", count);
    }

    public void setVideoStatusException(int status) {
        put("video_status", status);
        step("status_exception", status);
    }

    public void setBufferEmptyCount(long value) {
        put("buffer_empty_count", value);
    }

    public void setBufferEmptyDuration(long value) {
        put("buffer_empty_duration", value);
    }

    public void setBufferEmptyPlayTime(long value) {
        put("buffer_empty_play_time", value);
    }

    public void setTryConnectTimes(long value) {
        put("try_connect_times", value);
    }

    public void setTryConnectDuration(long value) {
        put("try_connect_duration", value);
    }

    public void setTryConnectFailTimes(long value) {
        put("try_connect_fail_times", value);
    }

    public void setRetryBuffer(long value) {
        put("retry_buffer", value);
    }

    public void setVideoDecoderName(String name) {
        put("video_decoder", name);
    }

    public void addBufferingDuration(long duration) {
        add("buffering_duration", duration);
    }

    public void logFetchResult(Map info, PlayerError error) {
        step("fetch", error != null ? describe(error) : new JSONObject(info));
    }

    public void logFetchRetry(PlayerError error) {
        add("fetch_retry", 1);
        step("fetch_retry", describe(error));
    }

    public void logDnsError(PlayerError error) {
        step("dns_error", describe(error));
    }

    public void logDnsRetryOnFirstUrl(PlayerError error) {
        step("dns_retry_first_url", describe(error));
    }

    public void logDnsRetry(PlayerError error) {
        add("dns_retry", 1);
        step("dns_retry", describe(error));
    }

    public void logPrepare() {
        put("pt", System.currentTimeMillis());
    }

    public void logPrepared() {
        put("prepared_t", System.currentTimeMillis());
    }

    public void onFrameShown() {
        if (!mEvent.has("vt")) {
            put("vt", System.currentTimeMillis());
        }
        step("frame_shown", null);
    }

    public void onStall(int bufferingType) {
        add("stall_count", 1);
        step("stall", bufferingType);
    }

    public void logSeek(int position, boolean internal) {
        add("seek_count", 1);
        step(internal ? "internal_seek" : "seek", position);
    }

    public void logSwitchResolution(String to, String from) {
        add("switch_resolution_count", 1);
        step("switch_resolution", from + "->" + to);
        set("resolution", to);
    }

    public void logRetry(PlayerError error, int strategy) {
        add("retry_count", 1);
        step("retry_" + strategy, describe(error));
    }

    public void logFirstUrlError(PlayerError error, String url) {
        step("first_url_error", url + " " + describe(error));
    }

    public void logPlayUrlError(PlayerError error, String url) {
        step("play_url_error", url + " " + describe(error));
    }

    public void logValidateError(PlayerError error) {
        step("validate_error", describe(error));
    }

    public void logMessage(String message) {
        step("message", message);
    }

    public void logUserCancelled() {
        step("user_cancelled", null);
    }

    public void logLoop() {
        add("loop_count", 1);
    }

    public void logCompletion() {
        finish("completion");
    }

    public void logStop() {
        finish("stop");
    }

    public void logError(PlayerError error) {
        put("error", describe(error));
        finish("error");
    }
}
