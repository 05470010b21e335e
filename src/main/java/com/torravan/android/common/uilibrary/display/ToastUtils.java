/*
 * Shows short text messages to the user. Each show path ends in showSnackBarOrToast, which first
 * tries SnackBarManager and otherwise falls back to a centered Toast built from a layout. The
 * resource-id variants look up the string from the given context's resources, and return silently
 * when the context or its resources are null. A second path keeps one message in the static
 * pending slot until showPending displays it on the main thread with the application context, or
 * until cancelPending drops it. Each ToastUtils method first offers its call to the IFixer in
 * __fixer_ly06__ and runs its own body only when that field is null or fix returns null.
 */
package com.torravan.android.common.uilibrary.display;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.TextViewCallback;

public class ToastUtils {
    /**
     * Each method reads this into a local at its top, so the null test and the fix call use the
     * same reference even if the field changes in between.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Used wherever a caller gives no duration. The fallback toast gets 1 unchanged, which Toast
     * treats as LENGTH_LONG. SnackBarManager receives 0, because 1 differs from dismissCode's
     * default of 0.
     */
    public static int defaultDuration = 1;
    /**
     * At most one toast waits here; cancelPending() discards it and showPending() consumes it.
     */
    public static PendingToast pending;
    /**
     * A duration equal to this value reaches SnackBarManager as -1, and any other value as 0. Left
     * at 0, a caller passing 0 (Toast.LENGTH_SHORT) produces -1.
     */
    public static int dismissCode;

    /** Toast kept until {@link #showPending()} shows it. */
    public static class PendingToast {
        public CharSequence text;
        public int duration;
        /**
         * A value above 0 sends showPending through showWithGravity. A value of 0 or below uses
         * the plain showText path.
         */
        public int gravity;
    }

