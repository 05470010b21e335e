/*
 * Turns download lifecycle events into AppLog2 JSON events: download_start, download_stop,
 * download_error, download_cancel and download_finish. Each event carries episode_id and video_id
 * as strings plus a clarity name that formatClarity derives from the entry's JSON info; stop,
 * error and finish add their own fields. DownloadDispatcher calls these from applyState and its
 * cancel paths.
 */
package com.torravan.android.business.offline.download;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public class DownloadReporter {
    private static volatile IFixer __fixer_ly06__;

    public static void reportStart(long episodeGid, String videoId, String clarity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLjava/lang/String;Ljava/lang/String;)V", null, new Object[]{Long.valueOf(episodeGid), videoId, clarity}) == null) {
            AppLog2.logJson("download_start", JsonUtils.pairsToJson("episode_id", String.valueOf(episodeGid), "video_id", videoId, "clarity", formatClarity(clarity)));
        }
    }

    /**
     * DownloadDispatcher passes 0 when a running task moves to state 2 and 1 when it moves to
     * state 7.
     */
    public static void reportStop(long episodeGid, String videoId, String clarity, int stopType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLjava/lang/String;Ljava/lang/String;I)V", null, new Object[]{Long.valueOf(episodeGid), videoId, clarity, Integer.valueOf(stopType)}) == null) {
            AppLog2.logJson("download_stop", JsonUtils.pairsToJson("episode_id", String.valueOf(episodeGid), "video_id", videoId, "clarity", formatClarity(clarity), "type", String.valueOf(stopType)));
        }
    }

    /**
     * errorType is the message's type code. networkStatus is 0 for Wi-Fi, 1 for mobile data and 2
     * for no connection, as set in DownloadDispatcher.applyState.
     */
    public static void reportError(long episodeGid, String videoId, String clarity, int errorType, int networkStatus) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLjava/lang/String;Ljava/lang/String;II)V", null, new Object[]{Long.valueOf(episodeGid), videoId, clarity, Integer.valueOf(errorType), Integer.valueOf(networkStatus)}) == null) {
            AppLog2.logJson("download_error", JsonUtils.pairsToJson("episode_id", String.valueOf(episodeGid), "video_id", videoId, "clarity", formatClarity(clarity), "type", String.valueOf(errorType), "status", String.valueOf(networkStatus)));
        }
    }

    public static void reportCancel(long episodeGid, String videoId, String clarity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(JLjava/lang/String;Ljava/lang/String;)V", null, new Object[]{Long.valueOf(episodeGid), videoId, clarity}) == null) {
            AppLog2.logJson("download_cancel", JsonUtils.pairsToJson("episode_id", String.valueOf(episodeGid), "video_id", videoId, "clarity", formatClarity(clarity)));
        }
    }

    /**
     * Both numbers are logged as given, with no unit conversion here. DownloadDispatcher passes
     * its accumulated progress counter and its time counter divided by 1000.
     */
    public static void reportFinish(long episodeGid, String videoId, String clarity, long downloadSize, long downloadTime) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLjava/lang/String;Ljava/lang/String;JJ)V", null, new Object[]{Long.valueOf(episodeGid), videoId, clarity, Long.valueOf(downloadSize), Long.valueOf(downloadTime)}) == null) {
            AppLog2.logJson("download_finish", JsonUtils.pairsToJson("episode_id", String.valueOf(episodeGid), "video_id", videoId, "clarity", formatClarity(clarity), "size", String.valueOf(downloadSize), "time", String.valueOf(downloadTime)));
        }
    }

    // Reads the "clarity" value from the entry's JSON info and turns it into a resolution name.
    public static String formatClarity(String otherInfo) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        // optInt falls back to 0 when the key is absent, so ResolutionUtils.nameByIndex then
        // receives index 0.
        return (iFixer == null || (fix = iFixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{otherInfo})) == null) ? ResolutionUtils.nameByIndex(JsonValueUtils.optInt(JsonUtils.parseObject(otherInfo), "clarity", 0)) : (String) fix.value;
    }
}
