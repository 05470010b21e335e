package com.torravan.android.business.parentcenter.impl.control.forbid.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubs.device.PhoneApplication;

/**
 * The parent's list of blocked videos, opened with no network by a parent who has not logged in:
 * the list is read from the phone and ends as the empty list with the login hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidForbiddenActivityTest {

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ReflectionHelpers.setStaticField(NetworkStateManager.class, "connectivityReceiver", null);
    }

    @After
    public void tearDown() {
        // the next test's phone is read afresh, on its own network
        ReflectionHelpers.setStaticField(NetworkStateManager.class, "connectivityReceiver", null);
    }

    @Test
    public void offlineListWithoutLoginEndsEmpty() throws Exception {
        final KidForbiddenActivity activity = Robolectric.buildActivity(KidForbiddenActivity.class).setup().visible().get();
        TestPhone.waitFor(() -> !activity.mIsLoading);

        View emptyView = activity.findViewById(R.id.oo);
        assertTrue(emptyView.isShown());
        // the screen's own spinner, beside the empty view (the list has one of its own)
        ViewGroup screen = (ViewGroup) emptyView.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.ei) {
                assertFalse(screen.getChildAt(i).isShown());
            }
        }
        assertFalse(activity.mIsLoading);
    }
}
