/*
 * A LinearLayoutManager that tells registered listeners how much of each scroll request the
 * superclass did not consume. It drives smooth scrolls at a fixed speed with optional start and
 * stop callbacks, and can swallow child focus requests. smoothScrollToPosition takes the one-shot
 * callback stored by setScrollCallback. The ExtendRecyclerView that owns the manager is held from
 * attach to detach, and computeVerticalScrollOffset reads it when keepScrollAtTop is set.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dratafen.base.common.utility.collection.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendLinearLayoutManager
        extends LinearLayoutManager
        implements ScrollListenerHost {
    /**
     * A weak reference, so the manager does not keep the callback alive; it may read as null once
     * collected.
     */
    private WeakReference<SmoothScrollCallback> callbackRef;
    private ExtendRecyclerView recyclerView;
    private boolean keepScrollAtTop;
    /**
     * Created lazily. Copy-on-write, so adding a listener does not disturb an iteration already
     * under way.
     */
    private CopyOnWriteArrayList<ScrollListener> scrollListeners;
    private boolean forceChildFocus;

    public ExtendLinearLayoutManager(Context context) {
        super(context);
    }

    public ExtendLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ExtendLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Returning false turns off predictive item animations for this layout.
     */
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The callback is read once and then cleared, so each setScrollCallback applies only to
        // the next smooth scroll.
        scrollToPositionWithCallback(recyclerView, state, position, this.callbackRef != null ? (SmoothScrollCallback) this.callbackRef.get() : null);
        setScrollCallback(null);
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The part of dy the superclass did not scroll goes to the listeners, with dy's sign. For
        // example, dy 30 with 12 consumed reports 18; at an edge, with 0 consumed, all 30 are
        // reported.
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        if (!CollectionUtils.isEmpty(this.scrollListeners)) {
            // 通知监听器未被消耗的滚动距离
            int overScroll = dy - consumed;
            // Zero means the whole request was scrolled, so nothing is reported.
            if (overScroll != 0) {
                Iterator<ScrollListener> iterator = this.scrollListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onVerticalOverScroll(overScroll);
                }
            }
        }
        return consumed;
    }

    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the vertical case: for example, dx -40 with -15 consumed reports -25.
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        if (!CollectionUtils.isEmpty(this.scrollListeners)) {
            // 通知监听器未被消耗的滚动距离
            int overScroll = dx - consumed;
            if (overScroll != 0) {
                Iterator<ScrollListener> iterator = this.scrollListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onHorizontalOverScroll(overScroll);
                }
            }
        }
        return consumed;
    }

    public void addScrollListener(ScrollListener scrollListener) {
        // Null is ignored, and a listener already present is not added twice.
        if (scrollListener == null) {
            return;
        }
        if (this.scrollListeners == null) {
            this.scrollListeners = new CopyOnWriteArrayList();
        } else {
            if (this.scrollListeners.contains(scrollListener)) {
                return;
            }
        }
        this.scrollListeners.add(scrollListener);
    }

    public void setScrollCallback(SmoothScrollCallback callback) {
        // The old reference is cleared even when callback is null; the cleared reference then
        // yields null on the next scroll.
        if (this.callbackRef != null) {
            this.callbackRef.clear();
        }
        if (callback != null) {
            this.callbackRef = new WeakReference(callback);
        }
    }

    public void scrollToPositionWithCallback(RecyclerView recyclerView, RecyclerView.State state, int position, SmoothScrollCallback callback) {
        // Clamps into [0, count-1]: with 10 items, 15 becomes 9 and -3 becomes 0. With 0 items,
        // min gives -1 and max raises it to 0.
        position = Math.max(Math.min(position, getItemCount() - 1), 0);
        startSmoothScroll(new CallbackSmoothScroller(recyclerView.getContext(), position, callback));
    }

    public void setForceChildFocus(boolean forceChildFocus) {
        this.forceChildFocus = forceChildFocus;
    }

    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        // Returning true reports the request as handled, so RecyclerView skips scrolling to show
        // the focused child.
        if (this.forceChildFocus) {
            return true;
        }
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    public void onAttachedToWindow(RecyclerView view) {
        // Only the first ExtendRecyclerView is kept; onDetachedFromWindow nulls it, so a later
        // attach can set it again.
        if ((this.recyclerView == null) && ((view instanceof ExtendRecyclerView))) {
            this.recyclerView = ((ExtendRecyclerView) view);
        }
        super.onAttachedToWindow(view);
    }

    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        this.recyclerView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // With the flag set, the offset reads 0 whenever the first child is adapter position 0,
        // even if that item is partly scrolled.
        if ((this.keepScrollAtTop) && (this.recyclerView != null) && (this.recyclerView.getFirstVisiblePosition() == 0)) {
            return 0;
        }
        return super.computeVerticalScrollOffset(state);
    }

    /**
     * A LinearSmoothScroller with a fixed speed in milliseconds per pixel that calls onScrollStart
     * and onScrollStop around the scroll.
     */
    private class CallbackSmoothScroller
            extends LinearSmoothScroller {
        private final float millisPerPixel;
        private SmoothScrollCallback callback;

        CallbackSmoothScroller(Context context, int targetPosition, SmoothScrollCallback callback) {
            super(context);
            setTargetPosition(targetPosition);
            this.millisPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            this.callback = callback;
        }

        protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
            // The straight-line distance to the target: dx 30 and dy 40 give 50.
            double distance = Math.sqrt(dx * dx + dy * dy);
            // Deceleration time is derived by LinearSmoothScroller from calculateTimeForScrolling
            // below.
            int time = calculateTimeForDeceleration((int) distance);
            // A zero time means the target needs no movement, so the action is left unchanged.
            if (time > 0) {
                // Negated because the calculate methods give how far the view must move, while the
                // action scrolls the content. Motion uses the linear interpolator.
                action.update(-dx, -dy, time, this.mLinearInterpolator);
            }
        }

        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 80 ms per inch of screen: at densityDpi 320 this gives 0.25 ms per pixel.
            return 80.0F / displayMetrics.densityDpi;
        }

        protected int calculateTimeForScrolling(int dx) {
            // At 0.25 ms per pixel, 1000 px takes 250 ms; the result is rounded up, so any
            // non-zero distance takes at least 1 ms.
            return (int) Math.ceil(Math.abs(dx) * this.millisPerPixel);
        }

        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, which knows the layout's orientation and direction.
            return ExtendLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        protected void onStart() {
            if (this.callback != null) {
                // Called before super.onStart, so the callback runs before the scroll does its
                // first work.
                this.callback.onScrollStart();
            }
            super.onStart();
        }

        protected void onStop() {
            super.onStop();
            if (this.callback != null) {
                // Nulled after firing, so onScrollStop reaches the callback only once for this
                // scroller.
                this.callback.onScrollStop();
                this.callback = null;
            }
        }
    }
}
