package com.torravan.android.main.feed.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.SubjectCellInfo;
import com.torravan.android.business.kidbase.entity.SubjectInfo;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * Tapping a subject cell of the home feed opens the subject page, which lists the subject's albums
 * as the backend replacement (stubs.backend) serves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidSubjectActivityTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void subjectPageListsTheSubjectsAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidSubjectActivity.class);
        intent.putExtra("subject_id", Long.valueOf(502L));
        intent.putExtra("subject_title", "一起唱");
        intent.putExtra("category", "subv_kids_song_new");
        KidSubjectActivity activity = Robolectric.buildActivity(KidSubjectActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.ej);

        List<String> titles = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 20000;
        while (titles.size() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            titles.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof SubjectAdapter.SubjectViewHolder) {
                    titles.add(((SubjectAdapter.SubjectViewHolder) holder).getText().getText().toString());
                }
            }
        }
        assertEquals(Arrays.asList("数字儿歌", "颜色歌", "ABC Friends"), titles);
        assertEquals(View.GONE, activity.findViewById(R.id.rd).getVisibility());
    }

    @Test
    public void aSecondPageAddsOnlyItsOwnCells() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidSubjectActivity.class);
        KidSubjectActivity activity = Robolectric.buildActivity(KidSubjectActivity.class, intent).setup().get();
        // without a subject id the page loads nothing and sets no layout manager
        RecyclerView list = activity.findViewById(R.id.ej);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        activity.onSubjectInfoLoaded(page(Collections.singletonMap("offset", "2"), 1L, 2L));
        activity.onSubjectInfoLoaded(page(null, 3L));
        SubjectAdapter adapter = ReflectionHelpers.getField(activity, "adapter");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void anEmptyLaterPageKeepsTheLoadedList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidSubjectActivity.class);
        KidSubjectActivity activity = Robolectric.buildActivity(KidSubjectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ej);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        activity.onSubjectInfoLoaded(page(Collections.singletonMap("offset", "2"), 1L, 2L));
        activity.onSubjectInfoLoaded(page(null));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rd).getVisibility());
    }

    @Test
    public void aSecondPageKeepsTheScrollPosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidSubjectActivity.class);
        KidSubjectActivity activity = Robolectric.buildActivity(KidSubjectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ej);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        long[] first = new long[20];
        for (int i = 0; i < first.length; i++) {
            first[i] = i + 1;
        }

        activity.onSubjectInfoLoaded(page(Collections.singletonMap("offset", "20"), first));
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = layoutManager.findFirstVisibleItemPosition();
        activity.onSubjectInfoLoaded(page(null, 21L, 22L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, layoutManager.findFirstVisibleItemPosition());
    }

    private static SubjectInfo page(java.util.Map<String, String> next, long... contentIds) {
        SubjectInfo page = new SubjectInfo();
        page.cells = new SubjectCellInfo[contentIds.length];
        for (int i = 0; i < contentIds.length; i++) {
            page.cells[i] = new SubjectCellInfo();
            page.cells[i].contentId = contentIds[i];
            page.cells[i].cover = new ImageUrlInfo[]{new ImageUrlInfo()};
            page.cells[i].cover[0].urlList = new String[]{TestPhone.BACKEND + "/cover.png"};
        }
        page.next = next;
        return page;
    }

    @Test
    public void aRowOnceFirstShowsOnlyTheSecondRankBadgeWhenBoundSecond() {
        ArrayList<SubjectCellInfo> cells = new ArrayList<>();
        for (String title : new String[]{"数字儿歌", "颜色歌"}) {
            ImageUrlInfo cover = new ImageUrlInfo();
            cover.urlList = new String[]{TestPhone.BACKEND + "/cover.png"};
            SubjectCellInfo cell = new SubjectCellInfo();
            cell.title = title;
            cell.cover = new ImageUrlInfo[]{cover};
            cells.add(cell);
        }
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SubjectAdapter adapter = new SubjectAdapter(cells, parent, "subv_kids_song_new");
        SubjectAdapter.SubjectViewHolder holder = adapter.createHolder(parent, 0);

        // the row scrolls away from the first place and comes back as the second
        adapter.bindItem(holder, 0);
        adapter.bindItem(holder, 1);
        assertNull(holder.getIvTag().getDrawable());
        assertEquals(R.drawable.nl, shadowOf(holder.getIvTag().getBackground()).getCreatedFromResId());
    }
}
