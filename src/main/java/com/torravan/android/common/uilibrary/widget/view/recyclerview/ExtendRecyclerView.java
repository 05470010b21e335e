/*
 * A RecyclerView that keeps lists of header and footer views. When any exist at setAdapter time,
 * it wraps the given adapter in a HeaderFooterAdapter. For a GridLayoutManager it also installs a
 * HeaderFooterSpanSizeLookup built from the wrapper, the span count and the previous lookup.
 * getOriginAdapter unwraps the wrapper, and isHeaderPosition and isFooterPosition answer only when
 * the current adapter is one; DividerItemDecoration relies on these two. The visible-position
 * helpers query the layout manager by type and fall back to attached children, and
 * setLayoutManager hands queued PositionListeners to a manager that implements ListenerRegistry.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendRecyclerView extends RecyclerView {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Every constructor creates both lists, so they are never null here; setAdapter hands these
     * list references to the wrapper.
     */
    private ArrayList<ExtraView> headerViews;
    private ArrayList<ExtraView> footerViews;
    /**
     * Listeners waiting for a ListenerRegistry layout manager; setLayoutManager drains and clears
     * it.
     */
    private CopyOnWriteArrayList<PositionListener> scrollListeners;
    /**
     * Scratch buffer reused by both staggered-grid visibility queries, one slot per span.
     */
    private int[] spanPositions;

    public ExtendRecyclerView(Context context) {
        super(context);
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
    }

    public int getHeaderViewsCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getHeaderViewsCount", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getFooterViewsCount", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return footerViews.size();
    }

    public boolean isHeaderPosition(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "(I)Z", this, new Object[]{Integer.valueOf(position)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // False whenever the adapter set on the view is not a HeaderFooterAdapter, including when
        // it is null, because isInstance(null) is false.
        Adapter adapter = super.getAdapter();
        return HeaderFooterAdapter.class.isInstance(adapter) && ((HeaderFooterAdapter) adapter).isHeaderPosition(position);
    }

    public boolean isFooterPosition(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "(I)Z", this, new Object[]{Integer.valueOf(position)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Mirrors isHeaderPosition for the footer range of the wrapper.
        Adapter adapter = super.getAdapter();
        return HeaderFooterAdapter.class.isInstance(adapter) && ((HeaderFooterAdapter) adapter).isFooterPosition(position);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setAdapter", "(Landroid/support/v7/widget/RecyclerView$Adapter;)V", this,
                new Object[]{adapter}) != null) {
            return;
        }
        // Wraps only when there is at least one header or footer and the adapter is not already a
        // wrapper, so an adapter is never wrapped twice.
        if ((headerViews.size() > 0 || footerViews.size() > 0) && (!HeaderFooterAdapter.class.isInstance(adapter))) {
            HeaderFooterAdapter a = new HeaderFooterAdapter(headerViews, footerViews, adapter);


            // The grid lookup is built from the span count and the lookup current at this moment.
            // A non-grid manager, or no manager yet, leaves span sizes untouched.
            LayoutManager lm = getLayoutManager();
            if (lm != null && lm instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) lm;
                final int spanCount = glm.getSpanCount();
                final GridLayoutManager.SpanSizeLookup old = glm.getSpanSizeLookup();
                glm.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(a, spanCount, old));
            }

            super.setAdapter(a);
        } else {
            super.setAdapter(adapter);
        }
    }

    public Adapter getOriginAdapter() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getOriginAdapter", "()Landroid/support/v7/widget/RecyclerView$Adapter;",
                    this, new Object[0]);
            if (result != null) {
                return (Adapter) result.value;
            }
        }
        // Returns the adapter inside the wrapper when one is installed and its inner adapter is
        // non-null. Otherwise it returns whatever adapter is set, which may be null.
        Adapter a = super.getAdapter();
        if (HeaderFooterAdapter.class.isInstance(a)) {
            Adapter oa = ((HeaderFooterAdapter) a).getAdapter();
            if (oa != null) {
                a = oa;
            }
        }
        return a;
    }

    public int getCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getCount", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // getAdapter returns the adapter actually set (the wrapper, when wrapping happened), so
        // this is that adapter's item count, or 0 with no adapter.
        Adapter adapter = getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getFirstVisiblePosition() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getFirstVisiblePosition", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Uses the first attached child, which may be partly off screen. Returns -1 when no child
        // is attached, and getChildAdapterPosition can also give NO_POSITION (-1) for a child
        // being removed.
        if (getChildCount() > 0) {
            return getChildAdapterPosition(getChildAt(0));
        }
        return -1;
    }

    public int getFirstVisiblePositionWithoutHideItem() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getFirstVisiblePositionWithoutHideItem", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        int firstVisibleItemPosition = -1;
        LayoutManager layoutManager = getLayoutManager();

        // LinearLayoutManager, and GridLayoutManager as its subclass, are asked directly.
        // Staggered grids report one first position per span, and the smallest is taken.
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int lastPositions = manager.getSpanCount();
            // Returning early on a non-positive span count also keeps findMin from seeing an empty
            // array and returning Integer.MAX_VALUE.
            if (lastPositions <= 0) {
                return -1;
            }
            // Reallocated only when the span count differs from the buffer length, because the
            // library fills one entry per span.
            spanPositions = spanPositions != null && spanPositions.length == lastPositions ? spanPositions : new int[lastPositions];
            manager.findFirstVisibleItemPositions(spanPositions);
            // Example: spans report {7, 5, 6}, so the first visible position is 5.
            firstVisibleItemPosition = findMin(spanPositions);
        } else if (getChildCount() > 0) {
            // maybe we are using some custom LayoutManager
            firstVisibleItemPosition = getChildAdapterPosition(getChildAt(0));
        }

        return firstVisibleItemPosition;
    }

    public int getLastVisiblePosition() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getLastVisiblePosition", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        int lastVisibleItemPosition = -1;
        LayoutManager layoutManager = getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int lastPositions = manager.getSpanCount();
            if (lastPositions <= 0) {
                return -1;
            }
            spanPositions = spanPositions != null && spanPositions.length == lastPositions ? spanPositions : new int[lastPositions];
            manager.findLastVisibleItemPositions(spanPositions);
            // Example: spans report {9, 11, 10}, so the last visible position is 11.
            lastVisibleItemPosition = findMax(spanPositions);
        } else if (getChildCount() > 0) {
            // maybe we are using some custom LayoutManager
            lastVisibleItemPosition = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        }

        return lastVisibleItemPosition;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setLayoutManager", "(Landroid/support/v7/widget/RecyclerView$LayoutManager;)V",
                this, new Object[]{layout}) != null) {
            return;
        }
        super.setLayoutManager(layout);
        // Queued listeners are moved only to a manager that implements ListenerRegistry, and the
        // queue is then cleared so they aren't registered on a later manager. A manager of any
        // other type leaves the queue for the next call.
        if (layout instanceof ListenerRegistry && !CollectionUtils.isEmpty(scrollListeners)) {
            for (final PositionListener l : scrollListeners) {
                ((ListenerRegistry) layout).setListener(l);
            }
            scrollListeners.clear();
        }
    }

    /**
     * Linear scan for the largest entry. Null or empty input gives Integer.MIN_VALUE, which the
     * callers avoid by checking the span count first.
     */
    private int findMax(int[] lastPositions) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "([I)I", this, new Object[]{lastPositions});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        if (lastPositions != null && lastPositions.length > 0) {
            int max = lastPositions[0];
            for (int i = 1; i < lastPositions.length; i++) {
                int value = lastPositions[i];
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Same scan as findMax but for the smallest entry; null or empty input gives
     * Integer.MAX_VALUE.
     */
    private int findMin(int[] lastPositions) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "([I)I", this, new Object[]{lastPositions});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        if (lastPositions != null && lastPositions.length > 0) {
            int min = lastPositions[0];
            for (int i = 1; i < lastPositions.length; i++) {
                int value = lastPositions[i];
                if (value < min) {
                    min = value;
                }
            }
            return min;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Holder for one header or footer view; it is the element type of headerViews and footerViews.
     */
    static class ExtraView {
        public View view;
    }
}
