/*
 * Trampoline activity that turns an incoming app URI into a started screen and then closes itself,
 * plus static helpers that route a url to the in-app browser, an app-scheme handler, the system or
 * an installed package. onCreate takes the URI from the "open_url" extra (for
 * "com.gl.android.sdk." actions) or from the intent data, and logs notification clicks. It then
 * copies host and path into fields and starts the activity resolved for that host; when none
 * starts it calls the subclass's openPage, and it always finishes afterwards. Subclasses supply
 * setupViews, createIntentForUri, wrapIntent and openPage.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.service.FeedbackService;
import com.torravan.android.common.businesslib.legacy.activity.FullScreenBrowserActivity;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserActivity;
import com.gl.android.common.stat.StatReporter;
import com.gl.android.common.util.AppToolUtils;
import com.dratafen.base.module.container.ServiceContainer;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses are expected to be launched with a data URI or an "open_url" extra; without either,
 * onCreate finishes immediately.
 */
public abstract class BaseUriActivity extends com.torravan.android.common.businesslib.legacy.activity.TransitionActivity {
    protected boolean keepAlive;
    /**
     * Set only in onCreate; the query helpers below read it, so they fall back to their defaults
     * if called before onCreate assigns it.
     */
    protected Uri dataUri;
    /**
     * Filled by readUriParts; an empty host makes resolveTargetIntent return the app's own launch
     * intent.
     */
    protected String host;
    protected String path;
    protected String pageSource;
    protected String appLogExtra;
    /**
     * Read from the "is_from_self" extra, which openUrl sets to true; while false,
     * launchPageActivity adds FLAG_ACTIVITY_NEW_TASK to the intent it starts.
     */
    protected boolean isFromSelf;
    protected boolean fromNotification;
    protected String notificationSource;
    protected int ruleId;
    protected int messageFrom;
    protected int launchType;

    public BaseUriActivity() {
        this.isFromSelf = false;
        this.fromNotification = false;
        this.notificationSource = null;
        this.ruleId = -1;
        this.messageFrom = -1;
    }

    /**
     * Hook a subclass may override; the base implementation handles no URI and returns false.
     */
    protected boolean handleUri(Uri uri) {
        return false;
    }

    /**
     * The app scheme is "gglproto" followed by whatever suffix ActivityHost reports, and
     * isProtoScheme matches against this exact string.
     */
    public static String getProtoScheme() {
        return "gglproto" + ActivityHost.getSchemeSuffix();
    }

    public static String rewriteScheme(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String protoShceme = getProtoScheme();
            if ("ggllocal".equals(scheme) || "localsdk".equals(scheme)) {
                // The first occurrence of the scheme text is its position at the start of the url,
                // so only the scheme part is swapped and the rest of the string is copied through
                // untouched.
                int schemeIndex = url.indexOf(scheme);
                url = url.substring(0, schemeIndex) + protoShceme + url.substring(schemeIndex + scheme.length());
            }
        } catch (Exception e) {
        }

