package com.torravan.android.business.feed.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.business.feed.operate.CategoryFeedFragmentTest;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * A tab of a category's own screen loads its sub-category's cells from the backend replacement
 * (stubs.backend) when it is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CategoryFeedFragmentTest.FeedTestApplication.class)
public class KidCategoryFragmentTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the cells' image views need the image pipeline, whose native loader wants a library dir
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        Fresco.initialize(app);
        DBStorageManager.getInstance().init(app);
        // ApiPaths is built once per sandbox; a host set by an earlier test class is sent here
        final String apiHost = ApiPaths.categoryPath.substring(0, ApiPaths.categoryPath.indexOf("/video/kids/"));
        NetworkParams.setRequestHook(new RequestHook<Object>() {
            @Override
            public String addCommonParams(String url, boolean isStream) {
                return url;
            }

            @Override
            public String filterUrl(String url, boolean isStream, Object... extra) {
                return url.startsWith(apiHost) ? BACKEND + url.substring(apiHost.length()) : url;
            }

            @Override
            public void putCommonParams(Map<String, String> params, boolean isStream) {
            }

            @Override
            public void onApiOk(String url, long duration, Object context) {
            }

            @Override
            public void onApiError(String url, Throwable throwable, long duration, Object context) {
            }

            @Override
            public void initIfNeeded() {
            }
        });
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
        args.putLong("category_id", 2L);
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
        // the catalogue's three cells fit the first page, so no further page is asked for
        assertTrue(CollectionUtils.isMapEmpty(fragment.paging));
    }
}
