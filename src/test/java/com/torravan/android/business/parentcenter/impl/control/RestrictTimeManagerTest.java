package com.torravan.android.business.parentcenter.impl.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;
import stubs.device.PhoneApplication;

/**
 * The parent's daily time limit: stored by RestrictTimeManager (and pushed to the backend
 * replacement on 127.0.0.1), then enforced against the usage recorded for the day.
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
}
