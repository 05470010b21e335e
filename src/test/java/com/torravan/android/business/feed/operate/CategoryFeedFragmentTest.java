package com.torravan.android.business.feed.operate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.dratafen.base.module.container.ServiceContainer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.business.detail.KidDetailActivity;
import com.torravan.android.business.feed.operate.viewholder.OperateImageViewHolder;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * A category page of the home screen asks the backend replacement (stubs.backend) for its
 * category's cells and lists them: the category's subjects first, then its albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CategoryFeedFragmentTest.FeedTestApplication.class)
public class CategoryFeedFragmentTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    /**
     * Stands for KidApplication while it is not built: publishes itself as the BaseApplication the
     * feed code reads its context from and registers the app's services, and starts nothing else.
     */
    public static class FeedTestApplication extends BaseApplication {
        public FeedTestApplication() {
            super("", "feed", "local", 0);
        }

        @Override
        public void onCreate() {
            instance = this;
            setAppContext(this);
            AppContext.setApplication(this);
            // the app's registered services (detail, parent centre, ...) that a tapped cell opens
            ServiceContainer.init(this);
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

    /** Shows the category's page as CategoryPagerAdapter does and waits for its cells. */
    private static CategoryFeedFragment showPage(String name, long id, int cells) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        CategoryFeedFragment fragment = new CategoryFeedFragment();
        Bundle args = new Bundle();
        args.putString("category", name);
        args.putLong("category_id", id);
        fragment.setArguments(args);
        // as CategoryPagerAdapter does for the page the pager shows
        fragment.setUserVisible(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        long deadline = System.currentTimeMillis() + 20000;
        while (fragment.adapter.getRealItemCount() < cells && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static List<String> titles(CategoryFeedFragment fragment, long id) {
        List<String> titles = new ArrayList<>();
        for (FeedModel model : fragment.viewModel.getFeeds(id)) {
            titles.add(model.getTitle());
        }
        return titles;
    }

    @Test
    public void songsPageListsItsSubjectThenItsAlbums() throws Exception {
        CategoryFeedFragment fragment = showPage("subv_kids_song_new", 3L, 3);
        assertEquals(Arrays.asList("一起唱", "数字儿歌", "颜色歌"), titles(fragment, 3L));
        // the two albums are shown as image cells, which open the album when tapped
        int imageCells = 0;
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            View child = fragment.recyclerView.getChildAt(i);
            if (fragment.recyclerView.getChildViewHolder(child) instanceof OperateImageViewHolder) {
                imageCells++;
            }
        }
        assertEquals(2, imageCells);
    }

    @Test
    public void tappedAlbumOpensItsDetail() throws Exception {
        CategoryFeedFragment fragment = showPage("subv_kids_song_new", 3L, 3);
        View album = null;
        for (int i = 0; i < fragment.recyclerView.getChildCount() && album == null; i++) {
            View child = fragment.recyclerView.getChildAt(i);
            if (fragment.recyclerView.getChildViewHolder(child) instanceof OperateImageViewHolder) {
                album = child;
            }
        }
        album.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(KidDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 数字儿歌, the first album of the songs page
        assertEquals(1004L, opened.getLongExtra("composite_album_id", 0L));
    }
}
