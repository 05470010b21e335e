/*
 * A RecyclerView that can keep header and footer holders and wrap its adapter in a
 * HeaderFooterAdapter, adjusting a grid layout's span lookup to match. It reports first and last
 * visible positions for linear, staggered and other layout managers. Scroll listeners stored here
 * are handed to any layout manager that implements ScrollListenerHost.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.torravan.android.common.commonlib.appcommon.util.StaggeredPositionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendRecyclerView
        extends RecyclerView {
    /**
     * Passed to each HeaderFooterAdapter that setAdapter builds.
     */
    private ArrayList<HeaderFooterHolder> headerViews = new ArrayList();
    private ArrayList<HeaderFooterHolder> footerViews = new ArrayList();
    /**
     * A scratch buffer shared by the first- and last-visible lookups for staggered grids.
     */
    private int[] staggeredPositions;
    /**
     * Held until a layout manager that implements ScrollListenerHost is set.
     */
    private CopyOnWriteArrayList<ScrollListener> scrollListeners;

    public ExtendRecyclerView(Context context) {
        super(context);
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getHeaderViewsCount() {
        return this.headerViews.size();
    }

    public int getFooterViewsCount() {
        return this.footerViews.size();
    }

    public boolean isHeaderPosition(int position) {
        Object adapter = super.getAdapter();
        // Returns false when the installed adapter is not a HeaderFooterAdapter.
        return ((adapter instanceof HeaderFooterAdapter)) && (((HeaderFooterAdapter) adapter).isHeader(position));
    }

    public boolean isFooterPosition(int position) {
        Object adapter = super.getAdapter();
        return ((adapter instanceof HeaderFooterAdapter)) && (((HeaderFooterAdapter) adapter).isFooter(position));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // With no headers or footers, the adapter is installed as given, without wrapping.
        if ((this.headerViews.size() <= 0) && (this.footerViews.size() <= 0)) {
            super.setAdapter(adapter);
            return;
        }
        // An adapter that is already a HeaderFooterAdapter is not wrapped a second time.
        if (HeaderFooterAdapter.class.isInstance(adapter)) {
            super.setAdapter(adapter);
        } else {
            HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(this.headerViews, this.footerViews, adapter);
            // The grid's span lookup is replaced before the wrapper is installed. The new lookup
            // receives the wrapper, the span count and the previous lookup.
            if ((getLayoutManager() != null) && ((getLayoutManager() instanceof GridLayoutManager))) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
                int spanCount = gridLayoutManager.getSpanCount();
                gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(headerFooterAdapter, spanCount, gridLayoutManager.getSpanSizeLookup()));
            }
            super.setAdapter(headerFooterAdapter);
        }
    }

    /**
     * Returns the wrapped adapter when a wrapper is installed and has one; otherwise returns the
     * installed adapter, or null.
     */
    public RecyclerView.Adapter getOriginAdapter() {
        Object adapter = super.getAdapter();
        if (HeaderFooterAdapter.class.isInstance(adapter)) {
            RecyclerView.Adapter wrappedAdapter = ((HeaderFooterAdapter) adapter).getWrappedAdapter();
            if (wrappedAdapter != null) {
                adapter = wrappedAdapter;
            }
        }
        return (RecyclerView.Adapter) adapter;
    }

    /**
     * Counts the installed adapter, which is the wrapper when wrapping happened; 0 when there is
     * none.
     */
    public int getCount() {
        RecyclerView.Adapter adapter = getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getFirstVisiblePosition() {
        int position = -1;
        // Returns -1 with no children; getChildAdapterPosition may itself return -1 for a child
        // without a position.
        if (getChildCount() > 0) {
            position = getChildAdapterPosition(getChildAt(0));
        }
        return position;
    }

    public int getFirstVisiblePositionWithoutHideItem() {
        int position = -1;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
        if ((layoutManager instanceof LinearLayoutManager)) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            if (spanCount <= 0) {
                position = -1;
            } else {
                // The buffer is reused across calls and is reallocated when the span count changes.
                if ((this.staggeredPositions == null) || (this.staggeredPositions.length != spanCount)) {
                    this.staggeredPositions = new int[spanCount];
                }
                ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(this.staggeredPositions);
                // The lowest first-visible position across spans: spans [5, 4, 6] give 4.
                position = StaggeredPositionUtil.getMin(this.staggeredPositions);
            }
        } else if (getChildCount() > 0) {
            position = getChildAdapterPosition(getChildAt(0));
        }
        return position;
    }

    public int getLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int position;
        if ((layoutManager instanceof LinearLayoutManager)) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if ((layoutManager instanceof StaggeredGridLayoutManager)) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            if (spanCount <= 0) {
                position = -1;
            } else {
                if ((this.staggeredPositions == null) || (this.staggeredPositions.length != spanCount)) {
                    this.staggeredPositions = new int[spanCount];
                }
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(this.staggeredPositions);
                // The highest last-visible position across spans: spans [11, 13, 12] give 13.
                position = StaggeredPositionUtil.getMax(this.staggeredPositions);
            }
        } else if (getChildCount() > 0) {
            position = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        } else {
            position = -1;
        }
        return position;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // The new manager is installed first, then the stored listeners are handed over. A manager
        // that is not a host leaves the list in place.
        super.setLayoutManager(layoutManager);
        // 将暂存的滚动监听器转交给新的 LayoutManager
        if (((layoutManager instanceof ScrollListenerHost)) && (!CollectionUtils.isEmpty(this.scrollListeners))) {
            Iterator<ScrollListener> iterator = this.scrollListeners.iterator();
            while (iterator.hasNext()) {
                ((ScrollListenerHost) layoutManager).addScrollListener(iterator.next());
            }
            // Cleared after the handover so a later host does not receive the same listeners
            // again.
            this.scrollListeners.clear();
        }
    }

    static class HeaderFooterHolder {
        public View view;
    }
}
