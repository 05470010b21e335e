package com.torravan.android.business.parentcenter.impl.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torravan.android.R;
import com.torravan.android.business.parentcenter.ParentCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;
import stubs.device.PhoneApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The parent's daily time limit: stored by RestrictTimeManager (and pushed to the backend
 * replacement on 127.0.0.1), then enforced against the usage recorded for the day; the parent
 * centre's switch turns it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class RestrictTimeManagerTest {
    static {
        int port = BackendServer.start(0);
        System.setProperty("kid.api.host", "http://127.0.0.1:" + port);
    }

    @Test
    public void dailyLimitIsStoredAndEnforced() {
        RestrictTimeManager manager = RestrictTimeManager.getInstance();
        manager.setLooping(true);
        manager.seekTo(30 * 60);
        assertTrue(manager.isRestrictEnabled());
        assertEquals(1800, manager.getUsageLimitSeconds());

        manager.saveUsage(600);
        assertFalse(manager.isUsageLimitReached());
        assertTrue(manager.isSameDay(manager.getLastUsageTime(), System.currentTimeMillis()));

        manager.saveUsage(1800);
        manager.setTimeOverFlag(false);
        assertTrue(manager.isUsageLimitReached());
        assertTrue(manager.isAnyRestrictEnabled());

        // the reset at the start of a day clears the usage, so the limit no longer applies
        manager.retry();
        assertEquals(0, manager.getUsedUsageSeconds());
        assertFalse(manager.isUsageLimitReached());
    }

    @Test
    public void switchedOffRestrictionIsNotEnforced() {
        RestrictTimeManager manager = RestrictTimeManager.getInstance();
        manager.setLooping(false);
        manager.seekTo(0);
        assertFalse(manager.isRestrictEnabled());
        assertFalse(manager.isSameDay(0, System.currentTimeMillis()));
    }

    @Test
    public void aFingerOnTheParentCentresSwitchTurnsTheLimitOn() {
        RestrictTimeManager.getInstance().setLooping(false);
        ParentCenterActivity activity = Robolectric.buildActivity(ParentCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the finger lands on whichever of the pair lies on top: the switch that the fragment listens to
        View pair = (View) activity.findViewById(R.id.kl).getParent();
        int[] at = new int[2];
        pair.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, action, at[0] + pair.getWidth() / 2f, at[1] + pair.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RestrictTimeManager.getInstance().isRestrictEnabled());
        RestrictTimeManager.getInstance().setLooping(false);
    }
}
