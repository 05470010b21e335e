/*
 * A click listener that plays a short springy scale animation on the clicked view and then passes
 * the click to an optional wrapped listener.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.a.ElasticInterpolator;

public class ScaleClickAction extends BaseClickListener {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Null when built with the no-argument or tag-only constructor; then a click only plays the
     * animation.
     */
    private View.OnClickListener clickListener;

    public ScaleClickAction() {
    }

    public ScaleClickAction(String tag) {
        super(tag);
    }

    public ScaleClickAction(String tag, View.OnClickListener listener) {
        super(tag);
        clickListener = listener;
    }

    public ScaleClickAction(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onViewClick(View v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
            return;
        }

        // The view grows from 80% to full size around its centre over 400 ms.
        ScaleAnimation anim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new ElasticInterpolator(0.6f));
        anim.setDuration(400);
        v.startAnimation(anim);

        // The animation is started before the wrapped listener runs, so it plays even when that
        // listener starts something else.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
