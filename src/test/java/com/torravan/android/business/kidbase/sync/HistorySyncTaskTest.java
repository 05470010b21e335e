package com.torravan.android.business.kidbase.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.history.p_history.HistoryViewHolder;
import com.torravan.android.business.kidbase.sync.Loader.HistoryLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * A watch record not yet uploaded goes to the backend replacement and is then marked uploaded;
 * read back, its history row shows the album's episodes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class HistorySyncTaskTest {
    @Before
    public void setUp() throws Exception {
        TestPhone.connectBackend();
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(6161L, "Leo", 1500000000L, 1);
        DBStorageManager.getInstance().init(RuntimeEnvironment.getApplication());
        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().deleteAll();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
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
        TestPhone.waitFor(() -> syncStatus(1002L) == 1);
        assertEquals(1, syncStatus(1002L));

        List<Long> onServer = new ArrayList<>();
        HistoryEntity fetched = null;
        for (HistoryEntity record : new HistoryLoader(20).fetchFromNetwork()) {
            onServer.add(record.getCompositeId());
            fetched = record.getCompositeId() == 1002L ? record : fetched;
        }
        assertTrue(onServer.toString(), onServer.contains(1002L));
        // read back, its row in the history list shows the album's episodes
        HistoryViewHolder row = new HistoryViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        row.bindDataWithListener(fetched, 0, null);
        assertEquals(View.VISIBLE, row.countView.getVisibility());
        assertEquals("Episodes: 4", row.countView.getText().toString());
    }

    private static int syncStatus(long id) {
        DBStorageManager.getInstance().getDaoSession().clear();
        HistoryEntity stored = (HistoryEntity) DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().load(id);
        return stored == null ? -1 : stored.getPlayCount();
    }
}
