/*
 * Shows a share panel for a ShareConfig and carries out the channel the user taps. show or prepare
 * checks that the data has shareInfo, stores the data, display mode and callback in fields, and
 * hands one shared click listener to an ActionDialog or an ActionRecyclerView. The listener reads
 * the tapped VideoAction from the view's tag, reports it through the callback, then routes to
 * WeixinShareHelper, QqShareHelper or link copying. Those paths read the stored fields, so show or
 * prepare must run first. Static helpers add tracking query parameters to a share URL, resolve a
 * local cover image path, and ask a server endpoint for a shortened URL.
 */
package com.torravan.android.business.action;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.clipboard.ClipboardUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.action.qq.QqShareHelper;
import com.torravan.android.business.action.weixin.WeixinShareHelper;
import com.torravan.android.business.kidbase.modules.action.model.TimeRangeAction;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.service.CommonService;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionConfig;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.ActionRecyclerView;
import com.torravan.android.common.commonaction.OnActionClickListener;
import com.torravan.android.common.commonaction.VideoAction;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonaction.weixin.WeixinWeakCallback;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.api.ApiPaths;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.image.ImagePipelineInitializer;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.torravan.android.foundation.storage.cache.StorageDirs;
import com.torravan.android.thirdparterbase.AppInstallChecker;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ActionHelper<DATA extends ShareConfig> {
    /**
     * Static hook checked at the start of each method below except the constructor. When it is set
     * and its fix call returns non-null, the method skips its own body and, where it returns a
     * value, returns the result's value instead. Each anonymous class holds its own such field.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * callback, shareData and displayMode are written together by show or prepare and read by the
     * click listener, shareToPlatform, shareToQqZone and copyLink. They stay null until one of
     * those calls passes isShareable, so shareToPlatform and copyLink return early until then.
     */
    ActionCallback<DATA> callback;
    DATA shareData;
    ActionDialog.DisplayMode displayMode;
    /**
     * Holds the dialog built by the latest show call.
     */
    private ActionDialog dialog;
    /**
     * One listener is handed to every ActionDialog and ActionRecyclerView this helper builds, so
     * all of them dispatch into this helper's stored shareData and callback.
     */
    private OnActionClickListener clickListener = new OnActionClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onActionViewClick(View view) {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                // The tapped view carries its VideoAction as its tag; a view without one does
                // nothing.
                VideoAction action = (VideoAction) view.getTag();
                if (action != null) {
                    // The callback learns the chosen action type before any share work starts, so
                    // the choice is reported even when the share itself fails or returns early.
                    int actionType = VideoAction.getActionType(action);
                    if (ActionHelper.this.callback != null) {
                        ActionHelper.this.callback.onActionShown(ActionHelper.this.shareData, actionType);
                    }

                    // The ActionConfig singleton's counters are the AppSettings channel entries
                    // bound in the constructor. Each branch adds one to its channel's entry after
                    // the share call returns, whatever the share's outcome; for example, a stored
                    // 3 becomes 4. A null entry is skipped, and COPY_URL has no counter.
                    ActionConfig config = ActionConfig.getInstance();
                    switch (action) {
                        case WX_MOMENTS:
                            // Scene 1 is passed to WeixinShareHelper for WX_MOMENTS, and scene 0
                            // for WECHAT below.
                            ActionHelper.this.shareToPlatform(1);
                            if (config.secondaryColor != null) {
                                config.secondaryColor.set(Integer.valueOf(config.secondaryColor.get().intValue() + 1));
                            }
                            break;
                        case WECHAT:
                            ActionHelper.this.shareToPlatform(0);
                            if (config.primaryColor != null) {
                                config.primaryColor.set(Integer.valueOf(config.primaryColor.get().intValue() + 1));
                            }
                            break;
                        case QQ:
                            // false is passed for QQ and true in the QZONE branch; both go through
                            // the same install check in shareToQqZone.
                            ActionHelper.this.shareToQqZone(false);
                            if (config.iconSize != null) {
                                config.iconSize.set(Integer.valueOf(config.iconSize.get().intValue() + 1));
                            }
                            break;
                        case QZONE:
                            ActionHelper.this.shareToQqZone(true);
                            if (config.itemSpacingDp != null) {
                                config.itemSpacingDp.set(Integer.valueOf(config.itemSpacingDp.get().intValue() + 1));
                            }
                            break;
                        case COPY_URL:
                            ActionHelper.this.copyLink();
                            break;
                        default:
                            break;
                    }

                }
            }
        }
    };
    /**
     * Host for dialogs, toasts and the clipboard; when it is null, show does nothing and prepare
     * returns null.
     */
    Activity activity;

    /**
     * The typeface is read from CommonService only while ActionConfig has none and the service is
     * present and enabled, so later helpers reuse it. The four counter bindings run on every
     * construction and overwrite fields of the ActionConfig singleton, which all helpers share.
     */
    public ActionHelper(Activity activity) {
        this.activity = activity;
        if (ActionConfig.getInstance().getTypeface() == null) {
            CommonService commonService = ServiceContainer.getService(CommonService.class, new Object[0]);
            if (commonService != null && commonService.isEnabled()) {
                ActionConfig.getInstance().setTypeface(commonService.getTypeface());
            }
        }

        ActionConfig.getInstance().primaryColor = AppSettings.getInstance().shareChannelWechat;
        ActionConfig.getInstance().secondaryColor = AppSettings.getInstance().shareChannelWxMoments;
        ActionConfig.getInstance().iconSize = AppSettings.getInstance().shareChannelQq;
        ActionConfig.getInstance().itemSpacingDp = AppSettings.getInstance().shareChannelQzone;
    }

    public static String buildShareUrl(String url, String source, String campaign) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{url, source, campaign});
            if (result != null) {
                return (String) result.value;
            }
        }

        // A null or empty url yields an empty string, never null.
        if (StringUtils.isEmpty(url)) {
            return "";
        } else {
            UrlBuilder builder = new UrlBuilder(url);
            // wxshare_count is only added for the two sources "weixin" and "weixin_moments"; any
            // other source skips it.
            if (!StringUtils.isEmpty(source) && ("weixin".equals(source) || "weixin_moments".equals(source))) {
                builder.addIntParam("wxshare_count", 1);
            }

            if (!StringUtils.isEmpty(source)) {
                builder.addStringParam("utm_source", source);
            }

            builder.addStringParam("utm_medium", "android");
            // utm_campaign is added whatever its value, including null or empty; how those are
            // written is up to UrlBuilder.
            builder.addStringParam("utm_campaign", campaign);
            String finalUrl = builder.build();
            if (Logger.debug()) {
                Logger.d("ActionHelper", "buildShareUrlWithParams: finalShareUrl = " + finalUrl);
            }

            return finalUrl;
        }
    }

    /**
     * Resolves a local file path for a share cover. Null or empty gives null, and a path
     * FileUtils2 sees as a file is returned as is. An http URL is looked up in the image
     * pipeline's cache and, if absent while online, downloaded as share_cover.png into the app
     * cache directory. Any other string gives null.
     */
    public static String getCachedCoverPath(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{url});
            if (result != null) {
                return (String) result.value;
            }
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        } else if (FileUtils2.isFile(url)) {
            return url;
        } else if (HttpUtils.isHttpUrl(url)) {
            File cachedFile = ImagePipelineInitializer.getCachedFile(Uri.parse(url));
            String path;
            if (!FileUtils2.exists(cachedFile) && NetworkStateManager.isConnected()) {
                // Not in the image cache: download the cover into the app cache directory.
                String cacheDir = StorageDirs.getAppCachePath(BaseApplication.getInstance());
                String coverPath = cacheDir + "/share_cover.png";
                // The previous share_cover.png is deleted first, so the existence check after the
                // request can only succeed on a file written by this request.
                FileUtils2.deleteFile(coverPath);

                try {
                    // Any exception from the request is swallowed; whether a path is returned
                    // depends only on the existence check that follows.
                    NetworkStateManager.sendRequest(3145728, url, cacheDir, null, "share_cover.png", null, null, null, null, null, null);
                } catch (Exception e) {
                }

                if (FileUtils2.exists(coverPath)) {
                    return coverPath;
                }

                path = null;
            } else {
                // Reached when the cached file exists or there is no connection; it returns the
                // cached file's absolute path whenever getCachedFile gave a non-null File.
                path = cachedFile != null ? cachedFile.getAbsolutePath() : null;
            }

            return path;
        } else {
            return null;
        }
    }

    /**
     * Asks the server's shorten endpoint for a short form of url and returns its data field. It
     * returns null when offline, on an empty or unparseable response, when message is not
     * "success", or on any Throwable. Example: a response {"message":"success","data":"s"} gives
     * "s", while {"message":"fail"} gives null.
     */
    public static String shortenUrl(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{url});
            if (result != null) {
                return (String) result.value;
            }
        }

        try {
            if (NetworkStateManager.isConnected()) {
                // url is UTF-8 percent-encoded and appended directly to ApiPaths.shortenUrlPath. A
                // null url makes encode throw, which is caught below and yields null.
                String response = NetworkStateManager.request(-1, ApiPaths.shortenUrlPath + URLEncoder.encode(url, "UTF-8"));
                if (!TextUtils.isEmpty(response)) {
                    JSONObject object = JsonUtils.parseObject(response);
                    if (object != null) {
                        if ("success".equals(object.optString("message"))) {
                            // optString gives an empty string, not null, when data is missing.
                            return object.optString("data");
                        }

                        return null;
                    }
                }
            }
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * Nothing happens when activity is null or data lacks shareInfo. Otherwise the fields are set
     * before the dialog is built, because the shared click listener reads them when a channel is
     * tapped.
     */
    public void show(DATA data, ActionCallback<DATA> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;Lcom/torravan/android/common/commonaction/d;)V", this, new Object[]{data, callback}) == null) {
            if (this.activity != null) {
                if (!this.isShareable(data)) {
                    return;
                }

                this.shareData = data;
                this.displayMode = data.displayMode;
                this.callback = callback;
                this.dialog = new ActionDialog<>(this.activity, this.clickListener, data, callback);
                this.dialog.show();
            }

        }
    }

    /**
     * Runs the same checks and field updates as show, but returns an ActionRecyclerView for the
     * caller to place instead of showing a dialog. It returns null when activity is null or data
     * is not shareable. The callback is stored for the listener but not passed to the view.
     */
    public ActionRecyclerView prepare(DATA data, ActionCallback<DATA> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/torravan/android/common/commonaction/a/a;Lcom/torravan/android/common/commonaction/d;)Lcom/torravan/android/common/commonaction/b;", this, new Object[]{data, callback});
            if (result != null) {
                return (ActionRecyclerView) result.value;
            }
        }

        if (this.activity != null) {
            if (!this.isShareable(data)) {
                return null;
            } else {
                this.shareData = data;
                this.displayMode = data.displayMode;
                this.callback = callback;
                return new ActionRecyclerView<>(this.activity, this.clickListener, data);
            }
        } else {
            return null;
        }
    }

    /**
     * Shares shareData through WeixinShareHelper with the given scene, wrapping callback and data
     * in a WeixinWeakCallback. Positions 0 and 2 share directly, position 1 shares only when
     * shareData is a TimeRangeAction, and any other position does nothing. Exceptions are logged
     * at debug level and not rethrown.
     */
    void shareToPlatform(int scene) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(I)V", this, new Object[]{scene}) == null) {
            try {
                if (this.shareData == null) {
                    return;
                }

                WeixinWeakCallback weakCallback = new WeixinWeakCallback<>(this.callback, this.shareData);
                WeixinShareHelper shareHelper = new WeixinShareHelper(this.activity);
                switch (this.shareData.getPosition()) {
                    case 0:
                        shareHelper.share(this.shareData, scene, weakCallback);
                        break;
                    case 1:
                        if (!(this.shareData instanceof TimeRangeAction)) {
                            return;
                        }

                        shareHelper.share(this.shareData, scene, weakCallback);
                        break;
                    case 2:
                        shareHelper.share(this.shareData, scene, weakCallback);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                Logger.d("ActionHelper", "com.torravan.android.business.share.weixin share exception: " + e.toString());
            }
        }
    }

    /**
     * When AppInstallChecker reports nothing installed, a toast is posted to the main handler so
     * it is shown on the main thread. Otherwise QqShareHelper shares with the stored activity,
     * data and callback.
     */
    void shareToQqZone(boolean toQzone) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Z)V", this, new Object[]{toQzone}) == null) {
            if (!AppInstallChecker.hasAnyInstalled(this.activity)) {
                AppContext.getMainHandler().post(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                            ToastUtils.showResourceDefault((Context) ActionHelper.this.activity, R.string.og);
                        }
                    }
                });
            } else {
                QqShareHelper.share(this.activity, this.shareData, toQzone, this.callback);
            }

        }
    }

    void copyLink() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            if (this.shareData != null) {
                switch (this.shareData.position) {
                    case 0:
                    case 1:
                        if (this.shareData.shareInfo != null && this.shareData.shareInfo.targetUrl != null) {
                            ClipboardUtils.copyText(this.activity, "", buildShareUrl(this.shareData.shareInfo.targetUrl, "copy_link", this.shareData.shareChannel));
                            if (this.callback != null) {
                                this.callback.onActionChanged(this.shareData, 32);
                            }
                        } else {
                            if (this.callback != null) {
                                this.callback.onActionReport(this.shareData, 32, null);
                            }

                            AppContext.getMainHandler().post(new Runnable() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    IFixer fixer = __fixer_ly06__;
                                    if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                        ToastUtils.showResource(ActionHelper.this.activity, R.string.at, ToastUtils.dismissCode);
                                    }
                                }
                            });
                        }
                    default:
                }
            }
        }
    }

    /**
     * Both show and prepare gate on this: data must be non-null and carry shareInfo. targetUrl and
     * the other fields are not checked here.
     */
    private boolean isShareable(DATA data) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;)Z", this, new Object[]{data});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        return data != null && data.shareInfo != null;
    }
}
