/*
 * Groups three single-method callback interfaces that hand back a boolean, a list, or one value of
 * a given type.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.cache;

import java.util.List;

public class CacheCallbacks {

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    public interface ListCallback<T> {
        void onList(List<T> list);
    }

    public interface ValueCallback2<T> {
        void onValue(T value);
    }
}
