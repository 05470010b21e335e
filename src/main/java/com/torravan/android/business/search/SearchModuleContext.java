/*
 * Registers the search module with the module container: getModuleServices builds a new list on
 * each call, holding the single factory from SearchModule's companion. When the static fixer hook
 * is set and returns a non-null result, that result is returned as the list and the body is
 * skipped; a null result falls through to the normal list.
 */
package com.torravan.android.business.search;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class SearchModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
            if (fixerResult != null) {
                return (List<ModuleFactory<?>>) fixerResult.value;
            }
        }

        List<ModuleFactory<?>> moduleFactories = new ArrayList<>();
        moduleFactories.add(SearchModule.Companion.getFactory());
        return moduleFactories;
    }

}
