/*
 * Logger2 subclass fixed to the name "root"; RootLoggerHolder hands it out as the shared root
 * logger.
 */
package com.dratafen.base.frameworks.core.logstore.internal.entity;

/**
 * ClassName : RootLogger
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.entity.RootLogger
 */
public final class RootLogger extends Logger2 {
    public RootLogger() {
        super("root");
    }
}
