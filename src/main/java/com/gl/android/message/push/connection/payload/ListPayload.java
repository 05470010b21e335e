/*
 * Serializes a list of entries to MessagePack bytes. encode turns each ListEntry into a small map
 * keyed "a", "i" and "e", puts the list under "as" in a MessageMap, and writes it with the packer
 * and codec built by Payload. decode does nothing for this payload. Each method first checks a
 * static fixer hook, and a non-null fixer result is returned in place of the normal body.
 */
package com.gl.android.message.push.connection.payload;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.util.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListPayload extends Payload {

    public List<ListEntry> entries = new ArrayList<ListEntry>();

    private static volatile IFixer fixerHook;

    public byte[] encode() {
        // The hook is read once into a local, so a concurrent change cannot make the null check
        // and the call see different values.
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
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            // A null or empty entry list still encodes, giving "as" mapped to an empty list rather
            // than leaving the key out.
            if (this.entries != null && !this.entries.isEmpty()) {
                Map<String, Object> entry;
                for (ListEntry item : this.entries) {
                    entry = new HashMap<String, Object>();
                    entry.put("a", item.entryId);
                    entry.put("i", item.timestamp);
                    entry.put("e", item.enabled);
                    list.add(entry);
                }
            }
            packer.values.put("as", list);
            // When serialization throws, both catch branches only report the error, so data keeps
            // its initial null and the method returns null, not an empty array.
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
    }

    public class ListEntry {
        public Long entryId;

        public long timestamp;

        public boolean enabled;

        private static volatile IFixer fixerHook;

        @Override
        public boolean equals(Object o) {
            IFixer fixer = fixerHook;
            if (fixer != null) {
                FixerResult fix = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[] {o});
                if (fix != null) {
                    return (boolean) fix.value;
                }
            }
            if (o instanceof ListEntry) {
                if (o != null) {
                    // Two entries are equal when their entryId values are equal; timestamp and
                    // enabled are ignored, which matches hashCode below.
                    return this.entryId.equals(((ListEntry) o).entryId);
                }
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            IFixer fixer = fixerHook;
            if (fixer != null) {
                FixerResult fix = fixer.fix("hashCode", "()I", this, new Object[0]);
                if (fix != null) {
                    return (int) fix.value;
                }
            }
            return this.entryId.hashCode();
        }
    }
}
