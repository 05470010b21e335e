/*
 * Turns an incoming ad or deep-link URI into an in-app Intent and starts it, choosing the task
 * placement from where the launch came from. openPage drives the flow. readUriParts maps the URI
 * host to a target Intent, and for "home" it also uses the path through openFallbackPage.
 * wrapIntent adds notification extras and, when this activity is the task root, wraps the target
 * inside the app's launcher intent. openPage then sets the task flags and the "stay_tt" extra
 * before calling startActivity. The code reads state inherited from BaseUriActivity, such as host,
 * path, dataUri, isFromSelf and fromNotification, so that state must describe the current URI
 * before openPage runs. The static handleUri and isSchemeOpenable open a URI string directly from
 * any Context, and every method first consults the static IFixer hook and returns the hook's
 * result whenever it yields one.
 */
package com.torravan.android.business.kidbase.base.app.schema;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.browser.BrowserLauncher;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.update.UpdateService;
import com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity;

import java.util.List;

public class AdsAppActivity extends BaseUriActivity {
    /**
     * Static hook shared by all methods of this class. While it is null, each method runs its own
     * body. When the hook's call returns a non-null FixerResult, that value is returned instead,
     * and for void methods the body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Opens the URI rather than only testing it. It delegates to handleUri with a null source
     * package, which starts an activity on success, and returns whether one was started.
     */
    public static boolean isSchemeOpenable(Context context, String uri) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "(Landroid/content/Context;Ljava/lang/String;)Z", null, new Object[]{context, uri});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return handleUri(context, uri, null);
    }

    @Override // com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity
    protected void openPage() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("AdsAppActivity", "startAppActivity start");
        }
        // readUriParts returns null for an unknown host and for "renewals". wrapIntent then
        // substitutes the app's launch intent, but only when this activity is the task root.
        Intent intent = wrapIntent(readUriParts());
        try {
            // launchFrom is set to 2 here but is overwritten with 5 below whenever the launch is
            // not from this app. For example, a notification opened from outside ends with 5.
            if (fromNotification) {
                AppLog.launchFrom = 2;
            }
            // Worked example: a dataUri with host "detail" and the one gd_label value checked in
            // shouldStayOriginTask gives true. Any other host, such as "search", gives false.
            boolean stayOriginTask = shouldStayOriginTask(this.dataUri);
            if (!isFromSelf) {
                AppLog.launchFrom = 5;
                // Both branches below treat the flag the same way. Staying in the caller's task
                // sets "stay_tt" to 0 and leaves the flags alone. Otherwise FLAG_ACTIVITY_NEW_TASK
                // is added and "stay_tt" is set to 1. Only the same-package branch also records
                // the previous task.
                if (isTaskFromOtherPackage()) {
                    if (Logger.debug()) {
                        Logger.d("AdsAppActivity", "isActivityInThirdAppTask = " + String.valueOf(true));
                    }
                    if (stayOriginTask) {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + String.valueOf(true));
                        }
                        intent.putExtra("stay_tt", 0);
                    } else {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + String.valueOf(false));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("stay_tt", 1);
                    }
                } else {
                    if (Logger.debug()) {
                        Logger.d("AdsAppActivity", "isActivityInThirdAppTask = " + String.valueOf(false));
                    }
                    if (stayOriginTask) {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + String.valueOf(true));
                        }
                        intent.putExtra("stay_tt", 0);
                        // Remember the previous task so it can be restored later
                        try {
                            // Recent tasks come newest first, so with a limit of 2, entry 1 is the
                            // task before the latest one. With fewer than two entries nothing is
                            // recorded. Any exception in this block is swallowed, so the activity
                            // still starts, just without the previous-task extras.
                            List<ActivityManager.RecentTaskInfo> recentTasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                                    .getRecentTasks(2, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
                            ActivityManager.RecentTaskInfo info;
                            if (recentTasks != null && recentTasks.size() > 1) {
                                info = recentTasks.get(1);
                            } else {
                                info = null;
                            }
                            if (info != null && info.baseIntent != null) {
                                intent.putExtra("previous_task_id", info.id);
                                // URI_INTENT_SCHEME gives the intent: scheme form, so the base intent can be
                                // rebuilt later with Intent.parseUri.
                                intent.putExtra("previous_task_intent", info.baseIntent.toUri(Intent.URI_INTENT_SCHEME));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (Logger.debug()) {
                            Logger.d("AdsAppActivity", "stayOriginTask = " + String.valueOf(false));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("stay_tt", 1);
                    }
                }
            } else {
                // A launch from this app always gets "stay_tt" 1 and no extra task flag.
                intent.putExtra("stay_tt", 1);
            }
            // Exceptions raised inside this try, including those from startActivity, are logged
            // with Logger.e rather than rethrown.
            startActivity(intent);
            if (Logger.debug()) {
                Logger.d("AdsAppActivity", "startAppActivity end");
            }
        } catch (Exception e) {
            Logger.e("ads app activity", "start error" + e.toString());
        }
    }

    @Override // com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity
    protected void setupViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            // The layout is set only when the hook did not handle the call.
            setContentView(R.layout.a4);
        }
    }

    protected boolean shouldStayOriginTask(Uri uri) {
        IFixer iFixer = __fixer_ly06__;
        boolean stay = false;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/net/Uri;)Z", this, new Object[]{uri});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // A null URI means no staying in the caller's task. Otherwise the result is true only when
        // the host is "detail" and gd_label equals the single label checked. For example, host
        // "detail" with any other label gives false.
        if (uri == null) {
            return false;
        }
        String label = uri.getQueryParameter("gd_label");
        if ("detail".equals(uri.getHost()) && "baidu_inapp".equals(label)) {
            stay = true;
        }
        return stay;
    }

    @Override // com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity
    public Intent createIntentForUri(Context context, Uri uri) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/content/Context;Landroid/net/Uri;)Landroid/content/Intent;", this, new Object[]{context, uri});
            if (result != null) {
                return (Intent) result.value;
            }
        }
        // Uses the same browser intent builder that handleUri uses for "webview" links.
        return BrowserLauncher.buildIntent(context, uri);
    }

    @Override // com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity
    protected Intent wrapIntent(Intent intent) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/content/Intent;)Landroid/content/Intent;", this, new Object[]{intent});
            if (result != null) {
                return (Intent) result.value;
            }
        }
        // With no target there is nothing to wrap. As task root, the app's launcher intent is
        // returned, so the launch still opens the app; otherwise null is returned.
        if (intent == null) {
            if (isTaskRoot()) {
                intent = getLaunchIntent(this, getPackageName());
            }
            return intent;
        }
        try {
            // Notification extras are added to the target itself, before any wrapping below.
            if (fromNotification) {
                intent.putExtra("from_notification", true);
                if (!StringUtils.isEmpty(notificationSource)) {
                    intent.putExtra("notification_source", notificationSource);
                }
                intent.putExtra("message_obj", pageSource);
                intent.putExtra("message_mute", keepAlive);
            }
            // As the task root, start the app itself and hand the target over
            if (isTaskRoot() && intent != null) {
                Intent launchIntent = getLaunchIntent(this, getPackageName());
                if (launchIntent != null) {
                    // toUri(0) encodes the target as a string carried in "ads_intent_uri", and
                    // "from_ads" marks the launch. If the package has no launch intent, the
                    // unwrapped target is returned. An exception anywhere in this try returns the
                    // target with whatever extras were already added.
                    launchIntent.putExtra("ads_intent_uri", intent.toUri(0));
                    launchIntent.putExtra("from_ads", true);
                    return launchIntent;
                }
            }
        } catch (Exception e) {
        }
        return intent;
    }

    private Intent readUriParts() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("e", "()Landroid/content/Intent;", this, new Object[0]);
            if (result != null) {
                return (Intent) result.value;
            }
        }
        if (Logger.debug()) {
            Logger.d("AdsAppActivity", "getAppIntent start");
        }
        // Hosts are tested one after another. A URI has a single host, so at most one branch sets
        // appIntent. An unknown host leaves appIntent null, and the method returns null.
        Intent intent = null;
        try {
            Intent appIntent;
            if ("home".equals(host)) {
                // Only "home" looks at the path. openFallbackPage returns null for paths it does
                // not match.
                appIntent = openFallbackPage();
            } else {
                appIntent = null;
            }
            if ("detail".equals(host)) {
                long albumId = getLongParam("albumid", 0L);
                long episodeId = getLongParam("episodeid", 0L);
                long compositeAlbumId = getLongParam("compositealbumid", 0L);
                String categoryName = getQueryParam("category_name");
                appIntent = KidBaseRouter.INSTANCE.buildCategoryIntent(this, compositeAlbumId, albumId, episodeId,
                        fromNotification, !isFromSelf, categoryName);
                launchType = 0;
            }
            if ("search".equals(host)) {
                appIntent = KidBaseRouter.INSTANCE.buildLaunchIntent(this);
                launchType = 0;
            }
            if ("category_feed".equals(host)) {
                String category = getQueryParam("category");
                String type = getQueryParam("type");
                String name = getQueryParam("name");
                // Without a non-empty category no intent is built, so this URI yields null. type
                // and name are optional extras, added only when non-empty.
                if (!StringUtils.isEmpty(category)) {
                    appIntent = new Intent(this, BaseApplication.getInstance().getHomeActivityClass());
                    addTaskFlags(appIntent);
                    appIntent.putExtra("open_category_name", category);
                    if (!StringUtils.isEmpty(type)) {
                        appIntent.putExtra("open_category_type", type);
                    }
                    if (!StringUtils.isEmpty(name)) {
                        appIntent.putExtra("open_category_title", name);
                    }
                }
            }
            if ("login".equals(host)) {
                String section = getQueryParam("section");
                appIntent = KidBaseRouter.INSTANCE.buildRouteIntent(this, section);
            }
            if ("vip_task".equals(host)) {
                String section = getQueryParam("section");
                appIntent = KidBaseRouter.INSTANCE.buildLinkIntent(this, section);
            }
            if ("vip_task_share".equals(host)) {
                appIntent = ServiceContainer.getService(ActionModule.class, new Object[0]).createIntent(this);
            }
            if ("baby_info".equals(host)) {
                appIntent = ServiceContainer.getService(KidInfoModule.class, new Object[0]).buildIntent(this);
            }
            if ("subcategory".equals(host)) {
                long id = getLongQuery("id");
                String categoryName = getQueryParam("category_name");
                appIntent = KidBaseRouter.INSTANCE.buildCategoryIntentByName(this, id, categoryName);
                launchType = 0;
            }
            // Starts the renewal preparation and update check in place, then returns null before
            // any common extras are added. openPage therefore has no target, and wrapIntent
            // decides whether to open the app.
            if ("renewals".equals(host)) {
                ActivityHost.getInstance().prepareRenewal();
                ServiceContainer.getService(UpdateService.class, new Object[0]).getManager().checkUpdate();
                return null;
            }
            if (appIntent == null) {
                return null;
            }
            // Pass-through query parameters are copied onto whichever target was built, each only
            // when non-empty. For example, growth_from=push adds the extra growth_from=push, while
            // an empty value adds nothing.
            String growthFrom = this.dataUri.getQueryParameter("growth_from");
            if (!TextUtils.isEmpty(growthFrom)) {
                appIntent.putExtra("growth_from", growthFrom);
            }
            String categoryId = getQueryParam("category_id");
            if (!StringUtils.isEmpty(categoryId)) {
                appIntent.putExtra("category_id", categoryId);
            }
            String fromCategory = getQueryParam("from_category");
            if (!StringUtils.isEmpty(fromCategory)) {
                appIntent.putExtra("from_category", fromCategory);
            }
            String extJson = getQueryParam("gd_ext_json");
            if (!StringUtils.isEmpty(extJson)) {
                appIntent.putExtra("gd_ext_json", extJson);
            }
            appIntent.putExtra("swipe_mode", 2);
            intent = appIntent;
        } catch (Exception e) {
        }
        // intent is assigned only after every extra has been added, so an exception anywhere above
        // makes this method return null.
        return intent;
    }

    private Intent openFallbackPage() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("f", "()Landroid/content/Intent;", this, new Object[0]);
            if (result != null) {
                return (Intent) result.value;
            }
        }
        Intent intent = null;
        // Paths must match exactly. "/news" opens the home activity on the "__all__" category.
        // "/activity" and "/category" each set a boolean extra on the home activity intent. Any
        // other path leaves intent null.
        if ("/news".equals(path)) {
            intent = new Intent(this, BaseApplication.getInstance().getHomeActivityClass());
            intent.putExtra("open_category_name", "__all__");
        }
        if ("/activity".equals(path)) {
            intent = new Intent(this, BaseApplication.getInstance().getHomeActivityClass());
            intent.putExtra("view_update", true);
        }
        if ("/category".equals(path)) {
            intent = new Intent(this, BaseApplication.getInstance().getHomeActivityClass());
            intent.putExtra("view_category", true);
        }
        // addTaskFlags ignores a null intent, so an unmatched path is returned as null.
        addTaskFlags(intent);
        String growthFrom = this.dataUri == null ? "" : this.dataUri.getQueryParameter("growth_from");
        if (StringUtils.isEmpty(growthFrom)) {
        }
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void addTaskFlags(Intent intent) {
        IFixer iFixer = __fixer_ly06__;
        // Flags are added only when the hook did not handle the call and the intent is non-null.
        // CLEAR_TASK exists from API 11, so it is added only on those versions.
        if ((iFixer == null || iFixer.fix("b", "(Landroid/content/Intent;)V", this, new Object[]{intent}) == null) && intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
    }

    /**
     * Returns true once an activity has been started. The scheme is lowercased before
     * isProtoScheme checks it, so matching ignores case. A "webview" host under an accepted scheme
     * opens the in-app browser. Any other URI, a null builder result, or a parse or start
     * exception falls through to openUrl with sourcePackage.
     */
    public static boolean handleUri(Context context, String uri, String sourcePackage) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{context, uri, sourcePackage});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        try {
            Uri parsedUri = Uri.parse(uri);
            if (parsedUri.getScheme() != null && isProtoScheme(parsedUri.getScheme().toLowerCase()) && "webview".equals(parsedUri.getHost())) {
                Intent intent = BrowserLauncher.buildIntent(context, parsedUri);
                if (intent != null) {
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        if (openUrl(context, uri, sourcePackage, null)) {
            return true;
        }
        return false;
    }

    public Intent getLaunchIntent(Context context, String packageName) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)Landroid/content/Intent;", this, new Object[]{context, packageName});
            if (result != null) {
                return (Intent) result.value;
            }
        }
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and that
        // null is passed straight back.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return intent;
        }
        // The LAUNCHER category is added if missing, and NEW_TASK is always added so the intent
        // can also be started from a non-Activity Context.
        if (!intent.hasCategory("android.intent.category.LAUNCHER")) {
            intent.addCategory("android.intent.category.LAUNCHER");
            Logger.d("AdsAppActivity", "add category LAUNCHER in launch intent");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
