/*
 * Turns a layout pattern into a chain of converters once, at construction, then renders each event
 * by running that chain over one reused buffer. An empty pattern produces no converters, so format
 * returns an empty string.
 */
package com.dratafen.base.frameworks.core.logstore.internal;

public class PatternLayout {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private com.dratafen.base.frameworks.core.logstore.internal.PatternParser parser;
    protected final int initialCapacity = 256;
    protected final int maxCapacity = 1024;
    private StringBuffer buffer;
    private com.dratafen.base.frameworks.core.logstore.internal.PatternConverter head;

    public PatternLayout(String pattern) {
        this.buffer = new StringBuffer(256);
        // A null pattern falls back to the message-plus-line-separator form.
        if (pattern == null) {
            pattern = "%m%n";
        }

        this.head = this.createParser(pattern).parse();
    }

    public PatternLayout() {
        this("%m%n");
    }

    protected com.dratafen.base.frameworks.core.logstore.internal.PatternParser createParser(String pattern) {
        this.parser = new com.dratafen.base.frameworks.core.logstore.internal.PatternParser(pattern);
        return this.parser;
    }

    public String format(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
        // A buffer that grew past 1024 characters for one large event is replaced by a fresh
        // 256-character one so that size is not kept; otherwise it is just emptied. Because the
        // buffer is shared, calls must not overlap; the shown caller runs inside
        // AbstractAppender's synchronized append.
        if (this.buffer.capacity() > 1024) {
            this.buffer = new StringBuffer(256);
        } else {
            this.buffer.setLength(0);
        }

        for(com.dratafen.base.frameworks.core.logstore.internal.PatternConverter c = this.head; c != null; c = c.next) {
            c.format(this.buffer, event);
        }

        return this.buffer.toString();
    }
}
