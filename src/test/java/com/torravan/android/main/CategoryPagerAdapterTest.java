package com.torravan.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.feed.operate.CategoryFeedFragment;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.category.CategoryManager;
import com.torravan.android.foundation.network.support.NetworkStateManager;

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
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * The home screen's pager gets one tab and one feed page per top-level category that
 * CategoryManager fetched from the backend replacement (stubs.backend); the first is the main page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class CategoryPagerAdapterTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        Application app = RuntimeEnvironment.getApplication();
        // as the app's launcher does before the categories are fetched
        DBStorageManager.getInstance().init(app);
        UserInfoStore.init(app);
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
        CategoryManager.getInstance().setSwitchListener(null);
    }

    @Test
    public void oneTabAndPagePerFetchedCategory() throws Exception {
        final List<Boolean> switched = new ArrayList<>();
        CategoryManager.getInstance().setSwitchListener(new CategoryManager.SwitchCallback() {
            @Override
            public void onSwitchResult(boolean success) {
                switched.add(success);
            }
        });
        CategoryManager.getInstance().refreshCategories();
        long deadline = System.currentTimeMillis() + 20000;
        while (switched.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(true), switched);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        LinearLayout tabs = new LinearLayout(activity);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(activity.getSupportFragmentManager(), pager, tabs);

        assertEquals(5, adapter.getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.aa)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "动画", "儿歌", "玩具", "搜索"), titles);
        // the first tab starts highlighted
        TextView first = tabs.getChildAt(0).findViewById(R.id.aa);
        TextView second = tabs.getChildAt(1).findViewById(R.id.aa);
        assertEquals(activity.getResources().getColor(R.color.e7), first.getCurrentTextColor());
        assertTrue(first.getBackground() != null);
        assertTrue(second.getBackground() == null);
        // only the first page is the main feed page
        CategoryFeedFragment main = (CategoryFeedFragment) adapter.getItem(0);
        CategoryFeedFragment songs = (CategoryFeedFragment) adapter.getItem(2);
        assertTrue(main.getArguments().getBoolean("kid_feed_main_category"));
        assertFalse(songs.getArguments().getBoolean("kid_feed_main_category"));
        assertEquals(6576879430516343303L, songs.getArguments().getLong("category_id"));
        assertTrue(main == adapter.getItem(0));
    }

    @Test
    public void categoryFeedLinkOpensHomeOnThatCategorysTab() throws Exception {
        // the home screen's categories, as the launch fetches them
        final List<Boolean> fetched = new ArrayList<>();
        CategoryManager.getInstance().setSwitchListener(fetched::add);
        CategoryManager.getInstance().refreshCategories();
        TestPhone.waitFor(() -> !fetched.isEmpty());

        AdsAppActivity link = Robolectric.buildActivity(AdsAppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gglproto1291://category_feed?category=subv_kids_toy_new"))).setup().get();
        // the link's activity starts the app with the home intent, which the splash then opens
        Intent started = shadowOf(link).getNextStartedActivity();
        Intent homeIntent = Intent.parseUri(started.getStringExtra("ads_intent_uri"), 0);
        KidMainActivity home = Robolectric.buildActivity(KidMainActivity.class, homeIntent).setup().get();
        // a first start attaches the pager 600 ms after the home screen is built
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(3, home.categoryPager.getCurrentItem());
        assertEquals("subv_kids_toy_new", home.currentCategory);
        TextView tab = ((ViewGroup) home.findViewById(R.id.fk)).getChildAt(3).findViewById(R.id.aa);
        assertEquals("玩具", tab.getText().toString());
        assertEquals(home.getResources().getColor(R.color.e7), tab.getCurrentTextColor());
    }

    @Test
    public void aSwipeLightsOnlyTheTabOfThePageShownAndATapAfterItToo() throws Exception {
        final List<Boolean> fetched = new ArrayList<>();
        CategoryManager.getInstance().setSwitchListener(fetched::add);
        CategoryManager.getInstance().refreshCategories();
        TestPhone.waitFor(() -> !fetched.isEmpty());
        KidMainActivity home = Robolectric.buildActivity(KidMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup tabs = home.findViewById(R.id.fk);

        // a swipe from 动画 to 儿歌 turns the pager without a tap
        tabs.getChildAt(1).performClick();
        home.categoryPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(false, false, true, false, false), lit(tabs));
        tabs.getChildAt(3).performClick();
        assertEquals(Arrays.asList(false, false, false, true, false), lit(tabs));
    }

    @Test
    public void categoriesThatComeAfterAStartWithoutThemFillTheHomeTabs() throws Exception {
        // a start offline: no categories stored (an earlier test's may be) nor fetched
        DBStorageManager.getInstance().getDaoSession().getCategoryModelDao().deleteAll();
        ReflectionHelpers.setStaticField(CategoryManager.class, "instance", null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ReflectionHelpers.setStaticField(NetworkStateManager.class, "connectivityReceiver", null);
        TestPhone.connectBackend(url -> url.replace(TestPhone.BACKEND, "http://127.0.0.1:9"));
        KidMainActivity home = Robolectric.buildActivity(KidMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup tabs = home.findViewById(R.id.fk);
        assertEquals(0, tabs.getChildCount());

        // back online, a language switch's refresh brings them
        TestPhone.onWifi();
        TestPhone.connectBackend();
        CategoryManager.getInstance().setSwitchListener(home);
        CategoryManager.getInstance().refreshCategories();
        TestPhone.waitFor(() -> tabs.getChildCount() > 0);
        assertEquals(5, tabs.getChildCount());
    }

    private static List<Boolean> lit(ViewGroup tabs) {
        List<Boolean> lit = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            lit.add(((TextView) tabs.getChildAt(i).findViewById(R.id.aa)).getBackground() != null);
        }
        return lit;
    }
}
