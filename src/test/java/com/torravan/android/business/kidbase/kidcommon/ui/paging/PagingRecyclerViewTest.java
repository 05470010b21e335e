package com.torravan.android.business.kidbase.kidcommon.ui.paging;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A PagingRecyclerView asks its listener for the next page when the list settles at its end, not
 * again while that page loads, and never after setNoMoreData; a failed page can be retried from
 * its footer row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagingRecyclerViewTest {
    private static final int FOOTER = 2;
    private PagingRecyclerView list;
    private final List<Integer> requests = new ArrayList<>();

    @Before
    public void showList() throws Exception {
        if (BaseApplication.getInstance() == null) {
            // Under the plain test Application (KidApplication not built yet), AppSettings has no
            // BaseApplication to read from: give it the test application's context instead.
            Constructor<AppSettings> create = AppSettings.class.getDeclaredConstructor(Context.class, boolean.class);
            create.setAccessible(true);
            Field instance = AppSettings.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, create.newInstance(RuntimeEnvironment.getApplication(), false));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        list = new PagingRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Rows(30));
        list.setOnPagingListener((view, side) -> requests.add(side));
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
        list.setPagingEnabled(false, true);
    }

    private void scrollToEnd() {
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void asksForNextPageOnlyAtTheEndAndNotAfterNoMoreData() {
        // the first screen does not reach the footer
        assertEquals(0, requests.size());

        scrollToEnd();
        assertEquals(1, requests.size());
        assertEquals(FOOTER, (int) requests.get(0));

        // still loading: settling at the end again asks nothing
        list.smoothScrollBy(0, -50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd();
        assertEquals(1, requests.size());

        list.finishLoading(FOOTER);
        list.smoothScrollBy(0, -50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd();
        assertEquals(2, requests.size());

        list.setNoMoreData(FOOTER);
        list.smoothScrollBy(0, -50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd();
        assertEquals(2, requests.size());
    }

    @Test
    public void failedPageIsRetriedFromTheFooter() {
        scrollToEnd();
        assertEquals(1, requests.size());

        list.setErrorState(FOOTER);
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        View retry = footer.findViewById(R.id.x4);
        assertEquals(View.VISIBLE, retry.getVisibility());

        footer.performClick();
        assertEquals(2, requests.size());
        assertEquals(FOOTER, (int) requests.get(1));
        assertEquals(View.GONE, retry.getVisibility());
    }

    /** Thirty plain rows, 40 px each. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
