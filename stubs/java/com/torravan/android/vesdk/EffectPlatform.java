package com.torravan.android.vesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torravan.android.common.vesdkbase.IEffectPlatformProxyInterface;
import com.torravan.android.common.vesdkbase.model.EffectImpressModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in for the video SDK: the effect platform. Its effects are the folders under
 * the effect path (one folder an effect, named by its id); there is no effect server here, so an
 * effect that is not on disk cannot be downloaded.
 */
class EffectPlatform implements IEffectPlatformProxyInterface {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String effectPath;

    @Override
    public void initEffectManager(Context context) {
        if (effectPath != null) {
            new File(effectPath).mkdirs();
        }
    }

    @Override
    public IEffectPlatformProxyInterface setEffectPath(String path) {
        effectPath = path;
        return this;
    }

    @Override
    public IEffectPlatformProxyInterface setAppVersion(String version) {
        return this;
    }

    @Override
    public IEffectPlatformProxyInterface setAppId(String appId) {
        return this;
    }

    @Override
    public IEffectPlatformProxyInterface setChannel(String channel) {
        return this;
    }

    @Override
    public IEffectPlatformProxyInterface setDeviceId(String deviceId) {
        return this;
    }

    @Override
    public IEffectPlatformProxyInterface setDeviceMode(String deviceMode) {
        return this;
    }

    @Override
    public void getEffectList(final IGetEffectListCallback callback) {
        final List<EffectImpressModel> list = new ArrayList<>();
        File[] folders = effectPath == null ? null : new File(effectPath).listFiles();
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    EffectImpressModel model = new EffectImpressModel();
                    model.setEffectId(folder.getName());
                    model.setEffectName(folder.getName());
                    model.setUnzipPath(folder.getAbsolutePath());
                    list.add(model);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    @Override
    public void downloadEffect(final String effectId, final IDownloadEffectCallback callback) {
        final boolean onDisk = isEffectDownloaded(effectId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(effectId, onDisk);
            }
        });
    }

    /** Not used by the app. */
    @Override
    public void destroy() {
        throw new UnsupportedOperationException("destroy");
    }

    @Override
    public boolean isEffectDownloaded(String effectId) {
        return effectPath != null && effectId != null && new File(effectPath, effectId).isDirectory();
    }

    @Override
    public boolean isEffectDownloading(String effectId) {
        // Nothing is ever fetched, so no download is under way.
        return false;
    }
}
