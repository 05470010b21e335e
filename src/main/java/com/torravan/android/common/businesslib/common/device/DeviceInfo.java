package com.torravan.android.common.businesslib.common.device;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.torravan.android.common.commonbase.lifecycle.AppContext;

/**
 * Screen facts for sizing views: whether the device is a tablet, and the scale (pixels per
 * design dp) that views multiply their dp sizes with. setDesignWidth adapts an activity so that
 * its screen is the given number of design dp wide; until then the scale is the system density.
 */
public class DeviceInfo {
    private static float scale;

    /** Pixels per design dp; the system density unless setDesignWidth changed it. */
    public static float getScale() {
        if (scale > 0) {
            return scale;
        }
        return AppContext.getApplication().getResources().getDisplayMetrics().density;
    }

    /** A device whose smaller screen side is at least 600 dp. */
    public static boolean isTablet() {
        Configuration configuration = AppContext.getApplication().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * Makes the activity's (and the app's) density such that the screen side is designWidth dp:
     * the width, or the height when byHeight is set.
     */
    public static void setDesignWidth(Activity activity, float designWidth, boolean byHeight) {
        if (activity == null || designWidth <= 0) {
            return;
        }
        DisplayMetrics appMetrics = AppContext.getApplication().getResources().getDisplayMetrics();
        int side = byHeight ? appMetrics.heightPixels : appMetrics.widthPixels;
        float density = side / designWidth;
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        scale = density;
        apply(appMetrics, density, fontScale);
        Resources resources = activity.getResources();
        apply(resources.getDisplayMetrics(), density, fontScale);
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
