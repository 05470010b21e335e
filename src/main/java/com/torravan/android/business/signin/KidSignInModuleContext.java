/*
 * Publishes this module to the container: getModuleServices returns a new list holding only the
 * sign-in module factory, unless the IFixer supplies a list instead.
 */
package com.torravan.android.business.signin;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用以发布本模块
 */
@Keep
public class KidSignInModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
        }
        if (fix != null) {
            return (List) fix.value;
        }
        // A fresh list on each call, so a caller changing it does not affect later calls.
        List<ModuleFactory<?>> moduleFactories = new ArrayList<>();
        moduleFactories.add(KidSignInModule.getServiceProvider());
        return moduleFactories;
    }
}
