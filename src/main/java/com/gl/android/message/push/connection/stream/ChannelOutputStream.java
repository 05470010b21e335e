/*
 * Adapts a selectable channel to the OutputStream API and also exposes it as a
 * WritableByteChannel. Byte and array writes wrap their data in a ByteBuffer and loop on
 * write(ByteBuffer), which goes through SelectableWriter.doIo to a plain channel write in
 * performIo. Closing closes the channel and then the writer. Every public method first checks a
 * static fixer hook.
 */
package com.gl.android.message.push.connection.stream;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.WritableByteChannel;

public class ChannelOutputStream
        extends OutputStream
        implements WritableByteChannel {
    private static volatile IFixer fixerHook;
    private SelectableWriter writer;

    public ChannelOutputStream(WritableByteChannel channel) throws IOException {
        SelectableChannelIo.checkChannel(channel);
        this.writer = new SelectableWriter(channel);
    }

    public ChannelOutputStream(Socket socket) throws IOException {
        this(socket.getChannel());
    }

    public void write(int b) throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("write", "(I)V", this, new Object[]{b});
            if (fix != null) {
                return;
            }
        }
        // A single byte is wrapped in a one-element array and sent through the array path, so it
        // gets the same loop and error handling.
        byte data[] = new byte[]{(byte) b};
        write(data, 0, 1);
    }

    public void write(byte b[], int off, int len) throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("write", "([BII)V", this, new Object[] {b, off, len});
            if (fix != null) {
                return;
            }
        }
        ByteBuffer buffer = ByteBuffer.wrap(b, off, len);

        // A channel write may accept fewer bytes than remain, so the loop repeats until the buffer
        // is drained. A write that returns 0 just loops again.
        while (buffer.hasRemaining()) {
            try {
                int written = write(buffer);

                if (written < 0) {
                    throw new IOException("The stream is closed");
                }
            }
            catch (IOException e) {
                // close after a partial write
                if (buffer.capacity() > buffer.remaining()) {
                    // ByteBuffer.wrap sets capacity to the whole array length, not len. So an
                    // 8-byte array fully wrapped with 3 bytes sent gives 8 > 5 and closes the
                    // writer, while a failure before any byte is sent gives 8 > 8, which is false,
                    // and the writer stays open.
                    writer.close();
                }
                // The caught exception is rethrown either way, so callers see the failure even
                // when the writer has just been closed.
                throw e;
            }
        }
    }

    public synchronized void close() throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("close", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        writer.channel.close();
        writer.close();
    }

    public boolean isOpen() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isOpen", "()Z", this, new Object[0]);
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        return writer.isOpen();
    }

    public int write(ByteBuffer buffer) throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("write", "(Ljava/nio/ByteBuffer;)I", this, new Object[] {buffer});
            if (fix != null) {
                return (int) fix.value;
            }
        }
        return writer.doIo(buffer);
    }

    private static class SelectableWriter extends SelectableChannelIo {
        private static volatile IFixer fixerHook;
        WritableByteChannel channel;

        SelectableWriter(WritableByteChannel channel) throws IOException {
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
            return channel.write(b);
        }
    }
}
