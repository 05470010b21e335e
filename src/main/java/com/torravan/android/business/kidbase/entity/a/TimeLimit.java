/*
 * Mutable holder for one long time-limit value, which Setting copies from a settings response.
 */
package com.torravan.android.business.kidbase.entity.a;

public class TimeLimit {
    public long timeLimit;

    public TimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }
}
