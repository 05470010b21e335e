package com.torravan.android.business.camera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.device.PhoneApplication;

/**
 * Leaving the video editor without saving: its release deletes the temporaries it made on a
 * background task, with none compiled yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidVideoEditorFragmentTest {
    @Test
    public void releaseWithNothingCompiledDeletesTheWatermarkedCopyWithoutACrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            KidVideoEditorFragment editor = new KidVideoEditorFragment();
            File watermarked = File.createTempFile("watermarked", ".avi");
            editor.waterMarkPath = watermarked.getPath();

            editor.release();

            for (int i = 0; i < 200 && watermarked.exists(); i++) {
                Thread.sleep(10);
            }
            Thread.sleep(300);
            assertFalse(watermarked.exists());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(phone);
        }
    }
}
