/*
 * Registers the feedback module's single service with the module container. getModuleServices
 * builds a list holding one SingletonModuleFactory that wraps a factory producing a
 * FeedbackService; that service creates intents for FeedbackActivity and AlertManager controllers.
 * The intent carries the host app's key under "key_appkey", the same extra FeedbackActivity reads
 * in initViews. Most methods first check a static hook whose non-null fix result is returned in
 * place of their own work.
 */
package com.torravan.android.business.feedback;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.service.ActivityListener;
import com.torravan.android.common.businesslib.service.FeedbackService;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FeedbackModuleContext extends ModuleContext {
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
        // A fresh list and a fresh wrapped factory are built on every call.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SingletonModuleFactory(new ModuleFactory() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Object create(Object[] args) {
                // Delegates to createService; the args are only forwarded to the hook, and the
                // default path ignores them.
                return createService(args);
            }

            public FeedbackService createService(Object... args) {
                IFixer iFixer2 = __fixer_ly06__;
                if (iFixer2 != null) {
                    FixerResult result2 = iFixer2.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/f/e;", this, new Object[]{args});
                    if (result2 != null) {
                        return (FeedbackService) result2.value;
                    }
                }
                // Each call returns a new service instance.
                return new FeedbackService() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public Intent createIntent(Context context) {
                        IFixer iFixer3 = __fixer_ly06__;
                        if (iFixer3 != null) {
                            FixerResult result3 = iFixer3.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", this, new Object[]{context});
                            if (result3 != null) {
                                return (Intent) result3.value;
                            }
                        }
                        // The app key is read from the host's app context each time an intent is
                        // built, not captured when the service is created.
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        intent.putExtra("key_appkey", ActivityHost.getInstance().getAppContext().getAppKey());
                        return intent;
                    }

                    @Override
                    public ActivityListener createController(Context context) {
                        IFixer iFixer3 = __fixer_ly06__;
                        if (iFixer3 != null) {
                            FixerResult result3 = iFixer3.fix("b", "(Landroid/content/Context;)Lcom/torravan/android/common/businesslib/f/a;", this, new Object[]{context});
                            if (result3 != null) {
                                return (ActivityListener) result3.value;
                            }
                        }
                        // A new AlertManager is built for the given context on each call.
                        return new AlertManager(context);
                    }
                };
            }

            @Override
            public Class<FeedbackService> getModuleClass() {
                IFixer iFixer2 = __fixer_ly06__;
                if (iFixer2 != null) {
                    FixerResult result2 = iFixer2.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    if (result2 != null) {
                        return (Class) result2.value;
                    }
                }
                // Identifies the type the wrapped factory produces.
                return FeedbackService.class;
            }
        }));
        return arrayList;
    }
}
