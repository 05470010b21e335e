package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stands for the phone's cameras, as a Robolectric shadow of Camera: a back camera (id 0) and a
 * front one (id 1), previewing at 30 frames a second by the wall clock, 1920 x 1080 unless the app sets
 * another preview size. Each preview frame (NV21) shows what is before the camera: a grey scene
 * and, before the front camera, the face that {@link #face} put there (a light square with two dark
 * eyes, centred); the camera's own face detection reports that face. {@link FaceFinder} is the
 * phone's android.media.FaceDetector (native on a phone), which finds such a face in a picture.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    static final int WIDTH = 1920, HEIGHT = 1080, FPS = 30;
    static final int SCENE = 90, SKIN = 220, EYE = 20;
    /** The width in preview pixels of the face before the front camera; 0: none. */
    private static volatile int face;

    @RealObject
    private Camera camera;
    private Handler events;
    private Camera.PreviewCallback callback;
    private boolean oneShot, withBuffer;
    private final Deque<byte[]> buffers = new ArrayDeque<>();
    private Camera.FaceDetectionListener faceListener;
    private boolean detecting;

    /** The phone's two cameras, as the phone starts. */
    static void install() {
        ShadowCamera.clearCameraInfo();
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The face command: a face of that width (preview pixels) before the front camera, 0 for none. */
    static void face(String width) {
        face = Integer.parseInt(width.trim());
        System.out.println(face > 0 ? "a face " + face + " pixels wide is before the front camera" : "no face is before the front camera");
    }

    /** As on a phone, a camera's events come on the looper of the thread that opened it. */
    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        PhoneCamera shadow = Shadow.extract(camera);
        shadow.events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        return camera;
    }

    /** The id the camera was opened with (ShadowCamera's). */
    private int cameraId() {
        return ReflectionHelpers.getField(this, "id");
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        if (parameters.get("max-num-detected-faces-hw") == null) {
            parameters.set("preview-size", WIDTH + "x" + HEIGHT);
            parameters.set("preview-size-values", "640x480,1280x720," + WIDTH + "x" + HEIGHT);
            parameters.set("max-num-detected-faces-hw", cameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 0);
            super.setParameters(parameters);
        }
        return parameters;
    }

    @Implementation
    @Override
    protected void startPreview() {
        boolean running = isPreviewing();
        super.startPreview();
        if (events == null) events = new Handler(Looper.getMainLooper());
        if (!running) events.post(this::frame);
    }

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        setCallback(callback, false, false);
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        setCallback(callback, true, false);
    }

    @Implementation
    @Override
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        setCallback(callback, false, true);
    }

    private synchronized void setCallback(Camera.PreviewCallback callback, boolean oneShot, boolean withBuffer) {
        super.setPreviewCallback(callback);
        this.callback = callback;
        this.oneShot = oneShot;
        this.withBuffer = withBuffer;
    }

    @Implementation
    @Override
    protected synchronized void addCallbackBuffer(byte[] buffer) {
        super.addCallbackBuffer(buffer);
        buffers.add(buffer);
    }

    @Implementation
    protected void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
        faceListener = listener;
    }

    @Implementation
    protected void startFaceDetection() {
        if (detecting) throw new RuntimeException("Face detection is already running");
        if (!isPreviewing()) throw new RuntimeException("start face detection failed");
        detecting = true;
    }

    @Implementation
    protected void stopFaceDetection() {
        detecting = false;
    }

    /** One preview frame: to the preview callback and, while it runs, to face detection. */
    private void frame() {
        if (!isPreviewing() || isReleased()) {
            detecting = false;
            return;
        }
        int width = cameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT ? face : 0;
        Camera.Size size = getParameters().getPreviewSize();
        int frameSize = size.width * size.height * 3 / 2;
        Camera.PreviewCallback target;
        byte[] data = null;
        synchronized (this) {
            target = callback;
            if (target != null) {
                data = withBuffer ? buffers.poll() : new byte[frameSize];
                if (oneShot) setCallback(null, false, false);
            }
        }
        if (target != null && data != null && data.length >= frameSize) {
            draw(data, size.width, size.height, width);
            target.onPreviewFrame(data, camera);
        }
        if (detecting && faceListener != null) {
            Camera.Face[] faces = new Camera.Face[width > 0 ? 1 : 0];
            if (width > 0) {
                // in the camera driver's coordinates: -1000 to 1000 across the preview
                Camera.Face found = new Camera.Face();
                int halfWidth = Math.min(1000, width * 1000 / size.width), halfHeight = Math.min(1000, width * 1000 / size.height);
                found.rect = new Rect(-halfWidth, -halfHeight, halfWidth, halfHeight);
                found.score = 100;
                faces[0] = found;
            }
            faceListener.onFaceDetection(faces, camera);
        }
        // the next frame by the wall clock, by which the app times frames (System.currentTimeMillis
        // runs on while the phone waits for a line, and the phone's clock stands)
        CompletableFuture.delayedExecutor(1000 / FPS, TimeUnit.MILLISECONDS).execute(() -> events.post(this::frame));
    }

    /** The scene in NV21: grey, with the face (a light square, two dark eyes) in its middle. */
    private static void draw(byte[] data, int frameWidth, int frameHeight, int width) {
        Arrays.fill(data, 0, frameWidth * frameHeight, (byte) SCENE);
        Arrays.fill(data, frameWidth * frameHeight, frameWidth * frameHeight * 3 / 2, (byte) 128);
        int side = Math.min(Math.min(width, frameWidth), frameHeight), left = (frameWidth - side) / 2, top = (frameHeight - side) / 2;
        for (int y = top; y < top + side; y++) Arrays.fill(data, y * frameWidth + left, y * frameWidth + left + side, (byte) SKIN);
        // the eyes: a tenth of the face wide, a third down it, 0.4 of its width apart
        int eye = side / 10, eyeTop = top + side / 3 - eye / 2;
        for (int centre : new int[]{frameWidth / 2 - side / 5, frameWidth / 2 + side / 5}) {
            for (int y = eyeTop; y < eyeTop + eye; y++) Arrays.fill(data, y * frameWidth + centre - eye / 2, y * frameWidth + centre - eye / 2 + eye, (byte) EYE);
        }
    }

    /**
     * The phone's face finder (android.media.FaceDetector, native code on a phone): it finds a face
     * in a picture as a light area with two dark eyes in its upper half, and reports the distance
     * between the eyes and the point between them.
     */
    @Implements(FaceDetector.class)
    public static class FaceFinder {
        @RealObject
        private FaceDetector detector;

        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // the light area's bounds
            int left = width, right = -1, top = height, bottom = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (Color.green(pixels[y * width + x]) > (SCENE + SKIN) / 2) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (right < 0) return 0;
            // the dark points in it, left and right of its middle
            float[] sumX = new float[2], sumY = new float[2];
            int[] count = new int[2];
            int middle = (left + right) / 2;
            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    if (Color.green(pixels[y * width + x]) < (SCENE + EYE) / 2) {
                        int side = x < middle ? 0 : 1;
                        sumX[side] += x;
                        sumY[side] += y;
                        count[side]++;
                    }
                }
            }
            if (count[0] == 0 || count[1] == 0) return 0;
            float leftX = sumX[0] / count[0], leftY = sumY[0] / count[0], rightX = sumX[1] / count[1], rightY = sumY[1] / count[1];
            FaceDetector.Face found = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ReflectionHelpers.ClassParameter.from(FaceDetector.class, detector));
            ReflectionHelpers.setField(found, "mConfidence", 0.9f);
            ReflectionHelpers.setField(found, "mMidPointX", (leftX + rightX) / 2);
            ReflectionHelpers.setField(found, "mMidPointY", (leftY + rightY) / 2);
            ReflectionHelpers.setField(found, "mEyesDist", (float) Math.hypot(rightX - leftX, rightY - leftY));
            faces[0] = found;
            return 1;
        }
    }
}
