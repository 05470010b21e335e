package com.torravan.android.business.kidbase.modules.playposition;

import static org.junit.Assert.assertEquals;

import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.PlayPositionEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Play positions written through PlayPositionCache into SQLite and read back from the table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayPositionCacheTest {

    @Before
    public void setUp() {
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().deleteAll();
        PlayPositionCache.positionCache.clear();
    }

    @Test
    public void positionIsStoredAndPreloadedBack() throws Exception {
        PlayPositionCache.savePosition(42L, 3L, 95500L, "log");
        TestPhone.waitFor(() -> DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().count() == 1);
        PlayPositionCache.positionCache.clear();
        assertEquals(-1L, PlayPositionCache.getPosition(42L, 3L));

        PlayPositionCache.preloadPositions();
        TestPhone.waitFor(() -> PlayPositionCache.getPosition(42L, 3L) != -1L);
        // stored in seconds: 95500 ms becomes 95
        assertEquals(95L, PlayPositionCache.getPosition(42L, 3L));
        assertEquals(95000L, PlayPositionCache.getPositionMillis(42L, 3L));
    }

    @Test
    public void secondSaveUpdatesTheSameRow() throws Exception {
        PlayPositionCache.savePosition(7L, 1L, 10000L, "log");
        TestPhone.waitFor(() -> DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().count() == 1);
        PlayPositionCache.savePosition(7L, 1L, 30000L, "log2");
        TestPhone.waitFor(() -> {
            List<PlayPositionEntity> rows = DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().loadAll();
            return rows.size() == 1 && rows.get(0).position == 30L;
        });
        List<PlayPositionEntity> rows = DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(30L, rows.get(0).position);
        assertEquals("log2", rows.get(0).logPb);
    }

    @Test
    public void saveWithoutLogOrWithBadIdsIsIgnored() {
        PlayPositionCache.savePosition(5L, 2L, 10000L, "");
        PlayPositionCache.savePosition(0L, 2L, 10000L, "log");
        assertEquals(-1L, PlayPositionCache.getPosition(5L, 2L));
        assertEquals(-1L, PlayPositionCache.getPosition(0L, 2L));
        assertEquals(-1L, PlayPositionCache.getPositionMillis(5L, 2L));
    }
}
