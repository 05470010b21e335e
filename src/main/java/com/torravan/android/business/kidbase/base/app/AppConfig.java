/*
 * Holds app-wide configuration as an ActivityHost that also serves as the AppDataService.
 * Persistence and settings calls run the inherited logic first and then hand the same prefs,
 * editor or JSON to adsHelper, and onActivityReady asks that helper to fetch for each qualifying
 * activity. It also builds web user-agent strings, stores search history and developer-panel
 * values in ActivityHost's shared preferences, and supplies the JsBridge and browser activity
 * class. Most methods first offer their call to the static __fixer_ly06__, and a non-null result
 * replaces the method's own work. createModuleService builds the instances, and getInstance
 * returns the current host.
 */
package com.torravan.android.business.kidbase.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ui.WindowUtils;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.kidcommon.utils.ViewDepthUtils;
import com.torravan.android.common.businesslib.gecko.OfflineGeckoManager;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.AppDataService;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity;
import com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge;
import com.torravan.android.foundation.download.download.DownloadListener2;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public class AppConfig extends ActivityHost implements AppDataService{

    /**
     * While null, each method that reads it runs its own body. When fix(...) returns non-null,
     * value-returning methods return result.value and void methods simply return.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Takes part in the prefs lifecycle: it reads in loadData, writes in saveData, merges server
     * JSON in updateSettings and fetches in onActivityReady. Those methods assume it is non-null,
     * so it must be built in the constructor.
     */
    private ZipJsConfig adsHelper;
    /**
     * -1 stands for no window flags, and applyWindowFlags returns early on that value.
     */
    private int windowFlags = -1;

    protected AppConfig(AppInfoProvider app, String weixinAppId) {
        super(app, weixinAppId);
        // Built from the inherited applicationContext after super(...) has returned.
        adsHelper = new ZipJsConfig(applicationContext);
    }

    public static AppConfig getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Lcom/torravan/android/business/kidbase/base/app/a;", null,
                    new Object[0]);
            if (result != null) {
                return (AppConfig) result.value;
            }
        }
        // The cast throws ClassCastException if the current ActivityHost is not an AppConfig.
        return (AppConfig) ActivityHost.getCurrent();
    }

    @Override
    protected void initialize(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
            return;
        }
        super.initialize(context);
    }

    @Override
    protected void loadData(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Landroid/content/SharedPreferences;)V", this, new Object[]{prefs}) != null) {
            return;
        }
        super.loadData(prefs);
        // The superclass reads its keys first, then the helper reads its own keys from the same
        // SharedPreferences.
        adsHelper.loadFromPrefs(prefs);
    }

    @Override
    protected void saveData(SharedPreferences.Editor editor) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;)V", this, new Object[]{editor}) != null) {
            return;
        }
        super.saveData(editor);
        // The superclass and the helper both write into this one editor.
        adsHelper.saveToEditor(editor);
    }

    @Override
    public void onActivityReady(Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        super.onActivityReady(activity);
        // Rejected activities still get the superclass handling but skip the fetch, the debug
        // view-depth log and the window flags.
        if (!shouldHandleActivity(activity)) {
            return;
        }
        adsHelper.checkAndFetch();
        if (ViewDepthUtils.DEBUG) {
            ViewDepthUtils.logViewDepth(activity,false);
        }
        applyWindowFlags(activity);
    }

    @Override
    public boolean updateSettings(JSONObject json) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lorg/json/JSONObject;)Z", this, new Object[]{json});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        boolean handled = super.updateSettings(json);
        OfflineGeckoManager.getInstance().updateConfig(json);
        // The helper always receives the JSON even when super already handled it, and the result
        // is the OR of both. Example: super false and helper true gives true.
        boolean ads_handled = adsHelper.updateFromJson(json);
        if (ads_handled) {
            handled = true;
        }
        return handled;
    }

    @Override
    public Class<? extends BaseUriActivity> getBrowserActivityClass() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/Class;", this, new Object[0]);
            if (result != null) {
                return (Class) result.value;
            }
        }
        return AdsAppActivity.class;
    }

    @Override
    public JsBridge createJsBridge(Context context, DownloadListener2 downloadListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Landroid/content/Context;Lcom/torravan/android/foundation/download/download/b;)Lcom/torravan/android/common/businesslib/legacy/d/a;",
                    this, new Object[]{context, downloadListener});
            if (result != null) {
                return (JsBridge) result.value;
            }
        }
        return new com.torravan.android.business.kidbase.base.app.webbridge.JsBridge(this, context, downloadListener);
    }

    @Override
    public String getWebViewUserAgent(Context context, WebView webView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Landroid/webkit/WebView;)Ljava/lang/String;",
                    this, new Object[]{context, webView});
            if (result != null) {
                return (String) result.value;
            }
        }
        String ua = super.getWebViewUserAgent(context, webView);
        // A null or empty base agent is returned as is, with no suffix.
        if (StringUtils.isEmpty(ua)) {
            return ua;
        }
        StringBuilder sb = new StringBuilder(ua);
        // Example: base "UA", version name "2.1" and a connection give "UA GGLKids/2.1 NetType/"
        // plus NetworkUtils' name for that type. With no connection the result is just "UA
        // GGLKids/2.1".
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(applicationContext);
        sb.append(" GGLKids/");
        sb.append(getAppContext().getVersionName());
        // The NetType segment is left out entirely when there is no network.
        if (networkType != NetworkUtils.NetworkType.NONE) {
            sb.append(" NetType/");
            sb.append(NetworkUtils.getNetworkTypeName(networkType));
        }
        return sb.toString();
    }

    @Override
    protected String getDefaultUserAgent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        String ua = System.getProperty("http.agent");
        // An empty system agent gets no version suffix.
        if (StringUtils.isEmpty(ua)) {
            return ua;
        }

        //GGLVersion
        String gglVersion = AppLog.getAppVersion();
        // The version AppLog reports is preferred, and appContext's version name is the fallback.
        // Example: "UA" with "3.0" gives "UA GGLKids/3.0". If both versions are empty, "UA" is
        // returned unchanged.
        if (StringUtils.isEmpty(gglVersion)) {
            gglVersion = appContext == null ? null : appContext.getVersionName();
        }
        return StringUtils.isEmpty(gglVersion) ? ua : ua + " GGLKids/" + gglVersion;
    }

    @Override
    public void putString(String key, String value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{key, value}) != null) {
            return;
        }
        // An empty key writes nothing. Android's editor treats a null value as a removal of the
        // key.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences prefs = ActivityHost.getSharedPreferences(applicationContext);
        // apply() updates the in-memory prefs at once and writes to disk asynchronously, with no
        // success result.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;J)V", this, new Object[]{key, value}) != null) {
            return;
        }
        if (StringUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences prefs = ActivityHost.getSharedPreferences(applicationContext);
        prefs.edit().putLong(key, value).apply();
    }

    public String getStringPref(String key, String defaultValue) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", this,
                    new Object[]{key, defaultValue});
            if (result != null) {
                return (String) result.value;
            }
        }
        // An empty key skips the prefs lookup and returns defaultValue.
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        SharedPreferences prefs = ActivityHost.getSharedPreferences(applicationContext);
        return prefs.getString(key, defaultValue);
    }

    /**
     * The event (log) host set in the developer panel as "host:port", or "" when none is set.
     */
    public String getEventHost() {
        return getStringPref("event_host", "");
    }

    /**
     * Saves the developer panel's event host and sends the event log there from now on. An empty
     * host leaves the default log hosts in use.
     */
    public void setEventHost(String host) {
        putString("event_host", host);
        // The host is stored before AppLog is pointed at it, so getEventHost reflects the new
        // value.
        AppLog.setPrimaryHost(host);
    }

    /**
     * Build description for the developer panel: version name, version code and full channel.
     */
    public String getBuildInfo() {
        // Example: version name "3.1", code 310 and channel "beta" give "3.1 (310) beta".
        return appContext.getVersionName() + " (" + appContext.getVersionCode() + ") "
                + appContext.getFullChannel();
    }

    @Override
    public ActivityHost getStartupManager() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()Lcom/torravan/android/common/businesslib/common/b/c;", this,
                    new Object[0]);
            if (result != null) {
                return (ActivityHost) result.value;
            }
        }
        // The host itself acts as the startup manager.
        return this;
    }

    @Override
    public SharedPreferences getPreferences() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "()Landroid/content/SharedPreferences;", this, new Object[0]);
            if (result != null) {
                return (SharedPreferences) result.value;
            }
        }
        // Looked up through BaseApplication.getInstance() on every call; nothing is cached.
        return ActivityHost.getSharedPreferences(BaseApplication.getInstance());
    }

    /**
     * Used by AppDataModuleContext to register AppDataService. The anonymous factory has its own
     * fixer field, separate from the outer class's field.
     */
    static ModuleFactory<AppDataService> createModuleService() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
            if (result != null) {
                return (ModuleFactory) result.value;
            }
        }
        return new SingletonModuleFactory<>(new ModuleFactory<AppDataService>(){
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Class<AppDataService> getModuleClass() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    if (result != null) {
                        return (Class) result.value;
                    }
                }
                return AppDataService.class;
            }

            @Override
            public AppDataService create(Object[] args) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("b",
                            "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/common/b/h;", this,
                            new Object[]{args});
                    if (result != null) {
                        return (AppDataService) result.value;
                    }
                }
                // Each create call builds a new AppConfig on the BaseApplication instance. How
                // often create runs is decided by the SingletonModuleFactory wrapper.
                return new AppConfig(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID");
            }
        });
    }

    public boolean saveSearchHistoryWords(Context context, Set<String> wordsSet) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Ljava/util/Set;)Z", this,
                    new Object[]{context, wordsSet});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // A null context writes nothing and reports false.
        if (null == context) {
            return false;
        }
        if (null == wordsSet) {
            // A null set is stored as an empty set, so a later read returns an empty set rather
            // than null.
            wordsSet = Collections.emptySet();
        }
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // The whole stored set is replaced; earlier words are not merged in.
        editor.putStringSet("search_history_words", wordsSet);
        editor.apply();
        return true;
    }

    public Set<String> getSearchHistoryWords(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/content/Context;)Ljava/util/Set;", this,
                    new Object[]{context});
            if (result != null) {
                return (Set) result.value;
            }
        }
        // Returns null both for a null context and when no set has been saved yet.
        if (null == context) {
            return null;
        }
        SharedPreferences sp = ActivityHost.getSharedPreferences(context);
        return sp.getStringSet("search_history_words", null);
    }

    private void applyWindowFlags(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("i", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
            return;
        }
        // With windowFlags at -1 nothing is applied. Contexts that are not Activities are also
        // ignored.
        if (windowFlags == -1) {
            return;
        }
        if (context instanceof Activity) {
            WindowUtils.setWindowFlags((Activity) context, windowFlags);
        }
    }

    @Override
    public void putInt(String key, int newValue) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{key, newValue}) != null) {
            return;
        }
        // Beyond the fixer check, this just delegates to ActivityHost.
        super.putInt(key, newValue);
    }
}
