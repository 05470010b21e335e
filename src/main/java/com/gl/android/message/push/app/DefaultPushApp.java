/*
 * Holds one push app's identifiers and flags as public fields, writes them as a pipe-separated
 * line with toString and reads such a line back with parseFields. Incoming payload bytes are
 * decoded to JSON and handed to MessageDispatcher together with the extra string. When debug
 * logging is on and decoding yields null, a sample message is dispatched instead. Every method
 * except the plain getters first asks the static fixer hook, and a non-null result from it
 * replaces the method's own work.
 */
package com.gl.android.message.push.app;

import android.content.Context;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.message.MessageDispatcher;
import com.gl.android.message.util.ErrorReporter;
import com.gl.android.message.push.connection.ConnectionStateChange;
import com.gl.android.pushmanager.app.PayloadDecoder;

import java.io.IOException;
import java.util.zip.DataFormatException;

import org.json.JSONObject;

public class DefaultPushApp implements PushApp {
    /**
     * Static hook read at the start of most methods; while it is null, the normal code runs.
     */
    private static volatile IFixer __fixer_ly06__;
    public String clientUdid = null;
    public String deviceId = null;
    /**
     * Kept as text and turned into a number only by getInstallId.
     */
    public String installId = null;
    public long appId = 0;
    public boolean enabled = false;
    public int status = 0;
    public String extra = null;

    @Override
    public String toString() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null)
                return (String) result.value;
        }

        // Writes seven fields joined by six pipes, in the order parseFields reads them back. A
        // null string field is written as the text "null", e.g. null|7|9|42|true|0|null.
        StringBuilder builder = new StringBuilder();

        builder.append(this.clientUdid)
                .append("|");
        builder.append(this.deviceId).append
                ("|");
        builder.append(this.installId)
                .append("|");
        builder.append(String.valueOf(this.appId))
                .append("|");

        builder.append(String.valueOf(this.enabled))
                .append("|");
        builder.append(String.valueOf(this.status))
                .append("|");

        builder.append(this.extra);

        return builder.toString();
    }

    public void parseFields(String serialized) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{serialized}) != null) {
            return;
        }
        // Null input leaves every field unchanged.
        if (serialized == null) {
            return;
        }
        String[] data = serialized.split("\\|");
        // Any line that does not split into exactly seven parts is ignored. An empty trailing
        // extra makes String.split drop the last part, leaving six parts, so nothing is assigned.
        // Example: "u|d|9|42|true|0|x" sets installId "9", appId 42, enabled true and status 0.
        if (data != null && data.length == 7) {
            int i = 0;
            this.clientUdid = data[i++];
            this.deviceId = data[i++];
            this.installId = data[i++];
            // A non-numeric value throws NumberFormatException here or at status, after the
            // earlier fields have already been overwritten. Boolean.parseBoolean yields false for
            // any text other than "true", ignoring case.
            this.appId = Long.parseLong(data[i++]);
            this.enabled = Boolean.parseBoolean(data[i++]);
            this.status = Integer.parseInt(data[i++]);
            this.extra = data[i];
        }

    }

    @Override
    public void onMessage(Context context, byte[] payload) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;[B)V", this, new Object[]{context, payload}) != null) {
            return;
        }
        // A null payload is dropped without dispatching anything.
        if (payload != null) {
            try {
                JSONObject msg = PayloadDecoder.decode(payload, false);
                if (msg != null) {
                    // Passes the decoded text to PushLogger.shutdownExecutor, then dispatches with
                    // the constant 1 and this app's extra.
                    PushLogger.shutdownExecutor(context, "PushUtils.getMessage = " + msg.toString());
                    MessageDispatcher.dispatch(context, msg, 1, getExtra());
                } else if (Logger.debug()) {
                    MessageDispatcher.dispatch(context, buildFallbackMessage(), 1, getExtra());
                }
            } catch (DataFormatException e) {
                ErrorReporter.report(e);
            } catch (IOException e) {
                ErrorReporter.report(e);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

    }

    // Sample message shown in debug builds when the payload cannot be decoded
    private JSONObject buildFallbackMessage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Lorg/json/JSONObject;", this, new Object[0]);
            if (result != null)
                return (JSONObject) result.value;
        }

        JSONObject object = new JSONObject();
        // A failing put is swallowed, so the returned object may hold only the keys set before it.
        try {
            object.put("title", "示例资讯");
            object.put("text", "新消息");
            // Math.random is in [0, 1), so the id falls between 1012 and 2011. The open_url suffix
            // is between 0 and 99.
            object.put("id", ((int) (1000 * Math.random() + 1012)));
            object.put("open_url", "gglproto1291://detail?groupid=34265446" + ((int) (100 * Math.random())));
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public void onConnectionStateChanged(ConnectionStateChange change) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/gl/android/message/push/connection/b;)V", this, new Object[]{change}) != null) {
            return;
        }
        // Only logs the old and new state; the app keeps no state of its own about the connection.
        if (Logger.debug()) {
            Logger.d("PushService", "Connection State Change, From [" + change.getOldState() + "], To [" + change.getNewState() + "]");
        }
    }

    @Override
    public long getInstallId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()J", this, new Object[0]);
            if (result != null)
                return (long) result.value;
        }
        // An empty or null installId yields 0, which sendHandShake treats as not ready; "123"
        // yields 123. Non-numeric text throws NumberFormatException.
        return Long.parseLong(StringUtils.isEmpty(installId) ? String.valueOf(0L) : installId);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public long getAppId() {
        return appId;
    }

    @Override
    public String getClientUdid() {
        return clientUdid;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getExtra() {
        return extra;
    }
}
