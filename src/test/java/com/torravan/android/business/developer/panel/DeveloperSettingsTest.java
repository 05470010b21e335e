package com.torravan.android.business.developer.panel;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.torravan.android.business.kidbase.base.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.device.PhoneApplication;

/**
 * The developer panel's event host field saves a "host:port" value, clears it when empty and
 * rejects anything else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class DeveloperSettingsTest {

    @Test
    public void eventHostInputIsCheckedBeforeSaving() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeveloperSettings settings = new DeveloperSettings();
        activity.getSupportFragmentManager().beginTransaction().add(settings, "settings").commitNow();

        settings.applyHostAddress(" 127.0.0.1:10304 ");
        assertEquals("127.0.0.1:10304", AppConfig.getInstance().getEventHost());

        settings.applyHostAddress("no port here");
        assertEquals("127.0.0.1:10304", AppConfig.getInstance().getEventHost());

        settings.applyHostAddress("   ");
        assertEquals("", AppConfig.getInstance().getEventHost());
    }
}
