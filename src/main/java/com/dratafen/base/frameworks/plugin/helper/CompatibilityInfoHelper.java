package com.dratafen.base.frameworks.plugin.helper;

import com.dratafen.base.frameworks.plugin.reflect.FieldUtils;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

/**
 * android.content.res.CompatibilityInfo's default (no compatibility scaling), for the records of
 * plug-in components.
 */
public class CompatibilityInfoHelper {

    public static Object getDefaultCompatibilityInfo() {
        try {
            Class<?> cls = Class.forName("android.content.res.CompatibilityInfo");
            return FieldUtils.getField(cls, "DEFAULT_COMPATIBILITY_INFO").get(null);
        } catch (Exception e) {
            MiraLogger.e("CompatibilityInfoHelper getDefaultCompatibilityInfo fail.", e);
            return null;
        }
    }
}
