/*
 * Keeps an ordered set of appenders without duplicates and delivers each event to every one of
 * them in insertion order. After delivery it recycles a LogRecord message into that record's pool.
 */
package com.dratafen.base.frameworks.core.logstore.internal.helpers;

import com.dratafen.base.frameworks.core.logstore.internal.appender.Appender;
import com.dratafen.base.frameworks.core.logstore.internal.entity.LogRecord;
import com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent;

import java.util.Vector;

/**
 * ClassName : AppenderList
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.helpers.AppenderList
 */
public class AppenderList {
    protected Vector appenders;

    public AppenderList() {

    }

    /**
     * Null is ignored, and contains compares with equals, so an appender added twice is stored
     * once.
     */
    public void addAppender(Appender newAppender) {
        if (newAppender == null) {
            return;
        }
        if (this.appenders == null) {
            this.appenders = new Vector(1);
        }
        if (!this.appenders.contains(newAppender)) {
            this.appenders.addElement(newAppender);
        }
    }

    /**
     * Returns how many appenders received the event, or 0 when none were ever added.
     */
    public int appendLoopOnAppenders(LoggingEvent loggingEvent) {
        int count = 0;
        if (this.appenders != null) {
            count = this.appenders.size();
            for (int i = 0; i < count; i++) {
                ((Appender) this.appenders.elementAt(i)).append(loggingEvent);
            }
        }
        // The record is recycled even when there are no appenders, so its fields are cleared once
        // this returns.
        if (loggingEvent.getMessage() instanceof LogRecord) {
            ((LogRecord) loggingEvent.getMessage()).recycle();
        }
        return count;
    }
}
