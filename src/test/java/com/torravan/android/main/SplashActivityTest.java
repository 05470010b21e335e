package com.torravan.android.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.device.PhoneApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: KidApplication from the manifest, then SplashActivity, which opens the home screen
 * once the launch stage ends (after the privacy welcome is agreed to on a first launch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class SplashActivityTest {
    private static final String BACKEND = "http://127.0.0.1:" + stubs.backend.BackendServer.start(0);

    @Before
    public void setUp() {
        for (String key : new String[]{"kid.api.host", "kid.log.host"}) {
            if (System.getProperty(key) == null) {
                System.setProperty(key, BACKEND);
            }
        }
        // a first start's device registration (a test before may have left the log registered elsewhere)
        AppLog.setInitFlag(false);
        AppLog.init(RuntimeEnvironment.getApplication());
        // This thread is the main thread, and the looper stands still between the test's idles (and
        // through a slow machine's set-up); the app's ANR watchdog would report that and restart the
        // splash in place of the screen under test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("anr-watchdog".equals(thread.getName())) {
                thread.interrupt();
            }
        }
    }

    @Test
    public void splashOpensKidMainActivity() throws Exception {
        // the phone's answer to the launch's phone-state request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        agreeToWelcomeIfShown();
        // the device registers with the log host, then the splash stays at most its 3 s delay
        for (int i = 0; i < 100 && shadowOf(controller.get()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KidMainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void agreeToWelcomeIfShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View agree = dialog.findViewById(R.id.zm);
            if (agree != null) {
                agree.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
