/*
 * Keeps a bounded set of recently seen keys on top of LruCache, storing one shared placeholder
 * object as every value so that only key presence matters.
 */
package com.torravan.android.common.businesslib.common.impression.tracking;

import android.annotation.TargetApi;
import android.util.LruCache;

import com.selrenia.buildtools.fixer.IFixer;

@TargetApi(12)
public class ImpressionCache<K> extends LruCache<K, Object> {
    private static final Object PRESENT = new Object();
    private static volatile IFixer __fixer_ly06__;

    public ImpressionCache(int capacity) {
        super(capacity);
    }

    public void add(K key) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "(Ljava/lang/Object;)V", this, new Object[]{key}) == null) {
            // Re-adding a key refreshes its recency; since sizeOf is not overridden, each entry
            // counts as one and the capacity is a key count.
            super.put(key, PRESENT);
        }
    }
}
