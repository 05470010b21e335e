/*
 * Registers DebugModule's factory with the module container by returning it from
 * getModuleServices, unless the IFixer hook supplies the list instead.
 */
package com.torravan.android.business.kidbase.debug;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class DebugModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__ = null;

    @Override // com.dratafen.base.module.container.ModuleContext
    public List<ModuleFactory<?>> getModuleServices() {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
        }
        if (fixerResult != null) {
            return (List) fixerResult.value;
        }
        // A new list holding the single factory is built on every call.
        List<ModuleFactory<?>> list = new ArrayList<>();
        list.add(DebugModule.provider());
        return list;
    }
}
