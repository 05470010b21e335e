/*
 * Module context that registers one GlobalSettingService factory whose instance is
 * SettingsManager.getInstance(). The factory is an anonymous ModuleFactory wrapped in
 * SingletonModuleFactory, and it carries its own fixer field separate from the outer class's.
 * getModuleServices returns a fresh list on each call unless the fixer replaces it.
 */
package com.torravan.android.business.kidbase.base.app;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.SettingsManager;
import com.torravan.android.common.businesslib.service.GlobalSettingService;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GlobalSettingModuleContext extends ModuleContext{

    private static volatile IFixer __fixer_ly06__;

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        List<ModuleFactory<?>> factoryList = new ArrayList<>();
        // getModuleClass reports the service type the factory is keyed by. create does not
        // construct anything; it hands back SettingsManager's shared instance.
        factoryList.add(new SingletonModuleFactory<>(new ModuleFactory<GlobalSettingService>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Class<GlobalSettingService> getModuleClass() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    if (result != null) {
                        return (Class) result.value;
                    }
                }
                return GlobalSettingService.class;
            }

            @Override
            public GlobalSettingService create(Object[] args) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("b",
                            "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/f/b;", this,
                            new Object[]{args});
                    if (result != null) {
                        return (GlobalSettingService) result.value;
                    }
                }
                // Every create call returns whatever SettingsManager.getInstance() gives, so
                // repeated calls yield the same object only if that method does.
                return SettingsManager.getInstance();
            }

        }));
        return factoryList;
    }
}
