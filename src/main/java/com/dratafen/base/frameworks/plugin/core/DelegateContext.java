package com.dratafen.base.frameworks.plugin.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A plug-in activity's base context: the original one, but loading classes with the plug-in's
 * class loader.
 */
public class DelegateContext extends ContextWrapper {
    private final ClassLoader classLoader;

    public DelegateContext(Context base, ClassLoader classLoader) {
        super(base);
        this.classLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
