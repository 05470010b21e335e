/*
 * Shows an inflated layout in a PopupWindow next to an anchor view, with scale animations. The
 * anonymous PopupWindow subclass plays a grow animation after showAtLocation. Its dismiss plays a
 * shrink animation first and closes the window only when that ends. The animating flag pairs the
 * two: the show animation runs only when animating is false, and the dismiss animation only when
 * it is true. The content view is inflated in the constructor, or later in show using the
 * application context if that failed.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.applog.AppLog2;

public class VoiceSearchPopup {
    private final PopupWindow popup;
    private View contentView;
    /**
     * Set to true by playShowAnimation and back to false by playDismissAnimation.
     */
    private boolean animating;

    public VoiceSearchPopup(final Context context) {
        this.popup = new PopupWindow(context) {
            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                VoiceSearchPopup.this.playShowAnimation(VoiceSearchPopup.this.getContentView());
            }

            @Override
            public void dismiss() {
                // The real close happens only in the animation end callback, so this call returns
                // while the popup is still showing. If playDismissAnimation starts no animation,
                // no close follows.
                VoiceSearchPopup.this.playDismissAnimation(VoiceSearchPopup.this.getContentView(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismissIfResumed();
                    }
                });
            }

            void dismissIfResumed() {
                // The popup is closed whenever it is still shown, whatever the state of the
                // hosting context.
                if (isShowing()) {
                    // This is PopupWindow's own dismiss, not the override, so no second shrink
                    // animation starts. The isShowing guard keeps the window from being closed
                    // twice.
                    super.dismiss();
                }

            }
        };
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, contentView stays null and show tries again.
        if (inflater != null) {
            this.contentView = inflater.inflate(R.layout.g7, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.contentView.setLayoutParams(layoutParams);
        }
    }

    public void show(View anchorView) {
        if (this.contentView == null) {
            LayoutInflater inflater = (LayoutInflater) BaseApplication.getInstance().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                this.contentView = inflater.inflate(R.layout.g7, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.contentView.setLayoutParams(layoutParams);
            }
        }

        if (this.contentView == null) {
            return;
        }
        this.contentView.measure(-2, -2);
        int width = this.contentView.getMeasuredWidth();
        int height = this.contentView.getMeasuredHeight();
        // The pivot is set to the top-right corner, so the popup grows from and shrinks toward
        // that corner.
        this.contentView.setPivotX((float) width);
        this.contentView.setPivotY(0.0F);
        this.popup.setWidth(width);
        this.popup.setHeight(height);
        this.popup.setOutsideTouchable(true);
        this.popup.setContentView(this.contentView);
        this.popup.setBackgroundDrawable(null);
        int anchorLocation[] = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        // Only the left and top of this rect are used. Example: anchor at (1000, 200), popup width
        // 300, anchor height 80. Then x = 1000 - 270 = 730 and y = 200 + 80 = 280. So the popup
        // sits below the anchor, and its right edge ends 30 px past the anchor's left edge.
        Rect searchBtnRect = new Rect(anchorLocation[0] - (int) ((float) width * 0.9F), anchorLocation[1],
                anchorLocation[0], anchorLocation[1] + height);
        int x = searchBtnRect.left;
        int y = searchBtnRect.top + anchorView.getHeight();
        this.popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        this.logShow();
    }

    public void dismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }

    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    void playShowAnimation(View targetView) {
        // Skipped while animating is still true from an earlier show, so a second show does not
        // replay the grow animation.
        if (targetView != null && !this.animating) {
            this.animating = true;
            ObjectAnimator growScaleX = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{0.0F, 1.1F});
            ObjectAnimator growScaleY = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{0.0F, 1.1F});
            AnimatorSet growSet = new AnimatorSet();
            growSet.setDuration(200L);
            growSet.setInterpolator(PathInterpolatorCompat.create(0.4F, 0.8F, 0.74F, 1.0F));
            growSet.playTogether(new Animator[]{growScaleX, growScaleY});
            ObjectAnimator settleScaleX = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.1F, 1.0F});
            ObjectAnimator settleScaleY = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1.1F, 1.0F});
            AnimatorSet settleSet = new AnimatorSet();
            settleSet.setDuration(200L);
            settleSet.setInterpolator(PathInterpolatorCompat.create(0.48F, 0.04F, 0.52F, 0.96F));
            settleSet.playTogether(new Animator[]{settleScaleX, settleScaleY});
            // The popup grows to 1.1 in 200 ms, then settles to 1.0 in another 200 ms, giving a
            // 400 ms overshoot.
            AnimatorSet sequence = new AnimatorSet();
            sequence.play(growSet).before(settleSet);
            sequence.start();
        }
    }

    void playDismissAnimation(View targetView, AnimatorListenerAdapter listener) {
        // Runs only after a show animation has set animating, and resets the flag so the next show
        // can animate again.
        if (targetView != null && this.animating) {
            this.animating = false;
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.0F, 0.0F});
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1.0F, 0.0F});
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(200L);
            animSet.setInterpolator(PathInterpolatorCompat.create(0.26F, 0.0F, 0.6F, 0.2F));
            // The shrink starts after 300 ms and lasts 200 ms. So the listener, and with it the
            // real close, fires about 500 ms after dismiss is called. listener must not be null.
            animSet.setStartDelay(300L);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    listener.onAnimationEnd(animation);
                }
            });
            animSet.playTogether(new Animator[]{animScaleX, animScaleY});
            animSet.start();
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    /**
     * Logged after every showAtLocation call made by show.
     */
    private void logShow() {
        AppLog2.log("show_voice_search");
    }
}
