package com.torravan.android.business.search.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.entity.pb.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * SearchLoader sends the keyword to the backend replacement (stubs.backend), which searches its
 * catalogue, and hands the parsed answer to its callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class SearchLoaderTest {
    private final List<Api.SearchResponse> answers = new ArrayList<>();
    private final SearchLoader loader = new SearchLoader();

    @Before
    public void setUp() {
        TestPhone.connectBackend();
        loader.setSearchCallback(new SearchLoader.SearchCallback() {
            @Override
            public void onSearchResult(Api.SearchResponse response) {
                answers.add(response);
            }
        });
    }

    @After
    public void tearDown() {
        loader.release();
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void searchReturnsTheCataloguesMatches() throws Exception {
        loader.search("小", "", "", "input", false);
        await();
        assertEquals(Arrays.asList("小熊的森林", "太空小队", "小火车"), titles(answers.get(0)));
    }

    @Test
    public void givenPageIsSentAsItArrives() throws Exception {
        loader.search("zh", "0", "4", "input", true);
        await();
        assertEquals(Arrays.asList("小熊的森林", "太空小队", "数字儿歌", "颜色歌"), titles(answers.get(0)));
        assertEquals("4", answers.get(0).paging.next.get("offset"));
    }

    @Test
    public void noMatchStillAnswersWithNoItems() throws Exception {
        loader.search("恐龙", "", "", "input", false);
        await();
        assertTrue(titles(answers.get(0)).isEmpty());
    }

    private void await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(1, answers.size());
    }

    private static List<String> titles(Api.SearchResponse response) {
        List<String> titles = new ArrayList<>();
        if (response.data != null) {
            for (Api.SearchItem item : response.data) {
                titles.add(item.title);
            }
        }
        return titles;
    }
}
