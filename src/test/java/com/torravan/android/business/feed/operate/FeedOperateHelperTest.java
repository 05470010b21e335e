package com.torravan.android.business.feed.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.browser.KidBrowserActivity;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * The home header's activity icon: the activities the backend replacement (stubs.backend) lists
 * open as their target type means, the catalogue's activity as its page in the app's browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class FeedOperateHelperTest {
    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void activityOpensItsPage() throws Exception {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        Api.GetBusinessActivityResponse response = ProtoParser.parseProto(NetworkStateManager.downloadBytes(
                ApiPaths.activitiesPath + "?type_id=1", null, null, null, null, false), new Api.GetBusinessActivityResponse());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // one activity opens its own page (two or more open the list)
        FeedOperateHelper.openOperationActivities(response.activity[0]);

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(KidBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getDataString().endsWith("/videofe/kids/activity.html?id=" + response.activity[0].id));
    }
}
