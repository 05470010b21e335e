package com.dratafen.base.module.container;

/**
 * Container settings. In debug, looking up a service that nothing registered throws instead of
 * returning null.
 */
public final class ContainerConfig {
    public static volatile boolean debug;

    private ContainerConfig() {
    }
}
