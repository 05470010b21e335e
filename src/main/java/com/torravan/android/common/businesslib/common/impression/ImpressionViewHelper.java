/*
 * Tracks whether one View is on screen and reports show and hide events through the callbacks of
 * an ImpressionTracker config. Scroll changes, window visibility changes, start/resume, setConfig
 * and enableImpression trigger checkVisibility. It compares the view's global visible rect with
 * the screen and root-view bounds and an optional visible ratio. When the result differs from
 * reportedVisible, notifyVisibility sends a hide at once but delays a show by the tracker's
 * requiredDuration before onShown runs. pause/stop unregister the scroll listener and may defer
 * the hide by 300 ms after markPendingCheck. The mode, copied from the tracker's scene, decides
 * which of these events report.
 */
package com.torravan.android.common.businesslib.common.impression;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

@TargetApi(3)
public class ImpressionViewHelper {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Cleared at the start of each on-screen check, so the root view is looked up again for every
     * check.
     */
    private View cachedRootView;
    private View view;
    private Handler handler;
    ImpressionTracker config;
    /**
     * The last visibility state passed to notifyVisibility. Reports are sent only when a check
     * changes it.
     */
    private boolean reportedVisible;
    /**
     * Set by markPendingCheck and consumed by the next endTracking, which then delays the hide by
     * 300 ms instead of sending it at once.
     */
    private boolean pendingCheck;
    private boolean deferred;
    /**
     * Stops the scroll listener from being added or removed twice.
     */
    private boolean observing;
    /**
     * Copied from the tracker's scene, or 0 without a tracker. Modes 0 and 2 react to enable and
     * disable; only mode 0 reacts to window visibility changes.
     */
    private int mode;
    private int screenHeight;
    private int screenWidth;
    /**
     * True while hideRunnable is posted; endTracking returns early during that time.
     */
    boolean delayScheduled;
    private android.view.ViewTreeObserver.OnScrollChangedListener scrollListener;
    private VisibilityListener visibilityListener;

    private Runnable shownRunnable;
    private Runnable hideRunnable;

