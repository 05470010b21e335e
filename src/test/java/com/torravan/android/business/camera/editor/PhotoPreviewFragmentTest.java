package com.torravan.android.business.camera.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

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
}
