package com.torravan.android.business.feed.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.detail.KidDetailActivity;
import com.torravan.android.business.feed.operate.viewholder.OperateImageViewHolder;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;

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
import java.util.Collections;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * A category page of the home screen asks the backend replacement (stubs.backend) for its
 * category's cells and lists them: the category's subjects first, then its albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class CategoryFeedFragmentTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        Application app = RuntimeEnvironment.getApplication();
        DBStorageManager.getInstance().init(app);
        TestPhone.connectBackend();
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
        CategoryFeedFragment fragment = showPage("subv_kids_song_new", 6576879430516343303L, 3);
        assertEquals(Arrays.asList("一起唱", "数字儿歌", "颜色歌"), titles(fragment, 6576879430516343303L));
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
    public void pageTurnedToAnotherCategoryListsThatCategory() throws Exception {
        CategoryFeedFragment fragment = showPage("subv_kids_song_new", 6576879430516343303L, 3);
        // as CategoryPagerAdapter turns a page it keeps to another category (a tab or the language switched)
        Bundle args = new Bundle();
        args.putString("category", "subv_kids_toy_new");
        args.putLong("category_id", 6576799031366779399L);
        fragment.updateFromArguments(args);
        fragment.requestPage();
        TestPhone.waitFor(() -> !titles(fragment, 6576799031366779399L).isEmpty());
        assertEquals(Arrays.asList("积木城堡", "小火车"), titles(fragment, 6576799031366779399L));
    }

    @Test
    public void pageShownAgainListsItsStoredCells() throws Exception {
        showPage("subv_kids_song_new", 6576879430516343303L, 3);
        TestPhone.waitFor(() -> DBStorageManager.getInstance().getDaoSession().getFeedModelDao().count() == 3);
        // as on a later start: a new home screen finds the stored, still fresh cells
        CategoryFeedFragment fragment = showPage("subv_kids_song_new", 6576879430516343303L, 3);
        int imageCells = 0;
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            if (fragment.recyclerView.getChildViewHolder(fragment.recyclerView.getChildAt(i)) instanceof OperateImageViewHolder) {
                imageCells++;
            }
        }
        assertEquals(2, imageCells);
    }

    @Test
    public void tappedAlbumOpensItsDetail() throws Exception {
        CategoryFeedFragment fragment = showPage("subv_kids_song_new", 6576879430516343303L, 3);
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

    @Test
    public void playReportedBeforeThePageHasItsCellsLeavesThePageEmpty() {
        // a page that shows the history row, whose cells have not come yet, hears of a play
        KidFeedViewModel viewModel = new KidFeedViewModel();
        viewModel.setFlag(6576879430516343303L, true);
        HistoryEntity played = new HistoryEntity(1004L, 777L, 0, "数字儿歌",
                new EntityArrayWrapper(null), new IntArrayWrapper(new int[]{0}), 0L,
                0, 1, false, 1700000000L, 1L, 55L, 0, "log");
        assertFalse(viewModel.updateHistory(6576879430516343303L, Collections.singletonList(played)));
        assertTrue(viewModel.getFeeds(6576879430516343303L).isEmpty());
    }
}
