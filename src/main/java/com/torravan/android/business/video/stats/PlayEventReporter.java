/*
 * Sends video playback analytics events as flat JSON key/value payloads through AppLog2, built
 * from each method's arguments plus the context that setPlayInfo stores. setPlayInfo should run
 * first. The play and over reports attach logPb and fromCategory. The drag, pause, continue and
 * lock reports attach episodeId. Reports sent before setPlayInfo carry the field defaults: null
 * strings and an episode id of 0. Each method first asks the static fixer hook and runs its own
 * body only when no hook is set or the hook returns null.
 */
package com.torravan.android.business.video.stats;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public class PlayEventReporter {
    /**
     * Static hook shared by all instances; volatile, so a hook set on one thread is seen by the
     * others without locking.
     */
    private static volatile IFixer __fixer_ly06__;
    private String fromCategory;
    private String logPb;
    private long episodeId;

    /**
     * Each call overwrites all three fields together, so reports made after a second call describe
     * only the new item.
     */
    public void setPlayInfo(String logPb, long episodeId, String fromCategory) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;JLjava/lang/String;)V", this, new Object[]{logPb, Long.valueOf(episodeId), fromCategory}) == null) {
            this.fromCategory = fromCategory;
            this.logPb = logPb;
            this.episodeId = episodeId;
        }
    }

    public void reportVideoPlay(boolean result) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(result)}) == null) {
            // The boolean becomes a string status: reportVideoPlay(false) with logPb "x" sends
            // log_pb=x, status=0 and the stored from_category.
            AppLog2.logJson("video_play", JsonUtils.pairsToJson("log_pb", this.logPb, "status", result ? "1" : "0", "from_category", this.fromCategory));
        }
    }

    public void reportVideoOver(int clarityNum, String clarityChoose, boolean manual, long duration, int percent, String language) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;ZJILjava/lang/String;)V", this, new Object[]{Integer.valueOf(clarityNum), clarityChoose, Boolean.valueOf(manual), Long.valueOf(duration), Integer.valueOf(percent), language}) == null) {
            // clarity_actual comes from the manual flag, "manual" when true and "auto" otherwise.
            // Numbers are sent as strings, so duration 12000 and percent 45 go out as "12000" and
            // "45".
            AppLog2.logJson("video_over", JsonUtils.pairsToJson("clarity_num", String.valueOf(clarityNum), "clarity_actual", manual ? "manual" : "auto", "clarity_choose", clarityChoose, "duration", String.valueOf(duration), "percent", String.valueOf(percent), "language", language, "log_pb", this.logPb, "from_category", this.fromCategory));
        }
    }

    public void reportDragBar(String adjust_type, String status, long duration, int percent) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;JI)V", this, new Object[]{adjust_type, status, Long.valueOf(duration), Integer.valueOf(percent)}) == null) {
            // String.valueOf turns a null adjust_type into the text "null", while a null status is
            // passed on unchanged.
            AppLog2.logJson("drag_bar", JsonUtils.pairsToJson("adjust_type", String.valueOf(adjust_type), "status", status, "episode_id", String.valueOf(this.episodeId), "duration", String.valueOf(duration), "percent", String.valueOf(percent)));
        }
    }

    public void reportPauseVideo(int clarity_num, String clarity_choose, boolean clarity_actual, long duration, int percent) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;ZJI)V", this, new Object[]{clarity_num, clarity_choose, clarity_actual, duration, percent}) == null) {
            // Unlike the over event, this pause event carries episode_id and no log_pb or
            // from_category. clarity_actual maps true to "manual" and false to "auto".
            AppLog2.logJson("pause_video", JsonUtils.pairsToJson("clarity_num", String.valueOf(clarity_num), "clarity_actual", clarity_actual ? "manual" : "auto", "clarity_choose", clarity_choose, "duration", String.valueOf(duration), "percent", String.valueOf(percent), "episode_id", String.valueOf(this.episodeId)));
        }
    }

    public void reportContinueVideo(int percent) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{percent}) == null) {
            AppLog2.logJson("continue_video", JsonUtils.pairsToJson("percent", String.valueOf(percent), "episode_id", String.valueOf(this.episodeId)));
        }
    }

    public void reportLockFullscreen(String section, boolean status) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{section, Boolean.valueOf(status)}) == null) {
            // The lock status maps true to "1" and false to "0".
            AppLog2.logJson("lock_fullscreen", JsonUtils.pairsToJson("section", section, "status", status ? "1" : "0", "episode_id", String.valueOf(this.episodeId)));
        }
    }

    public void reportClickClarityItem(String status, String clarity_actual) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{status, clarity_actual}) == null) {
            // Sent through logParams with the raw strings and with none of the stored play
            // context.
            AppLog2.logParams("click_clarity_item", "status", status, "clarity_actual", clarity_actual);
        }
    }
}
