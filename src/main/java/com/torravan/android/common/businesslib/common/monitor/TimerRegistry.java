/*
 * Keeps stopwatches in a static two-level sparse table, where each int id belongs to the group
 * given by rounding it toward zero to a multiple of 10000. `start` creates entries, `pause` and
 * `resume` split an entry's running time into pieces added to its duration, `stop` and `stopGroup`
 * end entries, and `recordDuration` stores an already measured value. An entry is running while
 * its startTime is above zero and ended is false; a zero startTime means it is paused or stopped.
 * Elapsed time comes from SystemClock.uptimeMillis, so time in deep sleep is not counted.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.os.SystemClock;
import android.support.v4.util.SparseArrayCompat;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public final class TimerRegistry {
    private static volatile IFixer __fixer_ly06__;
    public static boolean enabled;
    private static final SparseArrayCompat<SparseArrayCompat<TimerEntry>> timingsByGroup = new SparseArrayCompat<>(1);

    public TimerRegistry() {
    }

    public static void start(int id) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", null, new Object[]{id}) != null) {
            return;
        }
        // Example: id 10023 gives group 10000, and id 9999 gives group 0.
        int group = id / 10000 * 10000;
        SparseArrayCompat<TimerEntry> list = timingsByGroup.get(group);
        long now = SystemClock.uptimeMillis();
        TimerEntry item;
        // The first id started in a group also creates an entry keyed by the group id, started at
        // the same moment; when the id equals the group id, the later put below replaces that
        // entry.
        if (list == null) {
            list = new SparseArrayCompat<>();
            timingsByGroup.put(group, list);
            item = new TimerEntry();
            item.startTime = now;
            list.put(group, item);
        } else {
            item = list.get(id);
            // An id that already exists is left alone, even if it has ended, so start can never
            // restart a stopped entry.
            if (item != null) {
                return;
            }
        }

        item = new TimerEntry();
        item.startTime = now;
        list.put(id, item);
    }

    public static TimerEntry stop(int id) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("b", "(I)Lcom/torravan/android/common/businesslib/common/h/i$a;", null, new Object[]{id})) != null) {
            return (TimerEntry) fix.value;
        } else {
            int groupId = id / 10000 * 10000;
            SparseArrayCompat<TimerEntry> list = timingsByGroup.get(groupId);
            if (list == null) {
                return null;
            } else {
                TimerEntry item = list.get(id);
                if (item == null) {
                    return null;
                } else {
                    // Time is added only while the entry is running; a paused entry keeps the
                    // duration it already has.
                    if (item.startTime > 0L && !item.ended) {
                        item.duration += SystemClock.uptimeMillis() - item.startTime;
                    }

                    // Marking the entry ended makes a second stop add nothing and return the same
                    // entry.
                    item.startTime = 0L;
                    item.ended = true;
                    return item;
                }
            }
        }
    }

    public static SparseArrayCompat<TimerEntry> stopGroup(int groupId) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("c", "(I)Landroid/support/v4/util/SparseArrayCompat;", null, new Object[]{groupId})) != null) {
            return (SparseArrayCompat) fix.value;
        } else {
            // An unknown group returns null.
            int index = timingsByGroup.indexOfKey(groupId);
            if (index < 0) {
                return null;
            } else {
                SparseArrayCompat<TimerEntry> list = timingsByGroup.valueAt(index);
                // The group is removed before its entries are ended, so later calls for ids in
                // that group find nothing until start creates the group again.
                timingsByGroup.removeAt(index);
                if (list == null) {
                    return null;
                } else {
                    long now = SystemClock.uptimeMillis();

                    for (int i = 0; i < list.size(); ++i) {
                        TimerEntry item = list.valueAt(i);
                        if (item != null) {
                            if (item.startTime > 0L && !item.ended) {
                                item.duration += now - item.startTime;
                            }

                            item.startTime = 0L;
                            item.ended = true;
                        }
                    }

                    return list;
                }
            }
        }
    }

    public static void pause(int id) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(I)V", null, new Object[]{id}) != null) {
            return;
        }
        int groupId = id / 10000 * 10000;
        SparseArrayCompat<TimerEntry> list = timingsByGroup.get(groupId);
        if (list != null) {
            TimerEntry item = list.get(id);
            if (item != null) {
                long now = SystemClock.uptimeMillis();
                // Example: started at 100 and paused at 250 adds 150; resumed at 400 and stopped
                // at 450 adds 50 more, for 200 in total.
                if (item.startTime > 0L && !item.ended) {
                    item.duration += now - item.startTime;
                    item.startTime = 0L;
                }

            }
        }
    }

    public static TimerEntry resume(int id) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("e", "(I)Lcom/torravan/android/common/businesslib/common/h/i$a;", null, new Object[]{id})) != null) {
            return (TimerEntry) fix.value;
        } else {
            int groupId = id / 10000 * 10000;
            SparseArrayCompat<TimerEntry> list = timingsByGroup.get(groupId);
            if (list == null) {
                return null;
            } else {
                TimerEntry item = list.get(id);
                if (item == null) {
                    return null;
                } else {
                    // Only a paused entry restarts; a running or stopped entry is returned
                    // unchanged.
                    if (item.startTime == 0L && !item.ended) {
                        item.startTime = SystemClock.uptimeMillis();
                    }

                    return item;
                }
            }
        }
    }

    public static void recordDuration(int id, long duration) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(IJ)V", null, new Object[]{id, duration}) != null) {
            return;
        }
        // Zero or negative durations are ignored, and no group is ever created here, so the group
        // must already exist from a start call.
        if (duration > 0L) {
            int groupId = id / 10000 * 10000;
            SparseArrayCompat<TimerEntry> list = timingsByGroup.get(groupId);
            if (list != null) {
                TimerEntry item = list.get(id);
                // An entry that has already ended keeps its value; a running or paused entry is
                // replaced, and the time it had gathered is lost.
                if (item == null || !item.ended) {
                    item = new TimerEntry();
                    item.startTime = 0L;
                    item.ended = true;
                    item.duration = duration;
                    list.put(id, item);
                }
            }
        }
    }

    public static final class TimerEntry {
        /**
         * Once true, the entry never accumulates time or restarts.
         */
        boolean ended;
        /**
         * Uptime in ms when the current running piece began, or 0 while the entry is paused or
         * stopped.
         */
        long startTime;
        /**
         * Total running time in ms gathered so far.
         */
        public long duration;

        public TimerEntry() {
        }
    }
}
