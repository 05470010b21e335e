package com.torravan.android.common.businesslib.common.impression.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;
import com.torravan.android.common.businesslib.common.impression.ImpressionViewHelper;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionFlusher;

/**
 * 可监听生命周期的FrameLayout
 */
public class ImpressionFrameLayout extends FrameLayout implements ImpressionFlusher,
        ImpressionLifecycle {

    // 热修复补丁入口，非空时由补丁接管方法
    private static volatile IFixer __fixer_ly06__;

    /**
     * Set only by initTracker(), which every constructor calls. It is null until initTracker() runs and stays null if
     * the patch handles initTracker(); only flush() and onVisibilityChanged() check for that.
     */
    private ImpressionViewHelper tracker;

    public ImpressionFrameLayout(Context context) {
        super(context);
        initTracker();
    }

    public ImpressionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTracker();
    }

    public ImpressionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTracker();
    }

    /**
     * Every constructor ends here, so the helper exists before any lifecycle callback can use it.
     * A visibility change dispatched by the super constructor still arrives before it.
     */
    private void initTracker() {
        IFixer fixer = __fixer_ly06__;
        // A non-null result from fix means the patch handled the call. Every method here then
        // returns at once, skipping its own body and super call.
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        tracker = new ImpressionViewHelper(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{w, h, oldw, oldh}) != null) {
            return;
        }
        // In each framework callback, super runs before the helper is told. New callbacks should
        // keep that order.
        super.onSizeChanged(w, h, oldw, oldh);
        tracker.updateViewSize(w, h, oldw, oldh);
    }

    @Override
    protected void onAttachedToWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onAttachedToWindow();
        tracker.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDetachedFromWindow();
        tracker.stop();
    }

    @Override
    public void onStartTemporaryDetach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onStartTemporaryDetach", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onStartTemporaryDetach();
        // Android calls this on a temporary detach, for example while a list recycles its
        // children. The helper hears of it through pause(), apart from the full detach in
        // onDetachedFromWindow.
        tracker.pause();
    }

    @Override
    public void onFinishTemporaryDetach() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onFinishTemporaryDetach", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onFinishTemporaryDetach();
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
        super.onVisibilityChanged(changedView, visibility);
        // changedView can be this layout or one of its ancestors. The helper receives only the new
        // visibility value, not which view changed.
        if (tracker != null) {
            tracker.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public void setImpressionListener(ImpressionTracker l) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/a;)V",
                this, new Object[]{l}) != null) {
            return;
        }
        tracker.setConfig(l);
    }

    @Override
    public void startImpression() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // startImpression, stopImpression, pauseImpression and flush map one to one onto helper
        // methods enableImpression, disableImpression, markPendingCheck and logState.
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
        // This null check on tracker leaves flush() a no-op when the patch handled
        // initTracker().
        if (tracker != null) {
            tracker.logState();
        }
    }
}
