package com.torravan.android.business.parentcenter.impl.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The parent sets the lock password on the keypad: the four digits are asked twice and kept only
 * when both entries are the same. (KidApplication does not compile yet: the test application is a
 * BaseApplication that registers the modules but skips the app's launch steps.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ParentChangePasswordActivityTest.TestApplication.class)
public class ParentChangePasswordActivityTest {

    /** A BaseApplication whose onCreate only publishes it and registers the modules. */
    public static class TestApplication extends BaseApplication {
        public TestApplication() {
            super("test", "test", "test", 0);
        }

        @Override
        public void onCreate() {
            try {
                Field instance = BaseApplication.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            PluginApplication.setAppContext(this);
            AppContext.setApplication(this);
            ServiceContainer.init(this);
        }
    }
    private static final int[] KEYS = {R.id.pq, R.id.ph, R.id.pi, R.id.pj, R.id.pk, R.id.pl, R.id.pm, R.id.pn, R.id.po, R.id.pp};

    private ParentChangePasswordActivity activity;

    @Before
    public void setUp() {
        AppSettings.getInstance().kidParentPassword.setValue("");
        activity = Robolectric.buildActivity(ParentChangePasswordActivity.class).setup().get();
    }

    @Test
    public void passwordIsKeptOnlyWhenBothEntriesMatch() {
        type("2580");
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
            activity.findViewById(KEYS[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
