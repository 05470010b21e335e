/*
 * Application class that customises BaseApplication: it sets up startup monitoring, names the home
 * and main activity classes, and extends the base module provider and service lists.
 * getModuleProviders appends a singleton factory for WebViewProvider, whose provider returns an
 * ErrorPageWebViewClient and a KidBrowserFragment; getModuleServices appends the update service.
 * Each method, including those of the nested anonymous classes, first calls its class's static
 * IFixer and, on a non-null result, returns that value or skips its own body.
 */
package com.torravan.android.application;

import android.webkit.WebViewClient;

import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.browser.ErrorPageWebViewClient;
import com.torravan.android.business.kidbase.base.browser.KidBrowserFragment;
import com.torravan.android.business.kidbase.modules.common.ReflectUtils;
import com.torravan.android.business.update.UpdateHolder;
import com.torravan.android.common.businesslib.WebViewProvider;
import com.torravan.android.common.businesslib.common.monitor.StartupMonitor;
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserPage;
import com.torravan.android.main.KidMainActivity;
import com.torravan.android.main.SplashActivity;
import com.voice.plugininterface.IVoiceHelperService;

import java.util.ArrayList;
import java.util.List;

public class KidApplication extends BaseApplication {
    private static volatile IFixer __fixer_ly06__;

    public KidApplication() {
        super("torravan", "1291", "torravan-android", 1291);
    }

    @Override
    public void onCreate() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onCreate", "()V", this, new Object[0]) == null) {
            // Runs before super.onCreate, so monitoring is set up before any base-class startup
            // work; only the inherited isMainProcess flag guards it.
            if (this.isMainProcess) {
                StartupMonitor.init();
            }
            super.onCreate();
            // Other processes return here, so the rest of onCreate runs only in the main process,
            // where it stops timer 10001.
            if (!AppToolUtils.isMainProcess(this)) {
                return;
            }
            if (AppToolUtils.isMainProcess(this)) {
                TimerRegistry.stop(10001);
            } else {
                TimerRegistry.stopGroup(10000);
            }
        }
    }

    @Override
    public List<ModuleFactory<?>> getModuleProviders() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("getModuleProviders", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // A new list is built on each call: the base providers are copied first, only when
        // CollectionUtils reports them non-empty, and the WebViewProvider factory is appended
        // after them.
        ArrayList providers = new ArrayList();
        List<ModuleFactory<?>> moduleProviders = super.getModuleProviders();
        if (!CollectionUtils.isEmpty(moduleProviders)) {
            providers.addAll(moduleProviders);
        }
        // SingletonModuleFactory wraps the inner factory, which declares WebViewProvider as its
        // module class.
        providers.add(new SingletonModuleFactory(new ModuleFactory() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Class<WebViewProvider> getModuleClass() {
                FixerResult fix;
                return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()Ljava/lang/Class;", this, new Object[0])) == null)) ? (Class) fix.value : WebViewProvider.class;
            }

            @Override
            public Object create(Object[] args) {
                // Forwards the args array unchanged to createProvider; the provider built there
                // does not use it.
                return createProvider(args);
            }

            public WebViewProvider createProvider(Object... args) {
                FixerResult fix;
                return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/c;", this, new Object[]{args})) == null)) ? (WebViewProvider) fix.value : new WebViewProvider() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public WebViewClient getWebViewClient() {
                        FixerResult fix;
                        // Each call returns a fresh client, and the browser method below a fresh
                        // fragment; nothing is cached.
                        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()Landroid/webkit/WebViewClient;", this, new Object[0])) == null)) ? (WebViewClient) fix.value : new ErrorPageWebViewClient();
                    }

                    @Override
                    public BrowserPage getBrowserClient() {
                        FixerResult fix;
                        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("b", "()Lcom/torravan/android/common/businesslib/legacy/activity/browser/b;", this, new Object[0])) == null)) ? (BrowserPage) fix.value : new KidBrowserFragment();
                    }
                };
            }
        }));
        return providers;
    }

    @Override
    public Class getHomeActivityClass() {
        FixerResult fix;
        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("s", "()Ljava/lang/Class;", this, new Object[0])) == null)) ? (Class) fix.value : KidMainActivity.class;
    }

    @Override
    public Class getMainActivityClass() {
        FixerResult fix;
        // The main activity class is SplashActivity, separate from the home class KidMainActivity
        // returned above.
        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("t", "()Ljava/lang/Class;", this, new Object[0])) == null)) ? (Class) fix.value : SplashActivity.class;
    }

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // A copy of the base services, plus the app's update service.
        ArrayList services = new ArrayList();
        List<ModuleFactory<?>> moduleServices = super.getModuleServices();
        if (!CollectionUtils.isEmpty(moduleServices)) {
            services.addAll(moduleServices);
        }
        services.add(UpdateHolder.createFactory());
        return services;
    }

    /**
     * The only work here is setting up the optional voice helper; nothing in the body reads a
     * channel.
     */
    public void readChannelFromApk() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("u", "()V", this, new Object[0]) == null) {
            // The voice helper is looked up by reflection and only initialised when it is present
            Object voiceHelper = ReflectUtils.invokeNoArgMethod("com.video.voice.helper.VoiceHelperServiceImpl", "getInstance");
            // A null or differently typed lookup result fails the instanceof test and skips setup;
            // otherwise initVoiceHelper gets this application and a string formed as appid=
            // followed by the text of string resource r2.
            if (voiceHelper instanceof IVoiceHelperService) {
                ((IVoiceHelperService) voiceHelper).initVoiceHelper(this, "appid=" + getString(R.string.r2));
            }
        }
    }
}
