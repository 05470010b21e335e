/*
 * Adapts a selectable channel to the InputStream API and also exposes it as a ReadableByteChannel.
 * Every read goes through read(ByteBuffer), which passes the buffer to a SelectableReader. That
 * reader's base SelectableChannelIo runs the I/O through doIo and calls back performIo, which here
 * is a plain channel read. Closing closes the channel first and then the reader. Every public
 * method first checks a static fixer hook.
 */
package com.gl.android.message.push.connection.stream;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;

public class ChannelInputStream
        extends InputStream
        implements ReadableByteChannel {
    private static volatile IFixer fixerHook;
    private SelectableReader reader;

    /** Constructs a new ChannelInputStream. */
    public ChannelInputStream(ReadableByteChannel channel) throws IOException {
        // The channel must pass SelectableChannelIo's check before the reader casts it to
        // SelectableChannel.
        SelectableChannelIo.checkChannel(channel);
        this.reader = new SelectableReader(channel);
    }

    /**
     * Constructs a new ChannelInputStream from the socket's channel.
     */
    public ChannelInputStream(Socket socket) throws IOException {
        // Socket.getChannel() returns null when the socket was not created through a
        // SocketChannel, and that value is passed on unchanged.
        this(socket.getChannel());
    }

    public int read() throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("read", "()I", this, new Object[0]);
            if (fix != null) {
                return (int) fix.value;
            }
        }
        int result;
        // A single-byte read uses a one-element array on the buffer path, so the fixer and the
        // reader handle it like a bulk read.
        byte b[] = new byte[1];

        result = read(b, 0, 1);
        if (result > 0) {
            // Masking with 0xFF maps the signed byte to 0..255, for example byte -1 becomes 255,
            // so -1 stays free to mean end of stream.
            return b[0] & 0xFF;
        }
        else if (result == -1) {
            return result;
        }
        else {
            // A result of 0 means no byte was read. read() must return a byte or -1, so this case
            // is raised as an error.
            throw new IOException("Could not read from stream");
        }
    }

    public int read(byte b[], int off, int len) throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("read", "([BII)I", this, new Object[] {b, off, len});
            if (fix != null) {
                return (int) fix.value;
            }
        }
        return read(ByteBuffer.wrap(b, off, len));
    }

    public synchronized void close() throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("close", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        // The channel is closed before the reader's own close runs. Because the method is
        // synchronized, two callers cannot interleave these steps.
        reader.channel.close();
        reader.close();
    }

    public boolean isOpen() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isOpen", "()Z", this, new Object[0]);
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        return reader.isOpen();
    }

    public int read(ByteBuffer buffer) throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("read", "(Ljava/nio/ByteBuffer;)I", this, new Object[] {buffer});
            if (fix != null) {
                return (int) fix.value;
            }
        }
        return reader.doIo(buffer);
    }

    private static class SelectableReader extends SelectableChannelIo {
        private static volatile IFixer fixerHook;
        ReadableByteChannel channel;

        SelectableReader(ReadableByteChannel channel) throws IOException {
            super((SelectableChannel) channel);
            this.channel = channel;
        }

        @Override
        int performIo(ByteBuffer b) throws IOException {
            IFixer fixer = fixerHook;
            if (fixer != null) {
                FixerResult fix = fixer.fix("a", "(Ljava/nio/ByteBuffer;)I", this, new Object[] {b});
                if (fix != null) {
                    return (int) fix.value;
                }
            }
            return channel.read(b);
        }
    }
}
