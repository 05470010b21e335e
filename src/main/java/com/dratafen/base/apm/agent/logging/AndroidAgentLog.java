package com.dratafen.base.apm.agent.logging;

import android.util.Log;

/**
 * Agent log written to the Android log under the tag "ApmAgent".
 */
public class AndroidAgentLog implements AgentLog {
    private static final String TAG = "ApmAgent";
    private volatile int level = INFO;

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void debug(String message) {
        if (level >= DEBUG) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void warning(String message) {
        if (level >= WARNING) {
            Log.w(TAG, message);
        }
    }
}
