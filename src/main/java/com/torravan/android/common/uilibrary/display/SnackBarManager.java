/*
 * Shows CommonSnackBar messages on the main thread: it chooses a parent view, reuses a bar that
 * already shows the same text, and dismisses the newest bar on a timer. show switches to the main
 * thread when needed, resolves the parent with findSnackBarParent and builds the bar with
 * makeSnackBar. It then records the bar in lastSnackBar, which drives reuse and the timed dismiss,
 * and in snackBars, which holds at most one bar per host activity. The styler set through
 * setStyler is applied to the message text of every newly made bar. Each method first offers its
 * arguments to the static IFixer and uses its result when non-null.
 */
package com.torravan.android.common.uilibrary.display;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.WeakContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.TextViewCallback;
import com.torravan.android.common.uilibrary.snackbar.CommonSnackBar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class SnackBarManager {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Dismisses the newest bar if it is still on screen and then clears the reference. Once that
     * bar has been collected, it does nothing.
     */
    private static final Runnable dismissRunnable = new Runnable() {
        private static volatile IFixer __fixer_ly06__;

        public void run() {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                if (SnackBarManager.lastSnackBar != null) {
                    CommonSnackBar commonSnackBar = SnackBarManager.lastSnackBar.get();
                    if (commonSnackBar != null) {
                        if (commonSnackBar.isShown()) {
                            commonSnackBar.dismiss();
                        }
                        SnackBarManager.lastSnackBar.clear();
                    }
                }
            }
        }
    };
    /**
     * Written by show on the main thread, and read by makeSnackBar for reuse and by
     * dismissRunnable.
     */
    static WeakReference<CommonSnackBar> lastSnackBar;
    private static WeakContainer<CommonSnackBar> snackBars;
    private static TextViewCallback styler;

    public static void setStyler(TextViewCallback textViewCallback) {
        styler = textViewCallback;
    }

    /**
     * Picks the view the bar attaches to. With no view, the current activity's decor view is used.
     * The view itself is kept if it is a CoordinatorLayout or a FrameLayout with id android.R.id.content.
     * Otherwise a CoordinatorLayout R.id.a3 in the root is used, then the root's android.R.id.content
     * FrameLayout, then the view itself.
     */
    private static View findSnackBarParent(View view) {
        Activity currentActivity;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;)Landroid/view/View;", null, new Object[]{view});
            if (result != null) {
                return (View) result.value;
            }
        }
        if (view == null && (currentActivity = ActivityTracker.getCurrentActivity()) != null) {
            view = currentActivity.getWindow().getDecorView();
        }
        if (view == null) {
            return null;
        }
        if (view instanceof CoordinatorLayout) {
            return view;
        }
        if (view.getId() == android.R.id.content && (view instanceof FrameLayout)) {
            return view;
        }
        View rootView = view.getRootView();
        if (rootView == null) {
            return view;
        }
        // When the root holds a CoordinatorLayout under R.id.a3, it is passed to
        // ViewZOrder.raiseIfNotTop before use. Any other view type under that id is ignored, and
        // the content frame is tried instead.
        View snackBarParent = rootView.findViewById(R.id.a3);
        if (snackBarParent instanceof CoordinatorLayout) {
            ViewZOrder.raiseIfNotTop(snackBarParent);
        } else {
            snackBarParent = rootView.findViewById(android.R.id.content);
            if (!(snackBarParent instanceof FrameLayout)) {
                snackBarParent = null;
            }
        }
        return snackBarParent != null ? snackBarParent : view;
    }

    public static boolean show(final View view, final int resId, CharSequence text, final int duration, final int backgroundRes, final int iconRes) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;ILjava/lang/CharSequence;III)Z", null, new Object[]{view, Integer.valueOf(resId), text, Integer.valueOf(duration), Integer.valueOf(backgroundRes), Integer.valueOf(iconRes)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Off the main thread the call is reposted with the same arguments and true is returned at
        // once, before the parent or the text is checked. Here true only means the request was
        // queued.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final CharSequence postedText = text;
            AppContext.getMainHandler().post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                        SnackBarManager.show(view, resId, postedText, duration, backgroundRes, iconRes);
                    }
                }
            });
            return true;
        } else {
            View parent = findSnackBarParent(view);
            if (parent == null) {
                return false;
            }
            // A positive resId replaces text. If the chosen text is empty or null, show returns
            // false without showing anything.
            if (resId > 0) {
                text = parent.getResources().getString(resId);
            }
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            // With Logger.debug() on, the same steps run outside the try, so a failure throws to
            // the caller. Otherwise a throwable is caught below and show returns false.
            if (Logger.debug()) {
                // Duration -1 becomes 1500 ms, any other value of 0 or below becomes 2750 ms, and
                // a positive value is kept: -2 gives 2750 and 4000 stays 4000.
                int shownDuration = duration == -1 ? 1500 : (duration == 0 || duration == -2 || duration <= 0) ? 2750 : duration;
                CommonSnackBar snackBar = makeSnackBar(parent, text, shownDuration, backgroundRes, iconRes);
                snackBar.show();
                addSnackBar(snackBar);
                lastSnackBar = new WeakReference<>(snackBar);
                Handler mainHandler = AppContext.getMainHandler();
                // Removing the pending dismiss first leaves one timer, for the newest bar only. It
                // fires one second after the shown duration, so a 1500 ms bar is dismissed 2500 ms
                // later.
                mainHandler.removeCallbacks(dismissRunnable);
                mainHandler.postDelayed(dismissRunnable, (long) (shownDuration + 1000));
                return true;
            }
            try {
                int shownDuration = duration == -1 ? 1500 : (duration == 0 || duration == -2 || duration <= 0) ? 2750 : duration;
                CommonSnackBar snackBar = makeSnackBar(parent, text, shownDuration, backgroundRes, iconRes);
                snackBar.show();
                addSnackBar(snackBar);
                lastSnackBar = new WeakReference<>(snackBar);
                Handler mainHandler = AppContext.getMainHandler();
                mainHandler.removeCallbacks(dismissRunnable);
                mainHandler.postDelayed(dismissRunnable, (long) (shownDuration + 1000));
                return true;
            } catch (Throwable t) {
                if (Logger.debug()) {
                    Logger.throwException(t);
                }
                return false;
            }
        }
    }

    private static void addSnackBar(CommonSnackBar commonSnackBar) {
        Activity activity;
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/uilibrary/snackbar/CommonSnackBar;)V", null, new Object[]{commonSnackBar}) == null) {
            // The host Activity comes from ImagePicker.getActivity on the bar view's context. A
            // bar whose context leads to no Activity is never recorded.
            if (commonSnackBar != null && (activity = ImagePicker.getActivity(commonSnackBar.getView().getContext())) != null) {
                int hashCode = activity.hashCode();
                // The Activity's hashCode, stored as the view tag, is the key that groups bars by
                // activity.
                commonSnackBar.getView().setTag(Integer.valueOf(hashCode));
                if (snackBars == null) {
                    snackBars = new WeakContainer<>();
                }
                // Only one snack bar is kept per activity
                Iterator<CommonSnackBar> it = snackBars.iterator();
                while (it.hasNext()) {
                    CommonSnackBar next = it.next();
                    // A null entry is removed as the iteration passes it.
                    if (next == null) {
                        it.remove();
                    } else {
                        Object tag = next.getView().getTag();
                        if ((tag instanceof Integer) && hashCode == ((Integer) tag).intValue()) {
                            it.remove();
                        }
                    }
                }
                snackBars.add(commonSnackBar);
            }
        }
    }

    /**
     * Builds or reuses a bar for text. duration is used as given, since show has already mapped
     * the special values.
     */
    public static CommonSnackBar makeSnackBar(View view, CharSequence text, int duration, int backgroundRes, int iconRes) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;Ljava/lang/CharSequence;III)Lcom/torravan/android/common/uilibrary/snackbar/CommonSnackBar;", null, new Object[]{view, text, Integer.valueOf(duration), Integer.valueOf(backgroundRes), Integer.valueOf(iconRes)});
            if (result != null) {
                return (CommonSnackBar) result.value;
            }
        }
        // Any exception during the reuse check is logged in debug builds and a new bar is made
        // instead; this includes a null text reaching equals.
        try {
            // Reuse the visible snack bar when it already shows the same text
            if (!(lastSnackBar == null || lastSnackBar.get() == null || !lastSnackBar.get().isShown() || !text.equals(lastSnackBar.get().getText()))) {
                CommonSnackBar commonSnackBar = lastSnackBar.get();
                // A reused bar only gets the new duration. Its background, icon and styling stay
                // as they were when it was first made.
                commonSnackBar.setDuration(duration);
                return commonSnackBar;
            }
        } catch (Exception e) {
            if (Logger.debug()) {
                Logger.throwException(e);
            }
        }
        CommonSnackBar snackBar = CommonSnackBar.make(view, text, duration);
        View snackBarView = snackBar.getView();
        // A backgroundRes of 0 or below falls back to R.drawable.nn.
        snackBarView.setBackgroundResource(backgroundRes <= 0 ? R.drawable.nn : backgroundRes);
        if (styler != null) {
            styler.apply((TextView) snackBarView.findViewById(R.id.hy));
        }
        // The icon view R.id.hx is changed only for a positive iconRes: it gets that image and is
        // made visible (0 is View.VISIBLE).
        if (iconRes > 0) {
            ImageView imageView = (ImageView) snackBarView.findViewById(R.id.hx);
            imageView.setImageResource(iconRes);
            ViewUtils.setViewVisibility(imageView, 0);
        }
        return snackBar;
    }
}
