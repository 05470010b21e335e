package com.torravan.android.business.developer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.business.kidbase.modules.developer.DeveloperModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import stubs.device.PhoneApplication;

/**
 * The developer module, registered through its module context, opens the developer panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class DeveloperEntryTest {
    @Test
    public void developerModuleOpensDeveloperPanel() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceContainer.getService(DeveloperModule.class).open(caller);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(DeveloperActivity.class.getName(), started.getComponent().getClassName());
    }
}
