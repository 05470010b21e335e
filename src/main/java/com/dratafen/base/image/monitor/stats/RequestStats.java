/*
 * Static helpers for image statistics: one reads an app version from a request's extra JSON, and
 * one tests whether two millisecond timestamps lie far enough apart.
 */
package com.dratafen.base.image.monitor.stats;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

/**
 * helpers for image statistics
 */
public class RequestStats {

    private static volatile IFixer fixerHolder;

    /**
     * update_version_code wins over app_version; a null extra_info, or both keys empty or absent,
     * gives an empty string.
     */
    public static String getAppVersion(JSONObject extra_info) {
        IFixer fixer = fixerHolder;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lorg/json/JSONObject;)Ljava/lang/String;", null, new Object[]{extra_info});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (extra_info != null && !TextUtils.isEmpty(extra_info.optString("update_version_code"))) {
            return extra_info.optString("update_version_code");
        }
        if (extra_info != null && !TextUtils.isEmpty(extra_info.optString("app_version"))) {
            return extra_info.optString("app_version");
        }
        return "";
    }

    public static boolean isOverOneHourApart(long start, long end) {
        IFixer fixer = fixerHolder;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(JJ)Z", null, new Object[]{start, end});
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        // Integer division drops partial hours, so this is true only from two whole hours on: 90
        // minutes gives 5400 s, then 1 h, false; 7,200,000 ms gives 2, true. An end not after
        // start gives false.
        return start < end && (end - start) / 1000 / 3600 > 1;
    }
}
