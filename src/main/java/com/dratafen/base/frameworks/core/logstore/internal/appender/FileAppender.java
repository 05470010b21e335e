/*
 * Writes formatted events to a file through a LogBuffer kept beside it. open records the target,
 * flushes any previous buffer and creates a new one; write formats each event with the layout and
 * passes the text to the buffer; close flushes and detaches everything.
 */
package com.dratafen.base.frameworks.core.logstore.internal.appender;

import com.dratafen.base.frameworks.core.logstore.internal.store.LogBuffer;

import java.io.File;

public class FileAppender extends AbstractAppender {
    protected boolean appendMode = true;
    private LogBuffer buffer;
    protected String fileName = null;
    /** The LogBuffer's cache size, in kilobytes. */
    protected int bufferSize = 256;

    public FileAppender(com.dratafen.base.frameworks.core.logstore.internal.PatternLayout patternLayout, String fileName, boolean append) {
        this.layout = patternLayout;
        // The appender opens at construction with the default buffer size, so it is ready before
        // the first event arrives.
        this.open(fileName, append, this.bufferSize);
    }

    public void reopen() {
        if (this.fileName != null) {
            this.open(this.fileName, this.appendMode, this.bufferSize);
        }
    }

    protected void flush() {
        if (this.buffer != null) {
            this.buffer.flush();
        }

    }

    @Override
    public void write(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
        this.writeEvent(event);
    }

    /**
     * When reached through append, the closed check keeps this from using the buffer after close
     * has cleared it.
     */
    protected void writeEvent(com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent event) {
        String msg = this.layout.format(event);
        this.buffer.write(msg);
    }

    public synchronized void open(String fileName, boolean append, int bufferSize) {
        this.fileName = fileName;
        this.appendMode = append;
        this.bufferSize = bufferSize;

        File file = new File(fileName);
        // For logs/app.log the cache file is logs/app.log_buffer.cache in the same directory.
        File bufferFile = new File(file.getParent(), file.getName() + "_buffer.cache");
        // Flushing the old buffer first keeps text already written from being lost when the buffer
        // is replaced on reopen.
        if (this.buffer != null) {
            this.buffer.flush();
        }
        this.buffer = new LogBuffer(bufferFile.getAbsolutePath(), bufferSize, file.getAbsolutePath(), false);
    }

    @Override
    public synchronized void close() {
        if (this.buffer != null) {
            this.buffer.flush();
        }

        // Pending text was flushed above; clearing fileName makes reopen a no-op, and closed makes
        // append drop later events.
        this.closed = true;
        this.buffer = null;
        this.fileName = null;
    }
}
