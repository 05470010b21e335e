package com.torravan.android.business.camera.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.device.PhoneApplication;

/**
 * The camera editor's Save: the video is copied into the camera folder and registered in the
 * phone's media store (stubs.device.PhoneMediaStore) as a video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class CameraMediaHelperTest {
    @Test
    public void savedVideoIsCopiedAndListedAmongTheVideos() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StorageDirs keeps a mount state for 5 s: let the one read at the app's start run out
        Thread.sleep(5100);
        File recorded = File.createTempFile("recorded", ".mp4");
        Files.write(recorded.toPath(), new byte[]{1, 2, 3});

        String saved = CameraMediaHelper.saveVideo(recorded.getPath(), "saved.mp4");

        assertTrue(saved, saved.endsWith("/DCIM/Camera/saved.mp4") && new File(saved).isFile());
        try (Cursor videos = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.MIME_TYPE}, MediaStore.Video.Media.DATA + "=?", new String[]{saved}, null)) {
            assertTrue(videos.moveToFirst());
            assertEquals("video/mp4", videos.getString(0));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoSavedTwiceUnderOneNameIsListedOnceAsAJpeg() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.sleep(5100);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        CameraMediaHelper.saveImage(photo, "photo.jpeg", Bitmap.CompressFormat.JPEG);
        String saved = CameraMediaHelper.saveImage(photo, "photo.jpeg", Bitmap.CompressFormat.JPEG);

        assertTrue(saved, saved.endsWith("/DCIM/Camera/photo.jpeg") && new File(saved).isFile());
        try (Cursor images = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.MIME_TYPE}, MediaStore.Images.Media.DATA + "=?", new String[]{saved}, null)) {
            assertEquals(1, images.getCount());
            assertTrue(images.moveToFirst());
            assertEquals("image/jpeg", images.getString(0));
        }
    }
}
