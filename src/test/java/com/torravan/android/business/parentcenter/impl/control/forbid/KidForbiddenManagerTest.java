package com.torravan.android.business.parentcenter.impl.control.forbid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.SortedLongMap;
import com.torravan.android.dao.ForbiddenModelDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * An album the parent forbids is stored in the forbidden table and answered as forbidden until the
 * parent removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidForbiddenManagerTest {
    private Boolean result;

    @Before
    public void setUp() throws Exception {
        // The server is out of reach, so the albums stay in the table as not yet synced (what
        // getAlbums answers); a reachable server would mark them synced at a moment of its own.
        TestPhone.connectBackend(url -> url.replace(TestPhone.BACKEND, "http://127.0.0.1:1"));
        // The app's start loads the forbidden ids from the table on a thread of its own and hands
        // them to the main thread, where an empty load clears the cache: let that land first. A
        // load begun now, with only album 9001 in the table, lands after it and caches 9001.
        ForbiddenModelDao table = DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao();
        table.deleteAll();
        table.insert(KidForbiddenManager.getInstance().buildForbiddenModel(album(9001L), 1L));
        KidForbiddenManager.getInstance().clearAlbumCache();
        long deadline = System.currentTimeMillis() + 10000;
        while (!KidForbiddenManager.forbiddenCache.containsKey(9001L) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(KidForbiddenManager.forbiddenCache.containsKey(9001L));
        table.deleteAll();
        KidForbiddenManager.forbiddenCache.clear();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void forbiddenAlbumIsStoredAndRemoved() throws Exception {
        KidForbiddenManager manager = KidForbiddenManager.getInstance();
        assertFalse(manager.hasAlbum(501L));

        manager.addForbidden(album(501L), callback());
        await();
        assertTrue(result);
        assertTrue(manager.hasAlbum(501L));
        List<AlbumEntity> stored = manager.getAlbums();
        assertEquals(1, stored.size());
        assertEquals(501L, stored.get(0).getCompositeId());

        manager.deleteForbidden(stored.get(0), callback());
        await();
        assertTrue(result);
        assertFalse(manager.hasAlbum(501L));
        assertTrue(manager.getAlbums().isEmpty());
    }

    @Test
    public void nothingIsStoredForNoAlbum() throws Exception {
        KidForbiddenManager.getInstance().addForbidden(null, callback());
        assertFalse(result);
        assertTrue(KidForbiddenManager.getInstance().getAlbums().isEmpty());
    }

    private static CompositeAlbumModel album(long id) {
        return new CompositeAlbumModel(id, 0L, false, false, new SortedLongMap(new HashMap<Integer, Long>()), null);
    }

    private CacheCallbacks.BooleanCallback callback() {
        result = null;
        return new CacheCallbacks.BooleanCallback() {
            @Override
            public void onResult(boolean ok) {
                result = ok;
            }
        };
    }

    private void await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
