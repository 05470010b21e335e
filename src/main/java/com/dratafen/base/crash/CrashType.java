package com.dratafen.base.crash;

/**
 * The kinds of crash the monitor reports; ALL stands for every kind when registering callbacks.
 */
public enum CrashType {
    JAVA,
    LAUNCH,
    NATIVE,
    ANR,
    ALL
}
