/*
 * Formats one piece of a log line from an event, with optional width control. Converters form a
 * singly linked list through next; each subclass supplies convert, while format applies the
 * minimum width, maximum width and alignment taken from the parsed pattern.
 */
package com.dratafen.base.frameworks.core.logstore.internal;

public abstract class PatternConverter {
    /**
     * Entry i holds 2 to the power i spaces, which appendPadding relies on when it picks blocks by
     * bit.
     */
    static String[] PADDING = new String[]{" ", "  ", "    ", "        ", "                ", "                                "};
    public PatternConverter next;
    int minLength = -1;
    int maxLength = Integer.MAX_VALUE;
    boolean leftAlign = false;

    protected PatternConverter() {
    }

    /**
     * Copies the bounds at construction, so the parser may reset its shared state object
     * afterwards without affecting this converter.
     */
    protected PatternConverter(com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState logEventState) {
        this.minLength = logEventState.lowerBound;
        this.maxLength = logEventState.upperBound;
        this.leftAlign = logEventState.resolved;
    }

    public void format(StringBuffer sbuf, com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent e) {
        String s = this.convert(e);
        // A null conversion still reserves its minimum width as spaces; with the default minLength
        // of -1 nothing is written.
        if (s == null) {
            if (0 < this.minLength) {
                this.appendPadding(sbuf, this.minLength);
            }

        } else {
            int len = s.length();
            // Over-long text keeps its rightmost maxLength characters, ignoring minLength: with
            // maxLength 5, abcdefgh becomes defgh.
            if (len > this.maxLength) {
                sbuf.append(s.substring(len - this.maxLength));
            } else if (len < this.minLength) {
                // With minLength 5 and text ab, left alignment gives ab followed by three spaces,
                // otherwise three spaces then ab.
                if (this.leftAlign) {
                    sbuf.append(s);
                    this.appendPadding(sbuf, this.minLength - len);
                } else {
                    this.appendPadding(sbuf, this.minLength - len);
                    sbuf.append(s);
                }
            } else {
                sbuf.append(s);
            }

        }
    }

    // Appends spaces in blocks of 32, then in power-of-two chunks for the remainder
    public void appendPadding(StringBuffer sbuf, int length) {
        for(; length >= 32; length -= 32) {
            sbuf.append(PADDING[5]);
        }

        // For length 37, one 32-space block is added above, and the remaining 5 = 4 + 1 adds
        // PADDING[2] and PADDING[0].
        for(int i = 4; i >= 0; --i) {
            if ((length & 1 << i) != 0) {
                sbuf.append(PADDING[i]);
            }
        }

    }

    protected abstract String convert(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event);
}
