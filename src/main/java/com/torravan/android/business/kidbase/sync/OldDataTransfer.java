package com.torravan.android.business.kidbase.sync;

import android.content.Context;

import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.legacy.CompositeAlbum;
import com.torravan.android.business.kidbase.entity.legacy.LegacyEntityConverter;
import com.torravan.android.business.kidbase.modules.history.legacy.HistoryDBInfo;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.storage.database.DBManager;

import java.util.List;

/**
 * Run once after an update: moves the watch history that earlier versions kept in the legacy
 * history_info table into the current history table, empties the legacy table, and uploads the
 * moved records (they are stored as not yet synced).
 */
public class OldDataTransfer {

    public void transfer() {
        Context context = AppContext.getApplication();
        List<CompositeAlbum> legacyHistory = DBManager.getInstance().queryList(context, HistoryDBInfo.queryAll());
        if (legacyHistory == null || legacyHistory.isEmpty()) {
            return;
        }
        for (CompositeAlbum legacy : legacyHistory) {
            CompositeAlbumModel album = LegacyEntityConverter.toModel(legacy);
            // A record without an episode can't be resumed, so it is not carried over.
            if (album == null || album.getEpisode() == null) {
                continue;
            }
            HistoryEntity history = new HistoryEntity(album, album.getEpisodeId(), album.getEpisode().getRank(), legacy.getLastLanguage(), legacy.getWatchTime());
            history.setAlbum(album);
            DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().insertOrReplace(history);
            album.insertAndUpdateRelation();
        }
        // Every legacy row has a watch time below Long.MAX_VALUE, so this clears the table.
        DBManager.getInstance().delete(context, HistoryDBInfo.deleteOld(Long.MAX_VALUE));
        new HistorySyncTask().flush();
    }
}
