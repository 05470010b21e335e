/*
 * Keeps a shared list of weak references to ObjectAnimators, so that a new animator can cancel any
 * tracked animator that animates the same property names on the same target before the new one
 * starts. cancelAndStart cancels the matches that isSameAnimation finds, then hands the new
 * animator to startTracked, which prunes the list, records the animator and starts it. Each method
 * first offers its call to fixerOverride and skips its own body when that returns a non-null
 * result. The list is a plain ArrayList shared through a static field.
 */
package com.torravan.android.common.uilibrary.ripple;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AnimatorTracker {
    /**
     * Weak references let finished animators be collected; entries cleared this way are dropped on
     * the next startTracked call.
     */
    static List<WeakReference<ObjectAnimator>> trackedAnimators = new ArrayList();
    private static volatile IFixer fixerOverride;

    AnimatorTracker() {
    }

    public static void startTracked(ObjectAnimator animator) {
        if (fixerOverride == null || fixerOverride.fix("a", "(Landroid/animation/ObjectAnimator;)V", null, new Object[]{animator}) == null) {
            // Removing through the iterator avoids a ConcurrentModificationException, and dropping
            // the entry for this same animator keeps one entry per animator even when it is
            // started twice.
            for (Iterator<WeakReference<ObjectAnimator>> it = trackedAnimators.iterator(); it.hasNext(); ) {
                ObjectAnimator tracked = it.next().get();
                if (tracked == null || tracked == animator) {
                    it.remove();
                }
            }
            trackedAnimators.add(new WeakReference(animator));
            animator.start();
        }
    }

    public static void cancelAndStart(ObjectAnimator animator) {
        if (fixerOverride == null || fixerOverride.fix("b", "(Landroid/animation/ObjectAnimator;)V", null, new Object[]{animator}) == null) {
            // Any Throwable from cancelling or starting is swallowed here, so the caller gets no
            // sign of failure.
            try {
                for (WeakReference<ObjectAnimator> reference : trackedAnimators) {
                    ObjectAnimator tracked = reference.get();
                    // An animator that is already tracked matches itself, so it is cancelled here
                    // and then started again below.
                    if (!(tracked == null || !isSameAnimation(animator, tracked))) {
                        tracked.cancel();
                    }
                }
                startTracked(animator);
            } catch (Throwable th) {
            }
        }
    }

    private static boolean isSameAnimation(ObjectAnimator animator, Animator other) {
        FixerResult fixerResult;
        if (!(fixerOverride == null || (fixerResult = fixerOverride.fix("a", "(Landroid/animation/ObjectAnimator;Landroid/animation/Animator;)Z", null, new Object[]{animator, other})) == null)) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        // Only ObjectAnimators can match, because the comparison needs a target and property
        // holders.
        if (!(other instanceof ObjectAnimator)) {
            return false;
        }
        PropertyValuesHolder[] otherValues = ((ObjectAnimator) other).getValues();
        PropertyValuesHolder[] animatorValues = animator.getValues();
        // Targets must be the same object and holder counts equal; names are then compared
        // position by position, so [alpha, scaleX] against [scaleX, alpha] is not a match, and a
        // null name in the new animator makes it false.
        if (((ObjectAnimator) other).getTarget() == animator.getTarget() && animatorValues.length == otherValues.length) {
            for (int i = 0; i < animatorValues.length; i++) {
                PropertyValuesHolder propertyValuesHolder = animatorValues[i];
                PropertyValuesHolder propertyValuesHolder2 = otherValues[i];
                if (propertyValuesHolder.getPropertyName() == null || !propertyValuesHolder.getPropertyName().equals(propertyValuesHolder2.getPropertyName())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
