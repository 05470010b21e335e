package com.torravan.android.common.commonbase.launch;

/**
 * What this launch is relative to the last one: the version code saved by the previous run and
 * the current one, set once at start by the app's host.
 */
public class LaunchInfo {
    private static int lastVersionCode = -1;
    private static int versionCode = -1;

    public static void setVersions(int lastVersion, int currentVersion) {
        lastVersionCode = lastVersion;
        versionCode = currentVersion;
    }

    /** The previous run had an older version: this is the first launch after an upgrade. */
    public static boolean isFirstLaunchAfterUpgrade() {
        return lastVersionCode > 0 && versionCode > lastVersionCode;
    }

    /** The user installed an older version before (not a new install). */
    public static boolean isUpgradeUser() {
        return lastVersionCode > 0 && lastVersionCode != versionCode;
    }
}
