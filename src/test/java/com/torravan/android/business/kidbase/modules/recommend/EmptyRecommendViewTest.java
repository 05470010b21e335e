package com.torravan.android.business.kidbase.modules.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.business.feed.operate.CategoryFeedFragmentTest;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;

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
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * The view shown for an empty search result fills itself with the albums the backend replacement
 * (stubs.backend) recommends for the child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CategoryFeedFragmentTest.FeedTestApplication.class)
public class EmptyRecommendViewTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the covers need the image pipeline, whose native loader wants a library dir
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        Fresco.initialize(app);
        // as the app's launcher does; the child id goes into the request path
        UserInfoStore.init(app);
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
    public void searchSourceListsTheRecommendedAlbums() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyRecommendView view = new EmptyRecommendView(activity);
        activity.setContentView(view);
        final List<Boolean> loaded = new ArrayList<>();
        view.setRecommendListener(new EmptyRecommendView.RecommendListener() {
            @Override
            public void onLoaded() {
                loaded.add(true);
            }
        });
        view.switchSource("1", false);
        long deadline = System.currentTimeMillis() + 20000;
        while (loaded.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(1, loaded.size());
        // nothing watched yet: every catalogue album is recommended as new
        assertEquals(7, view.adapter.getItemCount());
        AlbumCellItem english = (AlbumCellItem) view.adapter.getImpressionData(2);
        assertEquals("新上架, ABC Friendspos :1", english.getCategory());
        assertEquals("en", english.getExtras().getString("cell_status"));
    }
}
