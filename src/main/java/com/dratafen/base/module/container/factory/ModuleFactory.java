package com.dratafen.base.module.container.factory;

/**
 * Creates the implementation of one module or service type for the container.
 */
public interface ModuleFactory<T> {

    /**
     * The type callers look the module up by.
     */
    Class<T> getModuleClass();

    T create(Object... args);
}
