package com.torravan.android.business.kidbase.modules.learning;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the learning service with the module container.
 */
@Keep
public final class LearningModuleContext extends ModuleContext {

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        List<ModuleFactory<?>> list = new ArrayList<>();
        list.add(LearningServiceImpl.createFactory());
        return list;
    }
}
