/*
 * A LinearLayout that reports its own view lifecycle to one ImpressionViewHelper built over this
 * view, and passes the ImpressionLifecycle and ImpressionFlusher calls on to the same helper. The
 * framework drives size changes, full and temporary detach, and visibility, while callers drive
 * start, stop, pause and flush. Each method other than the constructors first reads the static
 * fixer. When the fixer is set and its fix call returns non-null, the method returns at once and
 * skips both the super call and the helper.
 */
package com.torravan.android.common.businesslib.common.impression.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;
import com.torravan.android.common.businesslib.common.impression.ImpressionViewHelper;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionFlusher;

/**
 * 可监听生命周期的 LinearLayout
 */
public class ImpressionLinearLayout extends LinearLayout implements ImpressionFlusher,
        ImpressionLifecycle {

    // 热修复补丁入口，非空时由补丁接管方法
    private static volatile IFixer __fixer_ly06__;

    /**
     * Assigned only in initTracker(), called from all three constructors. It is null until initTracker() runs and
     * stays null if the patch takes over initTracker(); only flush() and onVisibilityChanged() tolerate that.
     */
    private ImpressionViewHelper tracker;

    /**
     * Each constructor runs super before initTracker, so any callback the base constructor
     * triggers still sees a null tracker.
     */
    public ImpressionLinearLayout(Context context) {
        super(context);
        initTracker();
    }

    public ImpressionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTracker();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ImpressionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTracker();
    }

    /**
     * A non-null reply from the fixer for key "e" skips creating the helper, and nothing else
     * assigns tracker afterwards.
     */
    private void initTracker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        tracker = new ImpressionViewHelper(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The fixer receives the four sizes boxed in an Object array, in the same order as the
        // parameters.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{w, h, oldw, oldh}) != null) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper gets new and old sizes unchanged, so a first layout from 0x0 to 300x120
        // arrives as (300, 120, 0, 0).
        tracker.updateViewSize(w, h, oldw, oldh);
    }

    @Override
    protected void onAttachedToWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onAttachedToWindow();
        // The helper starts only after the base class has finished its attach handling.
        tracker.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDetachedFromWindow();
        // Here stop() marks a real removal, unlike the pause() sent for a temporary detach.
        tracker.stop();
    }

    @Override
    public void onStartTemporaryDetach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onStartTemporaryDetach", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onStartTemporaryDetach();
        // A temporary detach, such as during list recycling, goes to helper pause(). A real removal
        // goes to helper stop() in onDetachedFromWindow.
        tracker.pause();
    }

    @Override
    public void onFinishTemporaryDetach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onFinishTemporaryDetach", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onFinishTemporaryDetach();
        // This is paired with pause() in onStartTemporaryDetach, so the helper resumes whatever
        // that call paused.
        tracker.resume();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("onVisibilityChanged", "(Landroid/view/View;I)V", this,
                new Object[]{changedView, visibility}) != null) {
            return;
        }
        // Android also calls this when an ancestor's visibility changes, and visibility then holds
        // changedView's new value. That value is what the helper receives.
        super.onVisibilityChanged(changedView, visibility);
        if (tracker != null) {
            tracker.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public void setImpressionListener(ImpressionTracker l) {
        IFixer fixer = __fixer_ly06__;
        // setImpressionListener and startImpression both use fixer key "a" and differ only in
        // their signature string.
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/a;)V",
                this, new Object[]{l}) != null) {
            return;
        }
        // The listener goes to the helper as its config, and each later start, stop or pause call
        // acts on that helper.
        tracker.setConfig(l);
    }

    @Override
    public void startImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Interface methods startImpression to flush forward to helper enableImpression to logState in order.
        tracker.enableImpression();
    }

    @Override
    public void stopImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        tracker.disableImpression();
    }

    @Override
    public void pauseImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        tracker.markPendingCheck();
    }

    @Override
    public void flush() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // flush() checks tracker for null, so it does nothing when the patch replaced initTracker().
        if (tracker != null) {
            tracker.logState();
        }
    }
}
