/*
 * Watches a paging recycler's scrolling: each scroll event records the first and last visible
 * adapter positions. When scrolling comes to rest, those positions decide whether to ask the
 * paging adapter for a header page, a footer page or both. Positions come from a
 * LinearLayoutManager or else from a StaggeredGridLayoutManager, whose per-span results are
 * reduced to one edge each. The recycler must be a PagingRecyclerView whose adapter is a
 * PagingAdapter, possibly wrapped in a HeaderFooterAdapter.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.HeaderFooterAdapter;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Per-span buffers, allocated once at the span count seen on first use and refilled on each
     * scroll.
     */
    private int[] firstPositions;
    private int[] lastPositions;

    public PagingScrollListener() {
    }

    /**
     * Last values seen by onScrolled; both start at 0, so a settle event before any scroll treats
     * the top as reached.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onScrolled", "(Landroid/support/v7/widget/RecyclerView;II)V", this, new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}) == null) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                this.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                return;
            }
            // Any layout manager that is not a LinearLayoutManager is cast to
            // StaggeredGridLayoutManager, so only these two kinds are supported.
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (this.firstPositions == null) {
                this.firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            if (this.lastPositions == null) {
                this.lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findFirstVisibleItemPositions(this.firstPositions);
            staggeredGridLayoutManager.findLastVisibleItemPositions(this.lastPositions);
            // The smallest first position and the largest last position across spans mark the
            // visible edges.
            this.firstVisiblePosition = findEdgePosition(this.firstPositions, true);
            this.lastVisiblePosition = findEdgePosition(this.lastPositions, false);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(newState)}) == null) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            // itemCount counts every adapter row, including the two loading rows.
            int itemCount = layoutManager.getItemCount();
            // Acts only when scrolling settles (idle) and something is laid out; the
            // adapter's state check stops repeat loads.
            if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Unwraps one HeaderFooterAdapter layer to reach the PagingAdapter.
                PagingAdapter pagingAdapter = (PagingAdapter) (recyclerView.getAdapter() instanceof HeaderFooterAdapter ? ((HeaderFooterAdapter) adapter).getAdapter() : adapter);
                PagingRecyclerView pagingRecyclerView = (PagingRecyclerView) recyclerView;
                // Both checks can pass at once when everything fits on screen. Example: 4 rows
                // with first 0 and last 3 request the header and then the footer, each still gated
                // by loadPage.
                if (this.firstVisiblePosition <= 0) {
                    pagingAdapter.loadPage(pagingRecyclerView, 1);
                }
                if (this.lastVisiblePosition >= itemCount - 1) {
                    pagingAdapter.loadPage(pagingRecyclerView, 2);
                }
            }
        }
    }

    // Smallest position when isFirst, else largest
    private int findEdgePosition(int[] positions, boolean isFirst) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("a", "([IZ)I", this, new Object[]{positions, Boolean.valueOf(isFirst)})) != null) {
            return ((Integer) fixerResult.value).intValue();
        }
        // Seeds with the first span's value, so the array must not be empty. Example: first
        // positions [3, 1, 2] give 1, and last positions [8, 10, 9] give 10.
        int result = positions[0];
        for (int pos : positions) {
            if ((isFirst && pos < result) || (!isFirst && pos > result)) {
                result = pos;
            }
        }
        return result;
    }
}
