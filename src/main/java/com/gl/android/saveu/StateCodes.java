package com.gl.android.saveu;

/**
 * Codes of plug-in downloads: the status (waiting, running) and the progress (0 to 100, 99 while
 * still writing, -1 unknown after a failure).
 */
public class StateCodes {
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_DONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int PRIORITY_LOW = 99;
    public static final int MAX_PRIORITY = 100;
}
