package com.dratafen.base.apm.agent.tracing;

import android.os.Looper;

import com.dratafen.base.apm.agent.ApmAgent;
import com.dratafen.base.apm.agent.config.ApmAgentConfig;
import com.dratafen.base.apm.agent.logging.AgentLogManager;
import com.dratafen.base.apm.agent.monitor.MonitorTool;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Times instrumented calls: enterMethod and exitMethod bracket a call on one thread. A JSON parse
 * slower than the configured threshold (main or background thread) is logged and reported.
 */
public class TraceMachine {
    private static final ThreadLocal<Deque<Trace>> traces = new ThreadLocal<Deque<Trace>>() {
        @Override
        protected Deque<Trace> initialValue() {
            return new ArrayDeque<>();
        }
    };

    public static void enterMethod(String className, String method, String traceType) {
        traces.get().push(new Trace(className + "." + method, traceType, System.currentTimeMillis()));
    }

    public static void exitMethod() {
        Trace trace = traces.get().poll();
        if (trace == null) {
            return;
        }
        long duration = System.currentTimeMillis() - trace.start;
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        ApmAgentConfig config = ApmAgent.getInstance().getConfig();
        int threshold = mainThread ? config.strToJSONMainThreadTimeThreshold : config.strToJSONSubThreadTimeThreshold;
        if ("json_trace".equals(trace.type) && duration > threshold) {
            AgentLogManager.getAgentLog().warning(trace.name + " took " + duration + " ms on " + (mainThread ? "main" : "background") + " thread");
            MonitorTool.monitorDuration(trace.type, trace.name, duration);
        } else {
            AgentLogManager.getAgentLog().debug(trace.name + " took " + duration + " ms");
        }
    }

    private static class Trace {
        final String name;
        final String type;
        final long start;

        Trace(String name, String type, long start) {
            this.name = name;
            this.type = type;
            this.start = start;
        }
    }
}
