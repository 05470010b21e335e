/*
 * Base for a panel that is inflated lazily into a given parent and slid in or out by one shared
 * animator. show() inflates the layout once, then asks the inner controller to animate toward
 * shown, and hide() asks it to animate toward hidden. On every frame the controller's
 * ValueAnimator calls applyProgress. It attaches the content to the parent when a show animation
 * starts and detaches it when a hide animation ends. Subclasses supply the layout id and wire up
 * their views in onContentInflated, where findView can be used.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

/**
 * CONTENT is the root view type of the inflated layout, and PARENT is the container it is added
 * to, whose visibility and alpha this class changes.
 */
public abstract class AnimatedContainer<CONTENT extends View, PARENT extends ViewGroup> {
    // Hot-fix hook; when set, it may replace the method bodies below.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Null until the first show(). findView, attachContent, detachContent and applyProgress
     * dereference it, so they throw a NullPointerException if they run before then.
     */
    protected CONTENT    content;
    private final PARENT parent;

    /**
     * Read only when createAnimator first builds the animator, so a value set after the first
     * show() does not change the animator already created.
     */
    long animationDuration = 400l;
    private final AnimationController controller;

    public AnimatedContainer(PARENT parent) {
        this.parent = parent;
        controller = new AnimationController();
    }

    protected abstract void onContentInflated();

    protected abstract int getLayoutId();

    /**
     * This helper is static, so the hook receives null instead of an instance.
     */
    protected static void bindClickListener(View v, View.OnClickListener l) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;Landroid/view/View$OnClickListener;)V", null,
                new Object[]{v, l}) != null) {
            return;
        }
        v.setOnClickListener(l);
    }

    /**
     * Looks up a view inside the inflated content. The cast to T is unchecked, so a wrong type
     * fails with a ClassCastException where the result is assigned.
     */
    protected final <T extends View> T findView(int id) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(I)Landroid/view/View;", this, new Object[]{id});
            if (result != null) {
                return (T) result.value;
            }
        }
        return (T) content.findViewById(id);
    }

    private void inflateContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Inflation happens only once, so later show() calls reuse the same content view and skip
        // onContentInflated.
        if (null != content) { return; }
        // attachToRoot is false, so the parent's layout params are applied but the view is not
        // added yet. attachContent adds it when a show animation starts.
        content = (CONTENT) LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        onContentInflated();
    }

    public final void show() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }
        // The content must exist before the animator's start listener calls attachContent.
        inflateContent();
        controller.animate(true);
    }

    public final void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public final void hide() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("k", "()V", this, new Object[0]) != null) {
            return;
        }
        // hide() does not inflate. If show() was never called, the controller is already in the
        // hidden state and this returns without animating.
        controller.animate(false);
    }

    protected final void attachContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("l", "()V", this, new Object[0]) != null) {
            return;
        }
        // The call does nothing if the view has any parent, not only this container, so repeated
        // show animations never add the view twice.
        if (null != content.getParent()) { return; }
        parent.addView(content);
        // The parent is made visible only when this view becomes its first child, going from 0 to
        // 1 children. If other children are present, the parent is already visible.
        if (parent.getChildCount() == 1) {
            parent.setVisibility(View.VISIBLE);
        }
        onShown();
    }

    protected void onShown() {
    }

    protected final void detachContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("m", "()V", this, new Object[0]) != null) {
            return;
        }
        if (null == content.getParent()) { return; }
        parent.removeView(content);
        // The parent is hidden only after its last child is removed.
        if (parent.getChildCount() == 0) {
            parent.setVisibility(View.GONE);
        }
        onHidden();
    }

    protected void onHidden() {
    }

    /**
     * Progress 0 means fully shown and 1 means fully hidden. With a content width of 300 and
     * progress 0.25, the content sits 75 pixels to the right and the parent's alpha is 0.75. Alpha
     * is set on the whole parent, so any other children fade with it.
     */
    protected void applyProgress(float progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(F)V", this, new Object[]{progress}) != null) {
            return;
        }
        content.setTranslationX(content.getWidth() * progress);
        parent.setAlpha(1f - progress);
    }

    /**
     * Owns the single animator and records the last requested direction in reversed, where true
     * means showing.
     */
    private class AnimationController {
        private static volatile IFixer __fixer_ly06__;

        private Animator animator;
        /**
         * Starts as false, which matches the hidden state before the first show().
         */
        boolean reversed = false;

        private void createAnimator() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                return;
            }
            if (null == animator) {
                // Runs from 1 to 0. The update listener inverts the value when hiding, so a show
                // moves progress from 1 to 0 and a hide moves it from 0 to 1.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
                valueAnimator.setDuration(animationDuration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V",
                                this, new Object[]{animation}) != null) {
                            return;
                        }
                        // For example, an animated value of 0.3 becomes progress 0.7 during a hide
                        // and stays 0.3 during a show.
                        float value = (float) animation.getAnimatedValue();
                        if (!reversed) {
                            value = 1f - value;
                        }
                        applyProgress(value);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onAnimationStart(final Animator animation) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("onAnimationStart", "(Landroid/animation/Animator;)V", this,
                                new Object[]{animation}) != null) {
                            return;
                        }
                        // The content is added before the first frame of a show, so it is already
                        // in place as it slides in.
                        if (reversed) {
                            attachContent();
                        }
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this,
                                new Object[]{animation}) != null) {
                            return;
                        }
                        // The content is removed only after a hide finishes, so it stays visible
                        // while it slides out.
                        if (!reversed) {
                            detachContent();
                        }
                    }
                });
                animator = valueAnimator;
            }
        }

        /**
         * The parameter shadows the field, which is why the stored direction is reached through
         * the qualified this.
         */
        public void animate(final boolean reversed) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{reversed}) != null) {
                return;
            }
            // A repeated request in the same direction is ignored, so two show() calls in a row
            // animate only once.
            if (AnimatedContainer.AnimationController.this.reversed == reversed) { return; }
            createAnimator();
            if (!animator.isRunning()) {
                animator.cancel();
            }
            // Stored before start() because the start listener reads it to decide whether to
            // attach the content.
            AnimatedContainer.AnimationController.this.reversed = reversed;
            animator.start();
        }
    }
}
