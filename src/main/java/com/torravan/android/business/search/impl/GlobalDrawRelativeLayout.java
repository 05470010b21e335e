/*
 * A RelativeLayout that tells one listener each time it finishes drawing its children.
 * dispatchDraw first lets the superclass draw, then calls onDrawFinished on the listener
 * registered through setDrawFinishListener. The listener is held through a weak reference, so
 * registering it does not keep it alive, and a listener that has been collected is skipped. Each
 * method first consults the static fixer hook; a non-null result means the hook handled the call
 * and the body is skipped.
 */
package com.torravan.android.business.search.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;

public class GlobalDrawRelativeLayout extends RelativeLayout {

    interface DrawFinishListener {

        void onDrawFinished();

    }

    private static volatile IFixer __fixer_ly06__;

    /**
     * Null until setDrawFinishListener is first called; each later call replaces the listener
     * rather than adding another.
     */
    private WeakReference<DrawFinishListener> drawFinishListener;

    public GlobalDrawRelativeLayout(Context context) {
        super(context);
    }

    public GlobalDrawRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalDrawRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("dispatchDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) != null) {
            return;
        }

        super.dispatchDraw(canvas);
        if (drawFinishListener != null) {
            DrawFinishListener listener = drawFinishListener.get();
            if (listener != null) {
                listener.onDrawFinished();
            }
        }
    }

    public void setDrawFinishListener(final DrawFinishListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setDrawFinishListener",
                "(Lcom/torravan/android/business/search/impl/GlobalDrawRelativeLayout$a;)V", this,
                new Object[]{listener}) != null) {
            return;
        }

        drawFinishListener = new WeakReference<>(listener);
    }
}
