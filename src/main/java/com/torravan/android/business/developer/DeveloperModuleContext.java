/*
 * Supplies the developer module's service list to the module container: getModuleServices returns
 * one provider built by DeveloperEntry, unless the static IFixer yields a replacement list.
 */
package com.torravan.android.business.developer;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class DeveloperModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer fixer = __fixer_ly06__;
        FixerResult result = null;
        if (fixer != null) {
            result = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
        }

        if (result != null) {
            return (List)result.value;
        } else {
            // A new list is built on each call, holding exactly one factory.
            ArrayList services = new ArrayList();
            services.add(DeveloperEntry.Companion.createProvider());
            return services;
        }
    }
}
