/*
 * Supplies the module container with the video module's service factories. The list holds only the
 * player factory from VideoModuleProvider, unless the static fixer hook is set and returns a
 * non-null result, whose value is returned instead.
 */
package com.torravan.android.business.video;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VideoModuleContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        FixerResult fixerResult = null;
        if (__fixer_ly06__ != null) {
            fixerResult = __fixer_ly06__.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
        }
        if (fixerResult != null) {
            return (List<ModuleFactory<?>>) fixerResult.value;
        }
        // A new list is built on every call, so a caller that modifies it does not affect later
        // calls.
        List<ModuleFactory<?>> moduleFactories = new ArrayList<>();
        moduleFactories.add(VideoModuleProvider.getServiceFactory());
        return moduleFactories;
    }
}
