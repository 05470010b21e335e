package com.torravan.android.business.kidbase.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.sync.Loader.HistoryLoader;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A watch record not yet uploaded goes to the backend replacement and is then marked uploaded.
 * (KidApplication does not compile yet, hence the plain Application.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistorySyncTaskTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    @Before
    public void setUp() throws Exception {
        if (BaseApplication.getInstance() == null) {
            // Under the plain test Application, AppSettings gets the test application's context.
            Constructor<AppSettings> create = AppSettings.class.getDeclaredConstructor(Context.class, boolean.class);
            create.setAccessible(true);
            Field instance = AppSettings.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, create.newInstance(RuntimeEnvironment.getApplication(), false));
            PluginApplication.setAppContext(RuntimeEnvironment.getApplication());
        }
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(6161L, "Leo", 1500000000L, 1);
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().deleteAll();
    }

    @Test
    public void pendingRecordIsUploadedAndMarked() throws Exception {
        // album 1002 of the backend's catalogue, episode 100203 (rank 3), sync status 0 (pending)
        HistoryEntity entity = new HistoryEntity(1002L, 100203L, 0, "太空小队",
                new EntityArrayWrapper(null), new IntArrayWrapper(new int[]{0}), 0L,
                0, 8, false, 1700000200L, 3L, 1002L, 0, "log");
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().insertOrReplace(entity);

        HistorySyncTask task = new HistorySyncTask();
        task.setBatchSize(20);
        task.flush();
        runUntil(() -> syncStatus(1002L) == 1);
        assertEquals(1, syncStatus(1002L));

        List<Long> onServer = new ArrayList<>();
        for (HistoryEntity record : new HistoryLoader(20).fetchFromNetwork()) {
            onServer.add(record.getCompositeId());
        }
        assertTrue(onServer.toString(), onServer.contains(1002L));
    }

    private static int syncStatus(long id) {
        DBStorageManager.getInstance().getDaoSession().clear();
        HistoryEntity stored = (HistoryEntity) DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().load(id);
        return stored == null ? -1 : stored.getPlayCount();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
