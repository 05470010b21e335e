package com.dratafen.base.apm.agent.logging;

/**
 * Agent log used when logging is off: it drops every message.
 */
public class NullAgentLog implements AgentLog {

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void debug(String message) {
    }

    @Override
    public void warning(String message) {
    }
}
