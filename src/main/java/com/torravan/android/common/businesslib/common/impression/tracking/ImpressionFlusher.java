/*
 * Declares a single no-argument flush callback for implementers.
 */
package com.torravan.android.common.businesslib.common.impression.tracking;

public interface ImpressionFlusher {
    void flush();
}
