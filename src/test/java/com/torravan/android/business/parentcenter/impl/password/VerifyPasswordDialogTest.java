package com.torravan.android.business.parentcenter.impl.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * The parent who forgot the lock password answers the stored question: each wrong answer takes
 * one of four tries, and a day after the last miss the four tries are back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class VerifyPasswordDialogTest {

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        AppSettings.getInstance().kidParentAnswer.setValue("panda");
    }

    @After
    public void tearDown() {
        AppSettings.getInstance().kidParentAnswer.setValue("");
        AppSettings.getInstance().parentAvailableRetryTimes.setValue(4);
        AppSettings.getInstance().parentQuestionErrorTimestamp.setValue(0L);
    }

    @Test
    public void triesUsedUpYesterdayAreFourAgainToday() {
        AppSettings.getInstance().parentAvailableRetryTimes.setValue(0);
        AppSettings.getInstance().parentQuestionErrorTimestamp.setValue(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyPasswordDialog dialog = new VerifyPasswordDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.passwordInput.setText("tiger");
        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the wrong answer took one of today's four tries
        assertEquals(3, (int) (Integer) AppSettings.getInstance().parentAvailableRetryTimes.getValue());
    }
}
