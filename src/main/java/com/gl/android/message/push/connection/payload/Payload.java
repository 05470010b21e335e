/*
 * Base for message payloads: each instance builds its own MessagePack packer and codec, which
 * subclasses use in encode and decode.
 */
package com.gl.android.message.push.connection.payload;

import com.gl.android.message.util.ErrorReporter;

abstract public class Payload {
    protected org.msgpack.MessagePack packer;

    protected ErrorReporter.MessageTemplate codec;

    protected Payload() {
        this.packer = new org.msgpack.MessagePack();
        this.codec = new ErrorReporter.MessageTemplate();
    }

    abstract public void decode(byte payload[]);
}
