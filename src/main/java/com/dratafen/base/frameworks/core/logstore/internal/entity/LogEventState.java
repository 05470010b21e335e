/*
 * Mutable holder of an integer lower and upper bound plus a resolved flag; reset restores all
 * three to their starting values.
 */
package com.dratafen.base.frameworks.core.logstore.internal.entity;

/**
 * ClassName : LogEventState
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.entity.LogEventState
 */
public class LogEventState {
    public int lowerBound = -1;
    /**
     * 2147483647 is Integer.MAX_VALUE, so the starting range is open above.
     */
    public int upperBound = 2147483647;
    public boolean resolved = false;

    public void reset() {
        this.lowerBound = -1;
        this.upperBound = 2147483647;
        this.resolved = false;
    }
}
