package com.dratafen.base.frameworks.plugin.helper;

import android.content.Context;
import android.content.ContextWrapper;

import com.dratafen.base.frameworks.plugin.reflect.FieldUtils;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

/**
 * Fixes a plug-in component's ContextImpl: its external files and cache dirs are those of the
 * host, so the plug-in writes where the host app may.
 */
public class ContextImplHelper {

    public static void hackExternalDirsInContextImpl(Context context) {
        Context impl = context;
        while (impl instanceof ContextWrapper) {
            impl = ((ContextWrapper) impl).getBaseContext();
        }
        if (impl == null) {
            return;
        }
        Context host = context.getApplicationContext();
        try {
            FieldUtils.writeField(impl, "mExternalFilesDirs", host.getExternalFilesDirs(null));
            FieldUtils.writeField(impl, "mExternalCacheDirs", host.getExternalCacheDirs());
        } catch (Exception e) {
            MiraLogger.e("ContextImplHelper hackExternalDirsInContextImpl fail.", e);
        }
    }
}
