/*
 * Extends LinearLayoutManager with four behaviours. A custom smooth scroller moves at a fixed
 * speed per inch and tells an optional LoadCallback when it starts and stops. Registered listeners
 * get the leftover distance whenever a scroll is not fully consumed, for example at an edge. Two
 * flags can swallow child focus requests and report a vertical scroll offset of 0 while the first
 * item is visible. The callback for the next smoothScrollToPosition is held weakly and used only
 * once. The ExtendRecyclerView is captured on attach and dropped on detach, and only
 * computeVerticalScrollOffset reads it.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendLinearLayoutManager extends LinearLayoutManager implements ListenerRegistry {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Weak, so a pending callback that is no longer reachable elsewhere may read as null, and the
     * scroll then runs without one; set through setCallback.
     */
    private WeakReference<LoadCallback> callback;
    /**
     * When true, computeVerticalScrollOffset reports 0 while item 0 is first visible; set via
     * setExtendEnabled.
     */
    private boolean clampOffsetAtTop;
    /**
     * When true, onRequestChildFocus reports each request as handled without passing it to the
     * superclass.
     */
    private boolean focusBlocked;
    /**
     * Set only on attach and only for an ExtendRecyclerView; it is null otherwise and after
     * detach.
     */
    private ExtendRecyclerView recyclerView;
    /**
     * Created on the first setListener call; copy-on-write, so iteration during scroll callbacks
     * is not disturbed if the list changes.
     */
    private CopyOnWriteArrayList<PositionListener> listeners;

    public boolean supportsPredictiveItemAnimations() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("supportsPredictiveItemAnimations", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Returning false turns off predictive item animations for this manager.
        return false;
    }

    public ExtendLinearLayoutManager(Context context) {
        super(context);
    }

    public ExtendLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public ExtendLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView2, RecyclerView.State state, int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("smoothScrollToPosition", "(Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;I)V", this, new Object[]{recyclerView2, state, Integer.valueOf(position)}) == null) {
            // The stored callback, if still reachable, goes only to this scroll. setCallback(null)
            // then clears the reference, so a later call starts without a callback.
            startSmoothScrollTo(recyclerView2, state, position, this.callback != null ? this.callback.get() : null);
            setCallback(null);
        }
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("scrollVerticallyBy", "(ILandroid/support/v7/widget/RecyclerView$Recycler;Landroid/support/v7/widget/RecyclerView$State;)I", this, new Object[]{Integer.valueOf(dy), recycler, state});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // consumed may be smaller than dy at an edge; dy=50 with 30 px left gives consumed=30, and
        // listeners receive 20.
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        if (!CollectionUtils.isEmpty(this.listeners)) {
            // report the part of the scroll that was not consumed
            int unconsumed = dy - consumed;
            if (unconsumed != 0) {
                Iterator<PositionListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onIndexSelected(unconsumed);
                }
            }
        }
        return consumed;
    }

    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("scrollHorizontallyBy", "(ILandroid/support/v7/widget/RecyclerView$Recycler;Landroid/support/v7/widget/RecyclerView$State;)I", this, new Object[]{Integer.valueOf(dx), recycler, state});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Same as the vertical case, but listeners receive the leftover through their horizontal
        // callback.
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        if (!CollectionUtils.isEmpty(this.listeners)) {
            // report the part of the scroll that was not consumed
            int unconsumed = dx - consumed;
            if (unconsumed != 0) {
                Iterator<PositionListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onIndexChanged(unconsumed);
                }
            }
        }
        return consumed;
    }

    @Override
    public void setListener(PositionListener positionListener) {
        IFixer iFixer = __fixer_ly06__;
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // scroll step.
        if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/uilibrary/widget/view/recyclerview/e;)V", this, new Object[]{positionListener}) == null) && positionListener != null) {
            if (this.listeners == null) {
                this.listeners = new CopyOnWriteArrayList<>();
            } else if (this.listeners.contains(positionListener)) {
                return;
            }
            this.listeners.add(positionListener);
        }
    }

    public void setCallback(LoadCallback loadCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/uilibrary/widget/view/recyclerview/g;)V", this, new Object[]{loadCallback}) == null) {
            // The old reference is cleared before replacement, so passing null drops any pending
            // callback even though the field keeps the cleared reference.
            if (this.callback != null) {
                this.callback.clear();
            }
            if (loadCallback != null) {
                this.callback = new WeakReference<>(loadCallback);
            }
        }
    }

    public void startSmoothScrollTo(RecyclerView recyclerView2, RecyclerView.State state, int position, LoadCallback loadCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;ILcom/torravan/android/common/uilibrary/widget/view/recyclerview/g;)V", this, new Object[]{recyclerView2, state, Integer.valueOf(position), loadCallback}) == null) {
            // The position is clamped to [0, itemCount-1]; with 10 items, 15 becomes 9 and -3
            // becomes 0, and with no items it becomes 0.
            startSmoothScroll(new TargetScroller(recyclerView2.getContext(), Math.max(Math.min(position, getItemCount() - 1), 0), loadCallback));
        }
    }

    public void setFocusBlocked(boolean blocked) {
        this.focusBlocked = blocked;
    }

    public void setExtendEnabled(boolean enabled) {
        this.clampOffsetAtTop = enabled;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView recyclerView2, RecyclerView.State state, View child, View focused) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("onRequestChildFocus", "(Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;Landroid/view/View;Landroid/view/View;)Z", this, new Object[]{recyclerView2, state, child, focused});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // while blocked, the focus request is reported as handled
        return this.focusBlocked || super.onRequestChildFocus(recyclerView2, state, child, focused);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView2) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onAttachedToWindow", "(Landroid/support/v7/widget/RecyclerView;)V", this, new Object[]{recyclerView2}) == null) {
            // Keeps the first ExtendRecyclerView seen; with a plain RecyclerView the field stays
            // null, so the offset clamp never applies.
            if (this.recyclerView == null && (recyclerView2 instanceof ExtendRecyclerView)) {
                this.recyclerView = (ExtendRecyclerView) recyclerView2;
            }
            super.onAttachedToWindow(recyclerView2);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView2, RecyclerView.Recycler recycler) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDetachedFromWindow", "(Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$Recycler;)V", this, new Object[]{recyclerView2, recycler}) == null) {
            // Dropped before the superclass detach so the manager holds no view reference
            // afterwards.
            this.recyclerView = null;
            super.onDetachedFromWindow(recyclerView2, recycler);
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("computeVerticalScrollOffset", "(Landroid/support/v7/widget/RecyclerView$State;)I", this, new Object[]{state});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Falls back to the superclass unless the flag is on, a view is attached and its
        // getFirstVisiblePosition returns 0; in that case 0 is reported even if item 0 is partly
        // scrolled off.
        if (!this.clampOffsetAtTop || this.recyclerView == null || this.recyclerView.getFirstVisiblePosition() != 0) {
            return super.computeVerticalScrollOffset(state);
        }
        return 0;
    }

    /**
     * Smooth scroller for one target position. It moves at a fixed 80 ms per inch with linear
     * speed and tells its callback when it starts and ends.
     */
    private class TargetScroller extends LinearSmoothScroller {
        private static volatile IFixer __fixer_ly06__;
        /**
         * Milliseconds per pixel, computed once from the screen density in the constructor.
         */
        private final float speedPerPixel;
        private LoadCallback callback;

        TargetScroller(Context context, int targetPosition, LoadCallback loadCallback) {
            super(context);
            setTargetPosition(targetPosition);
            this.speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            this.callback = loadCallback;
        }

        @Override
        protected void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onTargetFound", "(Landroid/view/View;Landroid/support/v7/widget/RecyclerView$State;Landroid/support/v7/widget/RecyclerView$SmoothScroller$Action;)V", this, new Object[]{view, state, action}) == null) {
                // The time is based on the straight-line distance to bring the view into view;
                // dx=30 and dy=40 give 50 px.
                int dx = calculateDxToMakeVisible(view, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(view, getVerticalSnapPreference());
                int time = calculateTimeForDeceleration((int) Math.sqrt((double) ((dx * dx) + (dy * dy))));
                // A zero time means there is nothing to move, so the action is left as it is.
                if (time > 0) {
                    // Negated because dx and dy are how far the view must move, and scrolling
                    // content by the opposite amount moves it there; the linear interpolator keeps
                    // the speed constant.
                    action.update(-dx, -dy, time, this.mLinearInterpolator);
                }
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("calculateSpeedPerPixel", "(Landroid/util/DisplayMetrics;)F", this, new Object[]{displayMetrics});
                if (fix != null) {
                    return ((Float) fix.value).floatValue();
                }
            }
            // 80 ms per inch whatever the density; at 480 dpi this is about 0.167 ms per pixel.
            return 80.0f / ((float) displayMetrics.densityDpi);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("calculateTimeForScrolling", "(I)I", this, new Object[]{Integer.valueOf(dx)});
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Rounded up so any nonzero distance takes at least 1 ms; at 480 dpi, 1000 px gives
            // ceil(166.67)=167 ms.
            return (int) Math.ceil((double) (((float) Math.abs(dx)) * this.speedPerPixel));
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeScrollVectorForPosition", "(I)Landroid/graphics/PointF;", this, new Object[]{Integer.valueOf(targetPosition)});
                if (fix != null) {
                    return (PointF) fix.value;
                }
            }
            // Uses the outer manager's orientation and layout direction to pick the direction
            // toward the target.
            return ExtendLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected void onStart() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onStart", "()V", this, new Object[0]) == null) {
                // The callback is told before the superclass start runs.
                if (this.callback != null) {
                    this.callback.onStart();
                }
                super.onStart();
            }
        }

        @Override
        protected void onStop() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onStop", "()V", this, new Object[0]) == null) {
                super.onStop();
                // onEnd runs after the superclass stop, and clearing the field makes it fire at
                // most once even if stop is repeated.
                if (this.callback != null) {
                    this.callback.onEnd();
                    this.callback = null;
                }
            }
        }
    }
}
