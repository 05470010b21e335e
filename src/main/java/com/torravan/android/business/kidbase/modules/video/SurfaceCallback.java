/*
 * Callback pair told when a Surface is created or destroyed, each call also passing a VideoPlayer.
 */
package com.torravan.android.business.kidbase.modules.video;

import android.view.Surface;

public interface SurfaceCallback {
    void onSurfaceCreated(VideoPlayer player, Surface surface);

    void onSurfaceDestroyed(VideoPlayer player, Surface surface);

}
