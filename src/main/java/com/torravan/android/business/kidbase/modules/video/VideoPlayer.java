/*
 * Declares a minimal video player contract: view size, rotation and mute setters, a readiness
 * check, release, and registration of one SurfaceCallback.
 */
package com.torravan.android.business.kidbase.modules.video;

public interface VideoPlayer {

    void setViewSize(int width, int height);

    boolean isReady();

    void release();

    void setMuted(boolean muted);

    void setSurfaceCallback(SurfaceCallback callback);

    void setRotation(int rotation);
}
