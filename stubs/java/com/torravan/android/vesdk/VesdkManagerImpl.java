package com.torravan.android.vesdk;

import android.content.Context;

import com.torravan.android.common.vesdkbase.IEffectPlatformProxyInterface;
import com.torravan.android.common.vesdkbase.IVEEditorProxyInterface;
import com.torravan.android.common.vesdkbase.IVERecordProxyInterface;
import com.torravan.android.common.vesdkbase.IVesdkProxyInterface;

import java.io.File;

/**
 * A stand-in for the video SDK (recorder, editor and effects over the phone's camera), which the
 * app looks up by this name. Media are small uncompressed AVI and WAV files (see AviFile).
 */
public class VesdkManagerImpl implements IVesdkProxyInterface {
    @Override
    public void initVesdk(Context context, String sdkName, IInitVesdkCallback callback) {
        callback.onStart();
        // sdkName is the SDK's resource folder; the recorder and editor work under it.
        new File(sdkName).mkdirs();
        callback.onFinish();
    }

    @Override
    public IVEEditorProxyInterface createVEEditorProxyInstance() {
        return new VEEditor();
    }

    @Override
    public IVERecordProxyInterface createVERecordProxyInstance() {
        return new VERecorder();
    }

    @Override
    public IEffectPlatformProxyInterface createEffectProxyInstance() {
        return new EffectPlatform();
    }
}
