/*
 * Read-only view of an offline download record, implemented by OfflineEntry and passed to
 * OfflineService.queryStates.
 */
package com.torravan.android.business.kidbase.modules.offline;

import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;

public interface OfflineItem {
    long getCid();

    boolean hasEpisode();

    int getState();

    String getDecryption();

    String getOtherInfo();

    String getEpisodeVideoId();

    String getVideoId();

    EpisodeModel getEpisode();

    long getRank();

    int getAlbumLanguage();
}
