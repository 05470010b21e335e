/*
 * Picks an animation type for this activity from the intent that launched it, and applies it
 * through TransitionAnimator both when the activity is created and when it finishes. The type is
 * stored in transitionType in onCreate and reused in finish. overridePendingTransition does
 * nothing on this class, so applyTransition is the only path here to the platform method.
 */
package com.torravan.android.common.businesslib.legacy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.legacy.browser.TransitionAnimator;
import com.selrenia.buildtools.fixer.IFixer;

public class TransitionActivity extends BaseActivity {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Stays 0 when the intent names no type; 3 marks a custom animation request.
     */
    protected int transitionType = 0;
    private int initialTransitionType = -1;
    private int previousTransitionType = -1;

    public TransitionActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            Intent intent = this.getIntent();
            if (intent != null) {
                // The custom extra wins over any type number. An intent carrying both gives 3, an
                // intent with only activity_trans_type set to 2 gives 2, and a null intent leaves
                // 0.
                if (intent.hasExtra("custom_trans_animation")) {
                    this.transitionType = 3;
                } else {
                    this.transitionType = intent.getIntExtra("activity_trans_type", this.transitionType);
                }
            }

            // Type 1 turns off swipe-back for this activity.
            if (this.transitionType == 1) {
                this.setSwipeBackEnabled(false);
            }

            TransitionAnimator.overrideTransition(this, this.transitionType);
        }
    }

    /**
     * Left empty so that calling this method on the activity cannot change the transition;
     * applyTransition reaches the superclass version instead.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
    }

    /**
     *
     * @param enterAnim  进入动画
     * @param exitAnim   退出动画
     */
    public void applyTransition(int enterAnim, int exitAnim) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(II)V", this, new Object[]{Integer.valueOf(enterAnim), Integer.valueOf(exitAnim)}) == null) {
            super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public void finish() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("finish", "()V", this, new Object[0]) == null) {
            super.finish();
            // Android applies a transition requested right after finish, so the exit animation
            // reuses the type chosen in onCreate.
            TransitionAnimator.overrideTransition(this, this.transitionType);
        }
    }

    @Override
    protected void onStop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onStop", "()V", this, new Object[0]) == null) {
            super.onStop();
        }
    }

    @Override
    public void setTheme(int resid) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setTheme", "(I)V", this, new Object[]{Integer.valueOf(resid)}) == null) {
            super.setTheme(resid);
        }
    }
}
