/*
 * Module context that contributes a single factory, the one from AppConfig.createModuleService,
 * whose create builds an AppConfig for the AppDataService type.
 */
package com.torravan.android.business.kidbase.base.app;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AppDataModuleContext extends ModuleContext{

    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        // A new list is built on each call unless the fixer supplies one.
        List<ModuleFactory<?>> factories = new ArrayList<>();
        factories.add(AppConfig.createModuleService());
        return factories;
    }
}
