/*
 * A RecyclerView that wraps the caller's adapter in a PagingAdapter and forwards paging state
 * changes to it, each tagged by orientation: loading, fixed loading, no more data, finished, error
 * and retry. setAdapter must run before those paging methods, because they use pagingAdapter
 * directly. setOnPagingListener instead throws when it is missing. Scroll callbacks go to a
 * PagingScrollListener, which is created when a linear or staggered layout manager is set. A
 * separate listener plays a slide sound whenever horizontal scrolling changes the first visible
 * item. Fling velocities are scaled by the kids scroll-speed setting.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.paging;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;

public class PagingRecyclerView extends ExtendRecyclerView {
    /**
     * Static hook checked at the top of every method here except the constructors, setErrorState
     * and retryLoading. When the hook is set and returns a non-null result, that result replaces
     * the method's own work.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Null until setAdapter runs, and replaced by a new wrapper on each later setAdapter call.
     */
    private PagingAdapter pagingAdapter;
    // Fling velocity scale in percent.
    private int pageSize = 100;
    /**
     * First visible position when the slide sound last played. It starts at 0, so the first
     * horizontal scroll that moves past item 0 plays the sound.
     */
    int lastFirstPosition = 0;
    /**
     * Set only by setLayoutManager. It stays null until a LinearLayoutManager, a
     * StaggeredGridLayoutManager or a subclass such as GridLayoutManager is set.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public PagingRecyclerView(Context context) {
        this(context, null);
    }

    public PagingRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PagingRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initScrollSound();
    }

    private void initScrollSound() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Registered from the constructor, so the sound listener is in place before any layout
        // manager or adapter is set.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V",
                        this, new Object[]{recyclerView, newState}) != null) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onScrolled", "(Landroid/support/v7/widget/RecyclerView;II)V", this,
                        new Object[]{recyclerView, dx, dy}) != null) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Only horizontal movement counts, so purely vertical scrolling never plays the
                // sound.
                if (dx != 0) {
                    int firstVisiblePosition = PagingRecyclerView.this.getFirstVisiblePosition();
                    // The sound plays once per change of the first visible item, not once per
                    // scroll event. Moving from item 3 to item 4 plays it, and further pixels
                    // scrolled while item 4 stays first do not.
                    if (firstVisiblePosition != PagingRecyclerView.this.lastFirstPosition) {
                        KidSoundPlayer.getInstance().playLoadedSound("kid_slide");
                        PagingRecyclerView.this.lastFirstPosition = firstVisiblePosition;
                    }
                }
            }
        });
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setLayoutManager", "(Landroid/support/v7/widget/RecyclerView$LayoutManager;)V",
                this, new Object[]{layoutManager}) != null) {
            return;
        }
        // Any other layout manager leaves the previous listener in place, which may still be null.
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            this.scrollListener = new PagingScrollListener();
        }
        super.setLayoutManager(layoutManager);
    }

    @Override
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("addOnScrollListener",
                "(Landroid/support/v7/widget/RecyclerView$OnScrollListener;)V", this,
                new Object[]{onScrollListener}) != null) {
            return;
        }
        super.addOnScrollListener(onScrollListener);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setAdapter", "(Landroid/support/v7/widget/RecyclerView$Adapter;)V", this,
                new Object[]{adapter}) != null) {
            return;
        }
        // The speed is read again on every setAdapter call, so a changed setting takes effect from
        // the next adapter that is set.
        this.pageSize = (Integer) AppSettings.getInstance().kidsScrollSpeed.getValue();
        this.pagingAdapter = new PagingAdapter(getContext(), this, adapter);
        // Only a GridLayoutManager that is already set gets the wrapping lookup. A grid set after
        // the adapter keeps its own lookup, which knows nothing of the wrapper.
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // The grid's original lookup and span count are handed to PagingSpanSizeLookup
            // together with the wrapper, so that lookup can defer to them.
            gridLayoutManager.setSpanSizeLookup(new PagingSpanSizeLookup(this.pagingAdapter, spanCount, spanSizeLookup));
        }
        // RecyclerView only ever sees the wrapper; toAdapterPosition asks it to convert a
        // position.
        super.setAdapter(this.pagingAdapter);
    }

    public void setOnPagingListener(OnPagingListener onPagingListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setOnPagingListener",
                "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView$a;)V", this,
                new Object[]{onPagingListener}) != null) {
            return;
        }
        // The listener is stored on the current wrapper. A later setAdapter builds a new wrapper,
        // so the listener must then be set again.
        if (this.pagingAdapter == null) {
            throw new IllegalArgumentException("Please set adapter before setting OnPagingListener!");
        } else {
            this.pagingAdapter.setOnPagingListener(onPagingListener);
        }
    }

    /**
     * With a header at adapter position 0, position=3 scrolls to adapter position 4.
     */
    @Override
    public void scrollToPosition(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("scrollToPosition", "(I)V", this, new Object[]{position}) != null) {
            return;
        }
        // Skip the header item when the adapter has one.
        super.scrollToPosition(this.pagingAdapter.isHeaderPosition(0) ? position + 1 : position);
    }

    public void setPagingEnabled(boolean headerEnabled, boolean footerEnabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(ZZ)V", this, new Object[]{headerEnabled, footerEnabled}) != null) {
            return;
        }
        this.pagingAdapter.setPagingEnabled(headerEnabled, footerEnabled);
        // Replays the current scroll state to the paging listener, so it reacts to the new flags
        // immediately instead of waiting for the next scroll-state change.
        this.scrollListener.onScrollStateChanged(this, getScrollState());
    }

    public void setLoadingState(int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{orientation}) != null) {
            return;
        }
        this.pagingAdapter.setLoadingState(orientation);
    }

    public void setLoadingFixedState(int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(I)V", this, new Object[]{orientation}) != null) {
            return;
        }
        this.pagingAdapter.setLoadingFixedState(orientation);
    }

    public void resetLayout() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        this.pagingAdapter.resetLayout();
    }

    public void setNoMoreData(int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(I)V", this, new Object[]{orientation}) != null) {
            return;
        }
        this.pagingAdapter.setNoMoreData(orientation);
    }

    public void finishLoading(int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(I)V", this, new Object[]{orientation}) != null) {
            return;
        }
        this.pagingAdapter.finishLoading(orientation);
    }

    /**
     * Shows the retry row on the side (1 header, 2 footer) after a failed load.
     */
    public void setErrorState(int orientation) {
        this.pagingAdapter.setErrorState(orientation);
    }

    /**
     * Called from a tapped retry row: puts the side back to loading and asks the listener for the
     * page again.
     */
    void retryLoading(int orientation) {
        this.pagingAdapter.setLoadingState(orientation);
        this.pagingAdapter.loadPage(this, orientation);
    }

    public int toAdapterPosition(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("e", "(I)I", this, new Object[]{position});
            if (fix != null) {
                return (Integer) fix.value;
            }
        }
        return this.pagingAdapter.toAdapterPosition(position);
    }

    public void setPagingImageSize(int size) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setPagingImageSize", "(I)V", this, new Object[]{size}) != null) {
            return;
        }
        this.pagingAdapter.setPagingImageSize(size);
    }

    public void setSize(int width, int height) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(II)V", this, new Object[]{width, height}) != null) {
            return;
        }
        this.pagingAdapter.setSize(width, height);
    }

    /**
     * With item 20 first visible, position=2 jumps to 2 and then smooth-scrolls to 0. A negative position, or
     * one not less than 20, skips the jump and smooth-scrolls the whole way.
     */
    public void scrollToPositionOrTop(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "(I)V", this, new Object[]{position}) != null) {
            return;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        // Jump closer first so the smooth scroll to the top stays short.
        if (position >= 0 && position < firstVisiblePosition) {
            super.scrollToPosition(position);
        }
        // The smooth scroll to 0 always runs, even when the list is already at the top.
        smoothScrollToPosition(0);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onScrolled", "(II)V", this, new Object[]{dx, dy}) != null) {
            return;
        }
        super.onScrolled(dx, dy);
        // scrollListener stays null for layout managers that are not linear or staggered, and
        // paging scroll handling is then skipped.
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("fling", "(II)Z", this, new Object[]{velocityX, velocityY});
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        // pageSize is a percentage. With 150, a fling of 2000 px/s becomes 3000; with 50 it
        // becomes 1000. The int cast drops any fraction, so 3 px/s at 50 gives 1.
        return super.fling((int) (((float) velocityX) * (((float) this.pageSize) / 100.0f)), (int) (((float) velocityY) * (((float) this.pageSize) / 100.0f)));
    }

    @Override
    public void onScrollStateChanged(int state) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onScrollStateChanged", "(I)V", this, new Object[]{state}) != null) {
            return;
        }
        super.onScrollStateChanged(state);
        // This listener is fed from the view's own onScrolled and onScrollStateChanged overrides
        // rather than through addOnScrollListener, so replacing it needs no removal call.
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(this, state);
        }
    }

    /**
     * Receives page requests from the wrapper, with the same orientation values used by the paging
     * setters. retryLoading triggers one through loadPage.
     */
    public interface OnPagingListener {
        void onPageChanged(PagingRecyclerView pagingRecyclerView, int orientation);
    }
}
