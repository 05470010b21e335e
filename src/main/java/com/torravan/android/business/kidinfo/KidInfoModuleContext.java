/*
 * Supplies the module container with this package's services: getModuleServices returns a new list
 * holding the single provider created by KidInfoModuleImpl.Factory.createProvider. When the static
 * __fixer_ly06__ hook is installed and returns a result, that result's value is returned as the
 * list instead.
 */
package com.torravan.android.business.kidinfo;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class KidInfoModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;
    @Override
    public List<ModuleFactory<?>> getModuleServices() {

        FixerResult fix = null;
        ArrayList arrayList = null;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            fix = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
        }
        if (fix != null) {
            return (List) fix.value;
        }
        // A fresh list is built on each call, so a caller that changes it does not affect later
        // calls.
        arrayList = new ArrayList();
        arrayList.add(KidInfoModuleImpl.Factory.createProvider());
        return arrayList;
    }

}
