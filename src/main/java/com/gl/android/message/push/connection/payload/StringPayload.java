/*
 * Decodes a MessagePack map into a name and a description, each read as bytes under "en" and "em"
 * and turned into a String. Decoding stops without error on an empty payload, a null packer, or a
 * null map or values.
 */
package com.gl.android.message.push.connection.payload;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.util.ErrorReporter;

import java.io.IOException;
import java.util.Map;

public class StringPayload extends Payload {
    public String name;

    public String description;

    private static volatile IFixer fixerHook;

    @Override
    public void decode(byte payload[]) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "([B)V", this, new Object[]{payload});
            if (fix != null) {
                return;
            }
        }
        if (payload.length == 0) {
            return;
        }

        if (this.packer == null) {
            return;
        }

        // Exceptions from reading or casting are reported, not rethrown, so callers only see
        // fields that were not updated.
        try {
            ErrorReporter.MessageMap packer = this.packer.read(payload, this.codec);

            if (packer == null) {
                return;
            }

            Map<String, Object> payloads = packer.values;

            if (payloads == null) {
                return;
            }

            if (payloads.containsKey("en")) {
                // new String(byte[]) uses the platform default charset, so the text depends on
                // that charset.
                this.name = new String((byte[]) payloads.get("en"));
            }

            if (payloads.containsKey("em")) {
                this.description = new String((byte[]) payloads.get("em"));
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
