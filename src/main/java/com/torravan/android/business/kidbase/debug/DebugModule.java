/*
 * Supplies a DebugService whose key set holds one URL, built by ApiPaths for the /video/kids path.
 * provider() wraps an anonymous ModuleFactory in SingletonModuleFactory; that factory reports
 * DebugService as its module class and creates a new DebugModule, and getKeys fills the set on
 * first use. Each method, including those of the anonymous factory, first asks an IFixer hook and
 * returns the hook's value when the FixerResult is non-null.
 */
package com.torravan.android.business.kidbase.debug;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.common.businesslib.service.DebugService;

import java.util.HashSet;
import java.util.Set;

public class DebugModule implements DebugService {
    private static volatile IFixer __fixer_ly06__ = null;
    /**
     * This stays null until the first getKeys call, which creates it.
     */
    private Set<String> paths;

    public static ModuleFactory<DebugService> provider() {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            // Because the method is static, the hook gets null in place of an instance.
            fixerResult = iFixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
        }
        if (fixerResult != null) {
            return (ModuleFactory) fixerResult.value;
        }
        return new SingletonModuleFactory<>(new ModuleFactory<DebugService>() {
            // The anonymous factory has its own hook field, separate from the one in DebugModule.
            private static volatile IFixer __fixer_ly06__;

            @Override // com.dratafen.base.module.container.factory.ModuleFactory
            public Class<DebugService> getModuleClass() {
                FixerResult fixerResult = null;
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    fixerResult = iFixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                }
                if (fixerResult != null) {
                    return (Class) fixerResult.value;
                }
                return DebugService.class;
            }

            @Override // com.dratafen.base.module.container.factory.ModuleFactory
            public DebugService create(Object... args) {
                FixerResult fixerResult = null;
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    fixerResult = iFixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/f/d;", this, new Object[]{args});
                }
                if (fixerResult != null) {
                    return (DebugService) fixerResult.value;
                }
                // The args passed to create are not used, and each call builds a fresh
                // DebugModule.
                return new DebugModule();
            }
        });
    }

    @Override // com.torravan.android.common.businesslib.service.DebugService
    public Set<String> getKeys() {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("b", "()Ljava/util/Set;", this, new Object[0]);
        }
        if (fixerResult != null) {
            return (Set) fixerResult.value;
        }
        // The set is built lazily, once per instance, and the same mutable set is returned on
        // later calls.
        if (this.paths == null) {
            this.paths = new HashSet<>();
            this.paths.add(ApiPaths.buildUrl("/video/kids"));
        }
        return this.paths;
    }
}
