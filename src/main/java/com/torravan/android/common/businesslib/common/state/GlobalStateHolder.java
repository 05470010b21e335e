package com.torravan.android.common.businesslib.common.state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state kept between screens; emptied when the app exits (AppLauncher) so a new
 * start begins clean.
 */
public class GlobalStateHolder {
    private static final GlobalStateHolder INSTANCE = new GlobalStateHolder();

    private final Map<String, Object> states = new ConcurrentHashMap<>();

    public static GlobalStateHolder getInstance() {
        return INSTANCE;
    }

    public void clear() {
        states.clear();
    }
}
