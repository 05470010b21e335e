/*
 * Sends analytics events to EventLogger.onEvent, writing each one to the debug log under the tag
 * "AppLog.v3" first when Logger.debug() is on. log passes through logJson with no payload, and
 * logParams turns alternating name/value strings into JSON before the same send. Every method
 * first offers its call to the static __fixer_ly06__ hook and skips its own body when that hook
 * returns a non-null result.
 */
package com.torravan.android.common.businesslib.common.applog;

import com.dratafen.base.common.utility.Logger;
import com.gl.android.common.applog.EventLogger;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;

import org.json.JSONObject;

public class AppLog2 {
    private static volatile IFixer __fixer_ly06__;

    public static void log(String tag) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", null, new Object[]{tag}) == null) {
            logJson(tag, null);
        }
    }

    public static void logJson(String tag, JSONObject jsonObject) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{tag, jsonObject}) == null) {
            if (Logger.debug()) {
                Logger.d("AppLog.v3", "[" + tag + "]" + (jsonObject == null ? "" : jsonObject.toString()));
            }
            EventLogger.onEvent(tag, jsonObject);
        }
    }

    public static void logParams(String tag, String... params) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;[Ljava/lang/String;)V", null, new Object[]{tag, params}) == null) {
            // An odd count means the last name has no value, e.g. ("a", "1", "b"); only debug
            // builds report this through Logger.throwException, and the JSON is still built and
            // sent afterwards.
            if (Logger.debug() && ArrayUtils.getArrayLength(params) % 2 > 0) {
                Logger.throwException(new Exception("params\u5e94\u8be5\u4fdd\u6301\u6210\u5bf9"));
            }
            JSONObject jsonParams = JsonUtils.pairsToJson(params);
            if (Logger.debug()) {
                Logger.d("AppLog.v3", "[" + tag + "]" + jsonParams.toString());
            }
            EventLogger.onEvent(tag, jsonParams);
        }
    }
}
