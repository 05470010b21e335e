package com.dratafen.base.crash.context;

import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;

import com.dratafen.base.crash.util.AccessUtils;

import org.json.JSONObject;

/**
 * The device's state at the moment of a crash: network, screen orientation and whether the screen
 * is on. Read each time a report is filled.
 */
public class DeviceStatus {
    private final Context context;

    public DeviceStatus(Context context) {
        this.context = context;
    }

    public JSONObject toJson() {
        JSONObject status = new JSONObject();
        try {
            status.put("access", AccessUtils.getAccess(context));
            int orientation = context.getResources().getConfiguration().orientation;
            status.put("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                status.put("screen_on", pm.isInteractive());
            }
        } catch (Throwable t) {
        }
        return status;
    }
}
