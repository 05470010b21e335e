/*
 * Snapshot of one log call: the caller's class name, the logger and its name, the message, a
 * timestamp, an optional integer and a thread name. The four constructors differ in which of the
 * timestamp, the extra integer and the thread name are passed in or defaulted. The defaults are
 * the current time, -1 and the reading thread's name. The rendered text and the thread name are
 * computed on first access and cached.
 */
package com.dratafen.base.frameworks.core.logstore.internal.entity;

import java.io.Serializable;

/**
 * ClassName : LoggingEvent
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent
 *
 * 日志事件
 */
public class LoggingEvent implements Serializable {

    static final long serialVersionUID = -868428216207166145L;

    /**
     * 启动时间
     */
    private static long startTime = System.currentTimeMillis();

    /**
     * The transient fields (class name, logger, message) are left out of Java serialization, while
     * loggerName is kept, so a deserialized event still knows its source by name.
     */
    public final transient String fqnOfCategoryClass;
    private transient Logger2 logger;
    public final String loggerName;
    private transient Object message;
    private final int extraInt;
    private String renderedMessage;

    /**
     * 发生时间
     */
    public final long timeStamp;

    private String threadName;

    public LoggingEvent(String fqnOfCategoryClass, Logger2 logger, Object message) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        // Three of the four constructors call getName directly, so passing a null logger to them
        // throws NullPointerException.
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = System.currentTimeMillis();
    }

    public LoggingEvent(String fqnOfCategoryClass, Logger2 logger, Object message, int extraInt) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = extraInt;
        this.timeStamp = System.currentTimeMillis();
    }

    public LoggingEvent(String fqnOfCategoryClass, Logger2 logger, long timeStamp, Object message) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        this.loggerName = logger.getName();
        this.message = message;
        this.extraInt = -1;
        this.timeStamp = timeStamp;
    }

    public LoggingEvent(String fqnOfCategoryClass, Logger2 logger, long timeStamp, Object message, String threadName) {
        this.fqnOfCategoryClass = fqnOfCategoryClass;
        this.logger = logger;
        // Only this constructor accepts a null logger, leaving loggerName null.
        if (logger != null) {
            this.loggerName = logger.getName();
        } else {
            this.loggerName = null;
        }

        this.message = message;
        this.extraInt = -1;
        this.timeStamp = timeStamp;
        this.threadName = threadName;
    }

    public Object getMessage() {
        if (this.message != null) {
            return this.message;
        } else {
            return null;
        }
    }

    public String getRenderedMessage() {
        // The first call uses the message directly if it is a String and otherwise calls toString;
        // later calls return the cached text, and a null message yields null every time.
        if ((this.renderedMessage == null) && (this.message != null)) {
            if ((this.message instanceof String)) {
                this.renderedMessage = ((String) this.message);
            } else {
                this.renderedMessage = this.message.toString();
            }
        }
        return this.renderedMessage;
    }

    public static long getStartTime() {
        return startTime;
    }

    public int getExtraInt() {
        return this.extraInt;
    }

    public String getThreadName() {
        // When no name was passed in, the name of whichever thread first calls this is cached, and
        // that may not be the thread that logged.
        if (this.threadName == null) {
            this.threadName = Thread.currentThread().getName();
        }
        return this.threadName;
    }

}
