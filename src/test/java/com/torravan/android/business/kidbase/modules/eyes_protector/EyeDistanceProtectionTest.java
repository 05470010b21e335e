package com.torravan.android.business.kidbase.modules.eyes_protector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Looper;

import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.modules.favorite.p_project.KidFavoriteActivity;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.device.PhoneApplication;

/**
 * Eye protection by distance: with the keep-distance switch on, a screen watches the child
 * through the front camera; a face too close for the short window gives a warning, for the long
 * window the keep-distance screen covers the page, and it goes away once the child moves back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class, shadows = EyeDistanceProtectionTest.FaceFinder.class)
public class EyeDistanceProtectionTest {
    /**
     * The phone's face finder (android.media.FaceDetector, native on a device): it finds the
     * child's face in every frame, with the eyes this many pixels apart; 0 finds none.
     */
    @Implements(FaceDetector.class)
    public static class FaceFinder {
        static volatile float eyesDistance;
        @RealObject
        private FaceDetector real;

        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            if (eyesDistance <= 0) {
                return 0;
            }
            FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
            ReflectionHelpers.setField(face, "mEyesDist", eyesDistance);
            ReflectionHelpers.setField(face, "mConfidence", 0.9f);
            faces[0] = face;
            return 1;
        }
    }

    private final SightProtectManager manager = SightProtectManager.Companion.getINSTANCE();

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // the phone's back (0) and front (1) cameras
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // the keep-distance switch
        AppSettings.getInstance().eyeDetectLocalEnable.setFlag(true);
        FaceFinder.eyesDistance = 0;
    }

    @After
    public void tearDown() {
        AppSettings.getInstance().eyeDetectLocalEnable.setFlag(false);
        manager.stopDetection();
    }

    @Test
    public void tooCloseForLongShowsTheKeepDistanceScreenUntilTheChildMovesBack() throws Exception {
        ActivityController<KidFavoriteActivity> page = Robolectric.buildActivity(KidFavoriteActivity.class).setup();
        // detection starts 3 s after the page shows, with the front camera's preview
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitFor(() -> frontCamera() != null && shadowOf(frontCamera()).isPreviewing());
        Camera camera = frontCamera();
        assertNotNull(camera);
        assertTrue(shadowOf(camera).isPreviewing());

        // the child comes close and stays: a frame a second
        FaceFinder.eyesDistance = 60;
        for (int second = 1; second <= 10; second++) {
            frame(camera, second);
            if (second < 10) {
                assertFalse(keepDistanceShown());
            }
        }
        // after the long window the keep-distance screen covers the page
        assertTrue(keepDistanceShown());

        // the child moves back: the screen goes away
        FaceFinder.eyesDistance = 5;
        frame(camera, 0);
        assertFalse(keepDistanceShown());
        page.pause();
    }

    @Test
    public void aShortCloseLookShowsNoKeepDistanceScreen() throws Exception {
        Robolectric.buildActivity(KidFavoriteActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitFor(() -> frontCamera() != null && shadowOf(frontCamera()).isPreviewing());
        Camera camera = frontCamera();
        assertNotNull(camera);

        // close for six seconds (past the warning), back for one, close for four more
        FaceFinder.eyesDistance = 60;
        for (int second = 1; second <= 6; second++) {
            frame(camera, second);
        }
        FaceFinder.eyesDistance = 5;
        frame(camera, 0);
        FaceFinder.eyesDistance = 60;
        for (int second = 1; second <= 4; second++) {
            frame(camera, second);
        }
        assertFalse(keepDistanceShown());
    }

    @Test
    public void aTabletWhoseOnlyCameraFacesFrontWatchesThroughIt() throws Exception {
        // one camera (0), the front one
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Robolectric.buildActivity(KidFavoriteActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitFor(() -> frontCamera() != null && shadowOf(frontCamera()).isPreviewing());

        assertNotNull(frontCamera());
        assertTrue(shadowOf(frontCamera()).isPreviewing());
    }

    /** One preview frame a second later; waits until the app has looked at it. */
    private void frame(Camera camera, int expectedCloseFrames) throws Exception {
        // the face finder takes a frame a second by the wall clock
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // the app reads frames of the screen its one manager was made on, perhaps in an earlier test
        Object detector = ReflectionHelpers.getField(manager, "distanceCalculator");
        int width = ReflectionHelpers.getField(detector, "previewWidth");
        int height = ReflectionHelpers.getField(detector, "previewHeight");
        shadowOf(camera).invokePreviewCallback(new byte[width * height * 3 / 2]);
        waitFor(() -> ((Integer) ReflectionHelpers.getField(manager, "faceCount")) == expectedCloseFrames
                && !((Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(manager, "distanceCalculator"), "isDetecting")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera the app opened for watching the distance. */
    private Camera frontCamera() {
        Object detector = ReflectionHelpers.getField(manager, "cameraHelper");
        return ReflectionHelpers.getField(detector, "camera");
    }

    private static boolean keepDistanceShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SightProtectDialog && dialog.isShowing();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
