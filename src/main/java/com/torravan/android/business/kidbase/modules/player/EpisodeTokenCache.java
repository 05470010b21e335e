package com.torravan.android.business.kidbase.modules.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravan.android.common.commonbase.lifecycle.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory tokens of the episodes played or prefetched, keyed by episode gid. VIP previews and
 * normal plays keep separate entries: getAuthToken, getVideoKey and getEpisodeId read the VIP
 * entry (auth token, business token, time stored); getPlayToken, getBussinessToken and
 * getTimestamp read the normal one. Callers judge the age from the stored time. Entries are also
 * kept in preferences so that preloadCache brings them back after a restart.
 */
public final class EpisodeTokenCache {
    private static final Map<Long, Entry> sVipTokens = new HashMap<>();
    private static final Map<Long, Entry> sTokens = new HashMap<>();

    private static final class Entry {
        final String authToken;
        final String businessToken;
        final long time;

        Entry(String authToken, String businessToken, long time) {
            this.authToken = authToken;
            this.businessToken = businessToken;
            this.time = time;
        }
    }

    private EpisodeTokenCache() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getApplication().getSharedPreferences("episode_token_cache", Context.MODE_PRIVATE);
    }

    /** Loads the stored entries, keyed "gid:vip" with the value "time\nauthToken\nbusinessToken". */
    public static synchronized void preloadCache() {
        for (Map.Entry<String, ?> item : prefs().getAll().entrySet()) {
            String[] key = item.getKey().split(":");
            String[] value = String.valueOf(item.getValue()).split("\n", -1);
            if (key.length == 2 && value.length == 3) {
                ("1".equals(key[1]) ? sVipTokens : sTokens).put(Long.parseLong(key[0]), new Entry(value[1].isEmpty() ? null : value[1], value[2].isEmpty() ? null : value[2], Long.parseLong(value[0])));
            }
        }
    }

    public static synchronized void saveToken(long episodeGid, String authToken, String businessToken, long time, boolean isVip) {
        (isVip ? sVipTokens : sTokens).put(episodeGid, new Entry(authToken, businessToken, time));
        prefs().edit().putString(episodeGid + (isVip ? ":1" : ":0"), time + "\n" + (authToken == null ? "" : authToken) + "\n" + (businessToken == null ? "" : businessToken)).apply();
    }

    /** Drops both entries of the episode. */
    public static synchronized void removeToken(long episodeGid) {
        sVipTokens.remove(episodeGid);
        sTokens.remove(episodeGid);
        prefs().edit().remove(episodeGid + ":1").remove(episodeGid + ":0").apply();
    }

    public static synchronized String getAuthToken(long episodeGid) {
        Entry entry = sVipTokens.get(episodeGid);
        return entry != null ? entry.authToken : null;
    }

    public static synchronized String getVideoKey(long episodeGid) {
        Entry entry = sVipTokens.get(episodeGid);
        return entry != null ? entry.businessToken : null;
    }

    /** The time the VIP entry was stored, 0 when there is none. */
    public static synchronized long getEpisodeId(long episodeGid) {
        Entry entry = sVipTokens.get(episodeGid);
        return entry != null ? entry.time : 0L;
    }

    public static synchronized String getPlayToken(long episodeGid) {
        Entry entry = sTokens.get(episodeGid);
        return entry != null ? entry.authToken : null;
    }

    public static synchronized String getBussinessToken(long episodeGid) {
        Entry entry = sTokens.get(episodeGid);
        return entry != null ? entry.businessToken : null;
    }

    /** The time the normal entry was stored, 0 when there is none. */
    public static synchronized long getTimestamp(long episodeGid) {
        Entry entry = sTokens.get(episodeGid);
        return entry != null ? entry.time : 0L;
    }
}
