/*
 * Registers the offline service with the module container: getModuleServices returns a fixed-size,
 * one-element list holding the factory built by OfflineServiceImpl.createProxy. When the static
 * fixer is set and returns a non-null result, that result's value is returned instead and no
 * factory is created here.
 */
package com.torravan.android.business.offline;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Arrays;
import java.util.List;

@Keep
public class OfflineCacheModuleContext extends ModuleContext {
    // Hotfix hook, assigned by name at runtime.
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }

        return Arrays.asList(new ModuleFactory[]{OfflineServiceImpl.createProxy()});
    }
}
