/*
 * Turns web links into launches of the kid browser activities. openUrl, openBusinessActivity and
 * openBrowserPage start an activity themselves, while buildIntent pulls a url= target out of a
 * routing link and returns the intent for the caller to start. Page options are read from a link's
 * query by parseUrlParams and copied into Bundle extras, either per page or as the fixed landscape
 * defaults of buildDefaultBundle. openBrowserPage and buildIntent set the intent data through
 * resolveUri, which can send listed pages to a test environment. Every method first offers its
 * call to the static fixerInstance, and a non-null result replaces the method's own work.
 */
package com.torravan.android.business.kidbase.base.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.NumberUtils;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.HttpUtils;

import java.util.ArrayList;

public class BrowserLauncher {
    /**
     * When this is set and its fix call returns non-null, each method below returns that result,
     * or returns at once if it is void, instead of running its own body. It is volatile so that
     * every thread sees the current value, and each method reads it once into a local.
     */
    private static volatile IFixer fixerInstance;

    /**
     * 测试环境开启时需要映射到测试地址的页面路径
     */
    private static final ArrayList<String> testEnvPaths = new ArrayList<String>() {
        {
            // resolveUri compares this against Uri.getPath() by exact string equality, so a
            // trailing slash gives a different path and no rewrite.
            add("/videofe/kids/activity_entries.html");
        }
    };

