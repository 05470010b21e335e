/*
 * Keeps a bounded set of ids with timestamps, ordered oldest first so the oldest can be evicted,
 * and turns the set to and from one string. IdEntry gives id-only equality and the "id|timestamp"
 * text form. The map comparator orders by timestamp, so findById locates ids by a linear scan
 * rather than a tree lookup. addId replaces an entry with the same id, or evicts the oldest when
 * the map is full; saveIds joins entries with "@", and loadIds feeds each parsed piece back
 * through addId. Public methods synchronize on the cache instance.
 */
package com.torravan.android.common.businesslib.common.util;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class IdCache {
    /**
     * Non-static inner class, so instances need an enclosing IdCache. Equality and hash use only
     * id, so entries with the same id but different timestamps are equal.
     */
    public class IdEntry {
        /**
         * Read first by each method of this class; a non-null FixerResult from fix is returned in
         * place of the method body, or just ends the call for void methods.
         */
        private static volatile IFixer iFixer;

        public Long id;
        public long timestamp;

        @Override
        public boolean equals(Object o) {
            IFixer fixer = iFixer;
            if (fixer != null) {
                FixerResult hasFixed = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{o});
                if (hasFixed != null) {
                    return (Boolean) hasFixed.value;
                }
            }
            if (o instanceof IdEntry) {
                if (o == null) {
                    return super.equals(o);
                } else {
                    return id.equals(((IdEntry) o).id);
                }
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            IFixer fixer = iFixer;
            if (fixer != null) {
                FixerResult hasFixed = fixer.fix("hashCode", "()I", this, new Object[0]);
                if (hasFixed != null) {
                    return (Integer) hasFixed.value;
                }
            }
            return id.hashCode();
        }

        @Override
        public String toString() {
            IFixer fixer = iFixer;
            if (fixer != null) {
                FixerResult hasFixed = fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
                if (hasFixed != null) {
                    return (String) hasFixed.value;
                }
            }
            // Text form read back by parse, e.g. id 42 and timestamp 1700 give "42|1700".
            return (id + "|" + String.valueOf(timestamp));
        }

        /**
         * Null input, or text that does not split into exactly two parts, leaves both fields
         * unchanged.
         */
        public void parse(String text) {
            IFixer fixer = iFixer;
            if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{text}) != null) {
                return;
            }
            if (text == null) {
                return;
            }
            String[] parts = text.split("\\|");
            if (parts != null && parts.length == 2) {
                // Long.valueOf throws NumberFormatException on a non-numeric part and the
                // exception reaches the caller; for "7|x" id is already set to 7 when it throws.
                id = Long.valueOf(parts[0]);
                timestamp = Long.valueOf(parts[1]);
            }
        }
    }

    /**
     * Read first by each synchronized method below, with the same override rule as in IdEntry.
     */
    private static volatile IFixer iFixer;
    private final int capacity;
    /**
     * Sorted by ascending timestamp so firstKey is always the oldest entry. It returns 0 only for
     * equal ids; different ids with equal timestamps are ordered by id and are never merged.
     */
    private final TreeMap<IdEntry, IdEntry> ids = new TreeMap<>(new Comparator() {
        private static volatile IFixer iFixer;

        @Override
        public int compare(Object o1, Object o2) {
            return compareEntries((IdEntry) o1, (IdEntry) o2);
        }

        // Null entries sort after non-null ones. Example: (id 3, ts 5) against (id 1, ts 9) gives
        // -1 from the timestamps, while (id 3, ts 5) against (id 1, ts 5) falls through to the ids
        // and gives a positive result.
        public int compareEntries(IdEntry entry1, IdEntry entry2) {
            IFixer fixer = iFixer;
            if (fixer != null) {
                FixerResult hasFixed = fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/util/h$a;Lcom/torravan/android/common/businesslib/common/util/h$a;)I", this, new Object[]{entry1, entry2});
                if (hasFixed != null) {
                    return (Integer) hasFixed.value;
                }
            }

            if (entry1 == null) {
                return 1;
            }

            if (entry2 == null) {
                return -1;
            }

            if (entry1.equals(entry2)) {
                return 0;
            }

            if (entry1.timestamp != entry2.timestamp) {
                return entry1.timestamp > entry2.timestamp ? 1 : -1;
            }
            return entry1.id.compareTo(entry2.id);
        }

    });

    /**
     * With a capacity of zero or less, addId's eviction calls firstKey on an empty map, which
     * throws NoSuchElementException; addId swallows it, so nothing is ever stored.
     */
    public IdCache(int capacity) {
        this.capacity = capacity;
    }

    public synchronized boolean containsId(IdEntry idEntry) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/util/h$a;)Z", this, new Object[]{idEntry});
            if (hasFixed != null) {
                return (Boolean) hasFixed.value;
            }
        }
        if (idEntry == null) {
            return false;
        }
        boolean containsKey = findById(idEntry) != null;
        if (Logger.debug()) {
            Logger.d("IdCache", "isidExist : " + containsKey);
        }
        return containsKey;
    }

    /**
     * Returns the stored instance, which carries its stored timestamp, not the argument. It
     * returns null when the id is absent, the argument is null, or the lookup throws.
     */
    public synchronized IdEntry getId(IdEntry idEntry) {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("b", "(Lcom/torravan/android/common/businesslib/common/util/h$a;)Lcom/torravan/android/common/businesslib/common/util/h$a;", this, new Object[]{idEntry});
            if (hasFixed != null) {
                return (IdEntry) hasFixed.value;
            }
        }

        if (idEntry == null) {
            return null;
        }
        IdEntry cached = null;
        try {
            cached = findById(idEntry);
            if (Logger.debug() && cached != null) {
                Logger.d("IdCache", "getId : " + cached.toString());
            }
        } catch (Exception e) {

        }
        return cached;
    }

    public synchronized void addId(IdEntry idEntry) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("c", "(Lcom/torravan/android/common/businesslib/common/util/h$a;)V", this, new Object[]{idEntry}) != null) {
            return;
        }

        if (idEntry == null) {
            return;
        }
        try {
            if (Logger.debug()) {
                Logger.d("IdCache", "addId : " + idEntry.toString());
            }
            // saveIds is called here only for the contents it logs; its result is discarded.
            if (Logger.debug()) {
                Logger.d("IdCache", "before removeIds");
                saveIds();
            }

            // The lookup runs before eviction, so re-adding an existing id never evicts another
            // entry. With capacity 2 holding (1,10) and (2,20), adding (2,30) replaces id 2 and
            // keeps id 1, while adding (3,30) evicts id 1.
            IdEntry stored = findById(idEntry);

            // evict the oldest entry when full
            if (ids.size() >= capacity && stored == null) {
                if (Logger.debug()) {
                    Logger.d("IdCache", "removeId : " + ids.get(ids.firstKey()).toString());
                }
                ids.remove(ids.firstKey());
            }

            if (stored != null) {
                if (Logger.debug()) {
                    Logger.d("IdCache", "removeId : " + stored.toString());
                }
                // The old entry must be removed before put. A put that meets the old entry in the
                // tree keeps the old key and only swaps the value. A put that does not meet it
                // adds a second entry with the same id.
                ids.remove(stored);
            }

            ids.put(idEntry, idEntry);
            if (Logger.debug()) {
                Logger.d("IdCache", "after removeIds");
                saveIds();
            }
            if (Logger.debug()) {
                Logger.d("IdCache", "Ids size : " + ids.size());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scans linearly because the tree is ordered by timestamp, so a tree lookup with a different
     * timestamp can miss the same id. It is called only from synchronized methods.
     */
    private IdEntry findById(IdEntry idEntry) {
        for (IdEntry stored : ids.keySet()) {
            if (idEntry.equals(stored)) {
                return stored;
            }
        }
        return null;
    }

    /**
     * An empty map gives "". Any exception also returns "" because joined is set only after the loop.
     */
    public synchronized String saveIds() {
        IFixer fixer = iFixer;
        if (fixer != null) {
            FixerResult hasFixed = fixer.fix("a", "()Ljava/lang/String;", this, new Object[0]);
            if (hasFixed != null) {
                return (String) hasFixed.value;
            }
        }

        String joined = "";
        try {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            Set<Map.Entry<IdEntry, IdEntry>> entrySet = ids.entrySet();
            for (Map.Entry<IdEntry, IdEntry> entry : entrySet) {
                IdEntry idEntry = entry.getValue();
                if (idEntry == null) {
                    continue;
                }
                // "@" follows every entry but the last, and entries come out oldest first: (5,100)
                // and (7,200) give "5|100@7|200".
                if (i != entrySet.size() - 1) {
                    sb.append(idEntry.toString());
                    sb.append("@");
                } else {
                    sb.append(idEntry.toString());
                }
                i++;
            }

            joined = sb.toString();
            if (Logger.debug()) {
                Logger.d("IdCache", "saveIds : " + joined);
            }
        } catch (Throwable th) {

        }
        return joined;
    }

    public synchronized void loadIds(String saved) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{saved}) != null) {
            return;
        }

        // Null or empty input returns before the clear, so the current contents stay.
        if (StringUtils.isEmpty(saved)) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("IdCache", "loadIds : " + saved);
        }

        try {
            ids.clear();
            String[] items = saved.split("@");
            if (items != null) {
                for (String item : items) {
                    IdEntry idEntry = new IdEntry();
                    // A parse failure throws out of the loop into the catch, so the items after it
                    // are not loaded.
                    idEntry.parse(item);
                    // Loading goes through addId, so capacity and eviction apply. With capacity 2,
                    // "1|10@2|30@3|20" keeps ids 2 and 3 and evicts id 1, which has the oldest
                    // timestamp.
                    addId(idEntry);
                }
            }
        } catch (Exception e) {

        }
    }
}
