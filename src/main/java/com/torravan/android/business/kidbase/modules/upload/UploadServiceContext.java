/*
 * Supplies the upload module's service factories to the module container. getModuleServices
 * returns a single-element list holding the UploadManager.Factory provider. If the static fixer
 * hook returns a result, that result's value is returned as the list instead.
 */
package com.torravan.android.business.kidbase.modules.upload;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class UploadServiceContext extends ModuleContext {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // A new list is built on every call, so one caller's changes never reach another caller.
        ArrayList arrayList = new ArrayList();
        arrayList.add(UploadManager.Factory.createProvider());
        return arrayList;
    }
}
