package com.torravan.android.business.search.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.torravan.android.business.kidbase.base.app.ApiPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * HotSearchViewModel loads the hot words from the backend replacement (stubs.backend), which the
 * API host is pointed at by the kid.api.host property, through the app's network stack and
 * protobuf parser, and hands them on sorted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotSearchViewModelTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    /**
     * ApiPaths is built once per sandbox; when another test class of this JVM built it first with
     * its own host, the app's URL filter sends the request to this test's backend instead.
     */
    @Before
    public void setUp() {
        final String apiHost = ApiPaths.hotWordsPath.substring(0, ApiPaths.hotWordsPath.indexOf("/video/kids/"));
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
    public void hotWordsOfTheCatalogueArriveSorted() throws Exception {
        MutableLiveData<ArrayList<String>> words = new HotSearchViewModel().getHotWords();
        long deadline = System.currentTimeMillis() + 20000;
        while (words.getValue() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("ABC", "儿歌", "太空", "小熊", "积木"), words.getValue());
    }
}
