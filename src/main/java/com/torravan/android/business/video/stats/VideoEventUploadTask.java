/*
 * Walks a batch of player event JSON objects as an ApiResponse job. Each event is logged at debug
 * level and sent as a "video_playq" AppLog event. It is then wrapped with an "isnew" flag and any
 * drained string logs and added to PushLogCache. Each event is handled in its own try block, so a
 * bad element is skipped and the rest still go out. logStatistics is the static helper that turns
 * an event into readable key:value lines.
 */
package com.torravan.android.business.video.stats;

import android.content.Context;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.commonbase.utils.PushLogCache;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoEventUploadTask extends ApiResponse {
    private static volatile IFixer __fixer_ly06__;
    private Context context;
    private JSONArray events;

    public VideoEventUploadTask(Context context, JSONArray events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public void run() {
        IFixer iFixer = __fixer_ly06__;
        // Nothing runs when the hook returns a result, or when the batch is null or empty.
        if ((iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) && this.events != null && this.events.length() > 0) {
            for (int i = 0; i < this.events.length(); i++) {
                try {
                    JSONObject event = this.events.getJSONObject(i);
                    // Logging happens before the null check; logStatistics itself does nothing for
                    // null.
                    logStatistics(event);
                    if (event != null) {
                        AppLog.onEventV3(this.context, "video_playq", event);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("statistics", event);
                            jsonObject.put("isnew", "1");
                            // vtrace is added only when this drain returns a non-null array. It is
                            // called once per event inside the loop.
                            JSONArray stringLogs = PushLogCache.drainStringLogs();
                            if (stringLogs != null) {
                                jsonObject.put("vtrace", stringLogs);
                            }
                            // A JSONException while building the wrapper skips only the cache step
                            // for this event; the AppLog event above has already been sent.
                            PushLogCache.getInstance().addJsonLog(jsonObject);
                        } catch (JSONException e) {
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Builds one "key:value" line per non-null key, so {"a":1} gives "a:1\n". If reading a value
     * throws, result stays null and nothing is logged, so a partial dump is never printed.
     */
    static void logStatistics(JSONObject statistics) {
        IFixer iFixer = __fixer_ly06__;
        StringBuffer result = null;
        if (iFixer != null && iFixer.fix("a", "(Lorg/json/JSONObject;)V", null, new Object[]{statistics}) != null) {
            return;
        }
        if (statistics != null) {
            Iterator<String> keys = statistics.keys();
            StringBuffer sb = new StringBuffer();
            try {
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (next != null) {
                        sb.append(next);
                        sb.append(':');
                        sb.append(String.valueOf(statistics.get(next)));
                        sb.append("\n");
                    }
                }
                result = sb;
            } catch (Exception e) {
            }
            if (result != null) {
                Logger.d("VideoPlay", "video statistics: \n" + result.toString());
            }
        }
    }
}
