package com.voice.plugininterface;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the interface of the voice recognition plug-in (com.voice.plugininterface), an
 * outside SDK loaded at run time. Only the members the app calls; no implementation is shipped,
 * so the app's reflective lookup finds none and voice search stays off.
 */
public interface IVoiceHelperService {

    void initVoiceHelper(Context context, String params);

    boolean hasInitHelper();

    void createRecognizer(Context context, Bundle params);

    void createRecognizerListener(RecognizerListenerProxy listener);

    boolean startRecognizeWithOutDialog();

    void stopRecognizeListening();

    void clearAllListener();

    /** Recognizer events passed back to the app. */
    interface RecognizerListenerProxy {
        void onBeginOfSpeech();

        void onEndOfSpeech();

        void onEvent(int eventType, int arg1, int arg2, Bundle bundle);

        void onVolumeChanged(int volume, byte[] data);

        void onResult(String result, boolean isLast);

        void onError(int code, String message);
    }
}
