/*
 * Wraps another RecyclerView adapter and adds one loading row before its items and one after, so
 * either end of the list can show a spinner or a retry row while pages load. Positions are shifted
 * by one: adapter position 0 is always the header row and the last position is always the footer
 * row. Every position between maps to wrapped position minus one, both when binding and when
 * forwarding the wrapped adapter's change notifications. Each side keeps an int state that the
 * package-level setters change: 0 collapsed or no more data, 1 ready, 2 loading, 3 error, 4
 * finished. Scroll code calls loadPage, which moves a ready or finished side to loading and
 * informs the listener, and the caller later reports back through finishLoading, setErrorState or
 * setNoMoreData. Most methods first offer their call to the static __fixer_ly06__, and a non-null
 * result from it replaces the method body.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.paging;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;

class PagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Only the footer pages by default; setPagingEnabled changes both flags together with their
     * states.
     */
    private boolean headerEnabled = false;
    private boolean footerEnabled = true;
    /**
     * The footer starts at 1 so it can load before any setter runs, and the header starts at 0 to
     * match its disabled flag.
     */
    private int headerState = 0;
    private int footerState = 1;
    /**
     * Set by onCreateViewHolder each time a loading row is created and used by bind and the state
     * setters. The setters skip a null holder, so state changed before the first layout shows only
     * when the row is bound.
     */
    private LoadingViewHolder headerHolder;
    private LoadingViewHolder footerHolder;
    /**
     * Never null, because the constructor checks it; it owns every row between the two loading
     * rows.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    /**
     * Called only from loadPage, after a side's state has been moved to loading.
     */
    private PagingRecyclerView.OnPagingListener loadListener;
    /**
     * Used by retry rows to call retryLoading with the side they belong to.
     */
    PagingRecyclerView recyclerView;
    /**
     * Side length in pixels of the square spinner, 56dp by default. It is read when a
     * LoadingViewHolder is built, so setPagingImageSize affects only rows created after it.
     */
    int indicatorSize;
    /**
     * Zero means use the default size for that axis; see LoadingViewHolder.showFixedLoading.
     */
    int width = 0;
    int height = 0;

    /**
     * Rejects a null adapter, since every count, bind and view-type call delegates to it.
     */
    PagingAdapter(Context context, PagingRecyclerView recyclerView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Construct parameter adapter must not be null!");
        }
        this.context = context;
        indicatorSize = (int) ViewUtils.dip2Px(context, 56.0f);
        this.recyclerView = recyclerView;
        this.wrappedAdapter = adapter;
        // Forward changes of the wrapped adapter, shifted by the header row.
        this.wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onChanged() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onChanged", "()V", this, new Object[0]) == null) {
                    // A full reset of the wrapped data resets the whole list, loading rows
                    // included.
                    PagingAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("onItemRangeChanged", "(II)V", this, new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}) != null) {
                    return;
                }
                // Example: wrapped items 2 to 4 changed (start 2, count 3) become adapter rows 3
                // to 5, since row 0 is the header.
                PagingAdapter.this.notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("onItemRangeChanged", "(IILjava/lang/Object;)V", this, new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount), payload}) != null) {
                    return;
                }
                PagingAdapter.this.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("onItemRangeInserted", "(II)V", this, new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}) != null) {
                    return;
                }
                // Inserted rows land before the footer, because getItemCount keeps the footer last
                // by adding 2.
                PagingAdapter.this.notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("onItemRangeRemoved", "(II)V", this, new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}) != null) {
                    return;
                }
                PagingAdapter.this.notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("onItemRangeMoved", "(III)V", this, new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(itemCount)}) != null) {
                    return;
                }
                // Both positions shift by one for the header; itemCount is not passed on, as
                // notifyItemMoved takes a single item.
                PagingAdapter.this.notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        // Both loading rows are always counted, even when disabled or collapsed: an empty wrapped
        // adapter still gives 2 (header 0, footer 1), and 5 wrapped items give 7 with the footer
        // at 6.
        return (iFixer == null || (result = iFixer.fix("getItemCount", "()I", this, new Object[0])) == null) ? this.wrappedAdapter.getItemCount() + 2 : ((Integer) result.value).intValue();
    }

    @Override
    public int getItemViewType(int position) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        // 1235234534 is the header loading row, 2135123453 the footer loading row
        return (iFixer == null || (result = iFixer.fix("getItemViewType", "(I)I", this, new Object[]{Integer.valueOf(position)})) == null) ? isHeaderPosition(position) ? 1235234534 : isFooterPosition(position) ? 2135123453 : this.wrappedAdapter.getItemViewType(toWrappedPosition(position)) : ((Integer) result.value).intValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        if (iFixer != null && (result = iFixer.fix("onCreateViewHolder", "(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;", this, new Object[]{parent, Integer.valueOf(viewType)})) != null) {
            return (RecyclerView.ViewHolder) result.value;
        }
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (viewType) {
            // Both loading rows inflate the same layout; the second constructor argument, 1 or 2,
            // records the side and is what a retry tap passes on.
            case 1235234534:
                View headerView = inflater.inflate(R.layout.fh, parent, false);
                // Overwriting the stored holder means later setter calls address the most recently
                // created header row.
                this.headerHolder = new LoadingViewHolder(headerView, 1);
                return this.headerHolder;
            case 2135123453:
                View footerView = inflater.inflate(R.layout.fh, parent, false);
                this.footerHolder = new LoadingViewHolder(footerView, 2);
                return this.footerHolder;
            default:
                // All other view types come from the wrapped adapter, so holders it creates are
                // never LoadingViewHolders.
                return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBindViewHolder", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
            // The header and footer branches update the stored holders, not the holder argument. A
            // side that is disabled, in state 0, or paired with an empty wrapped adapter is
            // collapsed. State 3 shows retry, state 4 leaves the row as finishLoading left it, and any other
            // state shows the spinner.
            if (isHeaderPosition(position)) {
                if (!this.headerEnabled || this.headerState == 0 || this.wrappedAdapter.getItemCount() == 0) {
                    this.headerHolder.collapse();
                } else if (this.headerState == 3) {
                    this.headerHolder.showRetry();
                } else if (this.headerState != 4) {
                    this.headerHolder.showLoading();
                }
            } else if (!isFooterPosition(position)) {
                // Example: adapter row 3 binds wrapped item 2.
                this.wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
            } else if (!this.footerEnabled || this.footerState == 0 || this.wrappedAdapter.getItemCount() == 0) {
                this.footerHolder.collapse();
            } else if (this.footerState == 3) {
                this.footerHolder.showRetry();
            } else if (this.footerState != 4) {
                this.footerHolder.showLoading();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView attachedRecyclerView) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onAttachedToRecyclerView", "(Landroid/support/v7/widget/RecyclerView;)V", this, new Object[]{attachedRecyclerView}) == null) {
            // The wrapped adapter hears the attach too, so its own setup that depends on the
            // recycler still runs.
            super.onAttachedToRecyclerView(attachedRecyclerView);
            this.wrappedAdapter.onAttachedToRecyclerView(attachedRecyclerView);
            // Cached here. Before attachment getScrollOrientation() returns 0, so loading rows are sized as for a
            // horizontal list.
            this.layoutManager = attachedRecyclerView.getLayoutManager();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewAttachedToWindow", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) == null) {
            super.onViewAttachedToWindow(holder);
            // Loading rows were created here, not by the wrapped adapter, so only the wrapped
            // adapter's own holders are forwarded.
            if (!(holder instanceof LoadingViewHolder)) {
                this.wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewDetachedFromWindow", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) == null) {
            super.onViewDetachedFromWindow(holder);
            if (!(holder instanceof LoadingViewHolder)) {
                this.wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    /**
     * Marks a side ready (1) and, if its row exists, shows the spinner at the default size.
     * Orientation 1 is the header, 2 the footer, and any other value does nothing.
     */
    void setLoadingState(int orientation) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(orientation)}) == null) {
            if (orientation == 1) {
                this.headerState = 1;
                if (this.headerHolder != null) {
                    this.headerHolder.showLoading();
                }
            } else if (orientation == 2) {
                this.footerState = 1;
                if (this.footerHolder != null) {
                    this.footerHolder.showLoading();
                }
            }
        }
    }

    /**
     * Same as setLoadingState, but sizes the row using the width and height overrides.
     */
    void setLoadingFixedState(int orientation) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(orientation)}) == null) {
            if (orientation == 1) {
                this.headerState = 1;
                if (this.headerHolder != null) {
                    this.headerHolder.showFixedLoading();
                }
            } else if (orientation == 2) {
                this.footerState = 1;
                if (this.footerHolder != null) {
                    this.footerHolder.showFixedLoading();
                }
            }
        }
    }

    /**
     * Hides the row but keeps its size. Bind leaves a state-4 row alone, so the row stays hidden
     * until the state changes.
     */
    void finishLoading(int orientation) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(I)V", this, new Object[]{Integer.valueOf(orientation)}) == null) {
            if (orientation == 1) {
                // A side already at 0 stays 0, so finishing a load never reopens a side marked as
                // having no more data; any other state becomes 4, which loadPage accepts again.
                this.headerState = this.headerState == 0 ? 0 : 4;
                if (this.headerHolder != null) {
                    this.headerHolder.hideLoading();
                }
            } else if (orientation == 2) {
                this.footerState = this.footerState == 0 ? 0 : 4;
                if (this.footerHolder != null) {
                    this.footerHolder.hideLoading();
                }
            }
        }
    }

    /**
     * State 0 makes bind collapse the row and makes loadPage refuse this side until
     * setLoadingState, setLoadingFixedState, resetLayout or setPagingEnabled sets it back to 1.
     */
    void setNoMoreData(int orientation) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "(I)V", this, new Object[]{Integer.valueOf(orientation)}) == null) {
            if (orientation == 1) {
                this.headerState = 0;
                if (this.headerHolder != null) {
                    this.headerHolder.collapse();
                }
            } else if (orientation == 2) {
                this.footerState = 0;
                if (this.footerHolder != null) {
                    this.footerHolder.collapse();
                }
            }
        }
    }

    /**
     * Sets both sides to 1 regardless of the enabled flags; loadPage still refuses a side whose
     * flag is false. Existing rows get their default size back, but their visibility is not
     * touched.
     */
    void resetLayout() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            this.headerState = 1;
            this.footerState = 1;
            if (this.headerHolder != null) {
                this.headerHolder.resetSize();
            }
            if (this.footerHolder != null) {
                this.footerHolder.resetSize();
            }
        }
    }

    /**
     * Puts the side in state 3 and shows its retry row; a tap on it reloads through the
     * recycler's retryLoading.
     */
    void setErrorState(int orientation) {
        if (orientation == 1) {
            this.headerState = 3;
            if (this.headerHolder != null) {
                this.headerHolder.showRetry();
            }
        } else if (orientation == 2) {
            this.footerState = 3;
            if (this.footerHolder != null) {
                this.footerHolder.showRetry();
            }
        }
    }

    void setOnPagingListener(PagingRecyclerView.OnPagingListener listener) {
        this.loadListener = listener;
    }

    void setPagingImageSize(int size) {
        this.indicatorSize = size;
    }

    /**
     * These pixel overrides are read only by showFixedLoading, so existing rows change on their
     * next showFixedLoading.
     */
    void setSize(int newWidth, int newHeight) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(II)V", this, new Object[]{Integer.valueOf(newWidth), Integer.valueOf(newHeight)}) == null) {
            this.width = newWidth;
            this.height = newHeight;
        }
    }

    /**
     * Each side's state becomes 1 when enabled and 0 when disabled, replacing any loading, error
     * or finished state. No holder is touched, so rows show the change on their next bind.
     */
    void setPagingEnabled(boolean enableHeader, boolean enableFooter) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(ZZ)V", this, new Object[]{Boolean.valueOf(enableHeader), Boolean.valueOf(enableFooter)}) == null) {
            this.headerEnabled = enableHeader;
            this.headerState = enableHeader ? 1 : 0;
            this.footerEnabled = enableFooter;
            this.footerState = enableFooter ? 1 : 0;
        }
    }

    /**
     * Starts a load on one side only when that side is enabled and in state 1 or 4. From 0, 2 or 3
     * it returns without calling the listener, so repeated scroll events cannot start a second
     * load while one is running. Orientation values other than 1 and 2 change no state yet still
     * reach the listener.
     */
    void loadPage(PagingRecyclerView pagingView, int orientation) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{pagingView, Integer.valueOf(orientation)}) == null) {
            if (orientation == 1) {
                if (this.headerEnabled && (this.headerState == 1 || this.headerState == 4)) {
                    // Example: the footer is at 4 after a finished page and the user reaches the
                    // end again, so its state becomes 2, the spinner shows, and onPageChanged
                    // receives orientation 2.
                    this.headerState = 2;
                    if (this.headerHolder != null) {
                        this.headerHolder.showLoading();
                    }
                } else {
                    return;
                }
            } else if (orientation == 2) {
                if (this.footerEnabled && (this.footerState == 1 || this.footerState == 4)) {
                    this.footerState = 2;
                    if (this.footerHolder != null) {
                        this.footerHolder.showLoading();
                    }
                } else {
                    return;
                }
            }
            if (this.loadListener != null) {
                this.loadListener.onPageChanged(pagingView, orientation);
            }
        }
    }

    /**
     * One header or footer loading row holding a spinner and a retry view. It switches between
     * spinner, retry, hidden and collapsed by changing the row's layout size and visibility.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private static volatile IFixer __fixer_ly06__;
        KidRefreshView refreshView;
        View retryView;
        /**
         * 1 for the header row, 2 for the footer, matching the orientation values of the adapter's
         * setters.
         */
        int viewType;

        LoadingViewHolder(View itemView, int position) {
            super(itemView);
            this.viewType = position;
            this.refreshView = (KidRefreshView) itemView.findViewById(R.id.ei);
            this.retryView = itemView.findViewById(R.id.x4);
            // Full span keeps the loading row across all columns of a staggered grid; other layout
            // params are left unchanged.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null && (params instanceof StaggeredGridLayoutManager.LayoutParams)) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            // The spinner gets a square of indicatorSize pixels.
            ViewUtils.updateLayout(this.refreshView, PagingAdapter.this.indicatorSize, PagingAdapter.this.indicatorSize);
        }

        /**
         * Used by finishLoading; it keeps the default size, unlike collapse, and leaves the retry
         * view and click listener as they were.
         */
        void hideLoading() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                this.refreshView.stop();
                // Full width and wrapped height when vertical, the reverse otherwise.
                ViewUtils.updateLayout(this.itemView, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                // INVISIBLE keeps the row's space, unlike collapse, which shrinks it to 0x0.
                this.itemView.setVisibility(View.INVISIBLE);
                this.refreshView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Shrinks the row to 0x0 so it takes no space, without changing any visibility.
         */
        void collapse() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                this.refreshView.stop();
                ViewUtils.updateLayout(this.itemView, 0, 0);
            }
        }

        /**
         * Restores the default size for the current scroll orientation without changing what the
         * row shows.
         */
        void resetSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
                ViewUtils.updateLayout(this.itemView, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        void showFixedLoading() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
                this.refreshView.start();
                // Example: a vertical list with width 0 and height 120 gives MATCH_PARENT by 120
                // pixels, and a horizontal list with both 0 gives WRAP_CONTENT by MATCH_PARENT,
                // the same as showLoading.
                if (PagingAdapter.this.getScrollOrientation() == 2) {
                    ViewUtils.updateLayout(this.itemView, PagingAdapter.this.width != 0 ? PagingAdapter.this.width : ViewGroup.LayoutParams.MATCH_PARENT, PagingAdapter.this.height != 0 ? PagingAdapter.this.height : ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    ViewUtils.updateLayout(this.itemView, PagingAdapter.this.width != 0 ? PagingAdapter.this.width : ViewGroup.LayoutParams.WRAP_CONTENT, PagingAdapter.this.height != 0 ? PagingAdapter.this.height : ViewGroup.LayoutParams.MATCH_PARENT);
                }
                this.itemView.setVisibility(View.VISIBLE);
                this.refreshView.setVisibility(View.VISIBLE);
                // GONE, so spinner and retry never show together. Clearing the listener stops
                // an earlier retry row from firing.
                this.retryView.setVisibility(View.GONE);
                this.itemView.setOnClickListener(null);
            }
        }

        void showLoading() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
                this.refreshView.start();
                ViewUtils.updateLayout(this.itemView, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                // Needed because hideLoading leaves the row and the spinner INVISIBLE.
                this.itemView.setVisibility(View.VISIBLE);
                this.refreshView.setVisibility(View.VISIBLE);
                this.retryView.setVisibility(View.GONE);
                this.itemView.setOnClickListener(null);
            }
        }

        void showRetry() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
                this.refreshView.stop();
                ViewUtils.updateLayout(this.itemView, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, PagingAdapter.this.getScrollOrientation() == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
                // GONE removes the spinner from layout, not just from sight.
                this.refreshView.setVisibility(View.GONE);
                this.retryView.setVisibility(View.VISIBLE);
                // A new listener is attached on each call; the tap passes this row's side, 1 or 2,
                // to the recycler, and the next showLoading or showFixedLoading removes it.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(View view) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                            PagingAdapter.this.recyclerView.retryLoading(LoadingViewHolder.this.viewType);
                        }
                    }
                });
            }
        }
    }

    /**
     * The footer is always getItemCount() - 1; with 5 wrapped items that is 6.
     */
    boolean isFooterPosition(int position) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        return (iFixer == null || (result = iFixer.fix("i", "(I)Z", this, new Object[]{Integer.valueOf(position)})) == null) ? position == getItemCount() + -1 : ((Boolean) result.value).booleanValue();
    }

    // 2 when scrolling vertically, 1 when horizontally, 0 otherwise
    int getScrollOrientation() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        if (iFixer != null && (result = iFixer.fix("b", "()I", this, new Object[0])) != null) {
            return ((Integer) result.value).intValue();
        }
        if (this.layoutManager == null) {
            return 0;
        }
        // Vertical is tested first, so a layout manager that can scroll both ways counts as
        // vertical.
        if (this.layoutManager.canScrollVertically()) {
            return 2;
        }
        return this.layoutManager.canScrollHorizontally() ? 1 : 0;
    }

    /**
     * Maps an adapter position to a wrapped one, so 1 becomes 0. The header maps to -1, so check
     * isHeaderPosition first.
     */
    int toWrappedPosition(int positionInInt) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        return (iFixer == null || (result = iFixer.fix("e", "(I)I", this, new Object[]{Integer.valueOf(positionInInt)})) == null) ? positionInInt - 1 : ((Integer) result.value).intValue();
    }

    /**
     * Inverse of toWrappedPosition: wrapped position 0 becomes 1.
     */
    int toAdapterPosition(int positionInInt) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        return (iFixer == null || (result = iFixer.fix("f", "(I)I", this, new Object[]{Integer.valueOf(positionInInt)})) == null) ? positionInInt + 1 : ((Integer) result.value).intValue();
    }

    /**
     * Position 0 counts as the header whether or not the header is enabled.
     */
    boolean isHeaderPosition(int position) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        return (iFixer == null || (result = iFixer.fix("h", "(I)Z", this, new Object[]{Integer.valueOf(position)})) == null) ? position == 0 : ((Boolean) result.value).booleanValue();
    }
}
