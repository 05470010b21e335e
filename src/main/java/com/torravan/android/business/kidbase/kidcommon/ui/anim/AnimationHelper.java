/*
 * Static helpers that start entrance animations on item views: a staggered slide-in combined with
 * a scale, and a springy scale growing to full size from its centre. Each does nothing for a null
 * view and attaches the listener only when one is given.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.anim;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.ui.a.ElasticInterpolator;

public class AnimationHelper {
    private static volatile IFixer __fixer_ly06__;

    static void playStaggeredEnterAnimation(View view, int offset, Animation.AnimationListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;ILandroid/view/animation/Animation$AnimationListener;)V", null, new Object[]{view, Integer.valueOf(offset), listener}) != null) {
            return;
        }

        if (view != null) {
            // The slide starts one screen width to the right and moves to the view's own place
            // over 1200 ms, while the scale grows from 90% over 550 ms.
            int screenWidth = ViewUtils.getScreenWidth(view.getContext());
            TranslateAnimation trans = new TranslateAnimation(screenWidth, 0, 0, 0);
            trans.setInterpolator(PathInterpolatorCompat.create(0.14f, 1.0f, 0.34f, 1.0f));
            trans.setDuration(1200);
            ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setInterpolator(new ElasticInterpolator(0.75f));
            scale.setDuration(550);
            // Passing false lets the slide and the scale keep their own interpolators instead of
            // sharing the set's.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(trans);
            set.addAnimation(scale);
            // The offset delays both animations in the set by the same amount, which makes views
            // in a batch enter one after another.
            set.setStartOffset(offset);
            if (listener != null) {
                set.setAnimationListener(listener);
            }
            view.startAnimation(set);
        }
        //进场动画
    }

    static void playScaleAnimation(View view, Animation.AnimationListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;Landroid/view/animation/Animation$AnimationListener;)V", null, new Object[]{view, listener}) != null) {
            return;
        }

        // Both public overloads pass a start scale of 0.6 to the private method, so they differ
        // only in the listener.
        playScaleAnimation(view, 0.6f, listener);
    }

    static void playScaleAnimation(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", null, new Object[]{view}) != null) {
            return;
        }

        playScaleAnimation(view, 0.6f, null);
    }

    /**
     * 进出场的缩放动画
     */
    private static void playScaleAnimation(View view, float startScale, Animation.AnimationListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;FLandroid/view/animation/Animation$AnimationListener;)V", null, new Object[]{view, Float.valueOf(startScale), listener}) != null) {
            return;
        }

        if (view != null) {
            // Pivots at the view's centre and grows from startScale to full size over 550 ms; with
            // 0.6, the view starts at 60% of its size.
            ScaleAnimation anim = new ScaleAnimation(startScale, 1.0f, startScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setInterpolator(new ElasticInterpolator(0.75f));
            anim.setDuration(550);
            if (listener != null) {
                anim.setAnimationListener(listener);
            }
            view.startAnimation(anim);
        }
    }
}
