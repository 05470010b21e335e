package com.torravan.android.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.category.CategoryManager;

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
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * A category_feed link opens the home screen on the tab of the category it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class CategoryLinkTest {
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
}
