/*
 * Measures at a fixed width-to-height ratio through RatioLayoutBase and passes its view lifecycle
 * and impression controls to one ImpressionViewHelper owned by this view. Attaching and detaching
 * start and stop the helper, a temporary detach pauses and resumes it, and size and visibility
 * changes are forwarded. Each ImpressionFlusher and ImpressionLifecycle method maps onto a single
 * helper call. Each lifecycle override runs its superclass step before calling the helper.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;
import com.torravan.android.common.businesslib.common.impression.ImpressionViewHelper;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionFlusher;
import com.torravan.android.common.businesslib.common.impression.view.ImpressionLifecycle;

public class ImpressionRatioRelativeLayout extends RatioLayoutBase implements ImpressionFlusher, ImpressionLifecycle {
    /**
     * Each method reads this into a local first; when it is set and its call returns a non-null
     * result for that method's name and descriptor, the method's own body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Assigned only in initTracker() and read everywhere else; every lifecycle and impression call
     * below is delegated to this one helper.
     */
    private ImpressionViewHelper tracker;

    public ImpressionRatioRelativeLayout(Context context) {
        // Chains on with null attributes to the three-argument constructor, so initTracker() runs
        // on every construction path.
        this(context, null);
    }

    public ImpressionRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImpressionRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is created here, after the ratio attributes have been read. Every callback
        // below uses it without a null check, except flush() and onVisibilityChanged(), which the
        // super constructor can call before it exists.
        initTracker();
    }

    /**
     * Called only from the three-argument constructor, after super(...) has returned; the helper
     * is given this view as its target.
     */
    private void initTracker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            this.tracker = new ImpressionViewHelper(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}) == null) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Runs after the superclass so the layout handles the change first; new and old sizes
            // are forwarded unchanged.
            this.tracker.updateViewSize(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onAttachedToWindow", "()V", this, new Object[0]) == null) {
            super.onAttachedToWindow();
            // Tracking starts only after the superclass attach has run; onDetachedFromWindow
            // mirrors this, calling stop() after its own superclass step.
            this.tracker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) == null) {
            super.onDetachedFromWindow();
            this.tracker.stop();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onStartTemporaryDetach", "()V", this, new Object[0]) == null) {
            super.onStartTemporaryDetach();
            // A temporary detach pauses the helper instead of stopping it, so
            // onFinishTemporaryDetach needs only resume() and not a fresh start().
            this.tracker.pause();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onFinishTemporaryDetach", "()V", this, new Object[0]) == null) {
            super.onFinishTemporaryDetach();
            this.tracker.resume();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onVisibilityChanged", "(Landroid/view/View;I)V", this, new Object[]{changedView, Integer.valueOf(visibility)}) == null) {
            super.onVisibilityChanged(changedView, visibility);
            if (this.tracker != null) {
                // Whichever view in the hierarchy changed, only the new visibility value is passed
                // on, as a window visibility change.
                this.tracker.onWindowVisibilityChanged(visibility);
            }
        }
    }

    @Override
    public void setImpressionListener(ImpressionTracker impressionTracker) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/a;)V", this, new Object[]{impressionTracker}) == null) {
            // The passed tracker is handed to the helper as its config without a null check.
            this.tracker.setConfig(impressionTracker);
        }
    }

    @Override
    public void startImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        this.tracker.enableImpression();
    }

    @Override
    public void stopImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        this.tracker.disableImpression();
    }

    @Override
    public void pauseImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Pausing only marks a pending check on the helper; unlike stopImpression() it does not
        // call disableImpression().
        this.tracker.markPendingCheck();
    }

    @Override
    public void flush() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // Release is skipped when no helper exists, so flush() does nothing if initTracker() did not create
            // one.
            if (this.tracker != null) {
                this.tracker.logState();
            }
        }
    }
}
