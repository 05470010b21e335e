/*
 * Base for filters linked into a singly linked chain through next, where each subclass judges a
 * LoggingEvent and returns an integer verdict.
 */
package com.dratafen.base.frameworks.core.logstore.internal.filter;

import com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent;

public abstract class Filter {
    public Filter next;

    public void setNext(Filter filter) {
        this.next = filter;
    }

    public Filter getNext() {
        return this.next;
    }

    public abstract int decide(LoggingEvent loggingEvent);
}