    public ImpressionViewHelper(View view) {
        this.observing = false;
        this.mode = 0;
        this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onScrollChanged() {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("onScrollChanged", "()V", this, new Object[0]) != null) {
                    return;
                }

                // Every scroll anywhere in the view tree re-runs the on-screen check.
                checkVisibility();
            }
        };
        this.shownRunnable = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            public void run() {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }

                onShown();
            }
        };
        this.hideRunnable = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            public void run() {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }

                // Clears the flag first so the endTracking call below is not short-circuited and
                // sends the hide.
                ImpressionViewHelper.this.delayScheduled = false;
                ImpressionViewHelper.this.endTracking();
            }
        };
        this.visibilityListener = new VisibilityListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{visible}) != null) {
                    return;
                }

                // Only forced trackers react. Becoming visible calls start(), becoming hidden
                // calls accumulate().
                if (ImpressionViewHelper.this.config != null && ImpressionViewHelper.this.config.isForced()) {
                    if (visible) {
                        ImpressionViewHelper.this.config.start();
                    } else {
                        ImpressionViewHelper.this.config.accumulate();
                    }
                }
            }
        };
        this.view = view;
        this.handler = new Handler(Looper.getMainLooper());
        // The screen size is read once here and refreshed only by updateViewSize; checkVisibility
        // uses it as the screen bounds.
        this.screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = view.getResources().getDisplayMetrics().heightPixels;
    }

    void checkVisibility() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("i", "()V", this, new Object[0]) != null) {
            return;
        }

        // A hidden or detached view keeps its current reported state instead of being reported as
        // hidden.
        if (this.view.getVisibility() != View.VISIBLE || this.view.getParent() == null || !this.view.isShown()) {

            return;
        }
        if (!shouldTrack()) {

            return;
        }
        Rect rect = new Rect();
        boolean visible = false;
        if (this.view.getGlobalVisibleRect(rect)) {
            int top = rect.top;
            int bottom = rect.bottom;
            int left = rect.left;
            int right = rect.right;
            this.cachedRootView = null;
            // The rect must overlap both the screen area and the root view's bounds on each axis.
            // Example: with screenHeight 2000, a rect whose top is 2100 is treated as off screen.
            if (bottom > 0 && bottom > getRootView().getTop() && top < this.screenHeight && top < getRootView().getBottom() && right > 0 && right > getRootView().getLeft() && left < this.screenWidth
                    && left <= getRootView().getRight()) {

                float visibilityRatio = this.config != null ? this.config.visibleRatio : 0.0f;
                if (visibilityRatio > 0.0f) {
                    // Example: a 200x100 view with a 200x40 visible rect gives ratios 1.0 and 0.4,
                    // so the smaller value, 0.4, is used. With visibleRatio 0.5 the view counts as
                    // not visible. The comparison is strict, so exactly 0.5 also fails.
                    float targetWidth = ((float) rect.width()) / ((float) this.view.getWidth());
                    float targetHeight = ((float) rect.height()) / ((float) this.view.getHeight());
                    float visiblePercentage = Math.min(targetWidth, targetHeight);
                    visible = visiblePercentage > visibilityRatio;
                } else {
                    visible = true;
                }
            }
        }
        if (this.reportedVisible != visible) {
            this.reportedVisible = visible;
            notifyVisibility(visible);
        }
    }

    private boolean shouldTrack() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("j", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }

        // With no tracker, every view is tracked.
        if (this.config != null) {
            return this.config.isTrackable();
        }
        return true;
    }

    private View getRootView() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("k", "()Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View) fix.value;
            }
        }

        if (this.cachedRootView == null) {
            this.cachedRootView = this.view.getRootView();
        }
        return this.cachedRootView;
    }

    /**
     * Refreshes the cached screen size from the display metrics; the bounds passed in are not
     * read.
     */
    public void updateViewSize(int left, int top, int right, int bottom) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(IIII)V", this, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right),
                Integer.valueOf(bottom)}) != null) {
            return;
        }

        this.screenWidth = this.view.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.view.getResources().getDisplayMetrics().heightPixels;
    }

    private void registerScrollListener() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("l", "()V", this, new Object[0]) != null) {
            return;
        }

        if (!this.observing) {
            this.observing = true;
            this.view.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        }
    }

    private void unregisterScrollListener() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("m", "()V", this, new Object[0]) != null) {
            return;
        }

        if (this.observing) {
            this.observing = false;
            this.view.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        }
    }

    /**
     * start and resume do the same thing, as do stop and pause.
     */
    public void start() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }

        registerScrollListener();
        beginTracking();
    }

    public void stop() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        unregisterScrollListener();
        endTracking();
    }

    public void pause() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        unregisterScrollListener();
        endTracking();
    }

    public void resume() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        registerScrollListener();
        beginTracking();
    }

    /**
     * Cancels a deferred hide so a quick resume within 300 ms keeps the view reported as visible.
     * A fresh check runs only when the view is not already reported visible.
     */
    private void beginTracking() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("n", "()V", this, new Object[0]) != null) {
            return;
        }

        this.deferred = true;
        this.handler.removeCallbacks(this.hideRunnable);
        this.delayScheduled = false;
        this.pendingCheck = false;
        if (!this.reportedVisible) {
            checkVisibility();
        }
    }

    /**
     * Example: after markPendingCheck, a pause posts hideRunnable for 300 ms and sets
     * delayScheduled. Further endTracking calls return early until it runs. The runnable then
     * clears the flag and calls this method again, which reports hidden because pendingCheck is
     * now false.
     */
    void endTracking() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("o", "()V", this, new Object[0]) != null) {
            return;
        }

        this.deferred = false;
        if (this.delayScheduled) {

            return;
        }
        this.handler.removeCallbacks(this.hideRunnable);
        if (this.pendingCheck) {
            this.handler.postDelayed(this.hideRunnable, 300);
            this.pendingCheck = false;
            this.delayScheduled = true;
        } else if (this.reportedVisible) {
            this.reportedVisible = false;
            notifyVisibility(false);
        }
    }

    /**
     * Hides, and any report made without a tracker, go straight to the callbacks. Shows with a
     * tracker go through onShown, either at once or after requiredDuration.
     */
    private void notifyVisibility(boolean visible) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(visible)}) != null) {
            return;
        }

        if (!shouldTrack()) {

            return;
        }
        // Cancels an unfinished show delay. Example: with requiredDuration 1000, a view hidden
        // again after 600 ms never reaches onShown.
        this.handler.removeCallbacks(this.shownRunnable);
        if (this.config == null || !visible) {
            if (this.config != null && this.config.reportCallback != null) {
                this.config.reportCallback.onVisibilityChanged(visible);
            }
            VisibilityListener listener = this.visibilityListener;
            if (listener != null) {
                listener.onVisibilityChanged(visible);
                return;
            }
            return;
        }

        long requiredDuration = this.config.requiredDuration;
        if (requiredDuration == 0) {
            onShown();
        } else {
            this.handler.postDelayed(this.shownRunnable, requiredDuration);
        }
    }

    /**
     * Sends the show to the report callback and the internal listener. The show callback gets true
     * only on the tracker's first show and false after that, because reported is set right after
     * the call. A tracker that is not forced and has neither callback is disabled, and
     * reportedVisible is cleared.
     */
    void onShown() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("p", "()V", this, new Object[0]) != null) {
            return;
        }

        if (this.config != null) {
            if (this.config.reportCallback != null) {
                this.config.reportCallback.onVisibilityChanged(true);
            }
            if (this.config.visibilityCallback != null) {
                this.config.visibilityCallback.onShowChanged(!this.config.reported);
                this.config.reported = true;
            }
            VisibilityListener listener = this.visibilityListener;
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
            if (!this.config.isForced() && this.config.visibilityCallback == null && this.config.reportCallback == null) {
                this.config.setEnabled(false);
                this.reportedVisible = false;
            }
        }
    }

    /**
     * When the tracker changes while the view is reported visible, the old tracker's report
     * callback and the internal listener first receive a hide. A forced old tracker therefore
     * accumulates its time before it is replaced. The check always runs afterwards, even when the
     * tracker is unchanged.
     */
    public void setConfig(ImpressionTracker config) {
        int scene = 0;

        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/a;)V", this, new Object[]{config})
                != null) {
            return;
        }

        if (this.config != config) {
            if (this.reportedVisible) {
                if (!(this.config == null || this.config.reportCallback == null)) {
                    this.config.reportCallback.onVisibilityChanged(false);
                }
                this.visibilityListener.onVisibilityChanged(false);
                this.reportedVisible = false;
            }
            this.config = config;
            if (config != null) {
                scene = config.scene;
            }
            this.mode = scene;
        }
        checkVisibility();
    }

    public void enableImpression() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }

        // The tracker is re-enabled in every mode, but only modes 0 and 2 re-check visibility
        // right away.
        if (this.config != null) {
            this.config.setDisabled(false);
        }
        if (this.mode == 0 || this.mode == 2) {
            checkVisibility();
        }
    }

    public void disableImpression() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }

        // Only modes 0 and 2 report hidden when disabled. The tracker is disabled afterwards in every
        // mode.
        if ((this.mode == 0 || this.mode == 2) && this.reportedVisible) {
            notifyVisibility(false);
            this.reportedVisible = false;
        }
        if (this.config != null) {
            this.config.setDisabled(true);
        }
    }

    public void onWindowVisibilityChanged(int visibility) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(I)V", this, new Object[]{Integer.valueOf(visibility)}) != null) {
            return;
        }

        // When the window is hidden or the view is not shown, scrolling is no longer observed.
        // Only mode 0 reports the hide, or re-checks when the window becomes visible again.
        if (visibility != View.VISIBLE || !this.view.isShown()) {
            unregisterScrollListener();
            if (this.mode == 0 && this.reportedVisible) {
                this.reportedVisible = false;
                notifyVisibility(false);
            }
        } else {
            registerScrollListener();
            if (this.mode == 0 && !this.reportedVisible) {
                checkVisibility();
            }
        }
    }

    /**
     * Makes the next endTracking delay its hide by 300 ms, giving beginTracking a chance to cancel
     * it.
     */
    public void markPendingCheck() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("g", "()V", this, new Object[0]) != null) {
            return;
        }

        this.pendingCheck = true;
    }

    public void logState() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("h", "()V", this, new Object[0]) != null) {
            return;
        }

        if (this.config != null && this.view != null) {
            // Reads the view's tag as an ImpressionItem to log its category. maxDuration is logged
            // as "0" when the tracker has no time record.
            ImpressionItem item = (ImpressionItem) this.view.getTag();
            StringBuilder sb = new StringBuilder();
            sb.append("ImpressionViewHelper title:").append(item.getCategory()).append(", visible:").append(this.view.getVisibility() == View.VISIBLE ? "true" : "false")
                    .append(", duration :").append(this.config.getTotalDuration()).append(", maxDuration :").append(this.config.getTimeRecord() != null ? String.valueOf(this.config.getTimeRecord().maxDuration) : "0");
            Logger.d(sb.toString());
        }
    }
}
