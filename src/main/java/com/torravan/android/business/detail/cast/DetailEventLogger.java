/*
 * Sends detail-page analytics events through AppLog2, each tagged with a fixed event name. The
 * shared context (source category, category name, log_pb and current episode) is stored through
 * setters and read by the log methods. Values must be set before logging; any field still unset is
 * passed along as null. Most events are sent as JSON built from key-value pairs, and two are sent
 * as flat parameters. toJsonString turns the current episode's identifiers into a JSON string.
 */
package com.torravan.android.business.detail.cast;

import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

import org.json.JSONObject;

public class DetailEventLogger {
    private String fromCategory;
    private String categoryName;
    /**
     * Opaque value forwarded unchanged as log_pb in most events and never parsed here.
     */
    private String logPb;
    /**
     * Read only by toJsonString, so it must be set before that call.
     */
    private AlbumVideoInfo episode;

    public DetailEventLogger() {
    }

    public void setFromCategory(String fromCategory) {
        this.fromCategory = fromCategory;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public void setEpisode(AlbumVideoInfo episode) {
        this.episode = episode;
    }

    /**
     * 进入详情页
     * */
    public void logGoDetail() {
        // Uses the flat parameter form rather than a JSON body, as logAudioOnlyClick does; every
        // other event goes through logJson.
        AppLog2.logParams("go_detail",
            "log_pb", this.logPb, "from_category", this.fromCategory);
    }

    public void logStayPage(long duration) {
        // The duration is written as a string in whatever unit the caller measured, so 3500
        // becomes "3500".
        AppLog2.logJson("stay_page",
                JsonUtils.pairsToJson("stay_time", String.valueOf(duration), "log_pb",
                        this.logPb, "from_category", this.fromCategory));
    }

    public void logBrightnessAdjust(int percent) {
        AppLog2.logJson("adjust_brightness",
                JsonUtils.pairsToJson("category_name", this.categoryName, "percent", String.valueOf(percent)));
    }

    public void logRepeatClick(boolean isRepeat) {
        // Booleans are encoded as the strings "1" and "0" here, as in the cache, share and
        // eyes-protect events.
        AppLog2.logJson("click_repeat",
                JsonUtils.pairsToJson("status", (isRepeat ? "1" : "0"), "log_pb", this.logPb, "from_category", this.fromCategory));
    }

    public void logAudioOnlyClick() {
        AppLog2.logParams("click_audio_only",
            "log_pb", this.logPb, "from_category", this.fromCategory);
    }

    public void logTimerClick() {
        AppLog2.logJson("click_videoplay_timer", JsonUtils.pairToJson("category_name", this.categoryName));
    }

    public void logVideoMoreClick() {
        AppLog2.logJson("click_video_more", JsonUtils.pairToJson("category_name", this.categoryName));
    }

    public void logFavorite(boolean isFavorite) {
        // The flag chooses the event name instead of a status field, so favouriting and
        // unfavouriting are separate events with identical payloads.
        AppLog2.logJson(isFavorite ? "rt_favorite" : "rt_unfavorite",
                JsonUtils.pairsToJson("log_pb", this.logPb, "from_category", this.fromCategory));
    }

    public void logVideoCache(boolean status) {
        AppLog2.logJson("click_video_cache",
                JsonUtils.pairsToJson("status", (status ? "1" : "0"), "log_pb", this.logPb, "from_category", this.fromCategory));
    }

    public void logCacheEpisode() {
        AppLog2.logJson("cache_episode", JsonUtils.pairToJson("log_pb", this.logPb));
    }

    public void logReport() {
        AppLog2.logJson("rt_report", JsonUtils.pairToJson("log_pb", this.logPb));
    }

    public void logForbidClick() {
        AppLog2.logJson("click_forbid", JsonUtils.pairToJson("log_pb", this.logPb));
    }

    public void logCommitForbid() {
        AppLog2.logJson("commit_forbid", JsonUtils.pairToJson("log_pb", this.logPb));
    }

    public void logExitForbid() {
        AppLog2.logJson("exit_forbid", JsonUtils.pairToJson("log_pb", this.logPb));
    }

    public void logEyesProtect(boolean protect) {
        // Unlike most events this sends no log_pb and always uses "detail" as the section.
        AppLog2.logJson("click_eyes_protect",
                JsonUtils.pairsToJson("section", "detail", "status", protect ? "1" : "0"));
    }

    public void logShowLanguage(boolean isEn) {
        AppLog2.logJson("show_language", JsonUtils.pairsToJson("log_pb",
                this.logPb, "language", isEn ? "en" : "ch"));
    }

    public void logClickLanguage(boolean isEn) {
        // from_language is always the opposite of to_language: isEn true logs ch to en, and false
        // logs en to ch.
        AppLog2.logJson("click_language", JsonUtils.pairsToJson("log_pb",
                this.logPb, "from_language", isEn ? "ch" : "en", "to_language", isEn ? "en" : "ch"));
    }

    public void logShare(boolean clickMoreButton) {
        AppLog2.logJson("click_share", JsonUtils.pairsToJson("log_pb", this.logPb,
                "status", clickMoreButton ? "1" : "0", "from_category", this.fromCategory));
    }

    public void logSharePlatform(int platform) {
        // unknown platform codes are logged with an empty name
        String platformStr = "";
        // Each case breaks, so exactly one name is chosen: for example 16 gives qzone and 1 gives
        // weixin_moments.
        switch (platform) {
            case 2:
                platformStr = "weixin";
                break;
            case 1:
                platformStr = "weixin_moments";
                break;
            case 4:
                platformStr = "qq";
                break;
            case 16:
                platformStr = "qzone";
                break;
        }
        AppLog2.logJson("rt_share_to_platform", JsonUtils.pairsToJson("log_pb", this.logPb,
                "share_platform", platformStr, "from_category", this.fromCategory));
    }

    public void logShowMemberEnter() {
        AppLog2.logJson("show_member_enter", JsonUtils.pairToJson("section", "vip_cache"));
    }

    /**
     * group_id and episode_id both carry getEpisodeId(), while composite_id carries getId().
     */
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            // group_source is 24 for long videos and 25 otherwise. If no episode was set, this
            // line throws, the catch swallows the exception and "{}" is returned.
            object.put("group_source", episode.isLongVideo() ? 24 : 25);
            object.put("category_name", categoryName);
            object.put("impr_type", "");
            object.put("impr_id", "");
            object.put("group_id", episode.getEpisodeId());
            object.put("episode_id", episode.getEpisodeId());
            object.put("subject_id", "");
            object.put("composite_id", episode.getId());
            object.put("album_id", episode.getCurrAlbumId());
            // If any put fails, the remaining puts are skipped, but keys already added are still
            // returned.
            object.put("rank_id", episode.getEpisode().rank);
        } catch (Exception e) {
        }
        return object.toString();
    }
}
