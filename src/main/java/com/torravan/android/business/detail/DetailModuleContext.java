/*
 * Supplies the detail module's factories to the module container: getModuleServices builds a new
 * list holding one factory from DetailModuleImpl on each call.
 */
package com.torravan.android.business.detail;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DetailModuleContext extends ModuleContext {
    /**
     * Read at the start of the method; when set and it returns a non-null result, that result's
     * value is returned in place of the built list.
     */
    private static volatile IFixer __fixer_ly06__;

    @Override // com.dratafen.base.module.container.ModuleContext
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]) : null;
        if (fix != null) {
            return (List) fix.value;
        }
        ArrayList factories = new ArrayList();
        factories.add(DetailModuleImpl.createFactory());
        return factories;
    }
}
