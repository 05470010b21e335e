/*
 * Service interface registered under the name "detail" through ServiceContainer. It declares entry
 * points that open detail, player and series screens, build a launch Intent, clear a cache, load
 * episode pages and show an offline dialog.
 */
package com.torravan.android.business.kidbase.modules.detail;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks;

import java.util.Map;

@ServiceContainer.ServiceInfo(name = "detail")
public interface DetailModule {
    /**
     * MODE_CONSTANTS and INSTANCE both refer to the same ModeConstants singleton, so either one
     * gives the same two mode values.
     */
    ModeConstants MODE_CONSTANTS = ModeConstants.INSTANCE;

    void openDetail(Context context, long albumId, long episodeId, boolean autoPlay, String category, int index, String extra);

    void openPlayer(Context context, long albumId, int index, String category, String extra);

    void openSeries(Context context, long seriesId, String category, String extra, int index);

    Intent buildIntent(Context context, long albumId, long episodeId, long seriesId, boolean autoPlay, boolean fullScreen, String category);

    void clearCache();

    /**
     * Results are delivered to detailCallback as episodes or an error code; the method itself
     * returns a Subscription rather than the episodes.
     */
    Subscription loadEpisodes(long albumId, Map<String, String> prevPaging, Map<String, String> nextPaging, int offset, int count, int mode, DetailCallback detailCallback);

    void showOfflineDialog(Context context, OfflineAlbumTasks offlineAlbumTasks);

    ModeConstants INSTANCE = ModeConstants.INSTANCE;

    /**
     * Two mode values: nextPageType returns 2 and previousPageType returns 1. The constructor is
     * private, so use INSTANCE.
     */
    public static final class ModeConstants {
        static final ModeConstants INSTANCE = new ModeConstants();
        private static final int firstMode = 2;
        private static final int secondMode = 1;

        private ModeConstants() {
        }

        public final int nextPageType() {
            return firstMode;
        }

        public final int previousPageType() {
            return secondMode;
        }
    }
}
