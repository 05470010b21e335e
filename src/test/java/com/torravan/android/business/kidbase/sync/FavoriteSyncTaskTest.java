package com.torravan.android.business.kidbase.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.sync.Loader.FavoriteLoader;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * A favourite stored on the device but not yet confirmed goes to the backend replacement, is
 * marked confirmed, and can be removed there again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class FavoriteSyncTaskTest {
    private volatile Boolean removed;

    @Before
    public void setUp() throws Exception {
        TestPhone.connectBackend();
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(5151L, "Mia", 1500000000L, 2);
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().deleteAll();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void unconfirmedFavouriteIsUploadedThenRemoved() throws Exception {
        // album 1001 of the backend's catalogue, favoured on the device (status 0: not confirmed)
        FavorModel favourite = new FavorModel();
        favourite.setCompositeId(1001L);
        favourite.setTitle("小熊的森林");
        favourite.setStatus(0);
        favourite.setTime(1700000000L);
        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().insertOrReplace(favourite);

        FavoriteSyncTask task = new FavoriteSyncTask();
        task.setBatchSize(20);
        task.flush();
        TestPhone.waitFor(() -> status(1001L) == 1);
        assertEquals(1, status(1001L));
        assertTrue(serverFavourites().contains(1001L));

        KidFavoriteManager.removeFavorites(Collections.singletonList(1001L), 0, new SendListener() {
            @Override
            public void onQueueDone(RetrySender sender, boolean success) {
                removed = success;
            }
        });
        TestPhone.waitFor(() -> removed != null);
        assertEquals(Boolean.TRUE, removed);
        assertFalse(serverFavourites().contains(1001L));
    }

    private static int status(long id) {
        DBStorageManager.getInstance().getDaoSession().clear();
        FavorModel stored = (FavorModel) DBStorageManager.getInstance().getDaoSession().getFavorModelDao().load(id);
        return stored == null ? -1 : stored.getStatus();
    }

    /** What the app's own loader reads back from the server. */
    private static List<Long> serverFavourites() {
        List<Long> ids = new ArrayList<>();
        for (FavorModel model : new FavoriteLoader(20).fetchFromNetwork()) {
            ids.add(model.getCompositeId());
        }
        return ids;
    }
}
