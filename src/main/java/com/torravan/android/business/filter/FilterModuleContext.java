/*
 * Supplies the module container with its factory list, which here holds only the module from
 * KidFilterModule's companion.
 */
package com.torravan.android.business.filter;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class FilterModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        // When the static IFixer is set and its call returns a non-null result, that result's
        // value is returned in place of the freshly built list.
        if (iFixer != null && (fix = iFixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(KidFilterModule.Companion.provideModule());
        return arrayList;
    }
}
