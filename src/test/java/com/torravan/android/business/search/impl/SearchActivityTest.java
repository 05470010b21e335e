package com.torravan.android.business.search.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import stubs.device.PhoneApplication;

/**
 * The search screen: a keyword typed into the box and sent with the search button is searched on
 * the backend replacement (stubs.backend), and its matches fill the result list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class SearchActivityTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.connectBackend();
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
    public void typingShowsSuggestionsUnderTheSearchBar() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        activity.searchInput.setText("小");

        long deadline = System.currentTimeMillis() + 20000;
        while ((activity.suggestionList.getAdapter() == null || activity.suggestionList.getHeight() == 0)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        assertTrue(activity.suggestionList.isShown());
        assertTrue(activity.suggestionList.getAdapter().getItemCount() > 0);
        assertTrue(activity.suggestionList.getHeight() > 0);
    }

    @Test
    public void resultWithoutCoverShowsItsOwnTitleInAReusedCell() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchResultItem train = new SearchResultItem();
        train.contentId = 1007L;
        train.title = "小火车";
        LvideoCommon.ImageUrl cover = new LvideoCommon.ImageUrl();
        cover.url = TestPhone.BACKEND + "/cover/1007.png";
        train.cover = new LvideoCommon.ImageUrl[]{cover};
        SearchResultItem song = new SearchResultItem();
        song.contentId = 1008L;
        song.title = "颜色歌";
        SearchResultAdapter adapter = new SearchResultAdapter();
        adapter.addItems(Arrays.asList(train, song));

        // one cell shows the first result, then is reused for the second, which has no cover
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(cell, 0);
        adapter.onBindViewHolder(cell, 1);

        assertEquals("颜色歌", ((TextView) cell.itemView.findViewById(R.id.q8)).getText().toString());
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
