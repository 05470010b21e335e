/*
 * Plain holder of the agent's log level and timing thresholds, set once by the constructor and
 * read through fields that are not final.
 */
package com.dratafen.base.apm.agent.config;

import java.util.Map;

public class ApmAgentConfig {

    public static final String METHOD_ON_CREATE = "onCreate";
    public int printLog;
    @SuppressWarnings("WeakerAccess")
    Map<String, Integer> lifecycleMethodTimeThreshold;
    public int strToJSONMainThreadTimeThreshold;
    public int strToJSONSubThreadTimeThreshold;
    public int dbQueryTimeThreshold;
    public int launchValidTimeLimit;

    public ApmAgentConfig(
            int printLog,
            Map<String, Integer> lifecycleMethodTimeThreshold,
            int strToJSONMainThreadTimeThreshold,
            int strToJSONSubThreadTimeThreshold,
            int dbQueryTimeThreshold,
            int launchValidTimeLimit) {
        this.printLog = printLog;
        // The map is kept by reference, so a later put on the builder's map also shows up here.
        this.lifecycleMethodTimeThreshold = lifecycleMethodTimeThreshold;
        this.strToJSONMainThreadTimeThreshold = strToJSONMainThreadTimeThreshold;
        this.strToJSONSubThreadTimeThreshold = strToJSONSubThreadTimeThreshold;
        this.dbQueryTimeThreshold = dbQueryTimeThreshold;
        this.launchValidTimeLimit = launchValidTimeLimit;
    }
}
