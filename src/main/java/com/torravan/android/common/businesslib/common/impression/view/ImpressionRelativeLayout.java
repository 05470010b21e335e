package com.torravan.android.common.businesslib.common.impression.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;
import com.torravan.android.common.businesslib.common.impression.ImpressionViewHelper;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionFlusher;

/**
 * 可监听生命周期的 RelativeLayout
 */
public class ImpressionRelativeLayout extends RelativeLayout implements ImpressionFlusher,
        ImpressionLifecycle {

    // 热修复补丁入口，非空时由补丁接管方法
    private static volatile IFixer __fixer_ly06__;

    /**
     * Created by initTracker() in each constructor. It is null until initTracker() runs and stays null if the patch
     * handles initTracker(); every method except flush() and onVisibilityChanged() dereferences it without a
     * check.
     */
    private ImpressionViewHelper tracker;

    public ImpressionRelativeLayout(final Context context) {
        super(context);
        initTracker();
    }

    public ImpressionRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initTracker();
    }

    public ImpressionRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTracker();
    }

    /**
     * Every constructor calls this last, so the helper is in place before the framework can
     * attach or size the view. A visibility change dispatched by the super constructor still
     * arrives before it.
     */
    private void initTracker() {
        IFixer fixer = __fixer_ly06__;
        // A non-null answer from fix means the patch took over, so this method's body, including
        // any super call, does not run.
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        tracker = new ImpressionViewHelper(this);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{w, h, oldw, oldh}) != null) {
            return;
        }
        // The framework handler runs before the helper in every callback of this class. Keep that
        // order for new callbacks.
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
        // Android calls this when the view is detached only for a while, as in list recycling. The
        // helper tells this apart from a full detach, which uses stop().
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
        // changedView may be an ancestor rather than this layout. The helper gets the visibility
        // value alone.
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
        // startImpression, stopImpression, pauseImpression and flush forward to helper enableImpression,
        // disableImpression, markPendingCheck and logState respectively.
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
        // Like onVisibilityChanged(), flush() survives a null tracker, which is left when the patch
        // handled initTracker().
        if (tracker != null) {
            tracker.logState();
        }
    }
}
