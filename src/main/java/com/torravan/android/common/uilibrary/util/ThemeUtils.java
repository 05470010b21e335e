/*
 * Chooses a background drawable or color for views according to the SDK level and applies it. A
 * static block picks one ResourceProvider at class load. Below Lollipop this is BaseImpl, which
 * builds ripples with RippleDrawableInflater and falls back to ResourceMapper. Otherwise it is
 * LollipopImpl, which tries the StyleUtils style backgrounds first and defers to BaseImpl only
 * when those give null or a non-positive id. The public methods route through that shared
 * provider. Every method first consults its own class's hot-patch hook and, when the hook yields a
 * result, uses it instead of its own logic.
 */
package com.torravan.android.common.uilibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.ripple.RippleDrawableInflater;
import com.torravan.android.common.uilibrary.ripple.TouchExpandDelegate;
import com.torravan.android.common.uilibrary.ripple.TouchExpandListener;

public class ThemeUtils {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set in the static block below; every static entry point calls through it.
     */
    static ResourceProvider implementation;
    public static final boolean USE_NEW_IMPL = true;

    /**
     * Provider used below Lollipop, and inherited by LollipopImpl as its fallback.
     */
    static class BaseImpl implements ResourceProvider {
        /**
         * Nested classes keep their own hook, separate from the outer class's.
         */
        private static volatile IFixer __fixer_ly06__;

        BaseImpl() {
        }

