/*
 * Parses a layout pattern into a linked chain of converters in a single left-to-right pass driven
 * by a small state machine. Plain text collects in literal and becomes a LiteralConverter when a
 * conversion starts or the input ends. A percent sign starts a conversion whose dash, minimum and
 * maximum widths gather in formatInfo until a conversion character closes it. Only m yields an
 * event field; any other conversion character is kept verbatim as text, so %q prints %q.
 */
package com.dratafen.base.frameworks.core.logstore.internal;

public class PatternParser {
    int state;
    protected StringBuffer literal = new StringBuffer(32);
    protected com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState formatInfo = new com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState();
    protected String pattern;
    protected int patternLength;
    protected int pos;
    com.dratafen.base.frameworks.core.logstore.internal.PatternConverter head;
    com.dratafen.base.frameworks.core.logstore.internal.PatternConverter tail;

    public PatternParser(String pattern) {
        this.pattern = pattern;
        this.patternLength = pattern.length();
        this.state = 0;
    }

    /**
     * Appends at the tail so converters run in pattern order.
     */
    private void addConverter(com.dratafen.base.frameworks.core.logstore.internal.PatternConverter pc) {
        if (this.head == null) {
            this.tail = pc;
            this.head = pc;
        } else {
            this.tail.next = pc;
            this.tail = pc;
        }

    }

    // States: 0 literal, 1 after '%', 3 reading max length, 4 reading min length, 5 max length digits
    public com.dratafen.base.frameworks.core.logstore.internal.PatternConverter parse() {
        // Trace of %-5m%n: the percent sign starts a conversion, the dash sets left alignment, 5
        // sets the minimum width, m creates a message converter padded on the right to five
        // characters, and %n puts the line separator in literal, which becomes the trailing
        // LiteralConverter.
        for(this.pos = 0; this.pos < this.patternLength; ) {
            int c = this.pattern.charAt(this.pos++);
            switch (this.state) {
                case 0:
                    // A character at the end of the pattern is taken as text even if it is a
                    // percent sign, since looking at the next character would run past the string.
                    if (this.pos == this.patternLength) {
                        this.literal.append((char)c);
                        break;
                    }

                    // Code 37 is the percent sign; %% yields one literal percent sign and %n (code
                    // 110) the platform line separator, both skipping the second character and
                    // staying in text mode.
                    if (c == 37) {
                        switch (this.pattern.charAt(this.pos)) {
                            case 37:
                                this.literal.append((char)c);
                                ++this.pos;
                                break;
                            case 110:
                                this.literal.append(com.dratafen.base.frameworks.core.logstore.internal.PatternLayout.LINE_SEPARATOR);
                                ++this.pos;
                                break;
                            default:
                                // Pending text is flushed as its own converter before the
                                // conversion begins, and literal restarts with the percent sign so
                                // an unrecognized conversion can be echoed as typed.
                                if (this.literal.length() != 0) {
                                    this.addConverter(new PatternParser.LiteralConverter(this.literal.toString()));
                                }

                                this.literal.setLength(0);
                                this.literal.append((char)c);
                                this.state = 1;
                                this.formatInfo.reset();
                        }
                    } else {
                        this.literal.append((char)c);
                    }
                    break;
                case 1:
                    this.literal.append((char)c);
                    switch (c) {
                        // Code 45 is the dash, which sets left alignment and stays in this state;
                        // code 46 is the dot, which moves to reading the maximum width; codes 48
                        // to 57 are digits.
                        case 45:
                            this.formatInfo.resolved = true;
                            break;
                        case 46:
                            this.state = 3;
                            break;
                        default:
                            if (c >= 48 && c <= 57) {
                                this.formatInfo.lowerBound = c - 48;
                                this.state = 4;
                            } else {
                                this.createConverter((char)c);
                            }
                    }
                    break;
                case 3:
                    this.literal.append((char)c);
                    // A dot not followed by a digit abandons the conversion without a converter:
                    // the collected text stays in literal and later comes out as plain text, so
                    // %.x prints %.x.
                    if (c >= 48 && c <= 57) {
                        this.formatInfo.upperBound = c - 48;
                        this.state = 5;
                    } else {
                        this.state = 0;
                    }
                    break;
                case 4:
                    this.literal.append((char)c);
                    if (c >= 48 && c <= 57) {
                        com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState info = this.formatInfo;
                        // Digits accumulate in base ten, so %12m gives a minimum width of 12.
                        info.lowerBound = info.lowerBound * 10 + (c - 48);
                    }else if (c == 46) {
                        this.state = 3;
                    } else {
                        // A conversion character right after the minimum width ends the
                        // conversion; createConverter returns the state to text mode.
                        this.createConverter((char) c);
                    }
                    break;
                case 5:
                    this.literal.append(((char) c));
                    if (c >= 48 && c <= 57) {
                        com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState info = this.formatInfo;
                        info.upperBound = info.upperBound * 10 + (c - 48);
                    } else {
                        // After the maximum width a non-digit ends the conversion, so %.10m keeps
                        // the last ten characters of the message.
                        this.createConverter((char)c);
                        this.state = 0;
                    }
            }
        }

        if (this.literal.length() != 0) {
            this.addConverter(new PatternParser.LiteralConverter(this.literal.toString()));
        }

        return this.head;
    }

