package com.gl.android.pushmanager;

/**
 * Holds the app's IPushDepend for the push library.
 */
public class PushDependHolder {
    private static volatile IPushDepend pushDepend;

    public static void setPushDepend(IPushDepend depend) {
        pushDepend = depend;
    }

    public static IPushDepend getPushDepend() {
        return pushDepend;
    }
}
