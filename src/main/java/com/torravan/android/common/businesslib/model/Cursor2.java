/*
 * Holds an immutable paging position built from an offset alone, with limit and mode both zero.
 */
package com.torravan.android.common.businesslib.model;

public class Cursor2 {
    public final int mode;
    public final long offset;
    public final long limit;

    public Cursor2(long offset) {
        this.offset = offset;
        this.limit = 0L;
        this.mode = 0;
    }
}
