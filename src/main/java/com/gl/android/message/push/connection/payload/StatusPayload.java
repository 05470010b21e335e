/*
 * Builds a client status message. encode packs version, type, timestamp, id, the coordinates and
 * carrier under short keys, and decode reads back only the heartbeat under "h". The two directions
 * use different key sets. A static fixer hook can replace either method.
 */
package com.gl.android.message.push.connection.payload;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.util.ErrorReporter;

import java.io.IOException;
import java.util.Map;

public class StatusPayload
        extends Payload {
    private static volatile IFixer fixerHook;
    public int heartbeat;
    public byte version;
    public byte type;
    public long timestamp;
    public double longitude;
    public double latitude;
    public String carrier;
    public long id;

    public StatusPayload() {
        super();
        // -1 marks that no heartbeat has been decoded yet; decode overwrites it only when the map
        // contains "h".
        this.heartbeat = -1;
    }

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
            packer.values.put("v", this.version);
            packer.values.put("n", this.type);
            packer.values.put("d", this.timestamp);
            packer.values.put("i", this.id);
            packer.values.put("lo", this.longitude);
            packer.values.put("la", this.latitude);
            packer.values.put("c", this.carrier);
            // If this throws, data stays null and null is returned.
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
            FixerResult fix = fixer.fix("a", "([B)V", this, new Object[]{payload});
            if (fix != null) {
                return;
            }
        }
        try {

            ErrorReporter.MessageMap packer = this.packer.read(payload, this.codec);

            Map<String, Object> payloads = packer.values;

            if (payloads.containsKey("h")) {
                // Casting the Object to int unboxes it, so the value must be an Integer. Any other
                // type throws and is reported, and heartbeat keeps its previous value.
                this.heartbeat = (int) payloads.get("h");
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
