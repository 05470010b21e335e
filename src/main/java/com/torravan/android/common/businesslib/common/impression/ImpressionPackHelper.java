/*
 * Collects impression packs from registered providers, saves them through ImpressionStore, and
 * adds a session's stored impressions to an outgoing JSON payload. attachImpressions runs on the
 * caller's thread. It queues message 100 to a handler on the main looper, then waits on packState
 * for up to 8 seconds. handleMsg asks every provider for forced packs, places the result in
 * pendingPacks, resets packState and notifies the waiter. The waiter saves those packs, loads the
 * session's impressions and writes them under "item_impression". Message 101 goes to flushIfDue,
 * which saves non-forced packs at most once every 25 seconds. saveImpressions stamps each pack
 * with the current session id before saving it.
 */
package com.torravan.android.common.businesslib.common.impression;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.dratafen.base.common.utility.collection.ListenerContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscriber;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionStore;
import com.torravan.android.common.businesslib.common.impression.tracking.ImpressionDebugReporter;
import com.torravan.android.common.businesslib.common.util.DebugUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionPackHelper implements CollectionHelper.CollectionCallback {
    /**
     * When a fixer is installed and its fix call returns a result, that result replaces the method
     * body; every method here starts with this check.
     */
    private static volatile IFixer __fixer_ly06__;
    private static ImpressionPackHelper instance;
    private static final int MSG_ID_ORG_MODE_CHECK = 101;
    /**
     * 0 means idle and 1 means a collect request (message 100) is queued or running. It is also
     * the monitor that guards the pendingPacks handoff and the wait/notify between the two
     * threads.
     */
    private final AtomicInteger packState = new AtomicInteger();
    private final Handler handler;
    private ListenerContainer<PackProvider> providers;
    /**
     * Time of the last forced collect or flush, in milliseconds. flushIfDue measures its 25-second
     * spacing from this value.
     */
    private long lastPackTime;
    /**
     * Packs handed from handleMsg to a waiting attachImpressions; the waiter sets it back to null
     * after taking it.
     */
    private volatile List<ImpressionDBData> pendingPacks;

    /**
     * Set from any thread by setSessionId. flushIfDue skips its flush while the value is 0 or
     * negative.
     */
    private AtomicLong sessionId;

    /**
     * A lazily created singleton; the method is synchronized so only one instance is ever built.
     */
    public static synchronized ImpressionPackHelper getInstance() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()Lcom/torravan/android/common/businesslib/common/impression/e;", null, new Object[0]);
            if (fix != null) {
                return (ImpressionPackHelper) fix.value;
            }
        }

        if (instance == null) {
            instance = new ImpressionPackHelper();
        }
        return instance;
    }

    private ImpressionPackHelper() {
        this.sessionId = new AtomicLong();
        this.providers = new ListenerContainer<>();
        // The handler runs on the main looper with this object as its callback, so queued messages
        // reach handleMsg on the main thread.
        this.handler = new CollectionHelper(Looper.getMainLooper(), this);
    }

    public void addProvider(PackProvider provider) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/impression/e$a;)V", this, new Object[]{provider})
                != null) {
            return;
        }

        this.providers.add(provider);
    }

    public void removeProvider(PackProvider provider) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("b", "(Lcom/torravan/android/common/businesslib/common/impression/e$a;)V", this, new Object[]{provider})
                != null) {
            return;
        }

        this.providers.remove(provider);
    }

    public void setSessionId(long id) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(J)V", this, new Object[] { Long.valueOf(id) }) != null) {
            return;
        }

        this.sessionId.set(id);
    }

    private long getSessionId() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("b", "()J", this, new Object[0]);
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }

        return this.sessionId.get();
    }

    /**
     * Blocks the calling thread while the main thread collects forced packs, then adds every valid
     * stored impression for the session to params. Do not call it from the main thread: the
     * collect step runs there.
     */
    public void attachImpressions(long id, String sessionId, JSONObject params) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(JLjava/lang/String;Lorg/json/JSONObject;)V", this, new Object[] { Long.valueOf(id), sessionId, params })
                != null) {
            return;
        }

        if (params == null) {
            return;
        }
        JSONArray array = new JSONArray();
        long start = System.currentTimeMillis();
        List<ImpressionDBData> pendingPacks;
        synchronized (packState) {
            // Only the caller that moves the state from 0 to 1 queues a collect, so concurrent
            // callers share one request and all wait on the same monitor.
            if (packState.compareAndSet(0, 1)) {
                Message msg = handler.obtainMessage(100);
                msg.obj = Long.valueOf(id);
                handler.sendMessage(msg);
            }
            try {
                // wait releases the monitor so handleMsg can enter its synchronized block. After
                // 8000 ms without a notify, the caller takes whatever pendingPacks holds, which
                // may be null.
                packState.wait(8000);
            } catch (Exception e) {
            }
            pendingPacks = this.pendingPacks;
            this.pendingPacks = null;
        }
        long end = System.currentTimeMillis();
        if (DebugUtils.isDebuggable()) {
            Logger.d("ImpressionPackHelper", "wait for pack impression take " + (end - start) + " ms");
        }
        // Saves the freshly collected packs before loading, so they are in the store when the
        // session's impressions are read back.
        if (!CollectionUtils.isEmpty(pendingPacks)) {
            ImpressionStore.saveImpressions(pendingPacks, false);
        }
        if (pendingPacks == null) {
            // The store needs a non-null list to work with, and this same list is serialized
            // below.
            pendingPacks = new ArrayList<>();
        }
        ImpressionStore.loadSessionImpressions(id, pendingPacks);
        if (!CollectionUtils.isEmpty(pendingPacks)) {
            try {
                for (ImpressionDBData impression : pendingPacks) {

                    if (!impression.isValid()) {
                        continue;
                    }

                    JSONObject object = new JSONObject();
                    object.put("key_name", impression.key_name);
                    object.put("list_type", impression.list_type);
                    object.put("impression", impression.impression_array);
                    if (!StringUtils.isEmpty(sessionId)) {
                        object.put("session_id", sessionId);
                    }
                    if (!StringUtils.isEmpty(impression.extraJson)) {
                        // A malformed extraJson throws a JSONException, caught below. The loop
                        // stops there, but objects already put into the array are still attached
                        // at the end.
                        JSONObject extra = new JSONObject(impression.extraJson);
                        object.put("extra", extra);
                    }
                    array.put(object);
                }
                Logger.d("ImpressionPackHelper", "batchImpression: " + array.toString());
                reportBatchEvent("batch", array);
            } catch (Exception e1) {
				Logger.w("ImpressionPackHelper", "batch impression exception: " + e1);
            }
        }
        // params is changed only when at least one valid impression was serialized.
        if (array.length() > 0) {
            try {
                params.put("item_impression", array);
            } catch (JSONException e) {
				//ignore
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg})
                != null) {
            return;
        }

        long id;
        switch (msg.what) {
            case 100: {
                // A missing or non-Long obj is treated as id 0.
                if (msg.obj instanceof Long) {
                    id = ((Long) msg.obj).longValue();
                } else {
                    id = 0;
                }
                // id <= 0 only resets packState and wakes a waiter, without touching pendingPacks.
                if (id > 0) {
                    List<ImpressionDBData> packs = new ArrayList<>();
                    collectPacks(id, packs, true);
                    synchronized (packState) {
                        if (pendingPacks != null) {
                            // Packs left over from an earlier collect that no waiter took are kept
                            // at the front, ahead of the new ones.
                            packs.addAll(0, pendingPacks);
                        }
                        pendingPacks = packs;
                        packState.set(0);
                        packState.notify();
                    }
                    // A forced collect has just happened, so a queued periodic check is dropped.
                    // Resetting lastPackTime makes the next flush wait a full 25 seconds.
                    handler.removeMessages(MSG_ID_ORG_MODE_CHECK);
                    lastPackTime = System.currentTimeMillis();
                    return;
                }
                synchronized (packState) {
                    packState.set(0);
                    packState.notify();
                }

                return;
            }
            case 101:

                flushIfDue();
                return;
        }
    }

    /**
     * Appends each provider's packs to result in provider order. Null providers and empty results
     * add nothing. In debug builds, each returned pack is logged and reported as "pack_new".
     */
    private void collectPacks(long id, List<ImpressionDBData> result, boolean force) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(JLjava/util/List;Z)V", this, new Object[] { Long.valueOf(id), result, Boolean.valueOf(force) })
                != null) {
            return;
        }

        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            PackProvider provider = (PackProvider) it.next();
            if (provider != null) {
                List<ImpressionDBData> packs = provider.providePacks(id, force);
                if (!CollectionUtils.isEmpty(packs)) {
                    result.addAll(packs);
                }

                if (packs != null && DebugUtils.isDebuggable()) {
                    for (ImpressionDBData data : packs) {
                        Logger.i("ImpressionPackHelper", "pack new: " + data.list_type + " " + data.key_name + " " + data.extraJson + " impression "
                                + data.impression_array);
                        reportEvent("pack_new", data);
                    }
                }
            }
        }
    }

    /**
     * Runs for message 101. Example: lastPackTime 10000 and now 30000 gives a 20000 ms gap, so
     * nothing happens; at now 35000 the gap is 25000, so packs are flushed.
     */
    private void flushIfDue() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        long id = this.sessionId.get();
        if (id <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - this.lastPackTime >= 25000) {
            handler.removeMessages(MSG_ID_ORG_MODE_CHECK);
            lastPackTime = now;
            flushPacks(id);
        }
    }

    /**
     * Collects with force false, then saves only when at least one pack came back.
     */
    private void flushPacks(long id) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("b", "(J)V", this, new Object[] { Long.valueOf(id) })
                != null) {
            return;
        }

        List<ImpressionDBData> packs = new ArrayList<>();
        collectPacks(id, packs, false);
        if (!packs.isEmpty()) {
            ImpressionStore.saveImpressions(packs, true);
        }
    }

    /**
     * Sends one pack to the debug reporter, only while that reporter is enabled. Any exception is
     * swallowed so debug reporting cannot interrupt packing or saving.
     */
    void reportEvent(String event, ImpressionDBData pack) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Ljava/lang/String;Lcom/torravan/android/common/businesslib/common/impression/db/ImpressionDBData;)V", this, new Object[] { event, pack })
                != null) {
            return;
        }

        try {
            if (ImpressionDebugReporter.getInstance().isEnabled()) {
                JSONObject object = new JSONObject();
                object.put("event", event);
                object.put("list_type", pack.list_type);
                object.put("key_name", pack.key_name);
                object.put("extra", pack.extraJson);
                object.put("impression", pack.impression_array);
                ImpressionDebugReporter.getInstance().report(object);
            }
        } catch (Exception e) {
			//ignore
        }
    }

    /**
     * Same as reportEvent, but it sends the whole serialized batch built by attachImpressions.
     */
    private void reportBatchEvent(String event, JSONArray impressions) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Ljava/lang/String;Lorg/json/JSONArray;)V", this, new Object[] { event, impressions })
                != null) {
            return;
        }

        try {
            if (ImpressionDebugReporter.getInstance().isEnabled()) {
                JSONObject object = new JSONObject();
                object.put("event", event);
                object.put("impression", impressions);
                ImpressionDebugReporter.getInstance().report(object);
            }
        } catch (Exception e) {
			//ignore
        }
    }

    /**
     * Stamps every pack with the current session id, then saves the list asynchronously. The
     * completion callback logs each pack and reports it as "save_new" in debug builds. A null or
     * empty list is ignored.
     */
    public void saveImpressions(final List<ImpressionDBData> packs) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Ljava/util/List;)V", this, new Object[]{packs}) != null) {
            return;
        }

        if (!CollectionUtils.isEmpty(packs)) {
            long egsId = getSessionId();
            for (ImpressionDBData pack : packs) {
                pack.session_id = egsId;
            }
            // The packs are modified in place, so the completion callback logs the same objects,
            // session ids included.
            ImpressionStore.saveImpressions(packs, true, new Subscriber<Object>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onNext(Object o) {
                }

                @Override
                public void onCompleted() {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    if (DebugUtils.isDebuggable()) {
                        for (ImpressionDBData data : packs) {
                            Logger.i("ImpressionPackHelper", "save impression:" + data.list_type + " " + data.key_name + " " + data.extraJson + " impression "
                                    + data.impression_array);
                            reportEvent("save_new", data);
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                }
            });
        }
    }

    /**
     * Supplies packs for a session. force is true for the collect started by attachImpressions and
     * false for the periodic flush. A null or empty list contributes nothing.
     */
    public interface PackProvider {
        List<ImpressionDBData> providePacks(long sessionId, boolean force);
    }
}
