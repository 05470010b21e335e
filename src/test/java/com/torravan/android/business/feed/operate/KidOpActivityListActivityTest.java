package com.torravan.android.business.feed.operate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.entity.pb.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/**
 * Several operation activities open the activity list, whose rows show each activity's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidOpActivityListActivityTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
    }

    @Test
    public void listShowsTheActivities() {
        FeedOperateHelper.openOperationActivities(activity(1, "画展"), activity(2, "唱歌"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KidOpActivityListActivity screen = Robolectric.buildActivity(KidOpActivityListActivity.class, started).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.tr);
        assertTrue(list.getChildCount() > 0);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.wy)).getText().toString();
        assertTrue(title.equals("画展") || title.equals("唱歌"));
    }

    private static Api.BusinessActivity activity(long id, String title) {
        Api.BusinessActivity activity = new Api.BusinessActivity();
        activity.id = id;
        activity.title = title;
        activity.icon = "";
        activity.jumpLink = "";
        activity.description = "";
        activity.endTime = System.currentTimeMillis() / 1000 + 3600;
        return activity;
    }
}
