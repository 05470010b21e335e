package com.torravan.android.business.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;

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

import stubs.device.PhoneApplication;

/**
 * The filter screen of a category: its tag groups come from the backend replacement (stubs.backend),
 * and choosing a tag lists the albums that carry it.
 */
@RunWith(RobolectricTestRunner.class)
// the phone's screen: the list's spacing is read once, at the density of the first filter screen
@Config(application = PhoneApplication.class, qualifiers = "w640dp-h360dp-land-xxhdpi")
public class KidFilterActivityTest {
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
    public void choosingATagListsTheAlbumsCarryingIt() throws Exception {
        KidFilterActivity activity = openFilter();

        // unfiltered, every album of the catalogue's first page is listed
        await(activity, 8);
        assertEquals(3, activity.filterTags.size());

        ViewGroup typeRow = (ViewGroup) activity.filterContainer.getChildAt(1);
        chip(typeRow, "儿歌").performClick();

        await(activity, 2);
        assertEquals(Arrays.asList("数字儿歌", "颜色歌"), shownTitles(activity));
    }

    @Test
    public void onThePhoneScreenEveryRowLiesOnThePanelAndAnAgeAndATypeTogetherMayListNothing() throws Exception {
        KidFilterActivity activity = openFilter();
        TestPhone.waitFor(() -> activity.filterContainer.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the age, type and language rows each lie on the filter panel
        Rect panel = new Rect();
        assertTrue(activity.findViewById(R.id.ru).getGlobalVisibleRect(panel));
        View age = chip((ViewGroup) activity.filterContainer.getChildAt(0), "0-3岁");
        View science = chip((ViewGroup) activity.filterContainer.getChildAt(1), "科学");
        View chinese = chip((ViewGroup) activity.filterContainer.getChildAt(2), "中文");
        for (View tag : Arrays.asList(age, science, chinese)) {
            Rect shown = new Rect();
            assertTrue(tag.getGlobalVisibleRect(shown));
            assertTrue(shown + " on " + panel, panel.contains(shown));
        }

        // no album of the catalogue is both for 0-3 and a science one
        age.performClick();
        await(activity, 4);
        science.performClick();
        await(activity, 0);
        assertEquals(Arrays.asList(), shownTitles(activity));
    }

    @Test
    public void theListStartsWhereADragBringsTheCollapsedPanelBack() throws Exception {
        KidFilterActivity activity = openFilter();
        await(activity, 8);

        // a drag that settles with the list at its start toggles the panel
        assertTrue(activity.isScrolledToStart());
    }

    @Test
    public void slowLeftSwipeFoldsThePanel() throws Exception {
        KidFilterActivity activity = openFilter();
        await(activity, 8);

        // a finger moves slowly to the left over the list, 5 px a frame for 100 px, and lets go
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1200f, 600f, 0));
        for (int i = 1; i <= 20; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, 1200f - 5 * i, 600f, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 336, MotionEvent.ACTION_UP, 1100f, 600f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isCollapsed());
    }

    /** The filter screen of the catalogue's filter category. */
    private static KidFilterActivity openFilter() {
        Bundle params = new Bundle();
        params.putString("category", "filter");
        params.putLong("category_id", 0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidFilterActivity.class).putExtra("params", params);
        return Robolectric.buildActivity(KidFilterActivity.class, intent).setup().get();
    }

    private static View chip(ViewGroup row, String name) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    private static void await(KidFilterActivity activity, int cards) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (shownTitles(activity).size() != cards && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The titles of the cards the list lays out on a wide screen. */
    private static List<String> shownTitles(KidFilterActivity activity) {
        ViewGroup list = activity.findViewById(R.id.ej);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.q8);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
