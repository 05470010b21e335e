/*
 * Declares a contract for effects: initialization with a Context, setters for a local effect path
 * and identity strings, and calls that list effects or download one by id, with results reported
 * through the nested callbacks. The two boolean queries check one effect id's download state.
 */
package com.torravan.android.common.vesdkbase;

import android.content.Context;

import com.torravan.android.common.vesdkbase.model.EffectImpressModel;

import java.util.List;

public interface IEffectPlatformProxyInterface {

    void initEffectManager(Context context);

    /**
     * the bachPath to find local effects
     */
    IEffectPlatformProxyInterface setEffectPath(String path);
    /**
     * Each setter returns the interface type, so configuration calls can be written as a chain.
     */
    IEffectPlatformProxyInterface setAppVersion(String version);
    IEffectPlatformProxyInterface setAppId(String appId);
    IEffectPlatformProxyInterface setChannel(String channel);
    IEffectPlatformProxyInterface setDeviceId(String deviceId);
    IEffectPlatformProxyInterface setDeviceMode(String deviceMode);

    void getEffectList(IGetEffectListCallback callback);
    void downloadEffect(String effectId, IDownloadEffectCallback callback);
    void destroy();

    boolean isEffectDownloaded(String effectId);

    boolean isEffectDownloading(String effectId);

    public interface IGetEffectListCallback{
        void onSuccess(List<EffectImpressModel> effects);
        void onFail(Exception e);
    }

    public interface IDownloadEffectCallback{
        void onFinish(String effectId, boolean success);
    }
}
