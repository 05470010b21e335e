/*
 * Serves as a base for network requests, defaulting to normal priority and no tag, and offers
 * static helpers for reading server JSON: isSuccess checks the reply's message and optFlag reads a
 * flag sent as a number or a boolean. Each helper first asks the static fixer and returns the
 * fixer's value instead when it gives a result.
 */
package com.torravan.android.common.businesslib.common;

import com.dratafen.base.frameworks.baselib.network.dispatcher.BaseRequest;
import com.dratafen.base.frameworks.baselib.network.dispatcher.IRequest;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

public abstract class ApiResponse extends BaseRequest {
    /**
     * While this is null, each method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    public static boolean isSuccess(JSONObject obj) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Lorg/json/JSONObject;)Z", null, new Object[]{obj});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Only an exact, case-sensitive "success" message counts, and null input gives false.
        return obj != null && "success".equals(obj.optString("message"));
    }

    /**
     * Reads a flag that may be sent either as a number (0 / 1 or more) or as a boolean.
     */
    public static boolean optFlag(JSONObject json, String key, boolean defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lorg/json/JSONObject;Ljava/lang/String;Z)Z", null, new Object[]{json, key, Boolean.valueOf(defaultValue)});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (json == null || json.isNull(key)) {
            return defaultValue;
        }
        // A value of -1 marks a missing, negative or non-numeric value: 2 gives true and 0 gives
        // false, while true or "true" fall through to optBoolean.
        int optInt = json.optInt(key, -1);
        if (optInt >= 1) {
            return true;
        }
        if (optInt == 0) {
            return false;
        }
        return json.optBoolean(key, defaultValue);
    }

    protected ApiResponse(String tag) {
        this(tag, IRequest.Priority.NORMAL);
    }

    protected ApiResponse(String tag, IRequest.Priority priority) {
        super(tag, priority);
    }

    protected ApiResponse() {
        this(null, IRequest.Priority.NORMAL);
    }
}
