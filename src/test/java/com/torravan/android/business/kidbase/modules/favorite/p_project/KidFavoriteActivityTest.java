package com.torravan.android.business.kidbase.modules.favorite.p_project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.device.PhoneApplication;

/**
 * The favourites screen shows what the server holds for the child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidFavoriteActivityTest {
    private volatile Boolean added;

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(7171L, "Ada", 1500000000L, 2);
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().deleteAll();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void favouriteOnTheServerIsListed() throws Exception {
        // album 1003 of the backend's catalogue
        KidFavoriteManager.syncAddFavorites(Collections.singletonList(1003L), 0, new SendListener() {
            @Override
            public void onQueueDone(RetrySender sender, boolean success) {
                added = success;
            }
        });
        runUntil(() -> added != null);
        assertEquals(Boolean.TRUE, added);

        KidFavoriteActivity activity = Robolectric.buildActivity(KidFavoriteActivity.class).setup().get();
        runUntil(() -> activity.adapter.getItemCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
