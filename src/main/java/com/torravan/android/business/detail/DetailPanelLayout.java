/*
 * Derives card, gutter and button sizes from the real display size, applies them as margins to the
 * episode list, the load-more view and the popup button, and animates the back button and
 * recommend list sideways. The constructor computes every size once, with the longer screen side
 * treated as the width. layoutViews reads the load-more view's measured width, so it needs that
 * view to have been measured first. collapse and expand share one animator field and each cancels
 * the running animation before starting its own, so only one drives the translations at a time.
 * scrollToItem smooth-scrolls a bound episode to a fixed x position and jumps instead when the
 * item's view is not bound.
 */
package com.torravan.android.business.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.monitor.FpsMonitor;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.SmoothScrollUtils;

public class DetailPanelLayout {
    private static volatile IFixer __fixer_ly06__;

    DetailViewController views;

    /**
     * Set in layoutViews; only its int value is applied to the button.
     */
    private float leftMargin;
    private int cardHeight;
    private int cardWidth;
    /**
     * Width of each gutter beside a centred card, and the distance the back button slides;
     * rightOffset starts with the same value and is the recommend list's slide distance.
     */
    int slideOffset;
    int rightOffset;
    private int bottomMargin;
    private int topPadding;

    private int screenWidth;
    private int screenHeight;

    private Interpolator interpolator;
    private Animator animator;
    /**
     * Fractions of the screen height: topRatio sets the popup button's top margin and sizeRatio
     * sets its side length.
     */
    private float topRatio = 0.492f;
    private float sizeRatio = 0.2f;

    /**
     * 21.3% of the short side; used as a vertical offset for the load-more view and as a thumbnail
     * height whose 16:9 width sets the scroll target.
     */
    private int peekOffset;

    DetailPanelLayout(Context context, DetailViewController views) {
        this.views = views;
        DisplayMetrics metrics = ViewUtils.getRealDisplayMetrics(context);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // Must run before the sizes below. For example, a 1080x2340 portrait reading becomes width
        // 2340 and height 1080.
        normalizeScreenSize();

        // Card height is 62.66% of the short side, with a 16:9 width. For 2340x1080 that gives
        // cardHeight 676, cardWidth 1201, slideOffset (2340-1201)/2 = 569, and later peekOffset
        // 230.
        cardHeight = (int) (screenHeight * 0.6266f);
        cardWidth = (int) ((16f * cardHeight) / 9f);
        topPadding = ViewUtils.dpToPxWithScale(20.0F, DeviceInfo.getScale());
        slideOffset = (screenWidth - cardWidth) / 2;
        rightOffset = slideOffset;
        interpolator = PathInterpolatorCompat.create(.26f, 1f, .48f, 1f);
        bottomMargin = ViewUtils.dpToPxWithScale(20.0F, DeviceInfo.getScale());
        peekOffset = (int) (screenHeight * 0.213f);
    }

