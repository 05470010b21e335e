package com.torravan.android.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.TestPhone;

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
    @Before
    public void setUp() {
        // (TestPhone points the log host at the backend replacement)
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        // a first start's device registration (a test before may have left the log registered elsewhere)
        AppLog.setInitFlag(false);
        AppLog.init(RuntimeEnvironment.getApplication());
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

    @Test
    public void malformedAdLinkOpensKidMainActivity() {
        // a start from an ad whose link lacks its closing "end"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("from_ads", true)
                .putExtra("ads_intent_uri", "#Intent;action=android.intent.action.VIEW");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();

        splash.navigateToNext();

        Intent next = shadowOf(splash).getNextStartedActivity();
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
