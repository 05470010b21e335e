package com.dratafen.base.ies.weboffline;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Directories registered for offline URL patterns; a pattern without an entry uses the handler's
 * base directory.
 */
public final class OfflineDirRegistry {
    private static final OfflineDirRegistry INSTANCE = new OfflineDirRegistry();

    private final Map<String, String> dirs = new ConcurrentHashMap<>();

    private OfflineDirRegistry() {
    }

    public static OfflineDirRegistry getInstance() {
        return INSTANCE;
    }

    public void registerDir(String pattern, String dir) {
        dirs.put(pattern, dir);
    }

    /**
     * The directory registered for the pattern's source text, or null.
     */
    public String getDir(String pattern) {
        return pattern == null ? null : dirs.get(pattern);
    }
}
