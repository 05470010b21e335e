package com.torravan.android.common.uilibrary.widget.view.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.torravan.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubs.device.PhoneApplication;

/**
 * The download button of an episode (detail panel, offline lists): a bouncing arrow over a
 * progress bar while it downloads, a short success animation when it is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class DownloadAnimViewTest {
    private DownloadAnimView button;

    @Before
    public void setUp() {
        // Frames come with the clock, as on a phone, rather than running an animation through at once.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new DownloadAnimView(activity);
    }

    /** Lets the clock run frame by frame, so each frame of an animation runs. */
    private void waitMs(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void aDownloadStartedDuringTheSuccessAnimationKeepsItsArrow() {
        button.startDownloadSuccessAnim();
        waitMs(100);
        button.startDownloadAnim(-1);
        waitMs(600);

        assertEquals(View.VISIBLE, button.findViewById(R.id.ir).getVisibility());
        assertEquals(View.VISIBLE, button.findViewById(R.id.is).getVisibility());
    }

    @Test
    public void aNewDownloadAfterASuccessShowsTheArrowAgain() {
        button.startDownloadAnim(-1);
        waitMs(300);
        button.startDownloadSuccessAnim();
        waitMs(600);
        // The success animation has hidden the arrow and bar.
        assertEquals(View.GONE, button.findViewById(R.id.ir).getVisibility());

        button.startDownloadAnim(-1);
        waitMs(100);

        assertEquals(View.VISIBLE, button.findViewById(R.id.ir).getVisibility());
        assertEquals(View.VISIBLE, button.findViewById(R.id.is).getVisibility());
    }
}
