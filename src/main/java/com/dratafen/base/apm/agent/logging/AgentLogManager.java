package com.dratafen.base.apm.agent.logging;

/**
 * Holds the agent log in use; logging is off until one is set.
 */
public class AgentLogManager {
    private static volatile AgentLog agentLog = new NullAgentLog();

    public static AgentLog getAgentLog() {
        return agentLog;
    }

    public static void setAgentLog(AgentLog log) {
        agentLog = log == null ? new NullAgentLog() : log;
    }
}