        return url;
    }

    /**
     * Opens http urls in the in-app browser, app scheme urls inside the app and other urls through the system;
     * without a usable url the given package is launched instead.
     */
    public static boolean openUrl(Context context, String openUrl, String packageName, String appLogExtra) {
        // In the app-scheme and system branches, true means a handler was chosen, even when the
        // inner startActivity call threw and the exception was swallowed.
        if (context == null) {
            return false;
        } else {
            if (!StringUtils.isEmpty(openUrl)) {
                try {
                    Uri uri = Uri.parse(openUrl);
                    // http(s) urls always go to BrowserActivity with swipe mode 2, without
                    // checking the scheme.
                    if (HttpUtils.isHttpUrl(openUrl)) {
                        try {
                            Intent intent = new Intent(context, BrowserActivity.class);
                            intent.setData(uri);
                            intent.putExtra("swipe_mode", 2);
                            if (!StringUtils.isEmpty(appLogExtra)) {
                                intent.putExtra("bundle_download_app_log_extra", appLogExtra);
                            }

                            if (!StringUtils.isEmpty(packageName)) {
                                intent.putExtra("bundle_download_app_log_extra", packageName);
                            }

                            context.startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }

                        return true;
                    } else {
                        String scheme = uri.getScheme();
                        boolean protoUrl = isProtoScheme(scheme);
                        String host = uri.getHost();
                        Intent intent;
                        // App-scheme urls with host "webview" open the browser through
                        // fillBrowserExtras; every other app-scheme host is handed to the activity
                        // class ActivityHost supplies.
                        if (protoUrl) {
                            try {
                                if ("webview".equals(host)) {
                                    intent = createBrowserIntent(context, uri);
                                    // Null means the uri carried no "url" query parameter or could
                                    // not be read.
                                    if (intent == null) {
                                        return false;
                                    }
                                    if (!StringUtils.isEmpty(appLogExtra)) {
                                        intent.putExtra("bundle_download_app_log_extra", appLogExtra);
                                    }

                                    // A "swipe_mode" query value overrides the default. A
                                    // non-numeric value is ignored and leaves the 2 that
                                    // fillBrowserExtras already stored.
                                    if (uri.getQueryParameter("swipe_mode") != null) {
                                        try {
                                            intent.putExtra("swipe_mode", Integer.valueOf(uri.getQueryParameter("swipe_mode")).intValue());
                                        } catch (Exception e) {
                                            ;
                                        }
                                    } else {
                                        intent.putExtra("swipe_mode", 2);
                                    }

                                    if (intent != null) {
                                        context.startActivity(intent);
                                    }

                                    return true;
                                }
                            } catch (Exception e) {
                                return true;
                            }

                            try {
                                Class<?> klass = ActivityHost.getInstance().getBrowserActivityClass();
                                if (klass != null) {
                                    intent = new Intent(context, klass);
                                    intent.setData(uri);
                                    // Marks the launch as internal so the receiving activity's
                                    // onCreate sets isFromSelf and does not add
                                    // FLAG_ACTIVITY_NEW_TASK when it starts its target.
                                    intent.putExtra("is_from_self", true);
                                    if (!StringUtils.isEmpty(appLogExtra)) {
                                        intent.putExtra("bundle_download_app_log_extra", appLogExtra);
                                    }

                                    context.startActivity(intent);
                                }

                                // Returns true even when ActivityHost supplied no class and
                                // nothing was started.
                                return true;
                            } catch (Exception e) {
                                return true;
                            }
                        }

                        try {
                            // Other schemes go to whichever app handles ACTION_VIEW, started in a
                            // new task (268435456 is FLAG_ACTIVITY_NEW_TASK), but only if some
                            // activity resolves the intent.
                            intent = new Intent("android.intent.action.VIEW");
                            intent.setData(uri);
                            intent.addFlags(268435456);
                            if (AppToolUtils.hasActivityForIntent(context, intent)) {
                                try {
                                    intent.putExtra("open_url", openUrl);
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(268435456);
                                    }

                                    context.startActivity(intent);
                                } catch (Exception e) {
                                }
                                return true;
                            }

                            // Covers "gglproto..." schemes that are not this app's exact scheme.
                            // The custom action carries the url in "open_url", which is the extra
                            // onCreate reads for such actions.
                            if (scheme != null && scheme.startsWith("gglproto")) {
                                intent = new Intent("com.gl.android.sdk." + scheme);
                                if (AppToolUtils.hasActivityForIntent(context, intent)) {
                                    try {
                                        intent.putExtra("open_url", openUrl);
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                    return true;
                                }
                            }
                        } catch (Exception e) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            // Reached when the url is empty or no handler matched it; the fallback launches the
            // given package if it is installed.
            try {
                if (!StringUtils.isEmpty(packageName) && AppToolUtils.isPackageInstalled(context, packageName)) {
                    try {
                        Intent intent = AppToolUtils.getLaunchIntent(context, packageName);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
            } catch (Exception e) {
                ;
            }

            return false;
        }
    }

    /**
     * Accepts "ggllocal" or exactly getProtoScheme(). "localsdk" is not accepted here, although
     * rewriteScheme converts it.
     */
    public static boolean isProtoScheme(String scheme) {
        if (StringUtils.isEmpty(scheme)) {
            return false;
        } else if ("ggllocal".equals(scheme)) {
            return true;
        } else {
            String protoScheme = getProtoScheme();
            return !StringUtils.isEmpty(protoScheme) && protoScheme.equals(scheme);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (Logger.debug()) {
            Logger.d("AdsAppBaseActivity", "onNewIntent start task_id = " + getTaskId());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the parent's onCreate
        // runs.
        this.transitionType = 1;
        super.onCreate(savedInstanceState);
        if (Logger.debug()) {
            Logger.d("AdsAppBaseActivity", "onCreate start task_id = " + getTaskId());
        }

        // Runs before the intent checks, so subclass views are set up even when the activity
        // finishes straight away for lack of a URI.
        this.setupViews();
        Intent intent = this.getIntent();
        if (intent == null) {
            if (!this.isFinishing()) {
                this.finish();
            }

        } else {
            String action = intent.getAction();
            this.isFromSelf = intent.getBooleanExtra("is_from_self", false);
            // For "com.gl.android.sdk."-prefixed actions the "open_url" extra wins over the intent
            // data; the data is used only when this leaves dataUri unset.
            if (!StringUtils.isEmpty(action) && action.indexOf("com.gl.android.sdk.") == 0) {
                String url = intent.getStringExtra("open_url");
                if (!StringUtils.isEmpty(url)) {
                    this.dataUri = Uri.parse(url);
                }
            }

            if (this.dataUri == null) {
                this.dataUri = intent.getData();
            }

            if (this.dataUri == null) {
                if (!this.isFinishing()) {
                    this.finish();
                }

            } else {
                this.appLogExtra = intent.getStringExtra("bundle_download_app_log_extra");
                this.fromNotification = intent.getBooleanExtra("from_notification", false);
                JSONObject eventJSON;
                // Notification clicks are logged twice: as a "push_click" JSON event, with msg_id
                // stored under "rule_id" (-1 when the extra is missing), and as a stat event.
                if (this.fromNotification) {
                    String postBack = intent.getStringExtra("msg_post_back");
                    int msgId = intent.getIntExtra("msg_id", -1);
                    int messageFrom = intent.getIntExtra("message_from", -1);
                    eventJSON = new JSONObject();

                    try {
                        eventJSON.put("rule_id", msgId);
                        eventJSON.put("post_back", postBack);
                        eventJSON.put("click_position", "notify");
                    } catch (Throwable t) {
                        ;
                    }

                    AppLog2.logJson("push_click", eventJSON);
                    StatReporter.onEvent(this, "apn", "news_notify_view", msgId, messageFrom);
                }

                // readUriParts must run before openFallbackPage, because resolveTargetIntent
                // branches on the host field it fills.
                this.readUriParts();
                TextUtils.isEmpty(this.getQueryParam("gd_label"));
                this.openFallbackPage();

                if (Logger.debug()) {
                    Logger.d("AdsAppBaseActivity", "onCreate end");
                }

                // The activity finishes after dispatching, whether or not any page was opened.
                this.finish();
            }
        }
    }

    /**
     * Looks for the current task among at most two recent tasks and reports whether the package of
     * that task's base component differs from this app's. A missing task, a missing component or
     * any exception gives false.
     */
    protected boolean isTaskFromOtherPackage() {
        try {
            ActivityManager activityManager = (ActivityManager)this.getSystemService("activity");
            List recentTasks = activityManager.getRecentTasks(2, 2);
            if (recentTasks != null) {
                Iterator iterator = recentTasks.iterator();

                while(iterator.hasNext()) {
                    ActivityManager.RecentTaskInfo task = (ActivityManager.RecentTaskInfo)iterator.next();
                    if (task.id == this.getTaskId() && task != null && task.baseIntent != null && task.baseIntent.getComponent() != null) {
                        return !this.getPackageName().equals(task.baseIntent.getComponent().getPackageName());
                    }
                }
            }
        } catch (Exception e) {
            ;
        }

        return false;
    }

    private void readUriParts() {
        this.host = this.dataUri.getHost();
        this.path = this.dataUri.getPath();
    }

    /**
     * The host-specific activity is tried first; the subclass's openPage runs only when no intent
     * was resolved or startActivity threw.
     */
    private void openFallbackPage() {
        if (!this.launchPageActivity()) {
            this.openPage();
        }

    }

    private boolean launchPageActivity() {
        if (Logger.debug()) {
            Logger.d("AdsAppBaseActivity", "startCommonActivity start");
        }

        Intent intent = this.resolveTargetIntent();
        if (intent == null) {
            return false;
        } else {
            // The subclass may adjust the intent or replace it; the notification extras are added
            // to whatever wrapIntent returns.
            intent = this.wrapIntent(intent);
            if (this.fromNotification) {
                intent.putExtra("from_notification", true);
                if (!StringUtils.isEmpty(this.notificationSource)) {
                    intent.putExtra("notification_source", this.notificationSource);
                }
            }

            try {
                if (!this.isFromSelf) {
                    // Added only for launches from outside the app (268435456 is
                    // FLAG_ACTIVITY_NEW_TASK).
                    intent.addFlags(268435456);
                }

                this.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Maps the host to a target. An empty host gives the app's launch intent, "feedback" gives
     * FeedbackService's intent and "webview" gives the subclass's createIntentForUri result.
     * "profile_manager", "account_manager" and unknown hosts give null, which sends the flow to
     * openPage.
     */
    private Intent resolveTargetIntent() {
        if (StringUtils.isEmpty(this.host)) {
            return AppToolUtils.getLaunchIntent(this, this.getPackageName());
        } else {
            Intent intent = null;
            if ("profile_manager".equals(this.host)) {
                ;
            } else if ("account_manager".equals(this.host)) {
                ;
            } else if ("feedback".equals(this.host)) {
                intent = ServiceContainer.getService(FeedbackService.class, new Object[0]).createIntent(this);
            }

            if ("webview".equals(this.host)) {
                intent = this.createIntentForUri(this, this.dataUri);
            }

            return intent;
        }
    }

    public static Intent createBrowserIntent(Context context, Uri uri) {
        // Returns null for a null uri; otherwise the new BrowserActivity intent is only a default
        // that fillBrowserExtras may replace.
        return uri == null ? null : fillBrowserExtras(context, uri, new Intent(context, BrowserActivity.class));
    }

    /**
     * Builds a browser intent from the uri's query string. It returns null when "url" is missing
     * or empty, or when any step throws. Flags count only when their value is "1". With hide_bar=1
     * the passed intent is dropped and a FullScreenBrowserActivity intent is used, so callers must
     * use the returned intent.
     */
    public static Intent fillBrowserExtras(Context context, Uri dataUri, Intent intent) {
        if (dataUri != null && intent != null) {
            try {
                String url = dataUri.getQueryParameter("url");
                if (StringUtils.isEmpty(url)) {
                    return null;
                } else {
                    boolean rotate = dataUri == null ? false : parseFlag(dataUri.getQueryParameter("rotate"));
                    boolean noHardwareAcceleration = dataUri == null ? false : parseFlag(dataUri.getQueryParameter("no_hw"));
                    boolean hideMore = dataUri == null ? false : parseFlag(dataUri.getQueryParameter("hide_more"));
                    boolean hideBar = dataUri == null ? false : parseFlag(dataUri.getQueryParameter("hide_bar"));
                    boolean addCommon = dataUri == null ? false : parseFlag(dataUri.getQueryParameter("add_common"));
                    if (hideBar) {
                        intent = new Intent(context, FullScreenBrowserActivity.class);
                    }

                    String ad_id = dataUri.getQueryParameter("ad_id");
                    if (!StringUtils.isEmpty(ad_id)) {
                        try {
                            // A non-numeric ad_id is skipped and the other extras are still set.
                            intent.putExtra("ad_id", Long.parseLong(ad_id));
                        } catch (Exception e) {
                            ;
                        }
                    }

                    // The target url travels percent-encoded inside the query; for example "a%3Db"
                    // decodes to "a=b".
                    url = URLDecoder.decode(url, "UTF-8");
                    if (addCommon) {
                        // With add_common=1, NetworkParams appends its common request parameters
                        // to the decoded url.
                        url = NetworkParams.addCommonParams(url, false);
                    }

                    intent.setData(Uri.parse(url));
                    intent.putExtra("swipe_mode", 2);
                    intent.putExtra("show_toolbar", true);
                    if (rotate) {
                        // rotate=1 sets the "orientation" extra to 0.
                        intent.putExtra("orientation", 0);
                    }

                    if (noHardwareAcceleration) {
                        intent.putExtra("bundle_no_hw_acceleration", noHardwareAcceleration);
                    }

                    if (hideMore) {
                        intent.putExtra("hide_more", hideMore);
                    }

                    String title = dataUri.getQueryParameter("title");
                    if (!StringUtils.isEmpty(title)) {
                        intent.putExtra("title", title);
                    }

                    String gd_label = dataUri.getQueryParameter("gd_label");
                    if (!StringUtils.isEmpty(gd_label)) {
                        intent.putExtra("gd_label", gd_label);
                    }

                    String gd_ext_json = dataUri.getQueryParameter("gd_ext_json");
                    if (!StringUtils.isEmpty(gd_ext_json)) {
                        intent.putExtra("gd_ext_json", gd_ext_json);
                    }

                    String webviewTrackKey = dataUri.getQueryParameter("webview_track_key");
                    if (!StringUtils.isEmpty(webviewTrackKey)) {
                        intent.putExtra("webview_track_key", webviewTrackKey);
                    }

                    String wapHeaders = dataUri.getQueryParameter("wap_headers");
                    if (!StringUtils.isEmpty(wapHeaders)) {
                        intent.putExtra("wap_headers", wapHeaders);
                    }

                    return intent;
                }
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Because -1 doubles as the failure marker, a literal "-1" in the query also yields
     * defaultValue. A missing key also yields defaultValue, since Long.valueOf(null) throws and
     * getLongQuery returns -1.
     */
    protected long getLongParam(String key, long defaultValue) {
        long id = this.getLongQuery(key);
        return id != -1L ? id : defaultValue;
    }

    protected long getLongQuery(String key) {
        try {
            return Long.valueOf(this.dataUri.getQueryParameter(key));
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * A missing key returns null from getQueryParameter; "" is returned only when the lookup
     * throws, for example while dataUri is still null.
     */
    protected String getQueryParam(String key) {
        try {
            return this.dataUri.getQueryParameter(key);
        } catch (Exception e) {
            return "";
        }
    }

    protected static boolean parseFlag(String flag) {
        // Only the exact string "1" is true, so "true", "yes" or "2" all read as false.
        return !StringUtils.isEmpty(flag) ? "1".equals(flag) : false;
    }

    /**
     * Called early in onCreate, before the intent is examined.
     */
    protected abstract void setupViews();

    /**
     * Called by resolveTargetIntent for the "webview" host; a null result makes onCreate fall back
     * to openPage.
     */
    public abstract Intent createIntentForUri(Context context, Uri uri);

    /**
     * Applied to every resolved target intent just before launch; it must not return null, because
     * extras are put on the result.
     */
    protected abstract Intent wrapIntent(Intent intent);

    /**
     * Fallback called from onCreate when no target activity could be started.
     */
    protected abstract void openPage();

    @Override
    protected void onPause() {
        super.onPause();
        if (Logger.debug()) {
            Logger.d("AdsAppBaseActivity", "onPause start task_id = " + this.getTaskId());
        }

    }
}
