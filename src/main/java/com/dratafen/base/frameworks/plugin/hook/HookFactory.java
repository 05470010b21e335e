package com.dratafen.base.frameworks.plugin.hook;

import com.dratafen.base.frameworks.plugin.util.MiraLogger;

/**
 * Puts the framework's hooks in place, once: the ActivityThread handler hook, through which
 * plug-in activities, services and receivers are started.
 */
public class HookFactory {
    private static final HookFactory INSTANCE = new HookFactory();
    private boolean installed;

    public static HookFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void installHook() {
        if (installed) {
            return;
        }
        installed = true;
        new ActivityThreadHandlerHook().onHook();
        MiraLogger.d("HookFactory hooks installed.");
    }
}