    /**
     * Opens the link in the landscape browser with the fixed defaults of buildDefaultBundle
     * instead of per-page options; only the share flag in that bundle depends on the link. A null
     * activity or an empty link does nothing. The data is the raw parsed link, not passed through
     * resolveUri, so no test-environment rewrite applies.
     */
    public static void openUrl(Activity context, String uri) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/app/Activity;Ljava/lang/String;)V", null, new Object[]{context, uri});
            if (fix != null) {
                return;
            }
        }
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }

        Bundle bundle = buildDefaultBundle(context, Uri.parse(uri));
        Intent intent = new Intent(context, KidLandBrowserActivity.class);
        intent.putExtras(bundle);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Only targetType 0 opens anything; any other target type returns silently. The empty title
     * lets openBrowserPage fall back to the title query parameter of jumpLink, while icon, id,
     * title and description become the share icon, operation id and share texts.
     */
    public static void openBusinessActivity(Activity context, Api.BusinessActivity businessActivity) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;)V", null, new Object[]{context, businessActivity});
            if (fix != null) {
                return;
            }
        }
        if (context == null || businessActivity == null) {
            return;
        }
        if (businessActivity.targetType == 0) {
            openBrowserPage(context, businessActivity.jumpLink, "", businessActivity.icon, businessActivity.id, businessActivity.title, businessActivity.description);
        }
    }

    /**
     * Each explicit argument wins when it is non-empty, or above zero for operationId, and
     * otherwise the matching query parameter of url is used. For example, operationId 0 with
     * business_activity_id=7 in the url stores 7. source_from is always 2 here.
     */
    public static void openBrowserPage(Activity context, String url, String title, String shareIconUrl, long operationId, String shareTitle, String shareDescription) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JLjava/lang/String;Ljava/lang/String;)V", null, new Object[]{context, url, title, shareIconUrl, operationId, shareTitle, shareDescription});
            if (fix != null) {
                return;
            }
        }
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        UrlParams params = parseUrlParams(Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putInt("source_from", 2);
        bundle.putBoolean("bundle_user_webview_title", params.useWebViewTitle);
        bundle.putString("title", TextUtils.isEmpty(title) ? params.title : title);
        bundle.putBoolean("webview_below_top_layout", true);
        bundle.putString("share_title", TextUtils.isEmpty(shareTitle) ? params.shareTitle : shareTitle);
        bundle.putString("share_description", TextUtils.isEmpty(shareDescription) ? params.shareDescription : shareDescription);
        bundle.putLong("operation_id", operationId > 0 ? operationId : params.businessActivityId);
        // Sharing needs both the global switch and the absence of ban_share=1 in the link.
        bundle.putBoolean("share", AppSettings.getInstance().ggLGlobalShareEnable.isEnabled() && params.shareEnabled);
        bundle.putString("share_icon_url", TextUtils.isEmpty(shareIconUrl) ? params.shareIcon : shareIconUrl);

        bundle.putBoolean("user_cover", params.useCover);
        if (params.useCover) {
            bundle.putInt("cover_color", params.coverColor);
        }

        // Portrait KidBrowserActivity is the default; landscape=1 swaps in KidLandBrowserActivity
        // with orientation 2.
        Intent intent = new Intent(context, KidBrowserActivity.class);
        if (params.landscape) {
            intent = new Intent(context, KidLandBrowserActivity.class);
            bundle.putInt("orientation", 2);
        } else {
            bundle.putInt("orientation", 1);
        }
        bundle.putBoolean("hide_top", params.hideTop);
        bundle.putBoolean("add_common", params.addCommon);
        bundle.putBoolean("hide_title", params.hideTitle);

        // This has to run after the puts above because it overwrites webview_below_top_layout and
        // hide_title. hideTop is true unless the link has show_top=1, so a link without that
        // parameter gets a transparent top and no title.
        if (params.hideTop) {
            bundle.putBoolean("webview_below_top_layout", false);
            bundle.putBoolean("top_transparent", true);
            bundle.putBoolean("hide_title", true);
        }

        intent.putExtras(bundle);

        intent.setData(resolveUri(url));

        context.startActivity(intent);
    }

    /**
     * Builds a browser intent from a link whose query holds url=<target>. Returns null when there
     * is no query, no url=, nothing after it, or when the target fails HttpUtils.isHttpUrl.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/content/Context;Landroid/net/Uri;)Landroid/content/Intent;", null, new Object[]{context, uri});
            if (fix != null) {
                return (Intent) fix.value;
            }
        }
        // getQuery returns the decoded query, so a percent-encoded target is already decoded
        // before url= is searched for.
        String queryString = uri.getQuery();
        if (TextUtils.isEmpty(queryString)) {
            return null;
        }
        // The first url= is found, and everything after it becomes the target, later parameters
        // included; the query a=1&url=T gives start 4 and target T. A query that is just url= has
        // start 0, which is not below length minus 4 (also 0), so null is returned.
        int start = queryString.indexOf("url=");
        if (start >= queryString.length() - 4 || start < 0) {
            return null;
        }

        String url = queryString.substring(start + 4);
        if (HttpUtils.isHttpUrl(url)) {
            UrlParams params = parseUrlParams(Uri.parse(url));
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, KidBrowserActivity.class);
            // h5_type=report skips all other page options and uses the landscape defaults of
            // buildDefaultBundle, built from the outer routing link rather than the target, so its
            // share flag follows ban_share on the outer link.
            if ("report".equals(params.h5Type)) {
                intent = new Intent(context, KidLandBrowserActivity.class);
                bundle = buildDefaultBundle(context, uri);
            } else {
                if (params.landscape) {
                    intent = new Intent(context, KidLandBrowserActivity.class);
                    bundle.putInt("orientation", 2);
                } else {
                    bundle.putInt("orientation", 1);
                }
                // h5_type=op_activity gets source_from 2, the same as openBrowserPage; any other
                // type gets 0.
                if ("op_activity".equals(params.h5Type)) {
                    bundle.putInt("source_from", 2);
                } else {
                    bundle.putInt("source_from", 0);
                }
                bundle.putBoolean("bundle_user_webview_title", params.useWebViewTitle);
                bundle.putBoolean("share", AppSettings.getInstance().ggLGlobalShareEnable.isEnabled() & params.shareEnabled);
                // A string resource serves as the title when the target has none.
                bundle.putString("title", TextUtils.isEmpty(params.title) ? context.getResources().getString(R.string.dw) : params.title);
                // For a non-null uri, parseUrlParams leaves these fields null when the parameter
                // is absent, so each one is replaced with an empty string here.
                bundle.putString("share_title", params.shareTitle != null ? params.shareTitle : "");
                bundle.putString("share_description", params.shareDescription != null ? params.shareDescription : "");
                bundle.putString("share_icon_url", params.shareIcon != null ? params.shareIcon : "");
                bundle.putLong("operation_id", params.businessActivityId);
                bundle.putBoolean("hide_top", params.hideTop);
                bundle.putBoolean("add_common", params.addCommon);
                bundle.putBoolean("hide_title", params.hideTitle);

                bundle.putBoolean("user_cover", params.useCover);
                if (params.useCover) {
                    bundle.putInt("cover_color", params.coverColor);
                }
                // Among the shown paths, only this one passes direction_change_toast.
                bundle.putBoolean("direction_change_toast",params.directionChangeToast);

                // This is the same override as in openBrowserPage, and it must likewise follow the
                // hide_title put above.
                if (params.hideTop) {
                    bundle.putBoolean("webview_below_top_layout", false);
                    bundle.putBoolean("top_transparent", true);
                    bundle.putBoolean("hide_title", true);
                }
            }

            intent.putExtras(bundle);

            intent.setData(resolveUri(url));
            return intent;
        }
        return null;
    }

    /**
     * Builds a fixed landscape setup: source_from 1, orientation 2, a resource title and top
     * drawable, the web view title on, the web view not placed below the top layout, and the cover
     * always on with a resource color. Only share depends on uri, through ban_share, and every
     * other query option is ignored.
     */
    public static Bundle buildDefaultBundle(Context context, Uri uri) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(Landroid/content/Context;Landroid/net/Uri;)Landroid/os/Bundle;", null, new Object[]{context, uri});
            if (fix != null) {
                return (Bundle) fix.value;
            }
        }
        Bundle bundle = new Bundle();
        UrlParams params = parseUrlParams(uri);
        bundle.putInt("source_from", 1);
        bundle.putInt("orientation", 2);
        bundle.putBoolean("bundle_user_webview_title", true);
        bundle.putString("title", context.getResources().getString(R.string.i4));
        bundle.putInt("top_drawable", R.drawable.dq);
        bundle.putBoolean("webview_below_top_layout", false);
        String shareTitleFormat = context.getResources().getString(R.string.j0);
        String nickName = UserInfoStore.getNickName();
        // The format receives the nickname wrapped in double quotes, or an empty string when there
        // is no nickname.
        bundle.putString("share_title", String.format(shareTitleFormat, TextUtils.isEmpty(nickName) ? "" : "\"" + nickName + "\""));
        bundle.putString("share_description", context.getResources().getString(R.string.iz));
        bundle.putBoolean("share", AppSettings.getInstance().ggLGlobalShareEnable.isEnabled() && params.shareEnabled);

        bundle.putBoolean("user_cover", true);
        bundle.putInt("cover_color", context.getResources().getColor(R.color.bx));
        return bundle;
    }

    /**
     * Holds the page options parsed from a link. These initial values remain as they are only for
     * a null uri. For a non-null uri every field except coverColor and useCover is overwritten, so
     * the string fields become null when their parameter is absent.
     */
    public static class UrlParams {
        String h5Type;
        boolean hideTop = false;
        boolean landscape = false;
        String title;
        boolean useWebViewTitle;
        boolean shareEnabled = true;
        String shareTitle = "";
        String shareDescription = "";
        String shareIcon = "";
        long businessActivityId = -1;
        boolean addCommon = true;
        boolean topTransparent = false;
        boolean hideTitle = false;
        boolean useCover = false;
        int coverColor = -1;
        boolean directionChangeToast = false;
    }

    /**
     * Flags go through parseFlag, which is true only for "1", or parseBooleanParam, where an empty
     * value means the given default. So an absent show_top gives hideTop true, an absent ban_share
     * keeps sharing on, use_webview_title and add_common default to true, and use_webview_title=0
     * and use_webview_title=true both give false.
     */
    public static UrlParams parseUrlParams(Uri uri) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/net/Uri;)Lcom/torravan/android/business/kidbase/base/browser/c$a;", null, new Object[]{uri});
            if (fix != null) {
                return (UrlParams) fix.value;
            }
        }
        UrlParams urlParams = new UrlParams();
        if (uri != null) {
            urlParams.h5Type = uri.getQueryParameter("h5_type");
            urlParams.hideTop = !parseFlag(uri.getQueryParameter("show_top"));
            urlParams.landscape = parseFlag(uri.getQueryParameter("landscape"));
            urlParams.title = uri.getQueryParameter("title");
            urlParams.shareEnabled = !parseFlag(uri.getQueryParameter("ban_share"));
            urlParams.shareTitle = uri.getQueryParameter("share_title");
            urlParams.shareDescription = uri.getQueryParameter("share_description");
            urlParams.shareIcon = uri.getQueryParameter("share_icon");
            urlParams.useWebViewTitle = parseBooleanParam(uri.getQueryParameter("use_webview_title"), true);
            urlParams.businessActivityId = NumberUtils.parseLong(uri.getQueryParameter("business_activity_id"), -1L);
            urlParams.addCommon = parseBooleanParam(uri.getQueryParameter("add_common"), true);
            urlParams.topTransparent = parseFlag(uri.getQueryParameter("top_transparent"));
            urlParams.hideTitle = parseFlag(uri.getQueryParameter("hide_title"));

            // A color without a leading # gets one, so cover_color=ff0000 parses like #ff0000. If
            // Color.parseColor throws, it does so before useCover is set, leaving the cover off
            // and coverColor at -1.
            String coverColor = uri.getQueryParameter("cover_color");
            if (!StringUtils.isEmpty(coverColor)) {
                try {
                    if (!coverColor.startsWith("#")) {
                        coverColor = "#" + coverColor;
                    }
                    urlParams.coverColor = Color.parseColor(coverColor);
                    urlParams.useCover = true;
                } catch (Exception ignored) {
                }
            }
            // getBooleanQueryParameter treats false and 0, in any case, as false and any other
            // present value as true, unlike the flags above that accept only "1".
            urlParams.directionChangeToast = uri.getBooleanQueryParameter("direction_change_toast", false);
        }
        return urlParams;
    }

    /**
     * Returns the parsed url unchanged unless the debug setting key_api_test_environment is on and
     * the path is listed in testEnvPaths; only then is the whole url passed through
     * DebugSettings.rewriteUrl and parsed again.
     */
    private static Uri resolveUri(String url) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;)Landroid/net/Uri;", null, new Object[]{url});
            if (fix != null) {
                return (Uri) fix.value;
            }
        }
        Uri uri = Uri.parse(url);
        boolean enable = DebugSettings.getInstance().getBoolean("key_api_test_environment", false);
        if (!enable) {
            return uri;
        }
        if (!testEnvPaths.contains(uri.getPath())) {
            return uri;
        }
        return Uri.parse(DebugSettings.rewriteUrl(uri.toString()));
    }

    /**
     * Null and empty give false. A present value is true only when it is exactly "1", so true, 01
     * or " 1" all give false.
     */
    private static boolean parseFlag(String value) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(Ljava/lang/String;)Z", null, new Object[]{value});
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        boolean bool = false;
        if (!StringUtils.isEmpty(value)) {
            return "1".equals(value);
        }
        return bool;
    }

    /**
     * Unlike parseFlag, an empty value yields emptyDefaultValue, so ("", true) gives true. A
     * present value still counts as true only when it is exactly "1", so ("0", true) gives false.
     */
    private static boolean parseBooleanParam(String value, boolean emptyDefaultValue) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;Z)Z", null, new Object[]{value, emptyDefaultValue});
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        if (StringUtils.isEmpty(value)) {
            return emptyDefaultValue;
        }
        return "1".equals(value);
    }
}
