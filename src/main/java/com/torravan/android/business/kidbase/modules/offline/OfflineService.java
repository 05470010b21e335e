/*
 * Contract of the offline download service, registered in ServiceContainer under "offline_cache"
 * and fetched from it by OfflineCacheTask. OfflineCacheTask calls getUserId and isDownloaded
 * before startDownload, and does nothing when getUserId returns null. The nested listener types
 * report the start or failure of one download, progress, and loaded entries.
 */
package com.torravan.android.business.kidbase.modules.offline;

import android.util.SparseArray;

import com.dratafen.base.module.container.ServiceContainer;

import java.util.List;

@ServiceContainer.ServiceInfo(name = "offline_cache")
public interface OfflineService {
    void startDownload(OfflineEntry entry, StateListener stateListener);

    boolean isDownloaded(String videoId);

    String getDownloadDir();

    void resumeAll();

    void pauseAll();

    String getUserId();

    int getDownloadState(String videoId);

    int getProgress(String videoId);

    void addEventListener(OfflineEventListener offlineEventListener);

    void removeEventListener(OfflineEventListener offlineEventListener);

    void removeVideo(String videoId);

    SparseArray<String> queryStates(OfflineItem offlineItem);

    Class getEntryClass();

    Class getEpisodeClass();

    OfflineEntry getEntry(String videoId);

    public static interface ProgressListener {
        void onProgress(int progress);
    }

    public static interface StateListener {
        void onStart();

        void onFail();
    }

    public static interface EpisodesListener {
        void onEpisodesLoaded(List<OfflineEntry> entries);
    }
}
