package com.dratafen.base.frameworks.core.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementations registered under an interface, so that a library can reach the app's
 * implementations without depending on them.
 */
public final class PluginRegistry {
    private static final Map<Class<?>, List<Object>> plugins = new ConcurrentHashMap<>();

    private PluginRegistry() {
    }

    public static <T> void register(Class<T> type, T plugin) {
        if (type == null || plugin == null) {
            return;
        }
        List<Object> list = plugins.get(type);
        if (list == null) {
            synchronized (plugins) {
                list = plugins.get(type);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    plugins.put(type, list);
                }
            }
        }
        if (!list.contains(plugin)) {
            list.add(plugin);
        }
    }

    /**
     * Every implementation registered for type, in registration order; empty when none.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getAll(Class<T> type) {
        List<Object> list = plugins.get(type);
        return list == null ? new ArrayList<T>() : new ArrayList<>((List<T>) (List<?>) list);
    }

    /**
     * The first implementation registered for type, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        List<Object> list = plugins.get(type);
        return list == null || list.isEmpty() ? null : (T) list.get(0);
    }
}
