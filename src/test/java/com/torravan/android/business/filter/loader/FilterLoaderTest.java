package com.torravan.android.business.filter.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.filter.model.FilterResult;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.device.PhoneApplication;

/**
 * FilterLoader asks the backend replacement (stubs.backend) for the filter tags and for the albums
 * holding the chosen tags, through the app's network stack, protobuf parser and request executor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class FilterLoaderTest {
    private Activity activity;
    private final List<FilterResult> results = new ArrayList<>();
    private final List<Boolean> newConditions = new ArrayList<>();
    private final List<List<Api.FilterTag>> tagLists = new ArrayList<>();
    private int errors;

    private final FilterLoader loader = new FilterLoader(new FilterLoader.Callback() {
        @Override
        public void onFilterLoaded(FilterResult filterResult, boolean newCondition) {
            results.add(filterResult);
            newConditions.add(newCondition);
        }

        @Override
        public void onTagsLoaded(List<Api.FilterTag> tags) {
            tagLists.add(tags);
        }

        @Override
        public void onError() {
            errors++;
        }
    });

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    /** Sends the kids API requests to the backend, the filter request to a path it doesn't know. */
    private static void breakFilterPath() {
        TestPhone.connectBackend(url -> url.replace("/video/kids/filter", "/video/kids/no_such_filter"));
    }

    @Test
    public void filterByTagsReturnsTheCataloguesMatches() throws Exception {
        loader.loadFilter(activity, null, "song,age_0_3");
        awaitCalls(1);

        assertEquals(Arrays.asList("数字儿歌", "颜色歌"), titles(results.get(0)));
        assertTrue(newConditions.get(0));
        // Both matches fit on the first page: the page its next params name holds no cards, where
        // the filter screen stops paging (not the first page again).
        loader.loadFilter(activity, results.get(0).getPagingParams(), "song,age_0_3");
        awaitCalls(2);
        assertNull(results.get(1).getCards());
    }

    @Test
    public void nextPageFollowsThePagingOfTheAnswer() throws Exception {
        Map<String, String> first = new HashMap<>();
        first.put("count", "2");
        loader.loadFilter(activity, first, "age_0_3");
        awaitCalls(1);
        assertEquals(Arrays.asList("ABC Friends", "数字儿歌"), titles(results.get(0)));
        Map<String, String> next = results.get(0).getPagingParams();
        assertEquals("2", next.get("offset"));

        loader.loadFilter(activity, next, "age_0_3");
        awaitCalls(2);
        assertEquals(Arrays.asList("颜色歌", "小火车"), titles(results.get(1)));
        // Same tags as before: a further page, not a new condition.
        assertFalse(newConditions.get(1));
    }

    @Test
    public void noMatchGivesNoCards() throws Exception {
        loader.loadFilter(activity, null, "english,zh");
        awaitCalls(1);
        assertNull(results.get(0).getCards());
        assertEquals(0, errors);
    }

    @Test
    public void tagsArriveInTheirGroups() throws Exception {
        loader.loadTagsByChannel(activity, 0);
        awaitCalls(1);
        List<Api.FilterTag> tags = tagLists.get(0);
        assertEquals(3, tags.size());
        assertEquals(2, tags.get(0).secondary.length);
        assertEquals("age_0_3", tags.get(0).secondary[0].metaTags);
    }

    @Test
    public void unknownPathEndsInError() throws Exception {
        breakFilterPath();
        loader.loadFilter(activity, null, "song");
        awaitCalls(1);
        assertEquals(1, errors);
        assertTrue(results.isEmpty());
    }

    private void awaitCalls(int calls) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (results.size() + tagLists.size() + errors < calls && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(calls, results.size() + tagLists.size() + errors);
    }

    private static List<String> titles(FilterResult result) {
        List<String> titles = new ArrayList<>();
        for (CardInfo card : result.getCards()) {
            titles.add(card.getTitle());
        }
        return titles;
    }
}
