/*
 * Keeps configuration entries for each domain and client pair, fetched from the JS SDK config
 * endpoint, in a bounded in-memory map and refreshes them in the background. getEntry answers at
 * once: it returns a fresh cached entry or null, and when online it queues a load on the
 * AsyncLoader. The loader's worker runs fetchEntry to request and parse the config, then onLoaded
 * hands the result to storeEntry, which timestamps it, caches it and passes it to ConfigStore.
 * Each method first asks an installed IFixer and returns the fixer's value instead whenever it
 * gives a non-null result.
 */
package com.torravan.android.common.businesslib.legacy.jsbridge;

import android.content.Context;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.MaxSizeLinkedHashMap;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.businesslib.common.async.AsyncLoader;
import com.torravan.android.common.businesslib.legacy.model.DownloadTaskInfo;
import com.torravan.android.common.commonbase.api.ApiPaths;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigCache {
    private static volatile IFixer __fixer_ly06__ = null;
    /**
     * Created lazily by getInstance, the only method in this class that reads or sets it.
     */
    private static ConfigCache instance;
    private final Context appContext;
    private final MaxSizeLinkedHashMap<String, DownloadTaskInfo> cache;
    /**
     * Returned for a blank key, so callers can tell "no key" (this object) from "not loaded yet"
     * (null).
     */
    private final DownloadTaskInfo emptyEntry;
    private AsyncLoader.Worker<String, String, String, Void, DownloadTaskInfo> loadCallback;
    private AsyncLoader<String, String, String, Void, DownloadTaskInfo> asyncLoader;

    /**
     * Synchronized so concurrent first calls build only one instance; the context matters only on
     * the call that creates it.
     */
    public static synchronized ConfigCache getInstance(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Landroid/content/Context;)Lcom/torravan/android/common/businesslib/legacy/d/d;", null, new Object[]{context});
            if (fixerResult != null) {
                return (ConfigCache) fixerResult.value;
            }
        }
        if (instance == null) {
            instance = new ConfigCache(context);
        }
        return instance;
    }

    private ConfigCache(Context context) {
        // Keeps the application context rather than the given one, so the long-lived singleton
        // does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.cache = new MaxSizeLinkedHashMap<>(16, 16);
        this.emptyEntry = new DownloadTaskInfo("", null, null);
        // The worker's doInBackground runs fetchEntry for a queued key, and onLoaded passes that
        // result, which may be null, on to storeEntry.
        this.loadCallback = new AsyncLoader.Worker<String, String, String, Void, DownloadTaskInfo>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public DownloadTaskInfo doInBackground(String key, String domain, String clientId) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/torravan/android/common/businesslib/legacy/e/a;", this, new Object[]{key, domain, clientId});
                    if (fixerResult != null) {
                        return (DownloadTaskInfo) fixerResult.value;
                    }
                }
                return ConfigCache.this.fetchEntry(key, domain, clientId);
            }

            @Override
            public void onLoaded(String key, String domain, String clientId, Void unused, DownloadTaskInfo entry) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Void;Lcom/torravan/android/common/businesslib/legacy/e/a;)V", this, new Object[]{key, domain, clientId, unused, entry}) == null) {
                    ConfigCache.this.storeEntry(key, entry, domain);
                }
            }
        };
        this.asyncLoader = new AsyncLoader<>(16, 2, this.loadCallback);
    }

    /**
     * Returns a fresh entry, the shared empty entry for a blank key, or null when nothing fresh is
     * cached, in which case a background refresh may be queued.
     */
    public DownloadTaskInfo getEntry(String domain, String clientId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Lcom/torravan/android/common/businesslib/legacy/e/a;", this, new Object[]{domain, clientId});
            if (fixerResult != null) {
                return (DownloadTaskInfo) fixerResult.value;
            }
        }
        String cacheKey = DownloadTaskInfo.combineKeys(domain, clientId);
        if (StringUtils.isEmpty(cacheKey)) {
            return this.emptyEntry;
        }
        DownloadTaskInfo result = this.cache.get(cacheKey);
        // The age check uses the size field, which storeEntry sets to the store time in
        // milliseconds.
        long start = System.currentTimeMillis();
        boolean isNetworkOn = NetworkStateManager.isConnected();
        // Cached entries stay valid for 10 minutes, or 20 minutes while offline.
        if (result != null && (start - result.size < 600000 || (!isNetworkOn && start - result.size < 1200000))) {
            return result;
        }
        // Offline nothing is queued, so a stale or absent entry keeps yielding null until a call
        // arrives while connected.
        if (isNetworkOn) {
            this.asyncLoader.loadData(cacheKey, domain, clientId, null);
        }
        return null;
    }

    /**
     * Returns null for a blank domain or client id, an empty response, a response that is not a
     * success or has no data object, or any exception thrown before the entry is built.
     */
    DownloadTaskInfo fetchEntry(String key, String domain, String clientId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/torravan/android/common/businesslib/legacy/e/a;", this, new Object[]{key, domain, clientId});
            if (fixerResult != null) {
                return (DownloadTaskInfo) fixerResult.value;
            }
        }
        if (StringUtils.isEmpty(domain) || StringUtils.isEmpty(clientId)) {
            return null;
        }
        DownloadTaskInfo entry = null;
        try {
            String url = ApiPaths.jsSdkConfigPath;
            UrlBuilder builder = new UrlBuilder(url);
            builder.addParam("client_id", clientId);
            builder.addParam("partner_domain", domain);
            String response = NetworkStateManager.request(-1, builder.build());
            if (StringUtils.isEmpty(response)) {
                return null;
            }
            JSONObject json = new JSONObject(response);
            if (ApiResponse.isSuccess(json)) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    entry = new DownloadTaskInfo(key, domain, clientId);
                    // A failure while filling one list keeps the entry with whatever was parsed so
                    // far instead of dropping it.
                    try {
                        // The "call", "info" and "event" arrays fill queuedItems, failedItems and
                        // completedItems respectively.
                        parseStringArray(data.optJSONArray("call"), entry.queuedItems);
                        parseStringArray(data.optJSONArray("info"), entry.failedItems);
                        parseStringArray(data.optJSONArray("event"), entry.completedItems);
                    } catch (Exception e) {
                    }
                    return entry;
                }
            }
        } catch (Exception e2) {
        }
        return entry;
    }

    /**
     * A null key makes this a no-op. A null result leaves any older cached entry for the key in
     * place but is still passed to ConfigStore.save.
     */
    void storeEntry(String key, DownloadTaskInfo result, String domain) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/common/businesslib/legacy/e/a;Ljava/lang/String;)V", this, new Object[]{key, result, domain}) == null) {
            if (key != null) {
                if (result != null) {
                    // Stamps the entry with the store time, which getEntry uses to judge its age.
                    result.size = System.currentTimeMillis();
                    this.cache.put(key, result);
                }
                ConfigStore.save(key, result, domain);
            }
        }
    }

    /**
     * Appends the array's non-empty strings to the list in order; does nothing when either
     * argument is null.
     */
    private void parseStringArray(JSONArray array, List<String> stringList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lorg/json/JSONArray;Ljava/util/List;)V", this, new Object[]{array, stringList}) == null) {
            if (array != null && stringList != null) {
                int N = array.length();
                for (int i = 0; i < N; i++) {
                    String data = array.optString(i);
                    if (!StringUtils.isEmpty(data)) {
                        stringList.add(data);
                    }
                }
            }
        }
    }
}
