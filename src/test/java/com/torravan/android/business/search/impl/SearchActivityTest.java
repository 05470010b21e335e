package com.torravan.android.business.search.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.dratafen.base.module.container.ServiceContainer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.common.businesslib.common.startup.AppDataService;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * The search screen: a keyword typed into the box and sent with the search button is searched on
 * the backend replacement (stubs.backend), and its matches fill the result list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SearchActivityTest.SearchTestApplication.class)
public class SearchActivityTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    /**
     * Stands for KidApplication while it is not built: publishes itself as the BaseApplication the
     * screen reads its context from and registers the app's services, and starts nothing else.
     */
    public static class SearchTestApplication extends BaseApplication {
        public SearchTestApplication() {
            super("", "search", "local", 0);
        }

        @Override
        public void onCreate() {
            instance = this;
            setAppContext(this);
            AppContext.setApplication(this);
            ServiceContainer.init(this);
            // the app's data service publishes the AppConfig the search history is kept in
            ServiceContainer.getService(AppDataService.class);
            // the covers need the image pipeline, whose native loader wants a library dir
            getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
            Fresco.initialize(this);
        }
    }

    /**
     * ApiPaths is built once per sandbox; when another test class of this JVM built it first with
     * its own host, the request is sent to this test's backend instead.
     */
    @Before
    public void setUp() {
        final String apiHost = ApiPaths.searchContentPath.substring(0, ApiPaths.searchContentPath.indexOf("/video/kids/"));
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
    public void keywordFromTheSearchBoxListsTheCataloguesMatches() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchInput.setText("小");
        activity.findViewById(R.id.gs).performClick();

        SearchResultFragment results = activity.searchResultFragment;
        long deadline = System.currentTimeMillis() + 20000;
        while (!(results.isAdded() && results.getView() != null && results.getAdapter().getItemCount() > 0)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("search_result_fragment");
        assertNotNull(shown);
        assertTrue(shown.isVisible());
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("小熊的森林", ((SearchResultItem) results.getAdapter().getFirstItem()).title);
        assertEquals("小火车", ((SearchResultItem) results.getAdapter().getLastItem()).title);
        // the keyword went into the history shown on the keyword page
        assertTrue(ViewModelProviders.of(activity).get(RecentSearchViewModel.class).getHistoryLiveData().getValue().contains("小"));
    }

    @Test
    public void blankKeywordIsNotSearched() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchInput.setText("   ");
        activity.findViewById(R.id.gs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("search_result_fragment"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("keyword_result_fragment").isVisible());
    }
}
