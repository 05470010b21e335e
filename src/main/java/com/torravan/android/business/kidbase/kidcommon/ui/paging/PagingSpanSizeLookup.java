/*
 * Sizes grid cells for a PagingAdapter: the header and footer loading rows take a fixed span
 * count, and every other position is translated to the wrapped adapter's numbering and sized by
 * the wrapped lookup.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.paging;

import android.support.v7.widget.GridLayoutManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class PagingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private static volatile IFixer __fixer_ly06__;
    private PagingAdapter adapter;
    private GridLayoutManager.SpanSizeLookup delegate;
    private int spanSize;

    PagingSpanSizeLookup(PagingAdapter adapter2, int size, GridLayoutManager.SpanSizeLookup wrappedLookup) {
        this.adapter = adapter2;
        this.spanSize = size;
        this.delegate = wrappedLookup;
    }

    @Override
    public int getSpanSize(int position) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        // Example: position 3 asks the delegate about wrapped position 2, while position 0 returns
        // spanSize directly.
        return (iFixer == null || (result = iFixer.fix("getSpanSize", "(I)I", this, new Object[]{Integer.valueOf(position)})) == null) ? (this.adapter.isHeaderPosition(position) || this.adapter.isFooterPosition(position)) ? this.spanSize : this.delegate.getSpanSize(this.adapter.toWrappedPosition(position)) : ((Integer) result.value).intValue();
    }
}
