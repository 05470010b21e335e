package com.torravan.android.business.kidbase.modules.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * The view shown for an empty search result fills itself with the albums the backend replacement
 * (stubs.backend) recommends for the child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class EmptyRecommendViewTest {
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
    public void searchSourceListsTheRecommendedAlbums() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyRecommendView view = new EmptyRecommendView(activity);
        activity.setContentView(view);
        final List<Boolean> loaded = new ArrayList<>();
        view.setRecommendListener(new EmptyRecommendView.RecommendListener() {
            @Override
            public void onLoaded() {
                loaded.add(true);
            }
        });
        view.switchSource("1", false);
        long deadline = System.currentTimeMillis() + 20000;
        while (loaded.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(1, loaded.size());
        // nothing watched yet: every catalogue album is recommended as new
        assertEquals(8, view.adapter.getItemCount());
        AlbumCellItem english = (AlbumCellItem) view.adapter.getImpressionData(2);
        assertEquals("新上架, ABC Friendspos :1", english.getCategory());
        assertEquals("en", english.getExtras().getString("cell_status"));
    }
}
