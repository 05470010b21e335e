/*
 * Measures how deeply an activity's view tree nests and reports it in debug builds. logViewDepth
 * waits 1000 ms, counts the decor view's depth with computeViewDepth, and passes the result
 * through an AsyncTask to a log line and an optional toast, flagging depths above 19. While
 * counting, computeViewDepth posts a dumpViewTree call for each leaf deeper than 19, which logs
 * the chain of ancestors from that leaf up to the root. Every method and each anonymous class
 * first defers to its own static fixer.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import java.lang.ref.WeakReference;

public class ViewDepthUtils {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read once when the class loads; when false, logViewDepth and dumpViewTree do nothing.
     */
    public static final boolean DEBUG = Logger.debug();
    /**
     * Used for toasts and for resource names in the dump; onDepthComputed stays silent when it is
     * null.
     */
    static final Context appContext = BaseApplication.getInstance();

    public static void logViewDepth(final Activity activity, final boolean showToast) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/app/Activity;Z)V", null, new Object[]{activity, Boolean.valueOf(showToast)}) == null) {
            if (DEBUG && activity != null && !activity.isFinishing()) {
                View view = activity.getWindow().getDecorView();
                // Only a weak reference reaches the delayed runnable, so the wait does not keep
                // the decor view alive; if it is collected, depth becomes -1 and nothing is
                // reported.
                final WeakReference<View> decorViewRef = new WeakReference(view);
                final String className = activity.getClass().getSimpleName();
                // Counts the tree 1000 ms after the call on the UI thread, then reports
                // through onPostExecute on the UI thread.
                view.postDelayed(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                            View decorView = (View) decorViewRef.get();
                            final int depth = decorView != null ? ViewDepthUtils.computeViewDepth(decorView, 1) : -1;
                            // The background step does no counting; it returns the depth captured
                            // in run.
                            new AsyncTask() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                protected Object doInBackground(Object[] objArr) {
                                    // The task is raw-typed, so these two overrides cast into the
                                    // typed methods; execute passes an empty Void array, which
                                    // makes the cast here hold.
                                    return countDepth((Void[]) objArr);
                                }

                                @Override
                                protected void onPostExecute(Object obj) {
                                    onDepthComputed((Integer) obj);
                                }

                                protected Integer countDepth(Void... voidArr) {
                                    IFixer fixer = __fixer_ly06__;
                                    if (fixer != null) {
                                        FixerResult fixerResult = fixer.fix("a", "([Ljava/lang/Void;)Ljava/lang/Integer;", this, new Object[]{voidArr});
                                        if (fixerResult != null) {
                                            return (Integer) fixerResult.value;
                                        }
                                    }
                                    return Integer.valueOf(depth);
                                }

                                protected void onDepthComputed(Integer integer) {
                                    IFixer fixer = __fixer_ly06__;
                                    if (fixer != null) {
                                        FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/Integer;)V", this, new Object[]{integer});
                                        if (fixerResult != null) {
                                            return;
                                        }
                                    }
                                    super.onPostExecute(integer);
                                    // A null context or a depth of -1 from a collected decor view
                                    // ends the call silently.
                                    if (ViewDepthUtils.appContext != null && integer.intValue() >= 0) {
                                        String message;
                                        // Above 19 the message gains a warning. Either way it is
                                        // logged under the tag ViewDepthUtils, and it is shown as
                                        // a toast only when showToast is true. Example: depth 23
                                        // in HomeActivity logs "HomeActivity, View depth: 23, May
                                        // cause StackOverflowError!!!".
                                        if (integer.intValue() > 19) {
                                            message = className + ", View depth: " + integer + ", May cause StackOverflowError!!!";
                                            if (showToast) {
                                                ToastUtils.showTextDefault(ViewDepthUtils.appContext, message);
                                            }
                                            Logger.d("ViewDepthUtils", message);
                                            return;
                                        }
                                        message = className + ", View depth: " + integer;
                                        if (showToast) {
                                            ToastUtils.showTextDefault(ViewDepthUtils.appContext, message);
                                        }
                                        Logger.d("ViewDepthUtils", message);
                                    }
                                }
                            }.execute(new Void[0]);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Returns the deepest level reached below rootView, counting rootView as initDepth. Example: a
     * decor view at 1 holding a FrameLayout at 2 that holds a TextView returns 3. A ViewGroup with
     * no children returns its own level, and the recursion goes as deep as the tree.
     */
    static int computeViewDepth(View rootView, int initDepth) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;I)I", null, new Object[]{rootView, Integer.valueOf(initDepth)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        // Only non-ViewGroup leaves deeper than 19 start a dump; an empty ViewGroup at that depth
        // does not.
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            int maxDepth = initDepth;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                maxDepth = Math.max(computeViewDepth(viewGroup.getChildAt(i), initDepth + 1), maxDepth);
            }
            initDepth = maxDepth;
        } else if (initDepth > 19) {
            // Too deep a leaf: dump its ancestors on the UI thread
            final int finalDepth = initDepth;
            final View finalRootView = rootView;
            // The dump is posted to the UI thread to run after the count. One dump
            // is posted for each deep leaf.
            rootView.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                        Logger.d("ViewDepthUtils", "=========================ViewDepthUtils.dumpViewTree, start=========================");
                        Resources resources = ViewDepthUtils.appContext.getResources();
                        ViewDepthUtils.dumpViewTree(finalRootView, resources, finalDepth);
                        Logger.d("ViewDepthUtils", "=========================ViewDepthUtils:dumpViewTree, end  =========================");
                    }
                }
            });
        }
        return initDepth;
    }

    /**
     * Logs from the leaf up to the root, lowering depth by one at each step. Views with a resource
     * id print their resource entry name, others their class. Stops at the first parent that is
     * not a View.
     */
    static void dumpViewTree(View leaf, Resources res, int depth) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/view/View;Landroid/content/res/Resources;I)V", null, new Object[]{leaf, res, Integer.valueOf(depth)}) == null) {
            if (DEBUG && leaf != null && res != null) {
                int id = leaf.getId();
                Object label = leaf.getClass();
                // Ids of 0 or less, including View.NO_ID, skip the lookup; an id with no resource
                // entry throws NotFoundException and the class is kept.
                if (id > 0) {
                    try {
                        label = "id " + res.getResourceEntryName(id);
                    } catch (Resources.NotFoundException e) {
                        // No resource entry for this id; keep the class.
                    }
                }
                // Example line: ViewTree[depth:21]:id title, for a view whose id entry name is
                // title.
                Logger.d("ViewDepthUtils", new StringBuilder("ViewTree[depth:").append(depth).append("]:").append(label).toString());
                ViewParent parent = leaf.getParent();
                if (parent instanceof View) {
                    // The recursion climbs one parent per call, so its depth matches the leaf's
                    // depth in the tree.
                    dumpViewTree((View) parent, res, depth - 1);
                }
            }
        }
    }
}
