package com.torravan.android.common.businesslib.common.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratafen.base.module.container.ServiceContainer;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.common.businesslib.common.util.IdCache;
import com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity;
import com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge;
import com.torravan.android.common.businesslib.service.GlobalSettingService;
import com.torravan.android.common.commonbase.lifecycle.AppHooks;
import com.torravan.android.common.commonbase.launch.LaunchInfo;
import com.torravan.android.foundation.download.download.DownloadListener2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app-wide state object of the common layer: one instance per process (the app's subclass),
 * holding what the start, the web pages and push need — the saved "app_setting" preferences
 * (launch count, version record, welcome and download confirmations), the current activity, the
 * server time, the settings the server sends for the web view (white list, ad script), and the
 * push message id cache. It hears activity show/hide and results through AppHooks and AppLog's
 * config and session callbacks.
 */
public abstract class ActivityHost implements AppHooks.ActivityCallback, AppHooks.ResultCallback,
        AppHooks.ModeCallback, AppLog.ConfigListener, AppLog.SessionListener {
    static final String PREFS_NAME = "app_setting";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_VERSION_CODE = "last_version_code";
    private static final String KEY_WELCOME_CONFIRMED = "welcome_confirmed";
    private static final String KEY_CONFIRMED = "download_confirmed";
    private static final String KEY_DOWNLOAD_ALLOWED = "allow_network";
    private static final String KEY_LAUNCHED_BEFORE = "launched_before";
    private static final String KEY_REMEMBER_CHECKED = "remember_checked";
    private static final String KEY_MOBILE_DATA = "mobile_data_allowed";
    private static final String KEY_SETTINGS_COLLECTED = "settings_collected";
    private static final String KEY_WHITE_LIST = "webview_white_list";
    private static final String KEY_AD_SCRIPT = "ad_script_template";
    private static final String KEY_SHORTCUT = "shortcut_enabled";
    private static final String KEY_CAMERA = "camera_enabled";
    private static final String KEY_WEIBO_SSO = "weibo_sso_enabled";
    private static final String KEY_PHONE_PERMISSION = "request_phone_permission";
    private static final String KEY_MESSAGE_IDS = "push_message_ids";
    private static final int MSG_MESSAGE_ID = 10010;

    /** Bytes of images saved from pages in this run. */
    public static final AtomicLong imageDownloadBytes = new AtomicLong();

    private static ActivityHost instance;
    private static String appTag = "";
    private static AppHooks.LevelCallback levelCallback;
    private static boolean enableWelcome;
    private static boolean enableBrowser = true;
    private static boolean enableSplash;
    private static boolean enableAnalytics;
    private static boolean enableTransitionAnim;
    private static boolean enableStatusBar;
    private static boolean enableFullScreen;

    protected final Context applicationContext;
    protected final AppInfoProvider appContext;
    protected final String weixinAppId;

    public WeakReference<Activity> currentActivity;
    /** Server time in seconds as last reported, the first one seen, and when (local millis) it came. */
    public long serverTime;
    public long startServerTime;
    public long serverTimeSyncMillis;

    private final Handler handler;
    private final IdCache messageIds = new IdCache(100);
    private boolean initialized;
    private boolean started;
    private boolean needRefresh;
    private boolean renewalPending;
    private boolean mobileDataAllowed;
    private boolean settingsCollected;
    private boolean shortcutEnabled = true;
    private boolean cameraEnabled = true;
    private boolean weiboSsoEnabled;
    private boolean requestPhonePermission = true;
    private boolean background;
    private int launchCount;
    private int versionCode = -1;
    private long sessionId;
    private final Set<String> whiteList = new HashSet<>();
    private String adScriptTemplate = "";
    private int visibleActivities;

    protected ActivityHost(AppInfoProvider app, String weixinAppId) {
        this.appContext = app;
        this.applicationContext = app.getContext().getApplicationContext() != null
                ? app.getContext().getApplicationContext() : app.getContext();
        this.weixinAppId = weixinAppId;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_MESSAGE_ID && msg.obj instanceof IdCache.IdEntry) {
                    messageIds.addId((IdCache.IdEntry) msg.obj);
                    saveState();
                }
            }
        };
        instance = this;
    }

    public static ActivityHost getInstance() {
        return instance;
    }

    public static ActivityHost getCurrent() {
        return instance;
    }

    /** The host that push messages are shown through. */
    public static ActivityHost getPushDepend() {
        return instance;
    }

    /** Sets the tag that suffixes the app's uri scheme and proto names. */
    public static void init(String tag) {
        appTag = tag == null ? "" : tag;
    }

    public static String getProtoSuffix() {
        return appTag;
    }

    public static String getSchemeSuffix() {
        return appTag;
    }

    public static void configure(boolean welcome, boolean browser, boolean splash, boolean analytics,
                                 boolean transitionAnim, boolean statusBar, boolean fullScreen) {
        enableWelcome = welcome;
        enableBrowser = browser;
        enableSplash = splash;
        enableAnalytics = analytics;
        enableTransitionAnim = transitionAnim;
        enableStatusBar = statusBar;
        enableFullScreen = fullScreen;
    }

    public static void setLevelCallback(AppHooks.LevelCallback callback) {
        levelCallback = callback;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getAppSharedPreferences(Context context) {
        return getSharedPreferences(context);
    }

    private static boolean getFlag(Context context, String key, boolean def) {
        return context != null && getSharedPreferences(context).getBoolean(key, def);
    }

    private static void setFlag(Context context, String key, boolean value) {
        if (context != null) {
            getSharedPreferences(context).edit().putBoolean(key, value).apply();
        }
    }

    public static boolean isWelcomeConfirmed(Context context) {
        return getFlag(context, KEY_WELCOME_CONFIRMED, false);
    }

    public static void setWelcomeConfirmed(Context context, boolean confirmed) {
        setFlag(context, KEY_WELCOME_CONFIRMED, confirmed);
    }

    public static boolean isConfirmed(Context context) {
        return getFlag(context, KEY_CONFIRMED, false);
    }

    public static void setConfirmed(Context context, boolean confirmed) {
        setFlag(context, KEY_CONFIRMED, confirmed);
    }

    /** Whether the user let the app use the network (the first-run notice). */
    public static boolean isDownloadAllowed(Context context) {
        return getFlag(context, KEY_DOWNLOAD_ALLOWED, true);
    }

    public static void setLaunchedBefore(Context context, boolean launched) {
        setFlag(context, KEY_LAUNCHED_BEFORE, launched);
    }

    public static boolean isRememberChecked(Context context) {
        return getFlag(context, KEY_REMEMBER_CHECKED, false);
    }

    public static void setRememberChecked(Context context, boolean checked) {
        setFlag(context, KEY_REMEMBER_CHECKED, checked);
    }

    public AppInfoProvider getAppContext() {
        return appContext;
    }

    /** Loads the saved state once; later calls do nothing. */
    public synchronized void tryInit(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        initialize(context);
    }

    protected void initialize(Context context) {
        loadData(getSharedPreferences(applicationContext));
        int current = appContext.getVersionCode();
        LaunchInfo.setVersions(versionCode, current);
        launchCount++;
        versionCode = current;
        saveState();
    }

    protected void loadData(SharedPreferences prefs) {
        launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0);
        versionCode = prefs.getInt(KEY_VERSION_CODE, -1);
        mobileDataAllowed = prefs.getBoolean(KEY_MOBILE_DATA, false);
        settingsCollected = prefs.getBoolean(KEY_SETTINGS_COLLECTED, false);
        shortcutEnabled = prefs.getBoolean(KEY_SHORTCUT, true);
        cameraEnabled = prefs.getBoolean(KEY_CAMERA, true);
        weiboSsoEnabled = prefs.getBoolean(KEY_WEIBO_SSO, false);
        requestPhonePermission = prefs.getBoolean(KEY_PHONE_PERMISSION, true);
        adScriptTemplate = prefs.getString(KEY_AD_SCRIPT, "");
        whiteList.clear();
        whiteList.addAll(prefs.getStringSet(KEY_WHITE_LIST, new HashSet<String>()));
        messageIds.loadIds(prefs.getString(KEY_MESSAGE_IDS, ""));
    }

    protected void saveData(SharedPreferences.Editor editor) {
        editor.putInt(KEY_LAUNCH_COUNT, launchCount);
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.putBoolean(KEY_MOBILE_DATA, mobileDataAllowed);
        editor.putBoolean(KEY_SETTINGS_COLLECTED, settingsCollected);
        editor.putBoolean(KEY_SHORTCUT, shortcutEnabled);
        editor.putBoolean(KEY_CAMERA, cameraEnabled);
        editor.putBoolean(KEY_WEIBO_SSO, weiboSsoEnabled);
        editor.putBoolean(KEY_PHONE_PERMISSION, requestPhonePermission);
        editor.putString(KEY_AD_SCRIPT, adScriptTemplate);
        editor.putStringSet(KEY_WHITE_LIST, new HashSet<>(whiteList));
        editor.putString(KEY_MESSAGE_IDS, messageIds.saveIds());
    }

    public void saveState() {
        SharedPreferences.Editor editor = getSharedPreferences(applicationContext).edit();
        saveData(editor);
        editor.apply();
    }

    /** Re-reads the saved state, e.g. after the settings changed it. */
    public void refreshState(Context context) {
        loadData(getSharedPreferences(context == null ? applicationContext : context));
    }

    /** Clears what belongs to one run: the current activity and the pending flags. */
    public void reset() {
        currentActivity = null;
        needRefresh = false;
        renewalPending = false;
        started = false;
        visibleActivities = 0;
    }

    /**
     * Applies the settings object the server sends ("app_setting" part of the settings). Returns
     * true when something the host keeps changed.
     */
    public boolean updateSettings(JSONObject json) {
        if (json == null) {
            return false;
        }
        boolean changed = false;
        if (json.has("shortcut_enabled")) {
            boolean v = json.optInt("shortcut_enabled", 1) > 0;
            changed |= v != shortcutEnabled;
            shortcutEnabled = v;
        }
        if (json.has("camera_enabled")) {
            boolean v = json.optInt("camera_enabled", 1) > 0;
            changed |= v != cameraEnabled;
            cameraEnabled = v;
        }
        if (json.has("weibo_sso_enabled")) {
            boolean v = json.optInt("weibo_sso_enabled", 0) > 0;
            changed |= v != weiboSsoEnabled;
            weiboSsoEnabled = v;
        }
        if (json.has("request_phone_permission")) {
            boolean v = json.optInt("request_phone_permission", 1) > 0;
            changed |= v != requestPhonePermission;
            requestPhonePermission = v;
        }
        if (json.has("ad_script_template")) {
            String v = json.optString("ad_script_template", "");
            changed |= !v.equals(adScriptTemplate);
            adScriptTemplate = v;
        }
        JSONArray list = json.optJSONArray("webview_white_list");
        if (list != null) {
            Set<String> hosts = new HashSet<>();
            for (int i = 0; i < list.length(); i++) {
                String host = list.optString(i);
                if (!TextUtils.isEmpty(host)) {
                    hosts.add(host);
                }
            }
            changed |= !hosts.equals(whiteList);
            whiteList.clear();
            whiteList.addAll(hosts);
        }
        return changed;
    }

    public void setSettingsCollected(boolean collected) {
        settingsCollected = collected;
    }

    public boolean isSettingsCollected() {
        return settingsCollected;
    }

    public void putInt(String key, int value) {
        getSharedPreferences(applicationContext).edit().putInt(key, value).apply();
    }

    public int getLaunchCount() {
        return launchCount;
    }

    /** True until the app has been launched once before this run. */
    public boolean isNewUser() {
        return launchCount <= 1 && !getFlag(applicationContext, KEY_LAUNCHED_BEFORE, false);
    }

    public boolean hasVersionRecord() {
        return versionCode > 0;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** The signed-in user's id as the logs carry it; empty when nobody is signed in. */
    public String getUserId() {
        return AppLog.getUserId();
    }

    public boolean isShortcutEnabled() {
        return shortcutEnabled;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean canUseWeiboSso() {
        return weiboSsoEnabled;
    }

    public boolean shouldRequestPhonePermission() {
        return requestPhonePermission;
    }

    public boolean isMobileDataAllowed() {
        return mobileDataAllowed;
    }

    public void setMobileDataAllowed(boolean allowed) {
        mobileDataAllowed = allowed;
        saveState();
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /** Marks that the membership renewal page was opened, so the account is refreshed on return. */
    public void prepareRenewal() {
        renewalPending = true;
        needRefresh = true;
    }

    /** Sends the device registration through AppLog once a device id is known. */
    public void registerDevice(Context context) {
        if (TextUtils.isEmpty(AppLog.getDeviceId())) {
            AppLog.initIfNeeded();
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** The splash screen starts the host: the saved state is loaded and the activity becomes current. */
    public void start(Activity activity) {
        tryInit(activity);
        started = true;
        currentActivity = new WeakReference<>(activity);
    }

    public void stop(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
        saveState();
    }

    /** True between start and finish of the app's screens. */
    public boolean isRunning() {
        return started;
    }

    /** The user backed out of leaving the app: the activity stays the current one. */
    public void onCancel(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** The app's last screen is closing: the state is saved and the run ends. */
    public void onFinish(Activity activity) {
        saveState();
        started = false;
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** Called when an activity of the app comes to the front. */
    public void onActivityReady(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (renewalPending) {
            renewalPending = false;
        }
    }

    /** Only the app's own screens; activities of bundled SDKs (other class packages) are left alone. */
    protected boolean shouldHandleActivity(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith(applicationContext.getPackageName() + ".");
    }

    @Override
    public void onActivityShown(Activity activity) {
        visibleActivities++;
        if (visibleActivities == 1 && levelCallback != null) {
            levelCallback.onLevelChanged(1);
        }
        onActivityReady(activity);
        // the settings service is asked again once a screen has shown (it waits for the device ids and limits how often)
        final GlobalSettingService settings = ServiceContainer.getService(GlobalSettingService.class, new Object[0]);
        if (settings != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    settings.reset();
                }
            });
        }
    }

    @Override
    public void onActivityHidden(Activity activity) {
        if (visibleActivities > 0) {
            visibleActivities--;
        }
        if (visibleActivities == 0) {
            saveState();
            if (levelCallback != null) {
                levelCallback.onLevelChanged(0);
            }
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        return false;
    }

    @Override
    public void onBackgroundChanged(boolean background) {
        this.background = background;
        if (background) {
            saveState();
        }
    }

    public boolean isInBackground() {
        return background;
    }

    @Override
    public void onConfigUpdate(JSONObject config) {
        if (config == null) {
            return;
        }
        long time = config.optLong("server_time", 0);
        if (time > 0) {
            serverTime = time;
            if (startServerTime <= 0) {
                startServerTime = time;
            }
            serverTimeSyncMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onSessionStart(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    // ---- web pages

    public abstract Class<? extends BaseUriActivity> getBrowserActivityClass();

    public abstract JsBridge createJsBridge(Context context, DownloadListener2 downloadListener);

    /** The default agent of the web view, or of the platform when there is no web view. */
    public String getWebViewUserAgent(Context context, WebView webView) {
        try {
            if (webView != null) {
                return webView.getSettings().getUserAgentString();
            }
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            return getDefaultUserAgent();
        }
    }

    protected String getDefaultUserAgent() {
        return System.getProperty("http.agent");
    }

    /** Sets the agent and the settings every page of the app needs. */
    public void setupWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String ua = getWebViewUserAgent(applicationContext, webView);
        if (!TextUtils.isEmpty(ua)) {
            settings.setUserAgentString(ua);
        }
    }

    /** Whether the page's host is one of the server's trusted hosts (or a sub-domain of one). */
    public boolean isInWhiteList(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String trusted : whiteList) {
            if (host.equals(trusted) || host.endsWith("." + trusted)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's own scheme links in the app instead of loading them in the web view. */
    public boolean interceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !scheme.equals("gglproto" + getSchemeSuffix())) {
            return false;
        }
        Class<? extends BaseUriActivity> klass = getBrowserActivityClass();
        if (klass == null) {
            return false;
        }
        Intent intent = new Intent(applicationContext, klass);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
        return true;
    }

    /** A file from a trusted host downloads without asking the user first. */
    public boolean canDownloadDirectly(String url) {
        return isInWhiteList(url);
    }

    public String getAdScriptTemplate() {
        return adScriptTemplate;
    }

    // ---- push message ids

    public IdCache.IdEntry obtainMessageId(long id, long receiveTime) {
        IdCache.IdEntry entry = messageIds.new IdEntry();
        entry.id = id;
        entry.timestamp = receiveTime;
        return entry;
    }

    public boolean containsMessageId(IdCache.IdEntry entry) {
        return messageIds.containsId(entry);
    }

    public IdCache.IdEntry getLastMessageId(IdCache.IdEntry entry) {
        return messageIds.getId(entry);
    }

    /** Messages are handled on the main thread; 10010 stores a push message id. */
    public void sendMessage(Message message) {
        handler.sendMessage(message);
    }
}
