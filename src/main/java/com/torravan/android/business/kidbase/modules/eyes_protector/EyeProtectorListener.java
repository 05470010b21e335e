/*
 * Callback interface for brightness changes with an animation flag, face detection results with a
 * rectangle, camera frames as bitmaps, and start and stop.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface EyeProtectorListener {
    void adjustBrightness(float brightness, boolean animated);

    void onFaceDetected(RectF rectF, boolean found);

    void onFrame(Bitmap bitmap);

    void start();

    void stop();
}
