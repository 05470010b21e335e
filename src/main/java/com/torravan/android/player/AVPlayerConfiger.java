package com.torravan.android.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide player settings by numeric key, shared by every engine. Key 14 is the own player's
 * version, which its library registers when it loads.
 */
public class AVPlayerConfiger {
    private static final String OWN_PLAYER_CLASS_NAME = "com.torravan.android.player.AVPlayerAdapter";
    private static final Map<Integer, Object> sValues = new HashMap<>();
    private static Boolean sOnTTPlayer;

    public static synchronized void setValue(int key, boolean value) {
        sValues.put(key, value);
    }

    public static synchronized void setValue(int key, int value) {
        sValues.put(key, value);
    }

    public static synchronized void setValue(int key, String value) {
        sValues.put(key, value);
    }

    /**
     * The value under key as text, or defaultValue when nothing was set.
     */
    public static synchronized String getValue(int key, String defaultValue) {
        Object value = sValues.get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }

    /**
     * True when the own player's library is installed, so the wrapper can try it before the
     * platform player. Looked up once.
     */
    public static synchronized boolean isOnTTPlayer() {
        if (sOnTTPlayer == null) {
            try {
                Class.forName(OWN_PLAYER_CLASS_NAME);
                sOnTTPlayer = true;
            } catch (Throwable e) {
                sOnTTPlayer = false;
            }
        }
        return sOnTTPlayer;
    }
}
