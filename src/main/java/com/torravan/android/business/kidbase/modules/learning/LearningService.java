package com.torravan.android.business.kidbase.modules.learning;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;

/**
 * Service of the child's learning records, looked up in ServiceContainer. The parent centre clears
 * the records when the account logs out.
 */
@ServiceContainer.ServiceInfo(name = "learning")
public interface LearningService {

    RecordManager getRecordManager();

    /**
     * Keeps the learning records on the device.
     */
    interface RecordManager {
        /**
         * Deletes every stored record; callback, when given, gets whether it worked.
         */
        void clearRecords(CacheCallbacks.BooleanCallback callback);
    }
}
