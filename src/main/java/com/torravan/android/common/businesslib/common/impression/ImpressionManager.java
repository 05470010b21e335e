/*
 * Records how long items stay visible and turns those records into JSON reports, one per group.
 * trackImpression builds or reuses one ImpressionTracker per item, sets it as the lifecycle's
 * listener, and files the item under its group and in a per-group ImpressionCache created with
 * maxSize; lifecycles are held weakly in views. resumeImpressions and pauseImpressions start or
 * stop every registered lifecycle, and any data change in a bound RecyclerView adapter pauses them
 * all. peekImpressions reads the trackers' time records and leaves all state as it is.
 * collectImpressions also clears the records and drops items that are neither visible nor in the
 * group's cache snapshot. A subclass turns each non-empty group array into a T through
 * createGroupData.
 */
package com.torravan.android.common.businesslib.common.impression;

import android.annotation.TargetApi;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionCache;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionFlusher;
import com.torravan.android.common.businesslib.common.impression.view.ImpressionLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImpressionManager<T> {
    /**
     * Static hook read at the start of most methods here: when it is non-null and its fix call
     * returns a non-null result, that result is used, or a void method just ends, and the method's
     * own body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Registered lifecycles, used as a weak set: every value put is null, and a lifecycle drops
     * out once nothing else references it. Package-private so the adapter observer can reach it.
     */
    WeakHashMap<ImpressionLifecycle, Object> views;
    /**
     * Capacity handed to each group's ImpressionCache when trackImpression first creates it; its
     * effect lies in that class.
     */
    private int maxSize;
    /**
     * Items of each group in first-tracked order, each at most once; collectImpressions removes
     * the items it drops.
     */
    private Map<ImpressionGroup, List<ImpressionItem>> groupItems;
    /**
     * One cache per group, fed on every trackImpression call; while clearing, an item held by its
     * snapshot is kept even when not visible.
     */
    private Map<ImpressionGroup, ImpressionCache<ImpressionItem>> groupSnapshots;
    /**
     * One tracker per item, keyed by the item's equals and hashCode, so an item tracked under two
     * groups shares one tracker and record; with collectImpressions, whichever group is gathered
     * first reports and clears that record.
     */
    private Map<ImpressionItem, ImpressionTracker> itemTrackers;
    /**
     * Per-item extras from setItemExtras, merged after item.getExtras() so they win on equal keys;
     * keys are weak, so entries go with the item.
     */
    private WeakHashMap<ImpressionItem, JSONObject> itemExtras;
    /**
     * One observer instance shared by every adapter passed to bindAdapter.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    public ImpressionManager(int maxSize) {
        this.groupItems = new HashMap();
        this.groupSnapshots = new HashMap();
        this.itemTrackers = new HashMap();
        this.views = new WeakHashMap();
        this.itemExtras = new WeakHashMap();
        // Each data change callback runs the base implementation first and then notifyViews, so
        // any insert, remove or change in a bound adapter pauses every registered lifecycle.
        this.adapterObserver = new RecyclerView.AdapterDataObserver() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onChanged() {
                IFixer iFixer = __fixer_ly06__;
                if ((iFixer == null || iFixer.fix("onChanged", "()V", this, new Object[0]) == null)) {
                    super.onChanged();
                    this.notifyViews();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if ((iFixer == null || iFixer.fix("onItemRangeChanged", "(II)V", this, new Object[]{new Integer(positionStart), new Integer(itemCount)}) == null)) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    this.notifyViews();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                IFixer iFixer = __fixer_ly06__;
                if ((iFixer == null || iFixer.fix("onItemRangeChanged", "(IILjava/lang/Object;)V", this, new Object[]{new Integer(positionStart), new Integer(itemCount), payload}) == null)) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    this.notifyViews();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if ((iFixer == null || iFixer.fix("onItemRangeInserted", "(II)V", this, new Object[]{new Integer(positionStart), new Integer(itemCount)}) == null)) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    this.notifyViews();
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                IFixer iFixer = __fixer_ly06__;
                if ((iFixer == null || iFixer.fix("onItemRangeRemoved", "(II)V", this, new Object[]{new Integer(positionStart), new Integer(itemCount)}) == null)) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    this.notifyViews();
                }
            }

            private void notifyViews() {
                IFixer iFixer = __fixer_ly06__;
                if ((iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null)) {
                    // Iterates the weak key set directly; lifecycles already collected are simply
                    // not visited.
                    Iterator iterator = ImpressionManager.this.views.keySet().iterator();

                    while (iterator.hasNext()) {
                        ImpressionLifecycle impressionLifecycle = (ImpressionLifecycle) iterator.next();
                        impressionLifecycle.pauseImpression();
                    }

                }
            }
        };
        this.maxSize = maxSize;
    }

    /**
     * Gathers the same data as collectImpressions but passes clear as false, so no record is
     * cleared and no item or tracker is removed; two calls with no visibility change between them
     * return equal content.
     */
    public List<T> peekImpressions() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        return (iFixer == null || (fixerResult = iFixer.fix("a", "()Ljava/util/List;", this, new Object[0])) == null) ? this.gatherImpressions(false) : (List) fixerResult.value;
    }

    /**
     * Gathers and resets: each tracker's record is cleared after it is read. Called twice in a row
     * with no new interval kept in between, the second call returns an empty list, since every
     * record is then null and empty groups yield nothing.
     */
    public List<T> collectImpressions() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        return (iFixer == null || (fixerResult = iFixer.fix("b", "()Ljava/util/List;", this, new Object[0])) == null) ? this.gatherImpressions(true) : (List) fixerResult.value;
    }

    /**
     * Walks the groups in HashMap order, so the returned list need not follow the order groups
     * were first tracked; each group yields at most one T.
     */
    private List<T> gatherImpressions(boolean clear) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("a", "(Z)Ljava/util/List;", this, new Object[]{new Boolean(clear)})) != null) {
            return (List) fixerResult.value;
        } else {
            List<T> allData = new ArrayList();

            Iterator iterator = this.groupItems.keySet().iterator();
            while (iterator.hasNext()) {
                ImpressionGroup group = (ImpressionGroup) iterator.next();
                // Items in the default group are tracked but never reported, and since
                // gatherGroupImpressions never runs for it, this method neither clears their
                // records nor removes them.
                if ("__impression_default_group__".equals(group.getGroupName())) {
                    continue;
                }

                JSONArray groupData = this.gatherGroupImpressions(group, clear);
                // An empty array means nothing to report, so createGroupData is only called with
                // at least one entry.
                if (groupData.length() > 0) {
                    T data = this.createGroupData(group, groupData);
                    // A null result from createGroupData leaves the group out of the list.
                    if (data != null) {
                        allData.add(data);
                    }
                }
            }

            return allData;
        }
    }

    /**
     * Builds the JSON entries of one group. An entry is written only when the item's tracker has a
     * time record and is forced, the item has a non-empty id, and the record's start time and
     * total are both positive. When clear is set, every item whose tracker has a record gets it
     * cleared, reported or not. Such an item is then removed from the group list and itemTrackers
     * if its tracker is not visible and the group's cache snapshot does not contain it.
     */
    @TargetApi(12)
    private JSONArray gatherGroupImpressions(ImpressionGroup group, boolean clear) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/b;Z)Lorg/json/JSONArray;", this, new Object[]{group, new Boolean(clear)})) != null) {
            return (JSONArray) fixerResult.value;
        } else {
            JSONArray jsonArray = new JSONArray();
            List<ImpressionItem> items = this.groupItems.get(group);
            if (items != null) {
                // Recently added items that must be kept even when they are no longer visible
                Map flowingItems = null;
                // The snapshot is only needed for the removal check, so it is taken only when
                // clearing; a group without a cache leaves it null, which lets every invisible
                // item go.
                if (clear) {
                    ImpressionCache<ImpressionItem> snapshot = this.groupSnapshots.get(group);
                    if (snapshot != null) {
                        flowingItems = snapshot.snapshot();
                    }
                }

                // Both clocks are read once, so all entries of this call share one reference point
                // for the time conversion.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long currentTimeMillis = System.currentTimeMillis();
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    ImpressionItem item = (ImpressionItem) iterator.next();
                    ImpressionTracker tracker = this.itemTrackers.get(item);
                    // Items without a tracker or without a record are skipped entirely, even when
                    // clearing, so they stay in the group list.
                    if (tracker != null) {
                        ImpressionTracker.TimeRecord timeRecord = tracker.getTimeRecord();
                        if (timeRecord != null) {
                            // Runs for every item that has a record, before the forced and id
                            // checks and before any clearing, so an override still sees the full
                            // record.
                            this.onItemTracked(item, tracker, clear);
                            // Unforced trackers and items with an empty id are never reported;
                            // when clear is set, their records are still cleared below.
                            if (!TextUtils.isEmpty(item.getId()) && tracker.isForced()) {
                                // When either value is not positive, no entry is written; with
                                // clear set, the record is still cleared.
                                if (timeRecord.startTime > 0L && timeRecord.totalDuration > 0L) {
                                    JSONObject jsonObject = new JSONObject();

                                    try {
                                        jsonObject.put("id", item.getId());
                                        jsonObject.put("type", item.getType());
                                        // Convert the elapsed-realtime start into wall clock time
                                        long time = elapsedRealtime > timeRecord.startTime ? currentTimeMillis - (elapsedRealtime - timeRecord.startTime) : currentTimeMillis;
                                        // Written in whole seconds, truncated: 970000 becomes 970.
                                        jsonObject.put("time", time / 1000L);
                                        long totalDuration = timeRecord.totalDuration;
                                        long maxDuration = timeRecord.maxDuration;
                                        // Always true once the check above has passed, so every
                                        // written entry has a duration.
                                        if (totalDuration > 0L) {
                                            jsonObject.put("duration", totalDuration);
                                        }

                                        // Written only when the total came from more than one
                                        // interval: intervals of 300 and 500 give a total of 800
                                        // and a max of 500, so both appear; a single 500 interval
                                        // gives total equal to max, so max_duration is left out.
                                        if (maxDuration > 0L && totalDuration != maxDuration) {
                                            jsonObject.put("max_duration", maxDuration);
                                        }

                                        // Item extras are copied onto the same top-level object,
                                        // so a key such as id or type among them replaces the
                                        // value written above.
                                        JSONObject extras = item.getExtras();
                                        if (extras != null) {
                                            Iterator keys = extras.keys();

                                            while (keys.hasNext()) {
                                                String key = (String) keys.next();
                                                jsonObject.put(key, extras.opt(key));
                                            }
                                        }

                                        // Custom extras are merged last and win over both the
                                        // fixed fields and the item's own extras.
                                        JSONObject customExtras = this.itemExtras.get(item);
                                        if (customExtras != null) {
                                            Iterator keys = customExtras.keys();

                                            while (keys.hasNext()) {
                                                String key = (String) keys.next();
                                                jsonObject.put(key, customExtras.opt(key));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        ;
                                    }

                                    jsonArray.put(jsonObject);
                                    // After a reported entry the record is dropped. The item stays
                                    // while its timer runs or the group's snapshot holds it;
                                    // otherwise it is removed through the iterator, which lets the
                                    // list change during the loop.
                                    if (clear) {
                                        tracker.clearRecord();
                                        if (!tracker.isVisible() && (flowingItems == null || !flowingItems.containsKey(item))) {
                                            this.itemTrackers.remove(item);
                                            iterator.remove();
                                        }
                                    }
                                } else if (clear) {
                                    tracker.clearRecord();
                                    if (!tracker.isVisible() && (flowingItems == null || !flowingItems.containsKey(item))) {
                                        this.itemTrackers.remove(item);
                                        iterator.remove();
                                    }
                                }
                            } else if (clear) {
                                tracker.clearRecord();
                                if (!tracker.isVisible() && (flowingItems == null || !flowingItems.containsKey(item))) {
                                    this.itemTrackers.remove(item);
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }

            return jsonArray;
        }
    }

    /**
     * Hook for subclasses, empty by default; clear tells a peek from a collect, and the record is
     * still intact when it runs.
     */
    protected void onItemTracked(ImpressionItem item, ImpressionTracker tracker, boolean clear) {
    }

    /**
     * Replaces any earlier extras for the item; a null value leaves the item with no custom extras
     * in later reports. The item is held weakly.
     */
    public void setItemExtras(ImpressionItem item, JSONObject extras) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/c;Lorg/json/JSONObject;)V", this, new Object[]{item, extras}) == null) {
            this.itemExtras.put(item, extras);
        }
    }

    /**
     * Registers the shared observer and calls onChanged at once, which pauses every registered
     * lifecycle. RecyclerView throws IllegalStateException when this observer is already
     * registered with the adapter. That case is only logged, so binding the same adapter twice
     * skips the initial pause.
     */
    public void bindAdapter(RecyclerView.Adapter adapter) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/support/v7/widget/RecyclerView$Adapter;)V", this, new Object[]{adapter}) == null) {
            try {
                adapter.registerAdapterDataObserver(this.adapterObserver);
                this.adapterObserver.onChanged();
            } catch (IllegalStateException e) {
                Logger.d("ImpressionManager :" + e.getMessage());
            }

        }
    }

    /**
     * Turns one group's non-empty entry array into a T; returning null leaves the group out of the
     * result.
     */
    protected abstract T createGroupData(ImpressionGroup group, JSONArray data);

    /**
     * Uses no callbacks, forced true and scene 0, so items tracked this way can be reported.
     */
    public void trackImpression(ImpressionGroup group, ImpressionItem item, ImpressionLifecycle lifecycle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/b;Lcom/torravan/android/common/businesslib/common/impression/c;Lcom/torravan/android/common/businesslib/common/impression/view/a;)V", this, new Object[]{group, item, lifecycle}) == null) {
            this.trackImpression(group, item, lifecycle, null, null, true);
        }
    }

    /**
     * Uses scene 0.
     */
    public void trackImpression(ImpressionGroup group, ImpressionItem item, ImpressionLifecycle lifecycle, ShowListener showCallback, VisibilityListener reportCallback, boolean forced) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/b;Lcom/torravan/android/common/businesslib/common/impression/c;Lcom/torravan/android/common/businesslib/common/impression/view/a;Lcom/torravan/android/common/businesslib/common/impression/g;Lcom/torravan/android/common/businesslib/common/impression/h;Z)V", this, new Object[]{group, item, lifecycle, showCallback, reportCallback, new Boolean(forced)}) == null) {
            this.trackImpression(group, item, lifecycle, showCallback, reportCallback, forced, 0);
        }
    }

    /**
     * Binds item to group and lifecycle; a null group, item or lifecycle makes the call do
     * nothing. An item keeps the tracker built on its first call, so its thresholds, scene and
     * forced flag come from that call only. Later calls just replace both callbacks, with null
     * when none is passed. The lifecycle and the group entry are added only once, but the cache
     * receives the item on every call.
     */
    @TargetApi(14)
    public void trackImpression(ImpressionGroup group, ImpressionItem item, ImpressionLifecycle lifecycle, ShowListener showCallback, VisibilityListener reportCallback, boolean forced, int scene) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/b;Lcom/torravan/android/common/businesslib/common/impression/c;Lcom/torravan/android/common/businesslib/common/impression/view/a;Lcom/torravan/android/common/businesslib/common/impression/g;Lcom/torravan/android/common/businesslib/common/impression/h;ZI)V", this, new Object[]{group, item, lifecycle, showCallback, reportCallback, new Boolean(forced), new Integer(scene)}) != null) {
            return;
        }

        if (group != null && item != null && lifecycle != null) {
            ImpressionTracker tracker = this.itemTrackers.get(item);
            // Thresholds are read from the item now; values the item returns later do not reach
            // this tracker.
            if (tracker == null) {
                tracker = (new ImpressionTracker.Builder()).setMinDuration(item.getMinDuration()).setRequiredDuration(item.getRequiredDuration()).setVisibleRatio(item.getVisibleRatio()).setScene(scene).setForced(forced).setVisibilityCallback(showCallback).setReportCallback(reportCallback).build();
                this.itemTrackers.put(item, tracker);
            } else {
                tracker.setVisibilityCallback(showCallback);
                tracker.setReportCallback(reportCallback);
            }

            // The lifecycle now reports to this item's tracker; a lifecycle passed again with
            // another item is switched to that item's tracker.
            lifecycle.setImpressionListener(tracker);
            if (!this.views.containsKey(lifecycle)) {
                this.views.put(lifecycle, null);
            }

            List<ImpressionItem> items = this.groupItems.get(group);
            if (items == null) {
                items = new ArrayList();
                this.groupItems.put(group, items);
            }

            // contains is a linear scan using the item's equals, which keeps each item once per
            // group.
            if (!items.contains(item)) {
                items.add(item);
            }

            ImpressionCache<ImpressionItem> cache = this.groupSnapshots.get(group);
            if (cache == null) {
                cache = new ImpressionCache(this.maxSize);
                this.groupSnapshots.put(group, cache);
            }

            // Added on every call, repeats included; what the cache does with a repeat is decided
            // by ImpressionCache.
            cache.add(item);
        }
    }

    /**
     * Calls startImpression on each registered lifecycle. When Logger.debug() is true, it then
     * flushes every lifecycle that is also an ImpressionFlusher, between two log lines.
     */
    public void resumeImpressions() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            Iterator iterator = this.views.keySet().iterator();

            while (iterator.hasNext()) {
                ImpressionLifecycle impressionLifecycle = (ImpressionLifecycle) iterator.next();
                impressionLifecycle.startImpression();
            }

            if (Logger.debug()) {
                Logger.d("ImpressionViewHelper resumeImpressions start");
                iterator = this.views.keySet().iterator();

                while (iterator.hasNext()) {
                    ImpressionLifecycle impressionLifecycle = (ImpressionLifecycle) iterator.next();
                    if (impressionLifecycle instanceof ImpressionFlusher) {
                        ((ImpressionFlusher) impressionLifecycle).flush();
                    }
                }

                Logger.d("ImpressionViewHelper resumeImpressions end");
            }

        }
    }

    /**
     * Calls stopImpression on each registered lifecycle, then, only when Logger.debug() is true,
     * flushes every lifecycle that is also an ImpressionFlusher.
     */
    public void pauseImpressions() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            Iterator iterator = this.views.keySet().iterator();

            while (iterator.hasNext()) {
                ImpressionLifecycle impressionLifecycle = (ImpressionLifecycle) iterator.next();
                impressionLifecycle.stopImpression();
            }

            if (Logger.debug()) {
                Logger.d("ImpressionViewHelper pauseImpressions start");
                iterator = this.views.keySet().iterator();

                while (iterator.hasNext()) {
                    ImpressionLifecycle impressionLifecycle = (ImpressionLifecycle) iterator.next();
                    if (impressionLifecycle instanceof ImpressionFlusher) {
                        ((ImpressionFlusher) impressionLifecycle).flush();
                    }
                }

                Logger.d("ImpressionViewHelper pauseImpressions end");
            }

        }
    }
}
