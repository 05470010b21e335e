package com.torravan.android.common.businesslib.common.appsetting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.common.settings.task.SettingsRequestTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * The first ask of the app settings service, at the backend replacement (stubs.backend): its app
 * settings reach the app's setting items, the share switch of the detail screen among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class SettingsManagerTest {
    @Test
    public void firstAnswerTurnsTheShareSwitchOn() {
        TestPhone.stopAnrWatchdog();
        AppSettings.getInstance().defaultSettingLoaded.setFlag(false);
        AppSettings.getInstance().ggLGlobalShareEnable.setFlag(false);

        new SettingsRequestTask(RuntimeEnvironment.getApplication(), SettingsManager.getInstance().handler, true).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppSettings.getInstance().ggLGlobalShareEnable.isEnabled());
    }
}
