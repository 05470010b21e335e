/*
 * Looks up the PendingLogSource kept under a type name in a static concurrent map; the uploader
 * reads the debug_log entry from it to find files waiting to be sent.
 */
package com.dratafen.base.debuglog.upload;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.concurrent.ConcurrentHashMap;

public class LogSinkRegistry {
    private static volatile IFixer __fixer_ly06__;
    private static ConcurrentHashMap<String, PendingLogSource> sinks = new ConcurrentHashMap<String, PendingLogSource>();

    /**
     * Throws IllegalArgumentException for a null or empty type before touching the map, and
     * returns null when nothing is stored for the type.
     */
    public static PendingLogSource getSink(String type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Lcom/dratafen/base/a/a/a/c/c;", null, new Object[]{type});
            if (result != null) {
                return (PendingLogSource) result.value;
            }
        }
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("type must not be null");
        }
        return sinks.get(type);
    }
}
