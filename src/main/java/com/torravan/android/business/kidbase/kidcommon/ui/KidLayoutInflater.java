/*
 * Replaces a window's layout inflater with a wrapper that times every inflate by resource id and
 * reports the cost. installToActivity and installToWindow reach the window's private
 * mLayoutInflater field by reflection. They store there a KidLayoutInflater built around the
 * inflater the window already had. That wrapper forwards both int-resource inflate overloads to
 * the kept original and measures each call in milliseconds. It then logs the cost and reports it
 * under the layout's entry name. Each method first asks the static __fixer_ly06__ hook, and when
 * the hook is set and returns a non-null result, the method uses that result or skips its own
 * body.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;

import java.lang.reflect.Field;

public class KidLayoutInflater extends LayoutInflater {
    /**
     * Read by every method of the class; while it is null, every method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    private Context context;
    /**
     * The inflater the window held before the install; every timed inflate and every clone goes
     * through it.
     */
    private LayoutInflater originalInflater;

    public KidLayoutInflater(LayoutInflater layoutInflater, Context context) {
        super(layoutInflater, context);
        this.originalInflater = layoutInflater;
        this.context = context;
    }

    @Override
    public LayoutInflater cloneInContext(Context context) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        // The clone wraps a clone of the original inflater in the new context, not this wrapper,
        // so cloning never stacks timing wrappers.
        return (iFixer == null || (fixerResult = iFixer.fix("cloneInContext", "(Landroid/content/Context;)Landroid/view/LayoutInflater;", this, new Object[]{context})) == null) ? new KidLayoutInflater(this.originalInflater.cloneInContext(context), context) : (LayoutInflater) fixerResult.value;
    }

    public static void installToActivity(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        // When the hook answers non-null, the whole install is skipped and the window keeps its
        // inflater.
        if (iFixer == null || iFixer.fix("a", "(Landroid/app/Activity;)V", null, new Object[]{activity}) == null) {
            try {
                Window window = activity.getWindow();
                Class<?> cls = window.getClass();
                // getDeclaredField only sees fields declared on the exact class, so for these two
                // window classes the lookup moves one level up to the superclass.
                if (isHwWindow(window) || isMiuiWindow(window)) {
                    cls = cls.getSuperclass();
                }
                Field inflaterField = cls.getDeclaredField("mLayoutInflater");
                inflaterField.setAccessible(true);
                // The wrapper is built from the inflater the window returns at this moment, and it
                // gets the activity as its context, which getViewName later uses to resolve layout
                // names.
                inflaterField.set(window, new KidLayoutInflater(window.getLayoutInflater(), activity));
            } catch (Throwable th) {
                Logger.d("t : " + th.getMessage());
            }
        }
    }

    /**
     * Does the same install as installToActivity for a window the caller supplies; the given
     * context is used for the wrapper and its name lookups.
     */
    public static void installToWindow(Context context, Window window) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Landroid/view/Window;)V", null, new Object[]{context, window}) == null) {
            try {
                Class<?> cls = window.getClass();
                if (isHwWindow(window) || isMiuiWindow(window)) {
                    cls = cls.getSuperclass();
                }
                Field inflaterField = cls.getDeclaredField("mLayoutInflater");
                inflaterField.setAccessible(true);
                inflaterField.set(window, new KidLayoutInflater(window.getLayoutInflater(), context));
            } catch (Throwable th) {
                Logger.d("t : " + th.getMessage());
            }
        }
    }

    private static boolean isHwWindow(Window window) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("a", "(Landroid/view/Window;)Z", null, new Object[]{window});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // Class.forName throws when the named class is absent, which lands in the catch and yields
        // false; the test is exact class identity, so subclasses do not match.
        try {
            if (Class.forName("com.android.internal.policy.HwPhoneWindow") == window.getClass()) {
                return true;
            }
        } catch (Throwable th) {
            // window class not present on this ROM
        }
        return false;
    }

    private static boolean isMiuiWindow(Window window) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("b", "(Landroid/view/Window;)Z", null, new Object[]{window});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        try {
            // Same exact-class test as isHwWindow, against the other window class name.
            if (window.getClass() == Class.forName("com.android.internal.policy.MiuiPhoneWindow")) {
                return true;
            }
        } catch (Throwable th) {
            // window class not present on this ROM
        }
        return false;
    }

    @Override // android.view.LayoutInflater
    public View inflate(int resource, ViewGroup root) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("inflate", "(ILandroid/view/ViewGroup;)Landroid/view/View;", this, new Object[]{Integer.valueOf(resource), root})) != null) {
            return (View) fixerResult.value;
        }
        // currentTimeMillis has millisecond resolution, so a very fast inflate reports a cost of
        // 0.
        long startTime = System.currentTimeMillis();
        View view = this.originalInflater.inflate(resource, root);
        long costTime = System.currentTimeMillis() - startTime;
        Logger.d("KidHookLayoutInflaterinflate :" + getViewName(resource) + " cost time:" + costTime);
        // The metric key is the same layout entry name that was just logged; getViewName resolves
        // it a second time here.
        MonitorReporter.logFloatMetric("inflate_view", getViewName(resource), costTime);
        return view;
    }

    @Override // android.view.LayoutInflater
    public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("inflate", "(ILandroid/view/ViewGroup;Z)Landroid/view/View;", this, new Object[]{Integer.valueOf(resource), root, Boolean.valueOf(attachToRoot)})) != null) {
            return (View) fixerResult.value;
        }
        long startTime = System.currentTimeMillis();
        View view = this.originalInflater.inflate(resource, root, attachToRoot);
        long costTime = System.currentTimeMillis() - startTime;
        Logger.d("KidHookLayoutInflaterinflate :" + getViewName(resource) + " cost time:" + costTime);
        MonitorReporter.logFloatMetric("inflate_view", getViewName(resource), costTime);
        return view;
    }

    /**
     * getResourceName gives "package:type/entry", so for example "app:layout/item_row" splits into
     * ["app:layout", "item_row"] and the last part, "item_row", is returned.
     */
    private String getViewName(int layoutId) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("a", "(I)Ljava/lang/String;", this, new Object[]{Integer.valueOf(layoutId)})) != null) {
            return (String) fixerResult.value;
        }
        String name = "unknown";
        try {
            name = this.context.getResources().getResourceName(layoutId);
            String[] parts = name.split("/");
            return parts[parts.length - 1];
        } catch (Exception unused) {
            return name;
        }
    }
}
