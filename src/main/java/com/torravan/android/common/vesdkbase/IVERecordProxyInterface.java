/*
 * Declares the recording contract. init binds a path, an Activity and a SurfaceView, and
 * startRecord and stopRecord drive recording. deleteLastFrag and concat act on what was recorded,
 * with concat returning a String array. Camera, zoom, focus and effect calls act on the live view.
 * Camera opening, zoom support and screenshot status come back asynchronously through the three
 * nested listener interfaces.
 */
package com.torravan.android.common.vesdkbase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.util.List;

public interface IVERecordProxyInterface {
    boolean init(String livePath, Activity activity, SurfaceView surfaceView );

    String[] concat();

    void deleteLastFrag();

    void shotScreen(String path, int selection, int displayWidth, boolean isCutSelection, boolean isRotate180, Bitmap.CompressFormat format, IShotScreenCallback callback);

    void changeCamera();

    int setBeautyFace(int isCheck ,String effectPath);

    int switchEffect(String path);

    void setFocus(float x, float y);

    void setCameraStateListener(ICameraStateListener listener);

    void setZoomListener(ICameraZoomListener listener);

    void startRecord(int sec);

    int stopRecord();

    void onDestroy();

    float getMaxZoom();

    void startZoom(float scale);

    public interface ICameraStateListener{
        void cameraOpenSuccess();
        void cameraOpenFailed(int cameraId);
    }
    public interface IShotScreenCallback{
        void onShotScreen(int status);
    }

    public interface ICameraZoomListener{
        void onZoomSupport(int value, boolean isSmoothZooomSupported, boolean isZooomSupported, float maxValue, List<Integer> zoomRatios);

        boolean enableSmooth();

        void onChange(int value, float maxZoom, boolean smooth);
    }
}
