/*
 * Carries a server response. decode reads code, messageId, createTime and content from a
 * MessagePack map, while encode sends only readTime under "rt". A field keeps its previous value
 * when its key is absent from the decoded map. Both methods check a static fixer hook first, and
 * they catch and report exceptions rather than throw them.
 */
package com.gl.android.message.push.connection.payload;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.util.ErrorReporter;

import java.io.IOException;
import java.util.Map;

public class ResponsePayload extends Payload {
    public long readTime;

    public int code;

    public long messageId;

    public long createTime;

    public byte content[];

    private static volatile IFixer fixerHook;

    public byte[] encode() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()[B", this, new Object[0]);
            if (fix != null) {
                return (byte[]) fix.value;
            }
        }
        byte data[] = null;

        ErrorReporter.MessageMap packer = new ErrorReporter.MessageMap();

        try {
            packer.values.put("rt", this.readTime);

            data = this.packer.write(packer, this.codec);
        }
        catch (IOException e) {
            ErrorReporter.report(e);
        }
        catch (Exception e) {
            ErrorReporter.report(e);
        }

        return data;
    }

    @Override
    public void decode(byte payload[]) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            // A non-null fixer result ends decoding and skips the normal path, so no field is
            // assigned here.
            FixerResult fix = fixer.fix("a", "([B)V", this, new Object[]{payload});
            if (fix != null) {
                return;
            }
        }
        try {
            ErrorReporter.MessageMap packer = this.packer.read(payload, this.codec);

            Map<String, Object> payloads = packer.values;

            if (payloads.containsKey("a")) {
                // The casts assume Integer for "a", Long for "m" and "ct", and byte[] for "c". Any
                // other type throws ClassCastException, which is caught below, and fields assigned
                // before it stay set.
                this.code = ((Integer) payloads.get("a")).intValue();
            }

            if (payloads.containsKey("m")) {
                this.messageId = (Long) payloads.get("m");
            }

            if (payloads.containsKey("ct")) {
                this.createTime = (Long) payloads.get("ct");
            }

            if (payloads.containsKey("c")) {
                this.content = (byte[]) payloads.get("c");
            }
        }
        catch (IOException e) {
            ErrorReporter.report(e);
        }
        catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
