package com.torravan.android.common.uilibrary.ripple;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Loads a ripple drawable resource (a &lt;ripple&gt; xml), which the platform inflates itself
 * from Lollipop on.
 */
public class RippleDrawableInflater {

    public static Drawable inflate(Resources resources, int resId) {
        return resources.getDrawable(resId, null);
    }
}
