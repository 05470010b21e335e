/*
 * Tracks the device battery charge as a percentage. The constructor registers a receiver for
 * battery-change broadcasts on the given context, and each broadcast rewrites batteryLevel, which
 * getBatteryLevel returns. The value stays 0 until the first broadcast arrives.
 */
package com.dratafen.base.crash.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selrenia.buildtools.fixer.IFixer;

class BatteryMonitor {
    private static volatile IFixer __fixer_ly06__;
    int batteryLevel;

    BatteryMonitor(Context context) {
        registerReceiver(context);
    }

    private void registerReceiver(Context context) {
        IFixer fixer = __fixer_ly06__;
        // When the static hook is set and returns a non-null result, the registration below is
        // skipped and the method returns.
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
            return;
        }
        context.registerReceiver(new BatteryChangeReceiver(), new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    private class BatteryChangeReceiver extends BroadcastReceiver {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onReceive(Context context, Intent intent) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) != null) {
                return;
            }
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Scales the raw level to 0–100, e.g. level 45 with scale 50 gives 90; missing
                // extras default to level 0 and scale 100, giving 0.
                BatteryMonitor.this.batteryLevel = (int) ((level * 100.0f) / scale);
            }
        }
    }
}
