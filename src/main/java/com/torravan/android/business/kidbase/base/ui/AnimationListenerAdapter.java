package com.torravan.android.business.kidbase.base.ui;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener whose callbacks do nothing, so a listener overrides only the
 * callbacks it needs.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
