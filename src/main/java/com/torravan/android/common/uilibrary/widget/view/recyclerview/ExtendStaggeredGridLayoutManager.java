/*
 * A StaggeredGridLayoutManager that reports scroll leftovers to registered PositionListeners and
 * turns off predictive item animations. Listeners arrive through setListener, the ListenerRegistry
 * entry point that ExtendRecyclerView calls when given this manager. For each scroll the base
 * class does the work. The difference between the requested and the returned distance, when
 * non-zero, goes to every listener. The copy-on-write list lets a scroll iterate listeners while
 * another registration happens.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ListenerRegistry {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Stays null until the first non-null listener is registered.
     */
    private CopyOnWriteArrayList<PositionListener> scrollListeners;

    public ExtendStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ExtendStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State yState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("scrollVerticallyBy",
                    "(ILandroid/support/v7/widget/RecyclerView$Recycler;Landroid/support/v7/widget/RecyclerView$State;)I",
                    this, new Object[]{Integer.valueOf(dy), recycler, yState});
            if (fixResult != null) {
                return (Integer) fixResult.value;
            }
        }
        // super returns the distance actually scrolled, so consume is the part of dy that wasn't
        // scrolled. Example: dy 120 with only 80 px left gives a result of 80 and a consume of 40,
        // sent to onIndexSelected. A fully consumed scroll sends nothing.
        int result = super.scrollVerticallyBy(dy, recycler, yState);
        if (!CollectionUtils.isEmpty(scrollListeners)) {
            final int consume = dy - result;
            if (consume != 0) {
                for (final PositionListener l : scrollListeners) {
                    l.onIndexSelected(consume);
                }
            }
        }
        return result;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State yState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("scrollHorizontallyBy",
                    "(ILandroid/support/v7/widget/RecyclerView$Recycler;Landroid/support/v7/widget/RecyclerView$State;)I",
                    this, new Object[]{Integer.valueOf(dx), recycler, yState});
            if (fixResult != null) {
                return (Integer) fixResult.value;
            }
        }
        // Same computation on the horizontal axis; here listeners receive it through
        // onIndexChanged.
        int result = super.scrollHorizontallyBy(dx, recycler, yState);
        if (!CollectionUtils.isEmpty(scrollListeners)) {
            final int consume = dx - result;
            if (consume != 0) {
                for (final PositionListener l : scrollListeners) {
                    l.onIndexChanged(consume);
                }
            }
        }
        return result;
    }

    @Override
    public void setListener(PositionListener l) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/common/uilibrary/widget/view/recyclerview/e;)V", this, new Object[]{l})
                != null) {
            return;
        }
        // Null is ignored, and a listener already present isn't added again, so repeated
        // registration has no effect.
        if (l == null) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new CopyOnWriteArrayList<>();
        } else if (scrollListeners.contains(l)) {
            return;
        }
        scrollListeners.add(l);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("supportsPredictiveItemAnimations", "()Z", this, new Object[0]);
            if (fixResult != null) {
                return (Boolean) fixResult.value;
            }
        }
        // Always false, so RecyclerView runs simple rather than predictive item animations with
        // this manager.
        return false;
    }
}
