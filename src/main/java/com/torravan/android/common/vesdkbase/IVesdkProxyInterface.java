/*
 * initVesdk sets the SDK up by name and signals start and finish through IInitVesdkCallback. The
 * three factory methods hand out editor, recorder and effect proxy instances.
 */
package com.torravan.android.common.vesdkbase;

import android.content.Context;

/**
 * vesdk暴露出对外的接口
 */

public interface IVesdkProxyInterface {
    void initVesdk(Context context, String sdkName, IInitVesdkCallback callback);
    IVEEditorProxyInterface createVEEditorProxyInstance();
    IVERecordProxyInterface createVERecordProxyInstance();
    IEffectPlatformProxyInterface createEffectProxyInstance();
    public interface IInitVesdkCallback{
        void onStart();
        void onFinish();
    }
}
