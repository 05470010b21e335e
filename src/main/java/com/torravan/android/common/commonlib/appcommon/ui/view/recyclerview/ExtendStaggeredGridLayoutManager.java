/*
 * A StaggeredGridLayoutManager that turns off predictive item animations. After each scroll pass
 * it reports to its listeners the part of the requested distance that the superclass did not
 * consume. Listeners arrive through addScrollListener, for example from
 * ExtendRecyclerView.setLayoutManager. Null and duplicate listeners are ignored, and the list is
 * created on first add.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.dratafen.base.common.utility.collection.CollectionUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendStaggeredGridLayoutManager
        extends StaggeredGridLayoutManager
        implements ScrollListenerHost {
    /**
     * Copy-on-write, so a listener added during a scroll does not disturb the iteration in
     * progress.
     */
    private CopyOnWriteArrayList<ScrollListener> scrollListeners;

    public ExtendStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ExtendStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public boolean supportsPredictiveItemAnimations() {
        return false;
    }


    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The remainder keeps dy's sign: dy -25 with -10 consumed reports -15.
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        if (!CollectionUtils.isEmpty(this.scrollListeners)) {
            // 通知监听器未被消耗的滚动距离
            int overScroll = dy - consumed;
            // Zero means the whole request was scrolled, so nothing is reported.
            if (overScroll != 0) {
                Iterator<ScrollListener> iterator = this.scrollListeners.iterator();
                while (iterator.hasNext()) {
                    ScrollListener scrollListener = iterator.next();
                    scrollListener.onVerticalOverScroll(overScroll);
                }
            }
        }
        return consumed;
    }

    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the vertical case: dx 20 with 20 consumed reports nothing.
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        if (!CollectionUtils.isEmpty(this.scrollListeners)) {
            // 通知监听器未被消耗的滚动距离
            int overScroll = dx - consumed;
            if (overScroll != 0) {
                Iterator<ScrollListener> iterator = this.scrollListeners.iterator();
                while (iterator.hasNext()) {
                    ScrollListener scrollListener = iterator.next();
                    scrollListener.onHorizontalOverScroll(overScroll);
                }
            }
        }
        return consumed;
    }

    public void addScrollListener(ScrollListener scrollListener) {
        if (scrollListener == null) {
            return;
        }
        // Created on first add; a listener already present returns without being added again.
        if (this.scrollListeners == null) {
            this.scrollListeners = new CopyOnWriteArrayList();
        } else {
            if (this.scrollListeners.contains(scrollListener)) {
                return;
            }
        }
        this.scrollListeners.add(scrollListener);
    }
}
