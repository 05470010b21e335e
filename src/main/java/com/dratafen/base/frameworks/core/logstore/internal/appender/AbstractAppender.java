/*
 * Base for appenders that run each event through a chain of filters before handing it to the
 * subclass's write. Filters are consulted in the order added, append is synchronized so events
 * from different threads are handled one at a time, and once closed is set every later event is
 * dropped.
 */
package com.dratafen.base.frameworks.core.logstore.internal.appender;

public abstract class AbstractAppender implements com.dratafen.base.frameworks.core.logstore.internal.appender.Appender {
    protected com.dratafen.base.frameworks.core.logstore.internal.PatternLayout layout;
    protected com.dratafen.base.frameworks.core.logstore.internal.filter.Filter filterHead;
    protected com.dratafen.base.frameworks.core.logstore.internal.filter.Filter filterTail;
    protected boolean closed = false;

    /**
     * Links the new filter after the current tail, so filters are consulted in the order they were
     * added.
     */
    public void addFilter(com.dratafen.base.frameworks.core.logstore.internal.filter.Filter filter) {
        if (this.filterHead == null) {
            this.filterTail = filter;
            this.filterHead = filter;
        } else {
            this.filterTail.setNext(filter);
            this.filterTail = filter;
        }

    }

    @Override
    public void finalize() {
        if (!this.closed) {
            this.close();
        }
    }

    // Filter decisions: -1 rejects, 0 passes to the next filter, 1 accepts
    @Override
    public synchronized void append(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
        if (!this.closed) {
            // With filters returning 0 then 1, the first passes the event on and the second writes
            // it at once without asking later filters; if every filter returns 0, or none exist,
            // the loop ends and the event is written below.
            for(com.dratafen.base.frameworks.core.logstore.internal.filter.Filter filter = this.filterHead; filter != null; ) {
                switch (filter.decide(event)) {
                    case -1:
                        return;
                    case 0:
                        filter = filter.getNext();
                        break;
                    case 1:
                        this.write(event);
                        return;
                }
            }

            this.write(event);
        }
    }

    protected abstract void write(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event);
}
