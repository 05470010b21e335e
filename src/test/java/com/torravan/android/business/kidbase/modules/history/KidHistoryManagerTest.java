package com.torravan.android.business.kidbase.modules.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.HistoryModelDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.device.PhoneApplication;

/** A history row stored in SQLite and read back into KidHistoryManager's cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KidHistoryManagerTest {

    @Before
    public void setUp() {
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().deleteAll();
        KidHistoryManager.historyCache.clear();
    }

    @Test
    public void storedHistoryIsLoadedIntoTheCache() throws Exception {
        // episode 777, main album (language) 1, episode rank 4, watched at 1700000000 s
        HistoryEntity entity = new HistoryEntity(1001L, 777L, 0, "title",
                new EntityArrayWrapper(null), new IntArrayWrapper(new int[]{0, 1}), 0L,
                1, 12, false, 1700000000L, 4L, 55L, 0, "log");
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().insertOrReplace(entity);
        assertEquals(-1L, KidHistoryManager.getLastEpisodeId(1001L));

        KidHistoryManager.loadCache();
        TestPhone.waitFor(() -> KidHistoryManager.getLastEpisodeId(1001L) != -1L);
        assertEquals(777L, KidHistoryManager.getLastEpisodeId(1001L));
        assertEquals(4L, KidHistoryManager.getLastRank(1001L));
        assertEquals(1, KidHistoryManager.getCachedIndex(1001L));
        assertEquals(1700000000L, KidHistoryManager.getCachedTime(1001L));
    }

    @Test
    public void recordIndexUpdateIsStored() throws Exception {
        HistoryEntity entity = new HistoryEntity(1002L, 778L, 0, "t",
                new EntityArrayWrapper(null), new IntArrayWrapper(new int[]{0}), 0L,
                0, 3, false, 1700000100L, 2L, 56L, 0, "log");
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().insertOrReplace(entity);
        DBStorageManager.getInstance().getDaoSession().clear();

        KidHistoryManager.updateRecordIndex(1002L, 2);
        // read the column itself: a row loaded through the session can be the task's entity, which
        // takes the count before the update writes it
        TestPhone.waitFor(() -> storedPlayCount(1002L) == 2);
        assertEquals(2, storedPlayCount(1002L));
    }

    @Test
    public void fullHistoryIsTrimmedAndItsCacheRefilledOnTheMainThread() throws Exception {
        HistoryModelDao dao = DBStorageManager.getInstance().getDaoSession().getHistoryModelDao();
        for (int i = 0; i < 200; i++) {
            dao.insertOrReplace(new HistoryEntity(3000L + i, 1L, 0, "t", new EntityArrayWrapper(null),
                    new IntArrayWrapper(new int[]{0}), 0L, 0, 1, false, 1700000000L + i, 1L, 0L, 0, "log"));
        }
        // as after a play: the write thread trims the history
        Thread writer = new Thread(KidHistoryManager::trimHistory);
        writer.start();
        writer.join();
        assertEquals(180L, dao.count());
        assertEquals("the write thread leaves the cache to the main thread", 0, KidHistoryManager.historyCache.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, KidHistoryManager.historyCache.size());
    }

    private static int storedPlayCount(long compositeId) {
        try (Cursor cursor = DBStorageManager.getInstance().getDaoSession().getDatabase().rawQuery(
                "SELECT " + HistoryModelDao.Properties.SyncStatus.columnName + " FROM " + HistoryModelDao.TABLENAME
                        + " WHERE " + HistoryModelDao.Properties.CompositeId.columnName + "=?",
                new String[]{String.valueOf(compositeId)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    @Config(application = PhoneApplication.class)
    public void playedShortVideoIsReadBackWithItsTitle() throws Exception {
        TestPhone.stopAnrWatchdog();
        DaoSession session = DBStorageManager.getInstance().getDaoSession();
        session.getCompositeAlbumModelDao().deleteAll();
        session.getAlbumModelDao().deleteAll();
        session.getEpisodeModelDao().deleteAll();
        // a short video (episode 9001 of album 9000) played on the detail screen
        EpisodeModel episode = new EpisodeModel();
        episode.episodeGid = 9001L;
        episode.albumGid = 9000L;
        episode.title = "小星星";
        KidHistoryManager.saveHistory(CompositeAlbumModel.createFromEpisode(episode, false), 0);
        TestPhone.waitFor(() -> session.getEpisodeModelDao().count() == 1);

        // as on a later start: the stored play is read back from the database
        session.clear();
        assertEquals("小星星", session.getCompositeAlbumModelDao().load(9000L).getAlbumTitle());
    }
}
