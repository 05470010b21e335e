package com.torravan.android.business.parentcenter.impl.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * The parent sets the lock password on the keypad: the four digits are asked twice and kept only
 * when both entries are the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class, qualifiers = "w640dp-h360dp-land-xxhdpi")
public class ParentChangePasswordActivityTest {

    private static final int[] KEYS = {R.id.pq, R.id.ph, R.id.pi, R.id.pj, R.id.pk, R.id.pl, R.id.pm, R.id.pn, R.id.po, R.id.pp};

    private ParentChangePasswordActivity activity;

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        AppSettings.getInstance().kidParentPassword.setValue("");
        activity = Robolectric.buildActivity(ParentChangePasswordActivity.class).setup().get();
    }

    @Test
    public void passwordIsKeptOnlyWhenBothEntriesMatch() {
        type("2580");
        // the typed digits show in the first field
        assertTrue(activity.oldPasswordView.findViewById(R.id.p1).isShown());
        type("2581");
        assertEquals("", AppSettings.getInstance().kidParentPassword.getValue());
        assertFalse(activity.isFinishing());
        // the mismatching second entry was cleared; the first one stays
        assertEquals("", activity.newPasswordView.getCompleteText());

        type("2580");
        assertEquals("2580", AppSettings.getInstance().kidParentPassword.getValue());
        assertTrue(activity.isFinishing());
    }

    private void type(String digits) {
        for (char digit : digits.toCharArray()) {
            View key = activity.findViewById(KEYS[digit - '0']);
            // each key lies wholly on the phone's screen
            Rect visible = new Rect();
            assertTrue(key.getGlobalVisibleRect(visible) && visible.width() == key.getWidth() && visible.height() == key.getHeight());
            key.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