    // Treats the longer side as the width.
    private void normalizeScreenSize() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        int a = Math.max(screenWidth, screenHeight);
        int b = Math.min(screenWidth, screenHeight);
        screenHeight = b;
        screenWidth = a;
    }

    void layoutViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Vertical space taken by the top padding, the card and the bottom margin; the load-more
        // view is placed a further half peekOffset below it.
        int bottomInset = topPadding + cardHeight + bottomMargin;
        com.dratafen.base.common.utility.ViewUtils.updateLayoutMargin(views.episodeList, -3, bottomInset, -3, -3);
        // The horizontal centring uses getMeasuredWidth, so an unmeasured view (width 0) would end
        // up half its width right of centre.
        com.dratafen.base.common.utility.ViewUtils.updateLayoutMargin(views.loadMoreView,
                (screenWidth - views.loadMoreView.getMeasuredWidth()) / 2,
                (bottomInset + (peekOffset / 2)), -3, -3);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.popupButton.getLayoutParams();
        int buttonSize = (int) (screenHeight * sizeRatio);
        params.height = buttonSize;
        params.width = buttonSize;
        params.topMargin = (int) (screenHeight * topRatio);
        // On notched screens the button is centred in the left gutter. For 2340x1080, buttonSize
        // 1080*0.2 = 216 and ((2340-1201)/2 - 216)/2 = (569-216)/2 = 176 px. Other screens use a
        // fixed 25dp.
        leftMargin = ViewUtils.isNotchScreen(BaseApplication.getInstance()) ?
                (((screenWidth - cardWidth) / 2) - buttonSize) / 2 :
                ViewUtils.dpToPx(25);
        params.leftMargin = (int) leftMargin;
        views.popupButton.setLayoutParams(params);
    }

    public void collapse() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Cancelling stops an unfinished expand from writing translations. ValueAnimator.cancel
        // also fires the old animator's onAnimationEnd, so its FPS stop runs before the new start.
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this,
                        new Object[]{animation}) != null) {
                    return;
                }
                // As progress goes from 0 to 1, the back button moves from 0 to -slideOffset
                // (left) and the recommend list from 0 to +rightOffset (right). At 0.5 with 569,
                // they sit at -284.5 and +284.5.
                float progress = (Float) animation.getAnimatedValue();
                views.backButton.setTranslationX(-slideOffset * progress);
                views.recommendList.setTranslationX(rightOffset * (progress));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationStart(Animator animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onAnimationStart", "(Landroid/animation/Animator;)V", this,
                        new Object[]{animation}) != null) {
                    return;
                }
                // FPS sampling under the "detail_fullscreen" key covers only the span of the
                // animation, from start to end.
                FpsMonitor.getInstance("detail_fullscreen").startThrottled();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this,
                        new Object[]{animation}) != null) {
                    return;
                }
                FpsMonitor.getInstance("detail_fullscreen").stop();
            }
        });
        animator.setInterpolator(interpolator);
        // Collapse runs 350 ms; expand below runs 300 ms with the same interpolator.
        animator.setDuration(350);
        animator.start();
        // Stored so the next collapse or expand can cancel it.
        this.animator = animator;
    }

    public void expand(AnimatorListenerAdapter listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Landroid/animation/AnimatorListenerAdapter;)V", this, new Object[]{listener}) != null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this,
                        new Object[]{animation}) != null) {
                    return;
                }
                float progress = (Float) animation.getAnimatedValue();
                // Mirrors collapse: the back button goes from -slideOffset back to 0 and the list
                // from rightOffset back to 0. Positions depend on progress alone, not on where a
                // cancelled collapse left the views.
                views.backButton.setTranslationX(slideOffset * (progress - 1));
                views.recommendList.setTranslationX(rightOffset * (1 - progress));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationStart(Animator animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onAnimationStart", "(Landroid/animation/Animator;)V", this,
                        new Object[]{animation}) != null) {
                    return;
                }
                FpsMonitor.getInstance("detail_fullscreen").startThrottled();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this,
                        new Object[]{animation}) != null) {
                    return;
                }
                FpsMonitor.getInstance("detail_fullscreen").stop();
            }
        });

        // The caller's listener is added after the internal one, so it can act once the panel has
        // fully returned; null simply adds nothing.
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setInterpolator(interpolator);
        animator.setDuration(300);
        animator.start();
        this.animator = animator;
    }

    void scrollToItem(int index) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{index}) != null) {
            return;
        }
        // A negative index means there is nothing to scroll to, and the method returns without
        // moving the list.
        if (index < 0) {
            return;
        }
        // The holder lookup uses the converted adapter position, while the fallback branch below
        // scrolls by the raw index.
        int adapterPosition = views.episodeList.toAdapterPosition(index);
        RecyclerView.ViewHolder holder = views.episodeList.findViewHolderForAdapterPosition(adapterPosition);
        if (holder != null) {
            // Target x for the item's left edge, which centres a 16:9 thumbnail of height
            // peekOffset. For 2340 wide and peekOffset 230: 230*16/9 = 408, so (2340-408)/2 = 966,
            // and delta is the item's x minus 966.
            int firstItemPositionX = (screenWidth - peekOffset * 16 / 9) / 2;
            int delta = (int) holder.itemView.getX() - firstItemPositionX;
            Interpolator interpolator = PathInterpolatorCompat.create(.32f, .94f, .6f, 1f);

            SmoothScrollUtils.smoothScrollBy(views.episodeList, delta, 300L, interpolator, new AnimatorListenerAdapter() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationEnd(Animator animation) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this,
                            new Object[]{animation}) != null) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // Calls the list's own onScrollStateChanged with IDLE once the animated scroll
                    // finishes, so code that reacts to a settled scroll still runs.
                    views.episodeList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                }
            });
        } else {
            // An unbound item is reached with a jump scroll, without animation, to the position
            // before it; index 0 stays 0 rather than becoming -1.
            int position = index;
            if (index > 0) {
                position--;
            }
            views.episodeList.scrollToPosition(position);
        }
    }
}
