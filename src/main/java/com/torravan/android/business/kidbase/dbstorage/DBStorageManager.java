package com.torravan.android.business.kidbase.dbstorage;

import android.content.Context;

import com.torravan.android.dao.DaoMaster;
import com.torravan.android.dao.DaoSession;

/**
 * Holds the app's greendao session on the SQLite database DB_NAME. init opens it once at start-up;
 * getDaoSession is only valid after that.
 */
public class DBStorageManager {
    public static final String DB_NAME = "kid_video.db";
    private static final DBStorageManager sInstance = new DBStorageManager();

    private DaoSession mDaoSession;

    public static DBStorageManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        if (mDaoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            throw new IllegalStateException("DBStorageManager.init has not been called");
        }
        return mDaoSession;
    }
}
