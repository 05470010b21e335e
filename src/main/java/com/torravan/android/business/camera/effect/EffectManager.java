/*
 * Wraps an IEffectPlatformProxyInterface so camera screens can list, query and download effects;
 * without a platform the queries return false, listing reports a failure and a download finishes
 * with a null id. The constructor computes the effect storage path and then configures the
 * platform in init, which must run after that path is set. The nested callback classes forward
 * platform results to a weakly referenced target, so a pending request does not by itself keep
 * that target reachable, and a result is dropped once its target has been collected.
 */
package com.torravan.android.business.camera.effect;

import android.content.Context;
import android.os.Build;

import com.gl.android.common.applog.AppLog;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.vesdkbase.IEffectPlatformProxyInterface;
import com.torravan.android.common.vesdkbase.model.EffectImpressModel;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class EffectManager {
    private static String sdkVersion = "3.0.0";
    /**
     * Static, so every instance shares it; the constructor sets it to "<files or cache
     * dir>/effect" and leaves it unchanged when neither directory is available.
     */
    private static String effectPath = "";
    private static String defaultChannel = "default";
    private static String categoryKey = "category";
    private IEffectPlatformProxyInterface platform;

    /**
     * Field initializers run before the constructor body, so this context is already set when init
     * passes it to the platform.
     */
    private Context appContext = BaseApplication.getInstance().getContext();

    private String getChannel() {
        return BaseApplication.getInstance().getChannel();
    }

    public EffectManager(IEffectPlatformProxyInterface effectPlatformProxy) {
        this.platform = effectPlatformProxy;
        // Prefers the app files directory and falls back to the cache directory when that is null.
        File saveDir = StorageUtils.getAppFilesDir(BaseApplication.getInstance());
        if (saveDir == null) {
            saveDir = StorageDirs.getAppCacheDir(BaseApplication.getInstance());
        }
        if (saveDir != null) {
            effectPath = saveDir.getAbsolutePath() + '/' + "effect";
        }
        init();
    }

    protected void init() {
        if (platform != null) {
            platform.setAppId("YOUR_APP_ID")
                    .setAppVersion(BaseApplication.getInstance().getVersionName())
                    .setChannel(getChannel())
                    .setEffectPath(effectPath)
                    .setDeviceId(AppLog.getDeviceId())
                    .setDeviceMode(Build.MODEL)
                    .initEffectManager(appContext);
        }
    }

    public void fetchEffectList(EffectManager.EffectListCallbackRef callback) {
        if (platform != null) {
            platform.getEffectList(callback);
        } else {
            callback.onFail(new Exception());
        }

    }

    public boolean isEffectDownloaded(String effectId) {
        if (platform != null) {
            return platform.isEffectDownloaded(effectId);
        }
        return false;
    }

    public boolean isEffectDownloading(String effectId) {
        if (platform != null) {
            return platform.isEffectDownloading(effectId);
        }
        return false;
    }

    public void downloadEffect(String effectId, DownloadCallbackRef callback) {
        if (platform != null) {
            platform.downloadEffect(effectId, callback);
        } else {
            // Passes a null id, which EffectListAdapter.onFinish ignores because it skips empty
            // ids.
            if (callback != null) {
                callback.onFinish(null, false);
            }
        }
    }

    public static class EffectListCallbackRef implements IEffectPlatformProxyInterface.IGetEffectListCallback {
        private WeakReference<IEffectPlatformProxyInterface.IGetEffectListCallback> callback;

        public EffectListCallbackRef(IEffectPlatformProxyInterface.IGetEffectListCallback callback) {
            this.callback = new WeakReference(callback);
        }

        public void onSuccess(List<EffectImpressModel> models) {
            // get() returns null once the target has been collected, and the result is then
            // dropped without notice.
            IEffectPlatformProxyInterface.IGetEffectListCallback callback = this.callback != null ? (IEffectPlatformProxyInterface.IGetEffectListCallback) this.callback.get() : null;

            if (callback != null) {
                callback.onSuccess(models);
            }
        }

        public void onFail(Exception e) {
            IEffectPlatformProxyInterface.IGetEffectListCallback callback = this.callback != null ? (IEffectPlatformProxyInterface.IGetEffectListCallback) this.callback.get() : null;

            if (callback != null) {
                callback.onFail(e);
            }
        }
    }
    /**
     * Forwards download results the same way EffectListCallbackRef forwards list results;
     * EffectListAdapter keeps one instance and reuses it for all its downloads.
     */
    public static class DownloadCallbackRef implements IEffectPlatformProxyInterface.IDownloadEffectCallback {
        private WeakReference<IEffectPlatformProxyInterface.IDownloadEffectCallback> callback;

        public DownloadCallbackRef(IEffectPlatformProxyInterface.IDownloadEffectCallback callback) {
            this.callback = new WeakReference(callback);
        }

        public void onFinish(String effectId, boolean success) {
            IEffectPlatformProxyInterface.IDownloadEffectCallback callback = this.callback != null ? (IEffectPlatformProxyInterface.IDownloadEffectCallback) this.callback.get() : null;

            if (callback != null) {
                callback.onFinish(effectId, success);
            }
        }
    }

}
