/*
 * Supplies the module container with this module's service factories. getModuleServices returns a
 * new list holding only ShareActionImpl's factory, unless the static fixer hook returns a list of
 * its own.
 */
package com.torravan.android.business.action;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ActionModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(ShareActionImpl.factory());
        return arrayList;
    }
}
