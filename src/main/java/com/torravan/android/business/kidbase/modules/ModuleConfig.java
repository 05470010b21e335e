/*
 * Holds mutable static settings: a debug flag, three integer state codes, and a one-hour session
 * timeout (3600000 ms).
 */
package com.torravan.android.business.kidbase.modules;

public class ModuleConfig {
    public static boolean debugEnabled = false;
    public static int stateSuspended = 2;
    public static int stateActive = 1;
    public static int stateIdle = 0;
    public static long sessionTimeoutMillis = 3600000;
}
