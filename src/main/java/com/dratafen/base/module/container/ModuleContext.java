package com.dratafen.base.module.container;

import com.dratafen.base.module.container.factory.ModuleFactory;

import java.util.List;

/**
 * A module's entry point for the container. Subclasses are listed in
 * META-INF/services/com.dratafen.base.module.container.ModuleContext; ServiceContainer.init
 * creates each one and registers the factories it returns.
 */
public abstract class ModuleContext {

    public abstract List<ModuleFactory<?>> getModuleServices();
}
