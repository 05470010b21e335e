/*
 * Contract for a store of offline entries, queried by position, id or video id, plus two holders
 * of constant codes. StoreState is a single shared instance, reached through the state field,
 * whose getters give the download state codes: idle 0, downloading 1, finished 2 and failed -1.
 * LanguageMode gives the codes 0 to 3.
 */
package com.torravan.android.business.kidbase.modules.offline.tasks;

import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;

import java.util.List;

public interface OfflineStore {
    /**
     * Every store sees this same StoreState object, since its constructor is private and only
     * instance is ever created.
     */
    public static final StoreState state = StoreState.instance;

    void addEntry(OfflineEntry offlineEntry);

    long getLastUpdateTime();

    OfflineEntry getEntryAt(int position);

    String getCurrentVideoId();

    String getCurrentTag();

    boolean hasEntry(String videoId);

    boolean isFinished(int position);

    void updateState(String videoId, int state);

    int getCount();

    OfflineEntry getEntryById(int id);

    List<String> getVideoIds();

    int getWatchedCount();

    List<OfflineEntry> getEntries();

    int getTotalCount();

    String getUserId();

    /** Which album languages a store holds entries for (TaskStore.getTotalCount). */
    final class LanguageMode {
        private LanguageMode() {
        }

        public static int none() {
            return 0;
        }

        public static int firstLanguage() {
            return 1;
        }

        public static int secondLanguage() {
            return 2;
        }

        public static int bothLanguages() {
            return 3;
        }
    }

    public static final class StoreState {
        private static int downloading = 1;
        /**
         * -1 is also the value OfflineCacheTask writes to an entry's state when free storage is
         * too low.
         */
        private static int failed = -1;
        private static int finished = 2;
        private static int idle = 0;
        static final StoreState instance = new StoreState();

        private StoreState() {
        }

        public final int getIdle() {
            return idle;
        }

        public final int getDownloading() {
            return downloading;
        }

        public final int getFinished() {
            return finished;
        }

        public final int getFailed() {
            return failed;
        }
    }
}
