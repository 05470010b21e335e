package com.torravan.android.business.feed.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dratafen.base.common.utility.collection.ListenerContainer;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.common.businesslib.common.impression.ImpressionPackHelper;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.device.PhoneApplication;

/**
 * A tab of a category's own screen loads its sub-category's cells from the backend replacement
 * (stubs.backend) when it is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidCategoryFragmentTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        Application app = RuntimeEnvironment.getApplication();
        DBStorageManager.getInstance().init(app);
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void shownTabLoadsItsAlbums() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        KidCategoryFragment fragment = new KidCategoryFragment();
        Bundle args = new Bundle();
        args.putString("category", "subv_kids_animation_new");
        args.putLong("category_id", 6581297429360935427L);
        fragment.setArguments(args);
        fragment.setUserVisible(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        long deadline = System.currentTimeMillis() + 20000;
        while (fragment.adapter.getRealItemCount() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // 小熊的森林, 太空小队 and ABC Friends are the animation albums; the category has no subject
        assertEquals(3, fragment.adapter.getRealItemCount());
        // an impression item's debug title is the cell's title and position
        assertEquals("ABC Friendspos :2", fragment.adapter.getFeedItem(2).getCategory());
        // the catalogue's three cells fit the first page: the next page holds none, which ends the paging
        fragment.loadFeed();
        while (!CollectionUtils.isMapEmpty(fragment.paging) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(CollectionUtils.isMapEmpty(fragment.paging));
        assertEquals(3, fragment.adapter.getRealItemCount());
    }

    @Test
    public void aRecreatedViewStillHandsOverItsImpressions() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        KidCategoryFragment fragment = new KidCategoryFragment();
        Bundle args = new Bundle();
        args.putString("category", "subv_kids_animation_new");
        args.putLong("category_id", 6581297429360935427L);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // a pager that moves the tab off screen and back destroys its view and builds it again
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ListenerContainer<ImpressionPackHelper.PackProvider> providers = ReflectionHelpers.getField(ImpressionPackHelper.getInstance(), "providers");
        assertTrue(providers.contains(ReflectionHelpers.getField(fragment, "impressionProvider")));
    }
}
