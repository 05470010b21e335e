/*
 * Callback interface that receives camera status changes, reported as one of two CameraStatus
 * values, OPEN or RELEASE.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector;

import com.selrenia.buildtools.fixer.IFixer;

public interface CameraStatusObserver {
    void onCameraStatusChanged(CameraStatus cameraStatus);

    public enum CameraStatus {
        OPEN,
        RELEASE;

        private static volatile IFixer __fixer_ly06__;
    }
}
