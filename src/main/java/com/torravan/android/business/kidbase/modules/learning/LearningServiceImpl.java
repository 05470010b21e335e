package com.torravan.android.business.kidbase.modules.learning;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

/**
 * The learning service: the child's learning records live in their own preferences file on the
 * device, and the record manager deletes them.
 */
public class LearningServiceImpl implements LearningService {
    static final String RECORDS_FILE = "learning_records";

    private final RecordManager recordManager = new RecordManager() {
        @Override
        public void clearRecords(CacheCallbacks.BooleanCallback callback) {
            SharedPreferences records = BaseApplication.getInstance().getSharedPreferences(RECORDS_FILE, Context.MODE_PRIVATE);
            boolean cleared = records.edit().clear().commit();
            if (callback != null) {
                callback.onResult(cleared);
            }
        }
    };

    @Override
    public RecordManager getRecordManager() {
        return recordManager;
    }

    /**
     * One service for the whole process.
     */
    public static ModuleFactory<LearningService> createFactory() {
        return new SingletonModuleFactory<>(new ModuleFactory<LearningService>() {
            @Override
            public Class<LearningService> getModuleClass() {
                return LearningService.class;
            }

            @Override
            public LearningService create(Object... args) {
                return new LearningServiceImpl();
            }
        });
    }
}
