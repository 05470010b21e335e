package com.torravan.android.business.kidbase.modules.favorite.p_project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.module.container.ServiceContainer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.business.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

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

import stubs.backend.BackendServer;

/**
 * The favourites screen shows what the server holds for the child. (KidApplication is not built
 * yet, hence the test Application.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = KidFavoriteActivityTest.FavoriteTestApplication.class)
public class KidFavoriteActivityTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    /**
     * Stands for KidApplication while it is not built: publishes itself as the BaseApplication the
     * screen reads its context from and registers the app's services, and starts nothing else.
     */
    public static class FavoriteTestApplication extends BaseApplication {
        public FavoriteTestApplication() {
            super("", "favorite", "local", 0);
        }

        @Override
        public void onCreate() {
            instance = this;
            setAppContext(this);
            AppContext.setApplication(this);
            ServiceContainer.init(this);
            // the screen's base reads the parent centre's window controller
            ServiceContainer.registerFactory(ParentCenterModule.Companion.getFactory());
            // the covers need the image pipeline, whose native loader wants a library dir
            getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
            Fresco.initialize(this);
        }
    }

    private volatile Boolean added;

    @Before
    public void setUp() {
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(7171L, "Ada", 1500000000L, 2);
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().deleteAll();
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
