/*
 * Static helpers that set the status bar color, the status icon tint, the window background and
 * window insets for an Activity, with a different path for each API level. On Lollipop and above
 * the bar is colored through Window.setStatusBarColor. On KitKat, when blendAlpha is set, the
 * status bar is made translucent, a PlaceholderView is added to the decor view and reused on later
 * calls, and the content is made to fit system windows. Darkening the icons sets system UI flags
 * on M and above, then makes reflective MIUI and Flyme calls, and failures in those calls are
 * swallowed. Every method first defers to the static iFixer, as in the other helpers.
 */
package com.torravan.android.common.businesslib.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.gl.android.common.util.AppToolUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.utils.DeviceChecker;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.common.uilibrary.display.SystemUiHelper;
import com.torravan.android.common.uilibrary.widget.view.PlaceholderView;

import java.lang.reflect.Field;

public class StatusBarUtils {// core status bar utils class 状态栏设置


    private static volatile IFixer iFixer;
    /**
     * Resolved once, when the class initializes, from BaseApplication's instance, so that instance
     * must exist before this class is first used.
     */
    public static final int DEFAULT_COLOR = ContextCompat.getColor(BaseApplication.getInstance(), R.color.a3);

    /**
     * Passes alpha 0, so blendColor keeps the RGB channels and only forces the color opaque.
     */
    public static void applyStatusBarColor(Activity activity, int color, boolean blendAlpha) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;IZ)V", null, new Object[]{activity, Integer.valueOf(color), Boolean.valueOf(blendAlpha)}) != null) {
            return;
        }
        applyStatusBar(activity, color, 0, blendAlpha);
    }

    /**
     * Only lets the window draw the system bar background on Lollipop and above; it sets no
     * translucent flag.
     */
    public static void setTranslucentStatus(Activity activity) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }

        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public static void applyStatusBar(Activity activity, int color, int alpha, boolean blendAlpha) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;IIZ)V", null, new Object[]{activity, Integer.valueOf(color), Integer.valueOf(alpha), Boolean.valueOf(blendAlpha)}) != null) {
            return;
        }
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and
        // FLAG_TRANSLUCENT_STATUS is clear, which is why both flags are changed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && blendAlpha) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            int childCount = viewGroup.getChildCount();
            // A PlaceholderView already sitting as the last decor child is recolored rather than
            // stacked again, so repeated calls leave only one view.
            if (childCount <= 0 || !(viewGroup.getChildAt(childCount - 1) instanceof PlaceholderView)) {
                viewGroup.addView(createStatusBarView(activity, color, alpha));
            } else {
                viewGroup.getChildAt(childCount - 1).setBackgroundColor(blendColor(color, alpha));
            }
            // Without this, content under the translucent bar would start at the top of the
            // screen, under the placeholder.
            makeContentFitSystemWindows(activity);
        }
    }

    private static PlaceholderView createStatusBarView(Activity activity, int color, int alpha) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasfixed = fixer.fix("a", "(Landroid/app/Activity;II)Lcom/torravan/android/common/uilibrary/widget/view/g;", null, new Object[]{activity, Integer.valueOf(color), Integer.valueOf(alpha)});
            if (hasfixed != null) {
                return (PlaceholderView) hasfixed.value;
            }
        }

        PlaceholderView placeholderView = new PlaceholderView(activity);
        // Full width and exactly the status bar height, so it covers only the bar area.
        placeholderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        placeholderView.setBackgroundColor(blendColor(color, alpha));
        return placeholderView;
    }

    /**
     * Requires the content view to be set already, since getChildAt(0) on an empty content frame
     * returns null.
     */
    private static void makeContentFitSystemWindows(Activity activity) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("f", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }

        // android.R.id.content
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // fitsSystemWindows pads the activity's root view by the status bar inset, and
        // clipToPadding keeps its drawing inside that padding.
        viewGroup.setFitsSystemWindows(true);
        viewGroup.setClipToPadding(true);
    }

    private static int getStatusBarHeight(Context context) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("a", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (hasFixed != null) {
                return (Integer) hasFixed.value;
            }
        }
        return ViewUtils.getStatusBarHeight(context);
    }

    public static boolean isFullscreen(Window window) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("a", "(Landroid/view/Window;)Z", null, new Object[]{window});
            if (hasFixed != null) {
                return (Boolean) hasFixed.value;
            }
        }

        if (window == null || window.getAttributes() == null) {
            return false;
        }
        // True only when FLAG_FULLSCREEN is set in the window attributes; a null window or null
        // attributes give false.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setWindowBackground(Activity activity) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("b", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }

        if (activity == null) {
            return;
        }
        // Reapplies the theme's windowBackground to the window after it is mapped through
        // ResourceMapper.
        Resources.Theme theme = activity.getTheme();
        if (theme != null) {
            int resourceId;
            // android.R.attr.windowBackground
            TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            if (obtainStyledAttributes != null) {
                resourceId = obtainStyledAttributes.getResourceId(0, 0);
                // A TypedArray must be recycled once read.
                obtainStyledAttributes.recycle();
            } else {
                resourceId = 0;
            }
            // A resource id of 0 means the theme sets no window background, so nothing is applied.
            if (resourceId > 0) {
                activity.getWindow().setBackgroundDrawableResource(ResourceMapper.mapResourceId(resourceId));
            }
        }
        // Afterwards adds only the draw-system-bar-backgrounds flag, through setTranslucentStatus.
        if (DeviceChecker.isLollipopOrAbove()) {
            setTranslucentStatus(activity);
        }
    }

    public static void applyWindowInsets(View view) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", null, new Object[]{view}) != null) {
            return;
        }
        // Runs only for a non-null view on Lollipop and above.
        if (!(view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                private static volatile IFixer iFixer;

                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat compat) {
                    IFixer fixer = iFixer;
                    if (fixer != null) {
                        FixerResult hasFixed = fixer.fix("onApplyWindowInsets",
                                "(Landroid/view/View;Landroid/support/v4/view/WindowInsetsCompat;)Landroid/support/v4/view/WindowInsetsCompat;",
                                this, new Object[]{v, compat});
                        if (hasFixed != null) {
                            return (WindowInsetsCompat) hasFixed.value;
                        }
                    }
                    // drop the top inset so content is laid out under the status bar
                    return ViewCompat.onApplyWindowInsets(v,
                            compat.getSystemWindowInsetTop() != 0
                                    ? compat.replaceSystemWindowInsets(compat.getSystemWindowInsetLeft(), 0,
                                    compat.getSystemWindowInsetRight(), compat.getSystemWindowInsetBottom()) : compat);
                }
            });
            // The view then applies the rewritten insets as padding. For insets left 0, top 63,
            // right 0, bottom 126, it gets bottom padding 126 and no top padding.
            ViewCompat.setFitsSystemWindows(view, true);
        }
    }

    public static boolean isFullScreenLayout(Activity activity) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("c", "(Landroid/app/Activity;)Z", null, new Object[]{activity});
            if (hasFixed != null) {
                return (Boolean) hasFixed.value;
            }
        }

        // True only when the decor view's system UI visibility has
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN set, on Jelly Bean and above.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && hasFlag(activity.getWindow().getDecorView().getSystemUiVisibility(), View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
            return true;
        }
        return false;
    }

    public static void setStatusBarDarkMode(Activity activity) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("d", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int blendColor;
            // Below M, blendColor(-1, 51) scales white by 1 - 51/255 = 0.8, giving each channel
            // (int)(255 * 0.8 + 0.5) = 204, which is opaque grey 0xFFCCCCCC. On M and above the
            // bar gets 0, fully transparent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                blendColor = blendColor(-1, 51);
            } else {
                blendColor = 0;
            }
            // Below M this call changes nothing, because setLightStatusBarIcons acts only on M and
            // above.
            setLightStatusBarIcons(activity);
            setStatusBarBackground(activity, blendColor);
        }
    }

    public static void setLightStatusBarIcons(Activity activity) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("e", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
            if (activity.getWindow().getDecorView() == null) {
                return;
            }
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark icons, and LAYOUT_FULLSCREEN lets content
            // extend under the bar. The vendor results below are ignored.
            SystemUiHelper.addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setMiuiDarkMode(activity, true);
            setMeizuDarkMode(activity, true);
        }
    }

    public static void setStatusBarBackground(Activity activity, int color) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;I)V", null, new Object[]{activity, Integer.valueOf(color)}) != null) {
            return;
        }

        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // The color is set only when it differs from the current one.
            if (window.getStatusBarColor() != color) {
                window.setStatusBarColor(color);
            }
        }
    }

    private static boolean setMiuiDarkMode(Activity activity, boolean dark) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("a", "(Landroid/app/Activity;Z)Z", null, new Object[]{activity, Boolean.valueOf(dark)});
            if (hasFixed != null) {
                return (Boolean) hasFixed.value;
            }
        }


        try {
            Window window = activity.getWindow();
            // Returns false on non-MIUI devices. A null activity or any reflection failure falls
            // into the outer catch and also returns false.
            if (window == null || !AppToolUtils.isMiui()) {
                return false;
            }
            Class windowClass = window.getClass();
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            // setExtraFlags takes a value and a mask. With the dark-mode flag as the mask, passing
            // the flag sets that bit and passing 0 clears it.
            windowClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE}).invoke(activity.getWindow(), new Object[]{Integer.valueOf(dark ? darkModeFlag : 0), Integer.valueOf(darkModeFlag)});
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        SystemUiHelper.addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        SystemUiHelper.removeSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                // Once the reflective call succeeds the result is true, even if the later system
                // UI flag update throws.
                return true;
            } catch (Throwable th) {

                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    private static boolean setMeizuDarkMode(Activity activity, boolean dark) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("b", "(Landroid/app/Activity;Z)Z", null, new Object[]{activity, Boolean.valueOf(dark)});
            if (hasFixed != null) {
                return (Boolean) hasFixed.value;
            }
        }


        if (activity != null) {
            if (DeviceChecker.isFlyme()) {
                try {
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // Reads a static flag constant and the per-window meizuFlags field of the
                    // layout params by reflection; any failure falls into the catch and returns
                    // false.
                    Field darkIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIconField.setAccessible(true);
                    meizuFlagsField.setAccessible(true);
                    int darkIconFlag = darkIconField.getInt(null);
                    int meizuFlags = meizuFlagsField.getInt(attributes);
                    // darkIconFlag ^ -1 is the bitwise complement. With meizuFlags 0b1100 and flag
                    // 0b1000, dark gives 0b1100 and light gives 0b0100.
                    meizuFlagsField.setInt(attributes, dark ? darkIconFlag | meizuFlags : meizuFlags & (darkIconFlag ^ -1));
                    // The changed attributes take effect only when they are set back on the
                    // window.
                    activity.getWindow().setAttributes(attributes);
                    return true;
                } catch (Throwable th) {

                }
            }
        }
        return false;
    }

    public static int blendColor(int color, int alpha) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("a", "(II)I", null, new Object[]{color, alpha});
            if (hasFixed != null) {
                return (Integer) hasFixed.value;
            }
        }

        // Each RGB channel is scaled by 1 - alpha/255 and rounded by adding 0.5 before truncation.
        // The input alpha byte is dropped and 0xFF is forced. Example: 0xFF3366CC with alpha 128
        // gives factor of about 0.498 and channels 25, 51 and 102, so 0xFF193366. Alpha 0 keeps
        // the color, and alpha 255 gives opaque black.
        float factor = 1.0f - (((float) alpha) / 255.0f);
        return 0xFF000000 | (((int) (((float) ((color >> 16) & 255)) * factor + 0.5)) << 16) | (((int) (((float) ((color >> 8) & 255)) * factor + 0.5)) << 8) | ((int) (((float) (color & 255)) * factor + 0.5));
    }

    public static boolean hasFlag(int value, int flag) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("b", "(II)Z", null, new Object[]{value, flag});
            if (hasFixed != null) {
                return (Boolean) hasFixed.value;
            }
        }
        // True only when every bit of flag is set in value; a flag of 0 always gives true.
        if ((value & flag) == flag) {
            return true;
        }
        return false;
    }
}
