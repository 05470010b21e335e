package com.dratafen.base.apm.agent.logging;

/**
 * The APM agent's log. Levels: 1 error, 2 warning, 3 info, 4 debug; a message shows when its level
 * is at or below the set one.
 */
public interface AgentLog {
    int ERROR = 1;
    int WARNING = 2;
    int INFO = 3;
    int DEBUG = 4;

    void setLevel(int level);

    void debug(String message);

    void warning(String message);
}
