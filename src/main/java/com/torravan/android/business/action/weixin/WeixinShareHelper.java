/*
 * Shares a ShareConfig to WeChat chat (mode 0) or moments (mode 1). share builds a channel-tagged
 * URL, and prepareShare copies the title, description and image into fields, then chooses one of
 * three paths. Position 2 goes to image-only sharing. A moments share that passes
 * tryShareTimelineWithPic posts a local cover with text that embeds the link. Everything else goes
 * through fetchAndShare, which resolves the cover and short URL off the main thread, and then
 * dispatchShare, which sends a webpage card. shareUrl, picUrl, title, description and callback are
 * instance fields written on both background and main threads. A second share on the same instance
 * before the first finishes overwrites them. Each path parks its entry in the static
 * WeixinShareSdk.pendingEntry just before calling the SDK.
 */
package com.torravan.android.business.action.weixin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;
import com.torravan.android.business.action.ActionHelper;
import com.torravan.android.business.kidbase.modules.action.model.TimeRangeAction;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonaction.weixin.WeixinShareEntry;
import com.torravan.android.common.commonaction.weixin.WeixinShareSdk;
import com.torravan.android.common.commonaction.weixin.WeixinWeakCallback;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinShareHelper {
    /**
     * Built once in the constructor. Every send path goes through this object except the static
     * shareToTimeline call.
     */
    WeixinShareSdk sdkHelper;
    String shareUrl;
    /**
     * Starts empty. prepareShare then sets it to the remote image URL, and a cached local path
     * replaces that when one exists.
     */
    String picUrl = "";
    private String title;
    private String description;
    private boolean needPicture = true;
    /**
     * Reset to true by every prepareShare and passed unchanged to shareWebpage.
     */
    private boolean ready = true;
    /**
     * Set per share in prepareShare and copied into each WeixinShareEntry.
     */
    WeixinWeakCallback callback;
    Context context;

    /**
     * Carries the moments-with-picture state from the main thread to the background step and back.
     * url and coverPath are replaced there with the short URL and the local cover.
     */
    static class WeixinShareData {
        String url;
        String coverPath;
        ShareConfig entryData;
        int shareType;
        /**
         * Holds the progress dialog if one was shown. It is cleared after dismissal so the dialog
         * is not dismissed twice.
         */
        AtomicReference<Dialog> dialogRef;
    }

    public WeixinShareHelper(Context context) {
        // Only the application context is kept, so the helper holds no Activity.
        this.context = context.getApplicationContext();
        // The callback field is still null at this point. The per-share callback reaches the SDK
        // later through WeixinShareEntry.callback.
        sdkHelper = new WeixinShareSdk(this.context, this.callback);
    }

    public void share(ShareConfig entry, int mode, WeixinWeakCallback callback) {
        // A failed registration only posts a toast to the main thread, and the share below still
        // continues.
        if (!sdkHelper.registerWxApi(mode)) {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showTextDefault(WeixinShareHelper.this.context,
                            WeixinShareHelper.this.context.getResources().getString(R.string.om));
                }
            });
        }
        if (entry == null || entry.shareInfo == null) {
            return;
        }
        // Mode 0 tags the URL "weixin", and any other mode, not just 1, tags it "weixin_moments".
        shareUrl = ActionHelper.buildShareUrl(entry.shareInfo.targetUrl, mode == 0 ? "weixin" : "weixin_moments", entry.shareChannel);
        prepareShare(entry, mode, callback);
    }

    void prepareShare(ShareConfig entry, int mode, WeixinWeakCallback cb) {
        if (entry == null || entry.shareInfo == null) {
            return;
        }

        // Every share starts by overwriting state left from the previous one.
        ready = true;
        this.title = entry.shareInfo.title;
        this.callback = cb;
        this.description = entry.shareInfo.description;
        picUrl = entry.shareInfo.imageUrl;
        // The ".heic" extension is stripped. Every occurrence is removed, so "p.heic/q.heic"
        // becomes "p/q".
        picUrl = stripHeic(picUrl);

        // Position 2 shares only the image, and the link built in share is never used.
        if (entry.position == 2) {
            // position == 2 时直接分享图片
            shareImageOnly(entry, mode, true);
            return;
        }

        // 如果可以分享详情页图片
        if (!tryShareTimelineWithPic(entry, mode, shareUrl)) {
            // If can't share to timeline with pic,
            // share the webpage link instead
            fetchAndShare(entry, mode);
        }
    }


    /**
     * Runs on a background scheduler, where a cached cover replaces picUrl and a shortened link
     * replaces shareUrl, each only when the lookup returns non-empty. dispatchShare then runs on
     * the main thread. onError is empty, so an exception in either lookup ends the share with
     * nothing sent and no callback.
     */
    void fetchAndShare(ShareConfig config, final int mode) {

        if (config == null) {
            return;
        }

        final ShareConfig entryData = config;

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> done) {
                // 取已缓存的封面图做分享
                String coverUrl = ActionHelper.getCachedCoverPath(picUrl);
                if (!TextUtils.isEmpty(coverUrl)) {
                    picUrl = coverUrl;
                }
                // An empty result keeps the long URL.
                String shortUrl = ActionHelper.shortenUrl(shareUrl);
                if (!TextUtils.isEmpty(shortUrl)) {
                    shareUrl = shortUrl;
                }
                // The emitted value is not used downstream, because dispatchShare reads the fields
                // updated above.
                done.onNext(shareUrl);
                done.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(String weChatLocalUrl) {
                        // Runs on the main thread after both fields have been updated.
                        dispatchShare(entryData, mode);
                    }
                }
        );
    }

    void dispatchShare(ShareConfig entryData, int mode) {
        // mode == 1 代表分享到朋友圈，那么这里需要记录一个标记
        if (mode == 1 && !TextUtils.isEmpty(shareUrl)) {
            // For example, a moments share of a link gets share_type=original added before it is
            // sent.
            UrlBuilder shareUrlBuilder = new UrlBuilder(shareUrl);
            shareUrlBuilder.addParam("share_type", "original");
            shareUrl = shareUrlBuilder.build();
        }

        JSONObject extra = new JSONObject();
        try {
            if (entryData instanceof TimeRangeAction) {
                TimeRangeAction bgmData = (TimeRangeAction) entryData;
                UrlBuilder urlBuilder = new UrlBuilder("ggllocal://detail");
                urlBuilder.addParam("albumid", bgmData.getStartTime());
                urlBuilder.addParam("episodeid", bgmData.getEndTime());
                extra.put("localUrl", urlBuilder.build());
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and the share continues.
            Logger.w("WeixinShareHelper", "create Json execption" + e.toString());
        }
        WeixinShareEntry entry = new WeixinShareEntry(mode);
        entry.mEntryData = entryData;
        entry.callback = callback;
        // The pending entry is set before the SDK call so the result handler can find the entry
        // data and callback. Because it is static, the latest share replaces any earlier pending
        // one.
        WeixinShareSdk.pendingEntry = entry;

        if (Logger.debug()) {
            Logger.d("WeixinShareHelper", "WeixinShareHelper.chain: sdk share.");
        }

        if (null != sdkHelper)
        {
            sdkHelper.shareWebpage(mode, title, description, shareUrl, picUrl, needPicture, ready);
        }
    }

    /**
     * Resolves a cached cover into picUrl off the main thread, then parks the pending entry and
     * shares picUrl as a bare image. With no cached cover, the remote URL already stripped by
     * stripHeic is shared. Errors end the flow silently.
     */
    public void shareImageOnly(ShareConfig entry, int mode, boolean onlyPic) {
        if (null == sdkHelper || entry == null) {
            return ;
        }

        final ShareConfig finalEntry = entry;
        final int finalMode = mode;

        // 开始加载cover
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> done) {
                // 取已缓存的封面图做分享
                String coverUrl = ActionHelper.getCachedCoverPath(picUrl);
                if (!TextUtils.isEmpty(coverUrl)) {
                    picUrl = coverUrl;
                }
                done.onNext(picUrl);
                done.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<String>() {
                    @Override
                    public void onNext(String localUrl) {
                        final WeixinShareEntry sdkEntry = new WeixinShareEntry(finalMode);
                        sdkEntry.mEntryData = finalEntry;
                        sdkEntry.callback = callback;
                        WeixinShareSdk.pendingEntry = sdkEntry;
                        // This reads the picUrl field, which holds the same value emitted as
                        // localUrl.
                        sdkHelper.shareImage(finalMode, picUrl);

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }
        );
    }

    /**
     * Returning false makes prepareShare fall back to fetchAndShare. That happens unless the mode
     * is 1, the URL is non-empty, canShareTimeline holds, the network is connected and picUrl is
     * non-empty. Returning true only means the async work has started, and onCoverDownloaded
     * finishes the share or falls back itself.
     */
    private boolean tryShareTimelineWithPic(final ShareConfig entry, final int shareType, final String shareUrl) {
        if (shareType != 1) {
            return false;
        } else if (TextUtils.isEmpty(shareUrl) || !canShareTimeline(entry)) {
            return false;
        } else if (!NetworkStateManager.isConnected()) {
            return false;
        }

        // 这里保证 picUrl 不为空
        if (TextUtils.isEmpty(picUrl)) {
            return false;
        }

        // The moments link is tagged share_type=picture_with_text, unlike the "original" tag that
        // dispatchShare adds.
        final UrlBuilder shareUrlBuilder = new UrlBuilder(shareUrl);
        String shareTypeName = getShareType();
        if (TextUtils.isEmpty(shareTypeName)) {
            return false;
        } else {
            shareUrlBuilder.addParam("share_type", shareTypeName);
        }
        final String myShareUrl = shareUrlBuilder.build();
        if (Logger.debug()) {
            Logger.d("WeixinShareHelper", "WeixinShareHelper.chain: shareTimelineWithPicLink:" + myShareUrl);
        }
        AtomicReference<Dialog> dialogRef = new AtomicReference<>();

        // A dialog is shown only when a live top activity exists. Otherwise dialogRef stays empty,
        // and the dismiss steps skip it.
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog progressDialog = DialogHelper.createProgressDialog(activity);
            progressDialog.setMessage(activity.getResources().getString(R.string.mi));
            progressDialog.show();
            dialogRef.set(progressDialog);
        }

        final WeixinShareData data = new WeixinShareData();
        data.url = myShareUrl;
        data.entryData = entry;
        data.shareType = shareType;
        data.dialogRef = dialogRef;
        // This app-cache path is replaced in every successful background step below.
        data.coverPath = StorageDirs.getAppCachePath(
                BaseApplication.getInstance()) + "/wxshare_cover.png";
        Observable.create(new Observable.OnSubscribe<WeixinShareData>() {

            @Override
            public void call(Subscriber<? super WeixinShareData> done) {
                String shortUrl = ActionHelper.shortenUrl(data.url);
                // An empty short URL falls back to the tagged long URL.
                data.url = TextUtils.isEmpty(shortUrl) ? myShareUrl : shortUrl;
                String coverPath = ActionHelper.getCachedCoverPath(data.entryData.shareInfo.imageUrl);
                // With no cached copy, the remote image URL is used, and the file-existence check
                // in onCoverDownloaded decides whether it can be posted.
                data.coverPath = TextUtils.isEmpty(coverPath) ? data.entryData.shareInfo.imageUrl : coverPath;
                done.onNext(data);
                done.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<WeixinShareData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error the dialog is closed, but no fallback share runs and no
                        // callback is invoked.
                        Dialog dialog = data.dialogRef != null ? data.dialogRef.get() : null;
                        // 分享图片下载失败
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (data.dialogRef != null) {
                            data.dialogRef.set(null);
                        }
                    }

                    @Override
                    public void onNext(WeixinShareData coverSuccess) {
                        onCoverDownloaded(coverSuccess);
                    }
                }
        );
        return true;
    }

    /**
     * Posts the cover with text built from the title, a fixed suffix and the share URL. chmod a+r
     * makes the file readable by every user, so the WeChat app in another process can open it. Any
     * failure of the cover or the post falls back to a plain link share.
     */
    void onCoverDownloaded(WeixinShareData data) {
        if (data == null || data.entryData == null) {
            return;
        }

        boolean coverHandled = false;
        try {
            if (FileUtils2.exists(data.coverPath)) {
                try {
                    Runtime.getRuntime().exec("chmod a+r " + data.coverPath);
                } catch (Throwable th) {

                }
                boolean shareSucc = WeixinShareSdk.shareToTimeline(BaseApplication.getInstance(), data.coverPath,
                        data.entryData.shareInfo.title + " | \u7acb\u5373\u70b9\u51fb\u89c2\u770b\u89c6\u9891\u2192 " + data.url);

                // A rejected timeline share falls back to the link share here. coverHandled is
                // still set, so the fallback below does not run a second time.
                if (!shareSucc) {
                    fetchAndShare(data.entryData, data.shareType);
                }
                coverHandled = true;
            }
        } catch (Throwable th) {
            Logger.throwException(th);
        }

        // The dialog is closed on every path once the attempt is over.
        Dialog dialog = data.dialogRef != null ? data.dialogRef.get() : null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (data.dialogRef != null) {
            data.dialogRef.set(null);
        }

        // This is reached when the cover file does not exist or the post threw before being
        // handled.
        if (!coverHandled) {
            // 封面不可用或分享出错,进入下一步分享->只发送链接
            fetchAndShare(data.entryData, data.shareType);
        }
    }

    private static String stripHeic(String url) {
        if (url != null && url.endsWith(".heic")) {
            url = url.replace(".heic", "");
        }
        return url;
    }

    /**
     * This is a constant, so the empty check in tryShareTimelineWithPic never fails.
     */
    public static String getShareType() {
        return "picture_with_text";
    }

    /**
     * Returns true only when the moments setting equals 2, the entry's position is not 2, and the
     * package com.tencent.mm is installed. For example, a setting of 1 returns false, and the
     * share goes out as a link card.
     */
    public static boolean canShareTimeline(ShareConfig entry) {
        if (entry != null) {
            int wxMomentShareConfig = AppSettings.getInstance().weChatMomentShareConfig.getValue();
            if (wxMomentShareConfig == 2
                    && entry.position != 2
                    && AppToolUtils.isPackageInstalled(
                            BaseApplication.getInstance(), "com.tencent.mm")) {

                return true;
            }
        }
        return false;
    }

}
