/*
 * Collects agent settings, starting from defaults, and turns them into an ApmAgentConfig. Each
 * setter stores one value and returns the builder so calls can be chained, and
 * createApmAgentConfig passes the current values to a new config. Every method first hands its
 * name, a type descriptor, the receiver and its arguments to an optional static fixer hook. When
 * that hook returns a non-null result, the result's value is returned and the normal body is
 * skipped.
 */
package com.dratafen.base.apm.agent.config;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;
import java.util.Map;

public class ApmAgentConfigBuilder {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Default 3; ApmAgent.setConfig turns on Android logging at this level for any value above 0.
     */
    private int printLog = 3;
    /**
     * Created on the first setLifecycleMethodTimeThreshold call and stays null if that is never
     * called.
     */
    private Map<String, Integer> lifecycleMethodTimeThreshold;
    /**
     * Defaults are 2 for main-thread and sub-thread string conversion and 15 for database queries.
     */
    private int strToJSONMainThreadTimeThreshold = 2;
    private int strToJSONSubThreadTimeThreshold = 2;
    private int dbQueryTimeThreshold = 15;
    /**
     * Unlike the other settings this field is public, so callers can assign it directly as well as
     * through its setter.
     */
    public int launchValidTimeLimit = 800;

    public ApmAgentConfigBuilder setPrintLog(int printLog) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setPrintLog", "(I)Lcom/dratafen/base/apm/agent/config/ApmAgentConfigBuilder;",
                    this, new Object[]{printLog});
            if (result != null) {
                return (ApmAgentConfigBuilder) result.value;
            }
        }
        this.printLog = printLog;
        return this;
    }

    public ApmAgentConfigBuilder setLifecycleMethodTimeThreshold(String methodName, int lifecycleMethodTimeThreshold) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setLifecycleMethodTimeThreshold",
                    "(Ljava/lang/String;I)Lcom/dratafen/base/apm/agent/config/ApmAgentConfigBuilder;", this,
                    new Object[]{methodName, lifecycleMethodTimeThreshold});
            if (result != null) {
                return (ApmAgentConfigBuilder) result.value;
            }
        }
        // The map is created lazily. Different names add entries, and a repeated name overwrites:
        // onCreate 100 then onCreate 200 keeps 200.
        if (this.lifecycleMethodTimeThreshold == null) {
            this.lifecycleMethodTimeThreshold = new HashMap<>();
        }
        this.lifecycleMethodTimeThreshold.put(methodName, lifecycleMethodTimeThreshold);
        return this;
    }

    public ApmAgentConfigBuilder setStrToJSONMainThreadTimeThreshold(int strToJSONMainThreadTimeThreshold) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setStrToJSONMainThreadTimeThreshold",
                    "(I)Lcom/dratafen/base/apm/agent/config/ApmAgentConfigBuilder;", this,
                    new Object[]{strToJSONMainThreadTimeThreshold});
            if (result != null) {
                return (ApmAgentConfigBuilder) result.value;
            }
        }
        this.strToJSONMainThreadTimeThreshold = strToJSONMainThreadTimeThreshold;
        return this;
    }

    public ApmAgentConfigBuilder setStrToJSONSubThreadTimeThreshold(int strToJSONSubThreadTimeThreshold) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setStrToJSONSubThreadTimeThreshold",
                    "(I)Lcom/dratafen/base/apm/agent/config/ApmAgentConfigBuilder;", this,
                    new Object[]{strToJSONSubThreadTimeThreshold});
            if (result != null) {
                return (ApmAgentConfigBuilder) result.value;
            }
        }
        this.strToJSONSubThreadTimeThreshold = strToJSONSubThreadTimeThreshold;
        return this;
    }

    public ApmAgentConfigBuilder setDbQueryTimeThreshold(int dbQueryTimeThreshold) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setDbQueryTimeThreshold",
                    "(I)Lcom/dratafen/base/apm/agent/config/ApmAgentConfigBuilder;", this,
                    new Object[]{dbQueryTimeThreshold});
            if (result != null) {
                return (ApmAgentConfigBuilder) result.value;
            }
        }
        this.dbQueryTimeThreshold = dbQueryTimeThreshold;
        return this;
    }

    public ApmAgentConfigBuilder setLaunchValidTimeLimit(int launchValidTimeLimit) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setLaunchValidTimeLimit",
                    "(I)Lcom/dratafen/base/apm/agent/config/ApmAgentConfigBuilder;", this,
                    new Object[]{launchValidTimeLimit});
            if (result != null) {
                return (ApmAgentConfigBuilder) result.value;
            }
        }
        this.launchValidTimeLimit = launchValidTimeLimit;
        return this;
    }

    public ApmAgentConfig createApmAgentConfig() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("createApmAgentConfig", "()Lcom/dratafen/base/apm/agent/config/ApmAgentConfig;",
                    this, new Object[0]);
            if (result != null) {
                return (ApmAgentConfig) result.value;
            }
        }
        // The map goes in by reference. A later setLifecycleMethodTimeThreshold call changes this
        // config's map, and configs built from one builder share it. The exception is when the map
        // was still null at build time: that config keeps null, and the builder then creates a new
        // map.
        return new ApmAgentConfig(printLog,
                lifecycleMethodTimeThreshold,
                strToJSONMainThreadTimeThreshold,
                strToJSONSubThreadTimeThreshold,
                dbQueryTimeThreshold,
                launchValidTimeLimit);
    }
}
