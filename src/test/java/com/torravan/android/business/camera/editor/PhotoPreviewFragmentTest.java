package com.torravan.android.business.camera.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.camera.CameraLauncher;
import com.torravan.android.business.camera.KidPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.device.PhoneApplication;

/**
 * Leaving the photo editor: the photo saved to the phone's pictures stays when it was also
 * shared, while a share copy the editor rendered is removed with the photo taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class PhotoPreviewFragmentTest {
    @Test
    public void leavingKeepsTheSharedSavedPhotoAndRemovesARenderedShareCopy() throws Exception {
        PhotoPreviewFragment editor = new PhotoPreviewFragment();
        File taken = File.createTempFile("taken", ".jpeg");
        File saved = File.createTempFile("saved", ".jpeg");
        editor.mediaPath = taken.getPath();
        editor.savedPath = saved.getPath();
        editor.shareImage(editor.savedPath);

        editor.deleteTempFiles();

        assertFalse(taken.exists());
        assertTrue(saved.exists());

        // a share without a save: the rendered copy goes with the photo taken
        File rendered = File.createTempFile("rendered", ".jpeg");
        editor.mediaPath = File.createTempFile("taken", ".jpeg").getPath();
        editor.shareImage(rendered.getPath());
        editor.deleteTempFiles();
        assertFalse(rendered.exists());
    }

    @Test
    public void aPhotoThatCannotBeSavedStaysUnsaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        PhotoPreviewFragment editor = new PhotoPreviewFragment();
        File taken = File.createTempFile("taken", ".jpeg");
        try (FileOutputStream out = new FileOutputStream(taken)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        editor.mediaPath = taken.getPath();
        editor.savedPath = "";

        editor.savePhoto();
        TestPhone.waitFor(() -> !"".equals(editor.savedPath));

        // not the photo taken, which goes when the editor closes
        assertNull(editor.savedPath);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRetakeButtonGoesBackToTheCamera() throws Exception {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CameraLauncher.openCameraAfterRelease(home);
        Intent[] cameraIntent = new Intent[1];
        TestPhone.waitFor(() -> (cameraIntent[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull(cameraIntent[0]);
        KidPhotoActivity camera = Robolectric.buildActivity(KidPhotoActivity.class, cameraIntent[0]).setup().get();
        idle(1000);

        // a photo opens the editor over the camera
        camera.findViewById(R.id.k6).performClick();
        TestPhone.waitFor(() -> camera.getSupportFragmentManager().findFragmentByTag("photo_editor_tag") != null
                && camera.getSupportFragmentManager().findFragmentByTag("photo_editor_tag").isVisible());
        PhotoPreviewFragment editor = (PhotoPreviewFragment) camera.getSupportFragmentManager().findFragmentByTag("photo_editor_tag");
        assertTrue(editor.isVisible());

        // retake: the editor gives way to the camera again
        idle(700);
        editor.getView().findViewById(R.id.jt).performClick();
        idle(700);
        assertFalse(editor.isVisible());
        assertTrue(camera.getSupportFragmentManager().findFragmentByTag("camera_tag").isVisible());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
