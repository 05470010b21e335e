/*
 * Gives grid span sizes for a HeaderFooterAdapter. Header and footer rows take the fixed span size
 * given at construction. Item rows ask the previous lookup, with the header offset removed.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.support.v7.widget.GridLayoutManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private static volatile IFixer __fixer_ly06__;
    private HeaderFooterAdapter adapter;
    private int spanSize;
    private GridLayoutManager.SpanSizeLookup originalLookup;

    /**
     * originalLookup must not be null, since every item row is passed on to it.
     */
    HeaderFooterSpanSizeLookup(final HeaderFooterAdapter adapter, int spanSize,
                               GridLayoutManager.SpanSizeLookup originalLookup) {
        this.adapter = adapter;
        this.spanSize = spanSize;
        this.originalLookup = originalLookup;
    }

    @Override
    public int getSpanSize(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getSpanSize", "(I)I", this, new Object[]{position});
            if (result != null) {
                return (int) result.value;
            }
        }
        if (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) {
            return spanSize;
        } else {
            // E.g. with 2 headers, position 5 is asked of the previous lookup as item 3.
            return originalLookup.getSpanSize(position - adapter.getHeaderCount());
        }
    }
}
