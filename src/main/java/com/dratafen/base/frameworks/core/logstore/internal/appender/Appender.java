/*
 * Contract for destinations that receive log events and can be closed.
 */
package com.dratafen.base.frameworks.core.logstore.internal.appender;

public interface Appender {
    void append(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event);

    void close();
}
