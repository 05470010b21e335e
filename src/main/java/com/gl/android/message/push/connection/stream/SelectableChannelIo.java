package com.gl.android.message.push.connection.stream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * Blocking reads or writes on a selectable channel, also when the channel is in non-blocking
 * mode: then each call waits on a selector until the channel is ready.
 */
abstract class SelectableChannelIo {
    private final SelectableChannel selectableChannel;
    private Selector selector;
    private boolean open = true;

    SelectableChannelIo(SelectableChannel channel) {
        this.selectableChannel = channel;
    }

    /**
     * A stream needs an open selectable channel; anything else is refused.
     */
    static void checkChannel(Channel channel) throws IOException {
        if (channel == null) {
            throw new IOException("No channel: the socket was not opened through a SocketChannel");
        }
        if (!(channel instanceof SelectableChannel)) {
            throw new IllegalArgumentException("Not a selectable channel: " + channel);
        }
        if (!channel.isOpen()) {
            throw new IOException("The channel is closed");
        }
    }

    /** One read or write on the channel; may move fewer bytes than remain. */
    abstract int performIo(ByteBuffer buffer) throws IOException;

    /**
     * Runs performIo, waiting for the channel to be ready when it is non-blocking and moved
     * nothing. Returns the bytes moved, or -1 at end of stream.
     */
    synchronized int doIo(ByteBuffer buffer) throws IOException {
        if (!open) {
            throw new IOException("The stream is closed");
        }
        if (!buffer.hasRemaining()) {
            return 0;
        }
        int count = performIo(buffer);
        if (count != 0 || selectableChannel.isBlocking()) {
            return count;
        }
        if (selector == null) {
            selector = Selector.open();
        }
        // The writer lives in ChannelOutputStream and waits to write; the reader waits to read.
        int ops = getClass().getEnclosingClass() == ChannelOutputStream.class ? SelectionKey.OP_WRITE : SelectionKey.OP_READ;
        SelectionKey key = selectableChannel.register(selector, ops);
        try {
            while (count == 0 && open) {
                selector.select();
                selector.selectedKeys().clear();
                count = performIo(buffer);
            }
        } finally {
            key.cancel();
            selector.selectNow();
        }
        return count;
    }

    synchronized boolean isOpen() {
        return open && selectableChannel.isOpen();
    }

    synchronized void close() throws IOException {
        open = false;
        if (selector != null) {
            selector.close();
            selector = null;
        }
    }
}
