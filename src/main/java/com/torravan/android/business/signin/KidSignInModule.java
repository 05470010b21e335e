/*
 * Registers KidSignInModule with the module container as its IKidSignInModule implementation.
 * getServiceProvider wraps an inner factory in a SingletonModuleFactory. The inner factory reports
 * IKidSignInModule as its module class and builds a new KidSignInModule on create. Each method
 * defers to a static IFixer result when one is returned.
 */
package com.torravan.android.business.signin;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.signin.IKidSignInModule;

public class KidSignInModule implements IKidSignInModule {
    private static volatile IFixer __fixer_ly06__;


    /**
     * Package-private and called from KidSignInModuleContext; each call returns a fresh wrapper
     * around a fresh inner factory.
     */
    static ModuleFactory<IKidSignInModule> getServiceProvider() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
        }
        if (fix != null) {
            return (ModuleFactory) fix.value;
        }
        return new SingletonModuleFactory<>(
                new ModuleFactory<IKidSignInModule>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public Class<IKidSignInModule> getModuleClass() {
                        FixerResult fix = null;
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer != null) {
                            fix = iFixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                        }
                        if (fix != null) {
                            return (Class<IKidSignInModule>) fix.value;
                        }
                        // The reported class is the interface, not KidSignInModule, so lookups go
                        // through IKidSignInModule.
                        return IKidSignInModule.class;
                    }

                    @Override
                    public IKidSignInModule create(Object... args) {
                        FixerResult fix = null;
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer != null) {
                            fix = iFixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/l/b;", this, new Object[]{args});
                        }
                        if (fix != null) {
                            return (IKidSignInModule) fix.value;
                        }
                        // The create arguments are ignored; the module takes no constructor state.
                        return new KidSignInModule();
                    }
                }
        );
    }

}
