package com.dratafen.base.module.container.factory;

/**
 * Wraps a factory so that its first created instance is kept and handed to every later caller;
 * the arguments of later calls are not used.
 */
public class SingletonModuleFactory<T> implements ModuleFactory<T> {
    private final ModuleFactory<T> factory;
    private volatile T instance;

    public SingletonModuleFactory(ModuleFactory<T> factory) {
        this.factory = factory;
    }

    @Override
    public Class<T> getModuleClass() {
        return factory.getModuleClass();
    }

    @Override
    public T create(Object... args) {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = factory.create(args);
                    instance = result;
                }
            }
        }
        return result;
    }
}
