/*
 * Lazily creates and caches one RootLogger. getRootLogger is synchronized on the class, so
 * concurrent first calls still create a single instance, and every call after that returns the
 * same object.
 */
package com.dratafen.base.frameworks.core.logstore.internal.helpers;

import com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2;
import com.dratafen.base.frameworks.core.logstore.internal.entity.RootLogger;

/**
 * ClassName : RootLoggerHolder
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.helpers.RootLoggerHolder
 */
public class RootLoggerHolder {
    private static Logger2 rootLogger;

    public static synchronized Logger2 getRootLogger() {
        if (rootLogger == null) {
            rootLogger = new RootLogger();
        }
        return rootLogger;
    }
}
