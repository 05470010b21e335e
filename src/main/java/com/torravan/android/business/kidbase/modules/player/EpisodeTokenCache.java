package com.torravan.android.business.kidbase.modules.player;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory tokens of the episodes played or prefetched, keyed by episode gid. VIP previews and
 * normal plays keep separate entries: getAuthToken, getVideoKey and getEpisodeId read the VIP
 * entry (auth token, business token, time stored); getPlayToken, getBussinessToken and
 * getTimestamp read the normal one. Callers judge the age from the stored time.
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

    public static synchronized void saveToken(long episodeGid, String authToken, String businessToken, long time, boolean isVip) {
        (isVip ? sVipTokens : sTokens).put(episodeGid, new Entry(authToken, businessToken, time));
    }

    /** Drops both entries of the episode. */
    public static synchronized void removeToken(long episodeGid) {
        sVipTokens.remove(episodeGid);
        sTokens.remove(episodeGid);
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
