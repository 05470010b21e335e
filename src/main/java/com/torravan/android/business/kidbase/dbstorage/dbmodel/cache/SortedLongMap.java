/*
 * Keeps Integer-to-Long pairs in a TreeMap so the keys stay in ascending numeric order, and offers
 * lookups and a sorted key array over them. The constructor copies a caller's map into that
 * TreeMap, and keys, get, containsKey, size and isEmpty then read it. Every method first asks the
 * static IFixer hook and returns the hook's value when it gives a non-null FixerResult.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.cache;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SortedLongMap {
    private static volatile IFixer __fixer_ly06__ = null;
    /**
     * This field is public and non-final, so it can be replaced after construction; get,
     * containsKey and size check it for null.
     */
    public Map<Integer, Long> entries = new TreeMap<>();

    public SortedLongMap(Map<Integer, Long> map) {
        // The entries are copied one by one, so the caller's map is not shared, and a null key
        // makes TreeMap throw NullPointerException.
        for (Map.Entry<Integer, Long> e : map.entrySet()) {
            this.entries.put(e.getKey(), e.getValue());
        }
    }

    // Keys in ascending order, as kept by the TreeMap
    public int[] keys() {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "()[I", this, new Object[0]);
        }
        if (fixerResult != null) {
            return (int[]) fixerResult.value;
        }
        // The array length is fixed from the size up front: for entries {7=1, 3=2} it gets length
        // 2 and ends up as [3, 7].
        int[] array = new int[this.entries.size()];
        int i = 0;
        Iterator<Map.Entry<Integer, Long>> it = this.entries.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (i >= this.entries.size()) {
                break;
            } else {
                array[i] = it.next().getKey().intValue();
                i++;
            }
        }
        return array;
    }

    public Long get(int date) {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(I)Ljava/lang/Long;", this, new Object[]{Integer.valueOf(date)});
        }
        if (fixerResult != null) {
            return (Long) fixerResult.value;
        }
        // This returns null both when the key is missing and when entries is null, so a caller
        // cannot tell the two cases apart.
        if (this.entries != null) {
            return this.entries.get(Integer.valueOf(date));
        }
        return null;
    }

    public boolean containsKey(Integer date) {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Ljava/lang/Integer;)Z", this, new Object[]{date});
        }
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        if (this.entries != null) {
            return this.entries.containsKey(date);
        }
        return false;
    }

    public int size() {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("b", "()I", this, new Object[0]);
        }
        if (fixerResult != null) {
            return ((Integer) fixerResult.value).intValue();
        }
        if (this.entries != null) {
            return this.entries.size();
        }
        return 0;
    }

    public boolean isEmpty() {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("c", "()Z", this, new Object[0]);
        }
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        return CollectionUtils.isMapEmpty(this.entries);
    }
}