    /**
     * Only m creates an event converter; any other character turns the text collected since the
     * percent sign, including that character, into a LiteralConverter.
     */
    protected void createConverter(char c) {
        com.dratafen.base.frameworks.core.logstore.internal.PatternConverter pc;
        switch(c) {
            case 'm':
                pc = new PatternParser.EventFieldConverter(this.formatInfo, 2004);
                this.literal.setLength(0);
                break;
            default:
                pc = new PatternParser.LiteralConverter(this.literal.toString());
                this.literal.setLength(0);
        }

        this.finishConverter(pc);
    }

    /**
     * Resetting formatInfo here does not affect the new converter, because EventFieldConverter
     * copies the widths in its constructor.
     */
    protected void finishConverter(com.dratafen.base.frameworks.core.logstore.internal.PatternConverter pc) {
        this.literal.setLength(0);
        this.addConverter(pc);
        this.state = 0;
        this.formatInfo.reset();
    }

    private static class LiteralConverter extends com.dratafen.base.frameworks.core.logstore.internal.PatternConverter {
        private String literal;

        LiteralConverter(String literal) {
            this.literal = literal;
        }

        /**
         * Overrides format to write the text as is, skipping width handling.
         */
        @Override
        public final void format(StringBuffer sbuf, com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
            sbuf.append(this.literal);
        }

        @Override
        public String convert(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
            return this.literal;
        }
    }

    private static class EventFieldConverter extends com.dratafen.base.frameworks.core.logstore.internal.PatternConverter {
        int field;
        /**
         * When set, the message is encrypted and its carriage returns and line feeds removed, so
         * one event stays on one line.
         */
        com.dratafen.base.frameworks.core.logstore.internal.encrypt.common.StringEncryptor encryptor;

        EventFieldConverter(com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState logEventState, int field) {
            super(logEventState);
            this.field = field;
        }

        // 2000: elapsed time, 2001: thread name, 2004: message
        @Override
        public String convert(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
            switch (this.field) {
                case 2000:
                    return Long.toString(event.timeStamp - com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent.getStartTime());
                case 2001:
                    return event.getThreadName();
                case 2004:
                    if (this.encryptor == null) {
                        return event.getRenderedMessage();
                    } else {
                        String encrypted = this.encryptor.encrypt(event.getRenderedMessage());
                        encrypted = encrypted.replaceAll("\r|\n","");
                        return encrypted;
                    }
                default:
                    // Unknown field codes return null, which format turns into padding only.
                    return null;
            }
        }
    }
}
