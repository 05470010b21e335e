package com.torravan.android.vesdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.torravan.android.common.vesdkbase.IVERecordProxyInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the video SDK: the recorder. It opens the phone's camera (preview on the
 * app's surface, state and zoom) and, while recording runs, records fragments of generated frames
 * (a picture that changes with the clock) with the microphone's sound (a generated tone). concat
 * joins the fragments into one video file and one sound file.
 */
class VERecorder implements IVERecordProxyInterface {
    static final int WIDTH = 96;
    static final int HEIGHT = 160;
    static final int FPS = 10;
    static final int SAMPLE_RATE = 8000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File workDir;
    private Camera camera;
    private SurfaceView previewView;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private ICameraStateListener cameraStateListener;
    private ICameraZoomListener zoomListener;
    private final List<File> fragments = new ArrayList<>();
    private long recordStart = -1;

    @Override
    public boolean init(String livePath, Activity activity, SurfaceView surfaceView) {
        previewView = surfaceView;
        workDir = new File(livePath, "record");
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            return false;
        }
        return openCamera();
    }

    private boolean openCamera() {
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (cameraStateListener != null) {
                cameraStateListener.cameraOpenFailed(cameraId);
            }
            return false;
        }
        try {
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            camera = null;
            if (cameraStateListener != null) {
                cameraStateListener.cameraOpenFailed(cameraId);
            }
            return false;
        }
        if (cameraStateListener != null) {
            cameraStateListener.cameraOpenSuccess();
        }
        reportZoom();
        return true;
    }

    private void reportZoom() {
        if (zoomListener == null || camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean zoomSupported = parameters.isZoomSupported();
        zoomListener.onZoomSupport(cameraId, zoomSupported,
                zoomSupported && parameters.isSmoothZoomSupported(), getMaxZoom(),
                zoomSupported ? parameters.getZoomRatios() : null);
    }

    @Override
    public String[] concat() {
        if (fragments.isEmpty()) {
            return null;
        }
        AviFile joined = new AviFile(WIDTH, HEIGHT, FPS);
        short[] sound = new short[0];
        try {
            for (File fragment : fragments) {
                AviFile part = AviFile.read(fragment);
                joined.frames.addAll(part.frames);
                short[] more = new short[sound.length + part.samples.length];
                System.arraycopy(sound, 0, more, 0, sound.length);
                System.arraycopy(part.samples, 0, more, sound.length, part.samples.length);
                sound = more;
            }
            long now = System.currentTimeMillis();
            File video = new File(workDir, now + "_concat.avi");
            File audio = new File(workDir, now + "_concat.wav");
            joined.write(video);
            AviFile.writeWav(audio, sound, SAMPLE_RATE);
            return new String[]{video.getAbsolutePath(), audio.getAbsolutePath()};
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void deleteLastFrag() {
        if (!fragments.isEmpty()) {
            fragments.remove(fragments.size() - 1).delete();
        }
    }

    @Override
    public void shotScreen(final String path, final int selection, final int displayWidth, boolean isCutSelection,
                           boolean isRotate180, final Bitmap.CompressFormat format, final IShotScreenCallback callback) {
        // The picture is the current frame, scaled to the size asked for.
        long now = SystemClock.uptimeMillis();
        AviFile frame = new AviFile(WIDTH, HEIGHT, FPS);
        byte[] pixels = generateFrame(frame, now);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                bitmap.setPixel(x, y, 0xff000000 | frame.getPixel(pixels, x, y));
            }
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, selection, displayWidth, true);
        int status = -1;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                status = scaled.compress(format, 100, out) ? 0 : -1;
            } finally {
                out.close();
            }
        } catch (IOException e) {
            status = -1;
        }
        final int result = status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onShotScreen(result);
            }
        });
    }

    @Override
    public void changeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera();
    }

    @Override
    public int setBeautyFace(int isCheck, String effectPath) {
        return camera != null ? 0 : -1;
    }

    @Override
    public int switchEffect(String path) {
        // An empty path switches the effect off; any other must be an effect on disk.
        return path == null || path.isEmpty() || new File(path).exists() ? 0 : -1;
    }

    @Override
    public void setFocus(float x, float y) {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    @Override
    public void setCameraStateListener(ICameraStateListener listener) {
        cameraStateListener = listener;
    }

    @Override
    public void setZoomListener(ICameraZoomListener listener) {
        zoomListener = listener;
        reportZoom();
    }

    @Override
    public void startRecord(int sec) {
        if (recordStart < 0 && camera != null) {
            recordStart = SystemClock.uptimeMillis();
        }
    }

    /** Ends the fragment being recorded and writes it; 0 when a fragment was written. */
    @Override
    public int stopRecord() {
        if (recordStart < 0) {
            return -1;
        }
        long start = recordStart;
        long end = SystemClock.uptimeMillis();
        recordStart = -1;
        AviFile fragment = new AviFile(WIDTH, HEIGHT, FPS);
        int frameCount = (int) Math.max(1, (end - start) * FPS / 1000);
        for (int i = 0; i < frameCount; i++) {
            fragment.frames.add(generateFrame(fragment, start + i * 1000L / FPS));
        }
        fragment.sampleRate = SAMPLE_RATE;
        fragment.samples = new short[frameCount * SAMPLE_RATE / FPS];
        for (int i = 0; i < fragment.samples.length; i++) {
            fragment.samples[i] = (short) (3000 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE));
        }
        File file = new File(workDir, start + "_" + fragments.size() + "_frag.avi");
        try {
            fragment.write(file);
        } catch (IOException e) {
            return -2;
        }
        fragments.add(file);
        return 0;
    }

    /** A frame for the time given: a colour that turns with the clock and a band that moves down. */
    private byte[] generateFrame(AviFile video, long time) {
        byte[] frame = new byte[video.frameSize()];
        int phase = (int) (time / 40 % 256);
        int background = (phase << 16) | ((255 - phase) << 8) | (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0x80 : 0x20);
        int band = (int) (time / 50 % HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                video.setPixel(frame, x, y, Math.abs(y - band) < 8 ? 0xffffff : background);
            }
        }
        return frame;
    }

    @Override
    public void onDestroy() {
        if (recordStart >= 0) {
            stopRecord();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public float getMaxZoom() {
        if (camera == null) {
            return 0;
        }
        Camera.Parameters parameters = camera.getParameters();
        return parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
    }

    @Override
    public void startZoom(float scale) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            int value = Math.max(0, Math.min(parameters.getMaxZoom(), (int) scale));
            parameters.setZoom(value);
            camera.setParameters(parameters);
            if (zoomListener != null) {
                zoomListener.onChange(cameraId, value, false);
            }
        }
    }
}
