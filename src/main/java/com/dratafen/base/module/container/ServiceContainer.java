package com.dratafen.base.module.container;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.module.container.factory.ModuleFactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The module container: maps each module or service type to the factory that creates it.
 * init registers the host's providers and services and those of every ModuleContext listed in
 * META-INF/services; callers then get implementations by type.
 */
public final class ServiceContainer {
    private static final String TAG = "ServiceContainer";

    private static final Map<Class<?>, ModuleFactory<?>> factories = new ConcurrentHashMap<>();

    /**
     * Names a module or service interface, for the container's messages.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ServiceInfo {
        String name();
    }

    private ServiceContainer() {
    }

    /**
     * Registers the host's module providers, then its services, then the services of each listed
     * ModuleContext. A later factory for the same type replaces an earlier one.
     */
    public static void init(ModuleHost host) {
        registerAll(host.getModuleProviders());
        registerAll(host.getModuleServices());
        Iterator<ModuleContext> contexts = ServiceLoader.load(ModuleContext.class, ModuleContext.class.getClassLoader()).iterator();
        while (true) {
            ModuleContext context;
            try {
                if (!contexts.hasNext()) {
                    break;
                }
                context = contexts.next();
            } catch (ServiceConfigurationError e) {
                // A listed context that cannot be loaded is skipped; the others still register.
                Logger.w(TAG, "module context not loaded: " + e.getMessage());
                continue;
            }
            registerAll(context.getModuleServices());
        }
    }

    private static void registerAll(List<? extends ModuleFactory<?>> list) {
        if (list == null) {
            return;
        }
        for (ModuleFactory<?> factory : list) {
            registerFactory(factory);
        }
    }

    public static void registerFactory(ModuleFactory<?> factory) {
        if (factory == null) {
            return;
        }
        Class<?> type = factory.getModuleClass();
        if (type == null) {
            Logger.w(TAG, "factory without a type: " + factory);
            return;
        }
        factories.put(type, factory);
    }

    public static void removeService(Class<?> type) {
        factories.remove(type);
    }

    /**
     * The implementation of type from its registered factory, created with args. Without a
     * factory this throws in debug (ContainerConfig.debug) and returns null otherwise.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type, Object... args) {
        ModuleFactory<?> factory = factories.get(type);
        if (factory == null) {
            String message = "no factory registered for " + describe(type);
            if (ContainerConfig.debug) {
                throw new IllegalStateException(message);
            }
            Logger.w(TAG, message);
            return null;
        }
        return (T) factory.create(args);
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    private static String describe(Class<?> type) {
        ServiceInfo info = type.getAnnotation(ServiceInfo.class);
        return info != null ? info.name() + " (" + type.getName() + ")" : type.getName();
    }
}
