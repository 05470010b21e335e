/*
 * Holds the context and common config for a crash and serves two lazily filled values. getExtras
 * fetches the config's common params once and keeps that map, and getProcessName looks up the
 * process name and caches it in the same map under "process". getExtras must run before
 * getProcessName, which reads the field directly.
 */
package com.dratafen.base.crash.context;

import android.content.Context;

import com.dratafen.base.crash.CommonParams;
import com.dratafen.base.crash.util.ProcessUtil;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Map;

public class CrashParams {
    private static volatile IFixer __fixer_ly06__;
    private Context context;
    private Map<String, Object> extras;
    private CommonParams config;

    public CrashParams(Context context, CommonParams config) {
        this.context = context;
        this.config = config;
    }

    public Map<String, Object> getExtras() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Ljava/util/Map;", this, new Object[0]);
            if (result != null) {
                return (Map) result.value;
            }
        }
        // Fetched on the first call only; later calls return the same map.
        if (this.extras == null) {
            this.extras = config.getCommonParams();
        }
        return this.extras;
    }

    public String getProcessName() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        if (this.extras.containsKey("process")) {
            return (String) this.extras.get("process");
        }
        // A null name is not cached, so the next call asks ProcessUtil again.
        String name = ProcessUtil.getProcessName(this.context);
        if (name != null) {
            this.extras.put("process", name);
        }
        return name;
    }
}
