/*
 * Describes one reported error by process, version name, error type and message, plus a time
 * value. Equality and hashing use only the four strings, so two reports that differ just in time
 * count as the same, for example in a HashSet.
 */
package com.dratafen.base.frameworks.core.model;

import android.text.TextUtils;

/**
 * <p>
 * 错误的消息
 */
public class ErrorReport {
    public String processName;
    public String versionName;
    public String errorType;
    public String message;
    public long time;

    public ErrorReport(long time, String processName, String versionName, String errorType, String message) {
        this.time = time;
        this.processName = processName;
        this.versionName = versionName;
        this.errorType = errorType;
        this.message = message;
    }

    /**
     * Leaves time at its default of 0.
     */
    public ErrorReport(String processName, String versionName, String errorType, String message) {
        this.processName = processName;
        this.versionName = versionName;
        this.errorType = errorType;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final ErrorReport other = (ErrorReport) o;

        // True only when all four strings match; TextUtils.equals treats two nulls as equal, and
        // time is not compared.
        return !(!TextUtils.equals(this.processName, other.processName)
            || !TextUtils.equals(this.versionName, other.versionName)
            || !TextUtils.equals(this.errorType, other.errorType)
            || !TextUtils.equals(this.message, other.message));

    }

    @Override
    public int hashCode() {
        // Sums the four string hashes with null counted as 0, so like equals it ignores time, and
        // field order does not change the result.
        int sum = 0;
        sum += hashOrZero(processName);
        sum += hashOrZero(versionName);
        sum += hashOrZero(errorType);
        sum += hashOrZero(message);
        return sum;
    }

    private static int hashOrZero(Object object) {
        return object != null ? object.hashCode() : 0;
    }
}
