package com.dratafen.base.frameworks.plugin.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dratafen.base.frameworks.plugin.reflect.MethodUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The APK paths an AssetManager has loaded, read through its hidden API (getApkAssets and each
 * ApkAssets' getAssetPath).
 */
public class ResUtil {

    /** Empty when the paths can't be read. */
    public static List<String> getAssetPaths(AssetManager assetManager) {
        List<String> paths = new ArrayList<>();
        try {
            Object[] apkAssets = (Object[]) MethodUtils.invokeMethod(assetManager, "getApkAssets");
            for (Object apkAsset : apkAssets) {
                String path = (String) MethodUtils.invokeMethod(apkAsset, "getAssetPath");
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            MiraLogger.e("ResUtil getAssetPaths fail.", e);
        }
        return paths;
    }

    public static String getAssetPathsStr(AssetManager assetManager) {
        return TextUtils.join(", ", getAssetPaths(assetManager));
    }
}
