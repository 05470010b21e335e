package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torravan.android.TestPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.device.PhoneApplication;

/**
 * The app's animated dialogs shrink away on dismiss and close when that animation ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class AbsAnimationDialogTest {

    @Test
    public void showAgainWhileShrinkingKeepsTheDialog() {
        TestPhone.stopAnrWatchdog();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        dialog.dismiss();
        // shown again before the shrink is over
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(dialog.isShowing());
    }
}
