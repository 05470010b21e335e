package com.meituan.robust;

/**
 * Stand-in for Robust's method-trace callback (com.meituan.robust, Meituan's hot-fix SDK, not
 * served by a registry). Robust's instrumented methods report their entry and exit here.
 */
public interface IMethodTrace {
    void methodTrace(boolean entry, Object obj, int methodId, Class[] paramClass, Object[] paramObj);
}
