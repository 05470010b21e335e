package com.torravan.android.service.main;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.service.ModuleServiceFactory;

import java.util.List;

import kotlin.collections.p;

@Keep
public final class MainModuleContext extends ModuleContext {
    /**
     * Exposes the AppPlugin factory as this module's only service.
     */
    @Override
    public List<ModuleServiceFactory<?>> getModuleServices() {
        return p.a(new ModuleServiceFactory<?>[]{AppPlugin.Companion.createFactory()});
    }
}
