package com.dratafen.base.module.container;

import android.content.Context;

import com.dratafen.base.module.container.factory.ModuleFactory;

import java.util.List;

/**
 * The application side of the container: supplies the context and the factories that
 * ServiceContainer.init registers.
 */
public interface ModuleHost {
    Context getContext();

    /**
     * Factories of the modules the host itself provides; may be null.
     */
    List<ModuleFactory<?>> getModuleProviders();

    /**
     * Factories of the services the host itself provides; may be null.
     */
    List<ModuleFactory<?>> getModuleServices();
}
