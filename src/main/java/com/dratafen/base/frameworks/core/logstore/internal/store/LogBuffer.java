package com.dratafen.base.frameworks.core.logstore.internal.store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Holds log text in a memory-mapped cache file and appends it to the log file when the cache is
 * full or on flush. Text still in the cache when the process dies is written out by the next
 * LogBuffer opened on the same cache file. The cache starts with a 4-byte count of pending bytes.
 */
public class LogBuffer {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int HEADER_SIZE = 4;

    private final String logPath;
    private final boolean compress;
    private MappedByteBuffer cache;
    private int capacity;

    /**
     * capacityKb is the cache size in kilobytes; with compress each flushed chunk is written
     * deflated.
     */
    public LogBuffer(String bufferPath, int capacityKb, String logPath, boolean compress) {
        this.logPath = logPath;
        this.compress = compress;
        this.capacity = capacityKb * 1024;
        try {
            File parent = new File(bufferPath).getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            RandomAccessFile file = new RandomAccessFile(bufferPath, "rw");
            try {
                this.cache = file.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, capacity);
            } finally {
                // The mapping stays valid after the file is closed.
                file.close();
            }
            int pending = cache.getInt(0);
            if (pending < 0 || pending > capacity - HEADER_SIZE) {
                cache.putInt(0, 0);
            }
            cache.position(HEADER_SIZE + cache.getInt(0));
        } catch (IOException e) {
            // Without a cache file every write goes straight to the log file.
            this.cache = null;
        }
        flush();
    }

    public synchronized void write(String text) {
        if (text == null) {
            return;
        }
        byte[] bytes = text.getBytes(UTF_8);
        if (cache == null || bytes.length > capacity - HEADER_SIZE) {
            flush();
            append(bytes, 0, bytes.length);
            return;
        }
        if (cache.position() + bytes.length > capacity) {
            flush();
            // A failed flush leaves the cache full: the new text goes straight to the log file.
            if (cache.position() + bytes.length > capacity) {
                append(bytes, 0, bytes.length);
                return;
            }
        }
        cache.put(bytes);
        cache.putInt(0, cache.position() - HEADER_SIZE);
    }

    /**
     * Appends the pending text to the log file and empties the cache; if the append fails the
     * text stays for the next flush.
     */
    public synchronized void flush() {
        if (cache == null) {
            return;
        }
        int pending = cache.getInt(0);
        if (pending <= 0) {
            return;
        }
        byte[] bytes = new byte[pending];
        for (int i = 0; i < pending; i++) {
            bytes[i] = cache.get(HEADER_SIZE + i);
        }
        if (append(bytes, 0, pending)) {
            cache.putInt(0, 0);
            cache.position(HEADER_SIZE);
        }
    }

    private boolean append(byte[] bytes, int offset, int length) {
        OutputStream out = null;
        try {
            File logFile = new File(logPath);
            File parent = logFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(logFile, true);
            if (compress) {
                out = new DeflaterOutputStream(out, new Deflater(), 1024, true);
            }
            out.write(bytes, offset, length);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