    /**
     * Only hands the styler to SnackBarManager.setStyler; no text is shown by this call.
     */
    public static void showCustom(TextViewCallback mStyler) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/uilibrary/a;)V", null, new Object[]{mStyler}) == null) {
            SnackBarManager.setStyler(mStyler);
        }
    }

    /**
     * Resolves the string and then follows the same route as showText.
     */
    public static void showResource(Context context, int resId, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;II)V", null, new Object[]{context, Integer.valueOf(resId), Integer.valueOf(duration)}) == null) {
            if (context == null || context.getResources() == null) {
                return;
            }
            showText(context, context.getResources().getString(resId), duration);
        }
    }

    public static void showResourceDefault(Context context, int resId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;I)V", null, new Object[]{context, Integer.valueOf(resId)}) == null) {
            showResource(context, resId, defaultDuration);
        }
    }

    /**
     * Passes a null view holder, so SnackBarManager gets no view to attach to from this path.
     */
    public static void showText(Context context, CharSequence text, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/CharSequence;I)V", null, new Object[]{context, text, Integer.valueOf(duration)}) == null) {
            showTextWithView(context, text, duration, null);
        }
    }

    public static void showResourceWithView(Context context, int resId, View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;ILandroid/view/View;)V", null, new Object[]{context, Integer.valueOf(resId), view}) == null) {
            if (context == null || context.getResources() == null) {
                return;
            }
            showTextWithView(context, context.getResources().getString(resId), defaultDuration, view);
        }
    }

    /**
     * Uses offset 0 and align 0, so the snack bar keeps its default placement.
     */
    public static void showTextWithView(Context context, CharSequence text, int duration, View viewHolder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/CharSequence;ILandroid/view/View;)V", null, new Object[]{context, text, Integer.valueOf(duration), viewHolder}) == null) {
            showSnackBarOrToast(context, text, duration, viewHolder, 0, 0);
        }
    }

    /**
     * The gravity travels only as the align argument to SnackBarManager. If the fallback toast is
     * used instead, the gravity is dropped and the toast is centered.
     */
    public static void showWithGravity(Context context, int gravity, CharSequence text, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;ILjava/lang/CharSequence;I)V", null, new Object[]{context, Integer.valueOf(gravity), text, Integer.valueOf(duration)}) == null) {
            showSnackBarOrToast(context, text, duration, null, 0, gravity);
        }
    }

    /**
     * The second argument to SnackBarManager is always 0, and offsetY and align are passed through
     * unchanged.
     */
    private static void showSnackBarOrToast(Context context, CharSequence text, int duration, View viewHolder, int offsetY, int align) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/CharSequence;ILandroid/view/View;II)V", null, new Object[]{context, text, Integer.valueOf(duration), viewHolder, Integer.valueOf(offsetY), Integer.valueOf(align)}) == null) {
            // Falls back to a plain toast when no snack bar could be shown
            if (SnackBarManager.show(viewHolder, 0, text, duration == dismissCode ? -1 : 0, offsetY, align)) {
                return;
            }
            // The fallback gets the caller's original duration, not the 0 or -1 that was given to
            // SnackBarManager.
            showFallbackToast(context, text, duration);
        }
    }

    /**
     * Has no snack-bar step. A null context or null resources produce nothing.
     */
    private static void showFallbackToast(Context context, CharSequence text, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Landroid/content/Context;Ljava/lang/CharSequence;I)V", null, new Object[]{context, text, Integer.valueOf(duration)}) == null) {
            if (context == null || context.getResources() == null) {
                return;
            }
            try {
                View view = LayoutInflater.from(context).inflate(R.layout.g6, null);
                // The text view is found by tag, not by id. If the layout has no view tagged
                // toast_tag, the toast still shows, but without the text.
                TextView tvHint = (TextView) view.findViewWithTag("toast_tag");
                if (tvHint != null) {
                    tvHint.setText(text);
                }
                Toast toast = new Toast(context);
                // The raw int is passed as given. Toast expects LENGTH_SHORT (0) or LENGTH_LONG
                // (1).
                toast.setDuration(duration);
                toast.setView(view);
                // Centered, with no offset.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                // Any failure while inflating, building or showing the toast is caught here and
                // handed to Logger.throwException, instead of propagating out of this method
                // directly.
                Logger.throwException(e);
            }
        }
    }

    /**
     * Skips SnackBarManager entirely and always goes straight to the fallback toast, subject to
     * its null checks.
     */
    public static void showDirect(Context context, CharSequence text, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/content/Context;Ljava/lang/CharSequence;I)V", null, new Object[]{context, text, Integer.valueOf(duration)}) == null) {
            showFallbackToast(context, text, duration);
        }
    }

    public static void showTextDefault(Context context, CharSequence text) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/CharSequence;)V", null, new Object[]{context, text}) == null) {
            showText(context, text, defaultDuration);
        }
    }

    /**
     * A null activity or null resources return before the string lookup.
     */
    public static void showResourceForActivity(Activity activity, int stringId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/app/Activity;I)V", null, new Object[]{activity, Integer.valueOf(stringId)}) == null) {
            if (activity == null || activity.getResources() == null) {
                return;
            }
            showTextForActivity(activity, activity.getResources().getString(stringId));
        }
    }

    /**
     * When the activity is the one the tracker reports as current, the text is queued for showPending()
     * instead of shown now; any other activity gets it at once through the Context path. A null
     * activity does nothing.
     */
    public static void showTextForActivity(Activity activity, CharSequence text) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/app/Activity;Ljava/lang/CharSequence;)V", null, new Object[]{activity, text}) == null) {
            if (activity == null) {
                return;
            }
            // This is an identity comparison. If the tracker reports another activity or null, a
            // non-null activity takes the immediate branch.
            if (activity != ActivityTracker.getCurrentActivity()) {
                showTextDefault(activity, text);
            } else {
                // Overwrites whatever toast was already waiting in the slot.
                enqueue(text, defaultDuration);
            }
        }
    }

    /**
     * Queues instead of showing, using defaultDuration and gravity 0. The context is used only to
     * resolve the string, and showPending later displays it with the application context.
     */
    public static void enqueueResource(Context context, int resId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/content/Context;I)V", null, new Object[]{context, Integer.valueOf(resId)}) == null) {
            if (context == null || context.getResources() == null) {
                return;
            }
            enqueue(context.getResources().getString(resId), defaultDuration);
        }
    }

    public static void enqueueWithGravity(Context context, int gravity, CharSequence text, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/content/Context;ILjava/lang/CharSequence;I)V", null, new Object[]{context, Integer.valueOf(gravity), text, Integer.valueOf(duration)}) == null) {
            // Only queues; nothing appears until showPending() runs. A single slot is kept, so this replaces
            // any toast still waiting.
            pending = new PendingToast();
            pending.text = text;
            pending.duration = duration;
            // Example: Gravity.CENTER (17) makes showPending call showWithGravity, while 0 makes
            // it call showText.
            pending.gravity = gravity;
        }
    }

    /**
     * Same single-slot queue with gravity 0, so showPending() shows it with default placement.
     */
    public static void enqueue(CharSequence text, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/CharSequence;I)V", null, new Object[]{text, Integer.valueOf(duration)}) == null) {
            pending = new PendingToast();
            pending.text = text;
            pending.duration = duration;
            pending.gravity = 0;
        }
    }

    public static void showPending() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", null, new Object[0]) == null) {
            // When called off the main thread, it reposts itself to the main handler and does
            // nothing else. The slot is therefore read and cleared only on the main thread, where
            // the re-entered call takes the else branch.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                AppContext.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showPending();
                    }
                });
            } else if (pending != null) {
                if (pending.gravity > 0) {
                    // The message is shown with the application context, not the context or
                    // activity it was queued from.
                    showWithGravity(AppContext.getApplication(), pending.gravity, pending.text, pending.duration);
                } else {
                    showText(AppContext.getApplication(), pending.text, pending.duration);
                }
                // Cleared after showing, so each queued toast is shown once; calling showPending() again
                // before anything new is queued does nothing.
                pending = null;
            }
        }
    }

    /**
     * Drops the queued toast without showing it. Does nothing when the slot is already empty.
     */
    public static void cancelPending() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", null, new Object[0]) == null) {
            pending = null;
        }
    }
}