        @Override
        public Drawable getBackgroundDrawable(Context context, int resid, boolean inverted) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;IZ)Landroid/graphics/drawable/Drawable;", this, new Object[]{context, Integer.valueOf(resid), Boolean.valueOf(inverted)});
                if (fix != null) {
                    return (Drawable) fix.value;
                }
            }
            if (context == null) {
                return null;
            }
            // Only the av id gets a ripple, inflated from bp; if inflation throws and
            // Logger.throwException returns, control falls through to the mapped lookup.
            if (resid == R.drawable.av) {
                try {
                    return RippleDrawableInflater.inflate(context.getResources(), R.drawable.bp);
                } catch (Throwable th) {
                    Logger.throwException(th);
                }
            }
            // The inverted flag doubles as ResourceMapper's compat mode, so true may swap resid
            // for its table entry.
            return ResourceMapper.resolveDrawable(context, resid, inverted);
        }

        @Override
        public Drawable getDefaultDrawable(Context context, int resid, boolean inverted) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("c", "(Landroid/content/Context;IZ)Landroid/graphics/drawable/Drawable;", this, new Object[]{context, Integer.valueOf(resid), Boolean.valueOf(inverted)});
                if (fix != null) {
                    return (Drawable) fix.value;
                }
            }
            // Id 0 asks for the ripple built from bo. If inflation throws and
            // Logger.throwException returns, the call falls through to getDrawableFromResources
            // with id 0, which returns null. A null context fails inside the try in the same way.
            if (resid == 0) {
                try {
                    return RippleDrawableInflater.inflate(context.getResources(), R.drawable.bo);
                } catch (Throwable th) {
                    Logger.throwException(th);
                }
            } else if (resid == 0) {
                return null;
            }
            return getDrawableFromResources(context, resid);
        }

        public Drawable getDrawableFromResources(Context context, int resId) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;I)Landroid/graphics/drawable/Drawable;", this, new Object[]{context, Integer.valueOf(resId)});
                if (fix != null) {
                    return (Drawable) fix.value;
                }
            }
            // Uses the Resources lookup that takes no theme; LollipopImpl overrides this with
            // Context.getDrawable.
            return (context == null || resId <= 0) ? null : context.getResources().getDrawable(resId);
        }

        @Override
        public int getColor(Context context, int resid, boolean inverted) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;IZ)I", this, new Object[]{context, Integer.valueOf(resid), Boolean.valueOf(inverted)});
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Returns the id it was given, so getThemeColor gets 0 from this provider.
            return resid;
        }
    }

    /**
     * Contract both providers fulfil. The int is a resource id, and in getDefaultDrawable 0 stands
     * for the default ripple.
     */
    interface ResourceProvider {
        Drawable getBackgroundDrawable(Context context, int resid, boolean inverted);

        int getColor(Context context, int resid, boolean inverted);

        Drawable getDefaultDrawable(Context context, int resid, boolean inverted);
    }

    /**
     * Provider for Lollipop and newer that prefers the StyleUtils style backgrounds, using
     * BaseImpl only when a style gives nothing.
     */
    static class LollipopImpl extends BaseImpl {
        private static volatile IFixer __fixer_ly06__;

        LollipopImpl() {
        }

        @Override
        public Drawable getBackgroundDrawable(Context context, int resid, boolean inverted) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;IZ)Landroid/graphics/drawable/Drawable;", this, new Object[]{context, Integer.valueOf(resid), Boolean.valueOf(inverted)});
                if (fix != null) {
                    return (Drawable) fix.value;
                }
            }
            // resid is ignored when the c6 style defines a background; only a null result reaches
            // BaseImpl's ripple or mapped lookup.
            Drawable background = StyleUtils.getDefaultBackground(context);
            return background == null ? super.getBackgroundDrawable(context, resid, inverted) : background;
        }

        @Override
        public int getColor(Context context, int id, boolean inverted) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;IZ)I", this, new Object[]{context, Integer.valueOf(id), Boolean.valueOf(inverted)});
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Returns the background resource id read from style c8 when it is positive; otherwise
            // BaseImpl returns id itself, which is 0 when called from getThemeColor.
            int backgroundRes = StyleUtils.getDefaultBackgroundRes(context);
            return backgroundRes <= 0 ? super.getColor(context, id, inverted) : backgroundRes;
        }

        @Override
        public Drawable getDefaultDrawable(Context context, int resid, boolean inverted) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("c", "(Landroid/content/Context;IZ)Landroid/graphics/drawable/Drawable;", this, new Object[]{context, Integer.valueOf(resid), Boolean.valueOf(inverted)});
                if (fix != null) {
                    return (Drawable) fix.value;
                }
            }
            // When the c8 style has a background, resid is not used; otherwise BaseImpl handles
            // it, where 0 means the bo ripple.
            Drawable drawable = StyleUtils.getAltBackground(context);
            return drawable == null ? super.getDefaultDrawable(context, resid, inverted) : drawable;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Drawable getDrawableFromResources(Context context, int resId) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;I)Landroid/graphics/drawable/Drawable;", this, new Object[]{context, Integer.valueOf(resId)});
                if (fix != null) {
                    return (Drawable) fix.value;
                }
            }
            // Context.getDrawable resolves against the context's theme. NewApi is suppressed
            // because the static block creates this class only on Lollipop or newer.
            return (context == null || resId <= 0) ? null : context.getDrawable(resId);
        }
    }

    static {
        // Chosen at class load from the running SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            implementation = new BaseImpl();
        } else {
            implementation = new LollipopImpl();
        }
    }

    private static Drawable getDefaultDrawable(Context context, boolean inverted) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "(Landroid/content/Context;Z)Landroid/graphics/drawable/Drawable;", null, new Object[]{context, Boolean.valueOf(inverted)});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        // Asks for av every time: below Lollipop the result is the bp ripple or av's mapped
        // drawable, and on Lollipop the c6 style background wins when present.
        return implementation.getBackgroundDrawable(context, R.drawable.av, inverted);
    }

    public static int getThemeColor(Context context, boolean inverted) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;Z)I", null, new Object[]{context, Boolean.valueOf(inverted)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Example: on Lollipop, when style c8 has no background, LollipopImpl falls back to
        // BaseImpl.getColor(context, 0, inverted), which returns 0.
        return implementation.getColor(context, 0, inverted);
    }

    public static Drawable getThemeDrawable(Context context, boolean inverted) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;Z)Landroid/graphics/drawable/Drawable;", null, new Object[]{context, Boolean.valueOf(inverted)});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        // Id 0 selects the bo ripple in BaseImpl; on Lollipop the c8 style background is tried
        // first.
        return implementation.getDefaultDrawable(context, 0, inverted);
    }

    public static void applyDefaultBackground(View view) {
        IFixer iFixer = __fixer_ly06__;
        // The hook call sits inside the condition, so a non-null patch result skips the body;
        // below Lollipop nothing is set at all.
        if ((iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", null, new Object[]{view}) == null) && view != null && StyleUtils.HAS_LOLLIPOP) {
            ViewUtils.setBackground(view, getThemeDrawable(view.getContext(), false));
        }
    }

    public static void applyThemeBackground(View view, boolean inverted) {
        IFixer iFixer = __fixer_ly06__;
        // Routes through getDefaultDrawable, so the drawable comes from getBackgroundDrawable with
        // av, not from getThemeDrawable.
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;Z)V", null, new Object[]{view, Boolean.valueOf(inverted)}) == null) {
            if (view != null) {
                applyBackgroundDrawable(view, getDefaultDrawable(view.getContext(), inverted));
            }
        }
    }

    public static void applyBackgroundDrawable(View view, Drawable drawable) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;Landroid/graphics/drawable/Drawable;)V", null, new Object[]{view, drawable}) == null) {
            if (view != null) {
                ViewUtils.setBackground(view, drawable);
                // Before Lollipop the ripple needs touch events forwarded to it.
                if ((drawable instanceof TouchExpandListener) && !StyleUtils.HAS_LOLLIPOP) {
                    // A view that is not clickable is made clickable before the delegate is
                    // installed, and it stays clickable afterwards.
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    TouchExpandDelegate.installOn(view, (TouchExpandListener) drawable);
                }
            }
        }
    }
}
