/*
 * Named logger that wraps each message in a LoggingEvent and hands it to its list of appenders.
 * log builds the event with a fixed class-name string, and dispatch passes it to the AppenderList
 * while holding the logger's monitor. addAppender creates that list on first use, so a logger with
 * no appenders drops its events silently.
 */
package com.dratafen.base.frameworks.core.logstore.internal.entity;

import com.dratafen.base.frameworks.core.logstore.internal.appender.Appender;
import com.dratafen.base.frameworks.core.logstore.internal.helpers.AppenderList;
import com.dratafen.base.frameworks.core.logstore.internal.helpers.RootLoggerHolder;

/**
 * ClassName : Logger2
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2
 * 外部可使用Logger模块接口集合
 */
public class Logger2 {
    private static final String loggerClassName = "com.dratafen.base.frameworks.core.logstore.internal.entity.c";
    protected String name;
    AppenderList appenderList;

    protected Logger2(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public static Logger2 getRoot() {
        return RootLoggerHolder.getRootLogger();
    }

    public void log(Object message) {
        forcedLog(loggerClassName, message);
    }

    /**
     * Uses the same monitor as dispatch, so an appender is never added while an event is being
     * delivered.
     */
    public synchronized void addAppender(Appender newAppender) {
        if (this.appenderList == null) {
            this.appenderList = new AppenderList();
        }
        this.appenderList.addAppender(newAppender);
    }

    public void dispatch(LoggingEvent loggingEvent) {
        // Holding the lock through delivery makes this logger deliver events one at a time, in the
        // order threads acquire the lock.
        synchronized (this) {
            if (this.appenderList != null) {
                this.appenderList.appendLoopOnAppenders(loggingEvent);
            }
        }
    }

    protected void forcedLog(String fqcn, Object message) {
        dispatch(new LoggingEvent(fqcn, this, message));
    }
}
