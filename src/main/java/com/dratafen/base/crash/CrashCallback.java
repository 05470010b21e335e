package com.dratafen.base.crash;

/**
 * Told of a crash after its report is written, with the stack trace as message.
 */
public interface CrashCallback {
    void onCrash(CrashType type, String message, Thread thread);
}
