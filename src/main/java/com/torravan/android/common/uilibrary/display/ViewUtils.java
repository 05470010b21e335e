/*
 * Static view and screen helpers for Android UI code: dp-to-pixel conversion, padding and margins,
 * swapping a view in its parent, touch feedback and a larger touch area, listener wiring,
 * RecyclerView edge glows replaced through reflection, and screen queries such as size,
 * orientation, brightness, navigation bar and notch. Each static method first offers its call to
 * the static __fixer_ly06__ hook with a short key and its JVM signature. A non-null result is
 * returned, or ends the call for void methods, and the body runs only otherwise. The shared
 * density feeds the dp conversions, and notchState caches the first notch check.
 */
package com.torravan.android.common.uilibrary.display;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.compat.FixedEdgeEffect;
import com.torravan.android.common.uilibrary.widget.view.progress.ProgressDrawable;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {
    /**
     * Hook consulted at the top of each static method. While it is null, every method runs its own
     * body unchanged.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read once at class load from the application's display metrics and never refreshed, so
     * dpToPx keeps using the load-time density.
     */
    private static float density;
    // -1: not checked yet, 1: notch screen, 0: no notch
    private static int notchState;

    static {
        // Starts as "not checked", so the first isNotchScreen call runs the device checks.
        ViewUtils.notchState = -1;
        // Needs AppContext.getApplication() to be non-null before ViewUtils is first touched;
        // otherwise class initialisation fails.
        ViewUtils.density = AppContext.getApplication().getResources().getDisplayMetrics().density;
    }

    public ViewUtils() {
        super();
    }

    /**
     * Changes the alpha of the background drawable itself, not the view's alpha, so content drawn
     * on top stays opaque. A null view or a view with no background does nothing.
     */
    public static void setBackgroundAlpha(View view, int alpha) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/view/View;I)V", null, new Object[]{view, Integer.valueOf(alpha)}) == null) {
            if (view == null) {
                return;
            }

            Drawable background = view.getBackground();
            if (background == null) {
                return;
            }

            background.setAlpha(alpha);
        }
    }

    // A value of -3 keeps the view's current padding on that side.
    public static void setPaddingOrKeep(View view, int left, int top, int right, int bottom) {
        // Example: with padding (8,8,8,8), the call (-3, 16, -3, -3) becomes setPadding(8,16,8,8).
        // If the resolved values all equal the current padding, setPadding is skipped.
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/view/View;IIII)V", null, new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}) == null) {
            if (view == null) {
                return;
            }

            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            if (left == -3) {
                left = paddingLeft;
            }

            if (top == -3) {
                top = paddingTop;
            }

            if (right == -3) {
                right = paddingRight;
            }

            if (bottom == -3) {
                bottom = paddingBottom;
            }

            if (paddingLeft == left && paddingTop == top && paddingRight == right && paddingBottom == bottom) {
                return;
            }

            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Takes margins in dp, converts each through dip2Px and truncates with an int cast, so 1.5 dp
     * at density 3 gives 4 px, not 5.
     */
    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("b", "(Landroid/view/View;IIII)V", null, new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}) == null) {
            if (view == null) {
                return;
            }

            Context context = view.getContext();
            if (context == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // dip2Px needs the view's own context, which is why a null context returns early.
            int leftPx = ((int) com.dratafen.base.common.utility.ViewUtils.dip2Px(context, ((float) left)));
            int topPx = ((int) com.dratafen.base.common.utility.ViewUtils.dip2Px(context, ((float) top)));
            int rightPx = ((int) com.dratafen.base.common.utility.ViewUtils.dip2Px(context, ((float) right)));
            int bottomPx = ((int) com.dratafen.base.common.utility.ViewUtils.dip2Px(context, ((float) bottom)));
            // Margins apply only when the parent produced MarginLayoutParams; with other params
            // the dp values are computed and then dropped.
            if ((layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(leftPx, topPx, rightPx, bottomPx);
            }

            // Setting the params again makes the view request a new layout, so the changed margins
            // take effect.
            if (layoutParams != null) {
                view.setLayoutParams(layoutParams);
            }
            return;
        }
    }

    /**
     * Returns a fresh indeterminate spinner drawable, or null for a null context. Before Lollipop
     * it builds a ProgressDrawable tied to the view; from Lollipop on it takes the platform
     * Material large progress bar's indeterminateDrawable.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP) public static Drawable createIndeterminateDrawable(Context context, View view) {
        Drawable drawable = null;
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "(Landroid/content/Context;Landroid/view/View;)Landroid/graphics/drawable/Drawable;", null, new Object[]{context, view});
            if (result != null) {
                return ((Drawable) result.value);
            }
        }

        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ProgressDrawable progressDrawable = new ProgressDrawable(context, view);
            // The ProgressDrawable is set to an arc from 0 to 0.8 of the circle, fully opaque,
            // with an arrow at normal scale.
            progressDrawable.setSize(1);
            progressDrawable.setAlpha(0xFF);
            progressDrawable.setStartEndTrim(0f, 0.8f);
            progressDrawable.setArrowScale(1f);
            // mutate gives this drawable its own state, so later alpha or bounds changes do not
            // leak into other drawables loaded from the same resource.
            return progressDrawable.mutate();
        }

        // Reads the attribute straight from the platform style, not from the context theme, so app
        // theme overrides of the spinner are not used.
        TypedArray attributes = context.obtainStyledAttributes(android.R.style.Widget_Material_Light_ProgressBar_Large, new int[]{android.R.attr.indeterminateDrawable});
        if (attributes != null) {
            drawable = attributes.getDrawable(0);
            // The TypedArray is recycled as soon as the one drawable is read.
            attributes.recycle();
        }

        return drawable != null ? drawable.mutate() : drawable;
    }

    /**
     * Puts newView where oldView sits in its parent, at the same index, with the same layout
     * params and id. Returns newView on success, otherwise oldView unchanged. newView must not
     * already have a parent, or addView throws.
     */
    public static View replaceView(View oldView, View newView) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "(Landroid/view/View;Landroid/view/View;)Landroid/view/View;", null, new Object[]{oldView, newView});
            if (result != null) {
                return ((View) result.value);
            }
        }

        // Null views, or the same view passed twice, fall through to return oldView.
        if (oldView != null && newView != null && oldView != newView) {
            ViewParent parent = oldView.getParent();
            if (!(parent instanceof ViewGroup)) {
                return oldView;
            }

            int index = ((ViewGroup) parent).indexOfChild(oldView);
            // A negative index means the parent does not list oldView as a child, so nothing is
            // swapped.
            if (index < 0) {
                return oldView;
            }

            int id = oldView.getId();
            // -1 is View.NO_ID, so a view with no id keeps newView's own id.
            if (id != -1) {
                newView.setId(id);
            }

            // The params are read before removeView, and the same object is handed to addView so
            // the new view gets identical sizing.
            ViewGroup.LayoutParams layoutParams = oldView.getLayoutParams();
            ((ViewGroup) parent).removeView(oldView);
            ((ViewGroup) parent).addView(newView, index, layoutParams);
            return newView;
        }

        return oldView;
    }

    /**
     * Rounds by adding 0.5 before the int cast. Example: density 2.75 and 10 dp gives 27.5 + 0.5 =
     * 28 px.
     */
    public static int dpToPx(float dp) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "(F)I", null, new Object[]{Float.valueOf(dp)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        return ((int) ((ViewUtils.density * dp) + 0.5f));
    }

    public static int dpToPxWithScale(float dp, float scale) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "(FF)I", null, new Object[]{Float.valueOf(dp), Float.valueOf(scale)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        // A zero or negative scale falls back to the density from class load. Example: scale 2 and
        // 5.3 dp gives 10.6 + 0.5 = 11 px.
        float usedScale = scale <= 0f ? ViewUtils.density : scale;
        return ((int) ((usedScale * dp) + 0.5f));
    }

    /**
     * Replaces any touch listener already on the view. The view must be non-null, since
     * setOnTouchListener is called without a check.
     */
    public static void setPressAlphaEffect(View view) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/view/View;)V", null, new Object[]{view}) == null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                // Separate from the class-level hook; it is consulted with the listener instance
                // as receiver.
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onTouch(View touchedView, MotionEvent event) {
                    if (__fixer_ly06__ != null) {
                        FixerResult result = __fixer_ly06__.fix("onTouch", "(Landroid/view/View;Landroid/view/MotionEvent;)Z", this, new Object[]{touchedView, event});
                        if (result != null) {
                            return ((Boolean) result.value).booleanValue();
                        }
                    }

                    // Move events leave the
                    // alpha as it is.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchedView.setAlpha(0.6f);
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            touchedView.setAlpha(1f);
                            break;
                        }
                    }

                    // Returning false leaves the event unconsumed, so the view's normal click and
                    // press handling still runs after the alpha change.
                    return false;
                }
            });
            return;
        }
    }

    // Edge flags follow Gravity: TOP (48), BOTTOM (80), LEFT (3), RIGHT (5).
    public static void showEdgeEffects(RecyclerView recyclerView, int edges) {
        // Example: edges = TOP | BOTTOM = 48 | 80 = 112. 112 & 48 = 48 and 112 & 80 = 80 match,
        // while 112 & 3 = 0 and 112 & 5 = 0 do not, so only the top and bottom glows are replaced.
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/support/v7/widget/RecyclerView;I)V", null, new Object[]{recyclerView, Integer.valueOf(edges)}) == null) {
            if (recyclerView == null) {
                return;
            }

            if ((edges & Gravity.TOP) == Gravity.TOP) {
                ViewUtils.replaceEdgeEffect(recyclerView, "mTopGlow", "ensureTopGlow");
            }

            if ((edges & Gravity.BOTTOM) == Gravity.BOTTOM) {
                ViewUtils.replaceEdgeEffect(recyclerView, "mBottomGlow", "ensureBottomGlow");
            }

            // Each flag is tested as a whole mask because LEFT (3) and RIGHT (5) share a bit.
            // Passing LEFT alone gives 3 & 5 = 1, which does not match RIGHT.
            if ((edges & Gravity.LEFT) == Gravity.LEFT) {
                ViewUtils.replaceEdgeEffect(recyclerView, "mLeftGlow", "ensureLeftGlow");
            }

            if ((edges & Gravity.RIGHT) == Gravity.RIGHT) {
                ViewUtils.replaceEdgeEffect(recyclerView, "mRightGlow", "ensureRightGlow");
            }

            return;
        }
    }

    /**
     * Swaps the EdgeEffect inside one of RecyclerView's private glow objects for a
     * FixedEdgeEffect. The field and method names must match RecyclerView's private members, or
     * the swap is silently skipped.
     */
    private static void replaceEdgeEffect(RecyclerView recyclerView, String glowFieldName, String ensureMethodName) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/support/v7/widget/RecyclerView;Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{recyclerView, glowFieldName, ensureMethodName}) == null) {
            if (TextUtils.isEmpty(glowFieldName)) {
                return;
            }

            try {
                // The ensure method runs first so that the lazily created glow field is populated
                // before it is read. Otherwise field.get would return null.
                Method ensureMethod = RecyclerView.class.getDeclaredMethod(ensureMethodName);
                ensureMethod.setAccessible(true);
                ensureMethod.invoke(recyclerView);
                Field field = RecyclerView.class.getDeclaredField(glowFieldName);
                field.setAccessible(true);
                Object glow = field.get(recyclerView);
                // mEdgeEffect is looked up on the glow's runtime class, so this works for whatever
                // wrapper type the glow field holds, as long as that type declares the field.
                field = glow.getClass().getDeclaredField("mEdgeEffect");
                field.setAccessible(true);
                field.set(glow, new FixedEdgeEffect(recyclerView.getContext()));
                return;
            }
            catch(Throwable ignored) {
                return;
            }
        }
    }

    /**
     * Returns 0 for a null context. The width here is the utility's height when the configuration
     * is landscape.
     */
    public static int getScreenWidth(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        if (context == null) {
            return 0;
        }

        Configuration configuration = context.getResources().getConfiguration();
        // In landscape the two utility
        // values are swapped. getScreenHeight mirrors this, so the two methods must change
        // together.
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? com.dratafen.base.common.utility.ViewUtils.getScreenHeight(context) : com.dratafen.base.common.utility.ViewUtils.getScreenWidth(context);
    }

    /**
     * Returns 0 for a null context and swaps to the utility's width in landscape, matching
     * getScreenWidth.
     */
    public static int getScreenHeight(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("b", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        if (context == null) {
            return 0;
        }

        Configuration configuration = context.getResources().getConfiguration();
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? com.dratafen.base.common.utility.ViewUtils.getScreenWidth(context) : com.dratafen.base.common.utility.ViewUtils.getScreenHeight(context);
    }

    /**
     * False for a null context or a missing configuration. Portrait, square and undefined
     * orientations all count as not landscape.
     */
    public static boolean isLandscape(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("c", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        if (context == null) {
            return false;
        }

        Configuration configuration = context.getResources().getConfiguration();
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns the system brightness setting as 0 to 100, or -1 when the setting is absent.
     * Example: a raw value of 128 gives 128 / 255 * 100 = 50.19, truncated to 50.
     */
    public static int getScreenBrightnessPercent() {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "()I", null, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        int brightness = -1;
        try {
            // "screen_brightness" is the Settings.System key whose value runs from 0 to 255, which
            // is why it is divided by 255.
            brightness = Settings.System.getInt(contentResolver, "screen_brightness");
        }
        catch(Settings.SettingNotFoundException e) {
            return brightness;
        }

        return ((int) ((((float) brightness)) / 255f * 100f));
    }

    /**
     * Returns a new DisplayMetrics, so callers may change it without touching the resources'
     * shared metrics. It is null for a null context.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("d", "(Landroid/content/Context;)Landroid/util/DisplayMetrics;", null, new Object[]{context});
            if (result != null) {
                return ((DisplayMetrics) result.value);
            }
        }

        if (context == null) {
            return null;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The copy from resources is the fallback kept when no WindowManager or display is
        // available.
        displayMetrics.setTo(context.getResources().getDisplayMetrics());
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 the real metrics cover the full physical display, including areas
                // used by system bars. Older devices get the app-usable size instead.
                display.getRealMetrics(displayMetrics);
            }
            else {
                display.getMetrics(displayMetrics);
            }
        }

        return displayMetrics;
    }

    /**
     * Starts from the platform's config_showNavigationBar resource, then lets the qemu.hw.mainkeys
     * system property override it. The context must be non-null.
     */
    public static boolean hasNavigationBar(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("e", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        Resources resources = context.getResources();
        boolean hasNavigationBar = false;
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            hasNavigationBar = resources.getBoolean(resourceId);
        }

        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the receiver passed to invoke is ignored.
            String mainKeys = ((String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "qemu.hw.mainkeys"));
            // "1" turns the bar off and "0" turns it on. An empty or other value, or a reflection
            // failure, keeps the resource's answer.
            if ("1".equals(mainKeys)) {
                hasNavigationBar = false;
            }
            else if ("0".equals(mainKeys)) {
                hasNavigationBar = true;
            }
        }
        catch(Exception ignored) {}

        return hasNavigationBar;
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name and returns it in pixels. It
     * does not check whether a bar is shown, so pair it with hasNavigationBar.
     */
    public static int getNavigationBarHeight(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("f", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Same lookup as getNavigationBarHeight, but reads the landscape dimension.
     */
    public static int getNavigationBarHeightLandscape(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("g", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        int resourceId = context.getResources().getIdentifier("navigation_bar_height_landscape", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Compares the long side to the short side using the orientation-adjusted width and height.
     * Example: 1080 x 2340 gives 2.17, so true; 1080 x 1920 gives 1.78, so false.
     */
    public static boolean isLongScreen(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("h", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        float ratio = 0f;
        float width = ((float) ViewUtils.getScreenWidth(context));
        float height = ((float) ViewUtils.getScreenHeight(context));
        // Equal sides leave the ratio at 0, so square or zero-by-zero sizes report false.
        if (height > width) {
            ratio = height / width;
        }
        else if (height < width) {
            ratio = width / height;
        }

        return ratio >= 1.88f;
    }

    /**
     * Wraps the listener in a DebouncedClickListener subclass and replaces any click listener
     * already on the view. The view must be non-null.
     */
    public static void setClickListenerWrapper(View view, final View.OnClickListener listener) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/view/View;Landroid/view/View$OnClickListener;)V", null, new Object[]{view, listener}) == null) {
            view.setOnClickListener(new DebouncedClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDebouncedClick(View clickedView) {
                    if (__fixer_ly06__ != null) {
                        if (__fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{clickedView}) != null) {
                            return;
                        }
                    }

                    // A null listener is allowed; clicks are then accepted and do nothing.
                    if (listener != null) {
                        listener.onClick(clickedView);
                    }
                }
            });
            return;
        }
    }

    // Converts 8-bit grayscale values into opaque ARGB pixels.
    public static int[] grayToArgb(byte[] grayData, int width, int height, int[] pixels) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "([BII[I)[I", null, new Object[]{grayData, Integer.valueOf(width), Integer.valueOf(height), pixels});
            if (result != null) {
                return ((int[]) result.value);
            }
        }

        int index = 0;
        int count = width * height;
        while(true) {
            if(index == count) {
                break;
            }

            // Masking with 0xFF reads the signed byte as 0 to 255. Example: byte -128 gives 128,
            // so the pixel becomes 0xFF808080.
            int gray = 0xFF & grayData[index];
            // The constant sets alpha to 0xFF, and the gray value is copied into red, green and
            // blue.
            pixels[index] = ((-16777216) + (gray << 16) + (gray << 8) + gray);
            ++index;
        }

        return pixels;
    }

    /**
     * Passes the listener straight to the view. The view must be non-null.
     */
    public static void setLongClickListener(View view, View.OnLongClickListener listener) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("a", "(Landroid/view/View;Landroid/view/View$OnLongClickListener;)V", null, new Object[]{view, listener}) == null) {
            view.setOnLongClickListener(listener);
            return;
        }
    }

    /**
     * Returns null for a null reference as well as for a cleared one, so callers need a single
     * null check.
     */
    public static <T> T dereference(Reference<T> reference) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("a", "(Ljava/lang/ref/Reference;)Ljava/lang/Object;", null, new Object[]{reference});
            if (result != null) {
                return ((T) result.value);
            }
        }

        Object referent = reference != null ? reference.get() : null;
        return ((T) referent);
    }

    /**
     * Grows the view's tap area by extra pixels on every side through a TouchDelegate on its
     * parent. A null view does nothing.
     */
    public static void expandTouchArea(final View view, final int extra) {
        if (ViewUtils.__fixer_ly06__ == null || ViewUtils.__fixer_ly06__.fix("b", "(Landroid/view/View;I)V", null, new Object[]{view, Integer.valueOf(extra)}) == null) {
            if (view == null) {
                return;
            }

            // Posting defers the work until the view's message queue runs it, usually after
            // layout, so getHitRect sees laid-out bounds and not zeros.
            view.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    if (__fixer_ly06__ != null) {
                        if (__fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                    }

                    if (view == null) {
                        return;
                    }

                    View target = view;

                    Rect hitRect = new Rect();
                    target.getHitRect(hitRect);
                    // Example: hit rect (10,10,50,50) with extra 20 becomes (-10,-10,70,70) in the
                    // parent's coordinates.
                    hitRect.top -= extra;
                    hitRect.bottom += extra;
                    hitRect.left -= extra;
                    hitRect.right += extra;
                    TouchDelegate touchDelegate = new TouchDelegate(hitRect, target);
                    // A parent keeps only one TouchDelegate, so using this on two children of the
                    // same parent leaves only the later one enlarged.
                    if (View.class.isInstance(target.getParent())) {
                        ((View) target.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
            return;
        }
    }

    /**
     * Computes the answer once and stores it in notchState. Later calls return the cached answer
     * even if given a different context.
     */
    public static boolean isNotchScreen(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("i", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // Starts as true and becomes false only when all four checks fail. Any one positive check
        // marks the screen as notched.
        boolean isNotch = true;
        if (ViewUtils.notchState == -1) {
            String model = null;
            try {
                model = Build.MODEL;
            }
            catch(Exception ignored) {
            }

            // A null model becomes "" so the model comparison cannot throw.
            if (model == null) {
                model = "";
            }

            // The checks short-circuit in order: a brand feature flag, a reflected feature query,
            // a reflected vendor utility, and then a fixed model name.
            if (!ViewUtils.hasOppoNotch(context) && !ViewUtils.isFtNotchSupported() && !ViewUtils.hasHuaweiNotch() && !"ONEPLUS A6000".equalsIgnoreCase(model)) {
                isNotch = false;
            }

            ViewUtils.notchState = (isNotch ? 1 : 0);
        }

        return ViewUtils.notchState == 1;
    }

    /**
     * Only when the context is non-null and the lower-cased Build.BRAND equals the one brand
     * string does it ask PackageManager for that vendor's system feature. Any other device returns
     * false.
     */
    private static boolean hasOppoNotch(Context context) {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("j", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(((CharSequence) brand))) {
            brand = brand.toLowerCase();
        }

        boolean hasNotch = false;
        if (context != null && TextUtils.equals("oppo", ((CharSequence) brand))) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                hasNotch = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            }
        }

        return hasNotch;
    }

    /**
     * Calls the static isFeatureSupport(int) of android.util.FtFeature with the argument 32. Where
     * the class or method is missing, the exception is caught and the result is false.
     */
    private static boolean isFtNotchSupported() {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("c", "()Z", null, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        boolean supported = false;
        try {
            Class featureClass = Class.forName("android.util.FtFeature");
            if (featureClass == null) {
                return false;
            }

            Method isFeatureSupport = featureClass.getDeclaredMethod("isFeatureSupport", Integer.TYPE);
            if (isFeatureSupport != null) {
                return (Boolean) isFeatureSupport.invoke(featureClass, 32);
            }
        }
        catch(Throwable ignored) {
        }

        return supported;
    }

    /**
     * Reflectively calls the static hasNotchInScreen() of a vendor utility class. On devices
     * without that class, the lookup throws and the result is false.
     */
    public static boolean hasHuaweiNotch() {
        if (ViewUtils.__fixer_ly06__ != null) {
            FixerResult result = ViewUtils.__fixer_ly06__.fix("b", "()Z", null, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        boolean hasNotch = false;
        try {
            Class notchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            if (notchSizeUtil == null) {
                return hasNotch;
            }

            Method hasNotchInScreen = notchSizeUtil.getMethod("hasNotchInScreen");
            if (hasNotchInScreen == null) {
                return hasNotch;
            }

            // invoke is given the Class object as receiver, which a static method ignores.
            return (Boolean) hasNotchInScreen.invoke(notchSizeUtil);
        }
        catch(Throwable ignored) {
        }

        return hasNotch;
    }
}
