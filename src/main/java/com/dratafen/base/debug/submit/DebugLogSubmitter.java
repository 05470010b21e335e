/*
 * Decides whether a debug-log fetch request, described by a JSON config, should be passed to the
 * monitor reporter as a DebugLogEvent. submitDebugLogs runs a chain of early-return gates: the
 * submit flag, wifi and network state, valid fetch times, the upload types, and a per-key
 * ten-minute limit. getRecord supplies that limit's state from a static map shared by every
 * instance, so the limit holds across submitters. When the static __fixer_ly06__ hook is set and
 * returns a non-null result, each method returns at once (or returns that result) instead of
 * running its body.
 */
package com.dratafen.base.debug.submit;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.monitor.sdk.core.model.ReportRecord;
import com.dratafen.base.frameworks.core.util.ListUtils;
import com.dratafen.base.frameworks.core.util.JsonUtils;
import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.framwork.core.monitor.MonitorNetUtil;
import com.dratafen.base.frameworks.core.model.event.DebugLogEvent;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Utility class for debug logs submitting.
 */
public class DebugLogSubmitter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Only the application context is kept; with a null argument the context stays null and is
     * passed that way to the network checks.
     */
    public DebugLogSubmitter(Context context) {
        if(context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void submitDebugLogs(JSONObject jsonObject) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{jsonObject}) != null) {
            return;
        }
        // A null or empty config does nothing, and should_submit_debugreal must be present and
        // non-zero to go on.
        if(jsonObject != null && jsonObject.length() > 0) {
            int shouldSubmitDebugreal = jsonObject.optInt("should_submit_debugreal", 0);
            if(shouldSubmitDebugreal == 0) {
                return;
            }
            boolean wifiOnly = jsonObject.optBoolean("wifi_only", true);
            int wifiOnlyFlag = jsonObject.optInt("wifi_only", 1 );
            // The wifi check runs if either reading of wifi_only asks for it, so it is skipped
            // only when the boolean is false and the int is not 1; a missing key turns it on.
            if(wifiOnly || wifiOnlyFlag == 1) {
                boolean wifiConnected = MonitorNetUtil.isWifiConnected(context);
                if(!wifiConnected) {
                    return;
                }
            }

            boolean networkAvailable = MonitorNetUtil.isNetworkAvailable(context);
            if(!networkAvailable) {
                return;
            }

            long fetchStartTime = jsonObject.optLong("fetch_start_time");
            long fetchEndTime = jsonObject.optLong("fetch_end_time");

            // Both times must be positive; a missing key reads as 0, so the whole request is
            // dropped.
            if(fetchStartTime > 0 && fetchEndTime > 0) {
                List<String> uploadTypeList = JsonUtils.optStringList(jsonObject, "upload_type");
                // A request whose only upload type is debug_log is not forwarded.
                if(uploadTypeList != null && uploadTypeList.size() == 1 && uploadTypeList.contains("debug_log")) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                String key = "";
                if(ListUtils.isEmptyList(uploadTypeList)) {
                    // The key is the sum of the two times followed by the joined types, e.g. start
                    // 100, end 200 and types [a, b] give "300a,b", while no types give "300".
                    key = (fetchStartTime + fetchEndTime) + "";

                } else {
                    key = (fetchStartTime + fetchEndTime) + TextUtils.join(",", uploadTypeList);
                }

                ReportRecord record = getRecord(key);
                if(record == null) {
                    return;
                }
                long lastTime = record.lastTime;
                if(currentTime - lastTime < UPLOAD_INTERVAL) {
                    return;
                }
                // lastTime is updated before the reporter check, so a call that finds no reporter
                // still starts a new ten-minute window for this key.
                record.lastTime = currentTime;
                if(MonitorManager.getInstance() != null && MonitorManager.getInstance().getReporter() != null) {
                    MonitorManager.getInstance().getReporter().submit(new DebugLogEvent(fetchStartTime, fetchEndTime, uploadTypeList));
                }
            }
        }

    }

    private ReportRecord getRecord(String key) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;)Lcom/dratafen/base/a/a/a/e/d;", this, new Object[]{key});
            if(result != null) {
                return (ReportRecord)result.value;
            }
        }
        // An empty key yields null, which makes the caller skip the submit.
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        if(records.containsKey(key)) {
            return records.get(key);
        } else {
            // A new key starts at lastTime 0, so its first request always passes the interval
            // check.
            ReportRecord reportRecord = new ReportRecord(key, 0);
            records.put(key, reportRecord);
            return reportRecord;
        }
    }

    /**
     * Ten minutes in milliseconds, compared with differences of System.currentTimeMillis.
     */
    private static final int UPLOAD_INTERVAL = 10 * 60 * 1000;
    private static final ConcurrentHashMap<String, ReportRecord> records = new ConcurrentHashMap<String, ReportRecord>();
    private Context context;
}
