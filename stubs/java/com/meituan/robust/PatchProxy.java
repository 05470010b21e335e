package com.meituan.robust;

/**
 * Stand-in for Robust's PatchProxy (com.meituan.robust, Meituan's hot-fix SDK). Only the trace
 * callback setter the app calls; this build has no Robust-instrumented methods, so the callback
 * is kept and never called.
 */
public class PatchProxy {
    private static volatile IMethodTrace methodTraceCallback;

    public static void setMethodTraceCallback(IMethodTrace callback) {
        methodTraceCallback = callback;
    }
}
