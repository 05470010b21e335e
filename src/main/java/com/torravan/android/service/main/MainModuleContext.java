/*
 * Supplies the module container with the main module's services as a one-element list holding the
 * factory from AppPlugin's companion, with @Keep keeping the class through shrinking.
 */
package com.torravan.android.service.main;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;

@Keep
public final class MainModuleContext extends ModuleContext {
    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        return CollectionsKt.listOf(new ModuleFactory<?>[]{AppPlugin.Companion.createFactory()});
    }
}
