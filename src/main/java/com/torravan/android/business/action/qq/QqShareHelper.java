/*
 * Tags a ShareConfig's target URL with the QQ or Qzone channel and then runs the share. A progress
 * dialog is shown first. The cached cover path is looked up on a background scheduler, and on the
 * main thread the local path replaces the image URL before QqShareSdk is handed the config. The
 * outcome reaches the ActionCallback as onActionChanged on success or onActionReport on failure,
 * with code 16 for Qzone and 4 for QQ. The config is changed in place, so the caller's object ends
 * up holding the rewritten targetUrl and imageUrl.
 */
package com.torravan.android.business.action.qq;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.action.ActionHelper;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonaction.qq.QqShareCallback;
import com.torravan.android.common.commonaction.qq.QqShareSdk;
import com.torravan.android.common.uilibrary.util.DialogHelper;

public class QqShareHelper {

    public static String TAG = "QQShareHelper";

    /**
     * Rewrites shareInfo.targetUrl in place and returns the same object. The channel tag is "qzone" when
     * isInnerSpace is true, otherwise "qq".
     */
    public static<Data extends ShareConfig> Data applyShareChannel(Data shareConfig, boolean isInnerSpace) {
        String finalWeb = ActionHelper.buildShareUrl(shareConfig.shareInfo.targetUrl, isInnerSpace ? "qzone" : "qq", shareConfig.shareChannel);
        shareConfig.shareInfo.targetUrl = finalWeb;
        return shareConfig;
    }

    public static <Data extends ShareConfig> void share(final Activity activity,
                                                        Data shareConfig,
                                                        final boolean isInnerSpace,
                                                        final ActionCallback<Data> callbackWeakReference) {

        // A null config or shareInfo returns before any dialog appears, and the callback is not
        // invoked.
        if (shareConfig == null || shareConfig.shareInfo == null) {
            return;
        }

        // This rewrite must happen before the config is captured below. Running share again on the
        // same object rewrites a URL that has already been rewritten.
        shareConfig = applyShareChannel(shareConfig, isInnerSpace);

        //预先显示进度条
        final ProgressDialog dialog = DialogHelper.createProgressDialog(activity);
        // activity is dereferenced here, so it must be non-null even though it is not checked.
        dialog.setMessage(activity.getResources().getString(R.string.mi));
        dialog.show();

        // The anonymous subscriber classes need a final reference to the reassigned config.
        final Data finalShareInfo = shareConfig;

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> done) {
                // 取已缓存的封面图做分享
                String coverUrl = ActionHelper.getCachedCoverPath(finalShareInfo.shareInfo.imageUrl);
                // The path may be empty when nothing is cached, and onNext then keeps the original
                // image URL.
                done.onNext(coverUrl);
                done.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error the dialog closes, no share starts and the callback gets a
                        // failure report.
                        dialog.dismiss();
                        if (callbackWeakReference != null) {
                            callbackWeakReference.onActionReport(finalShareInfo, isInnerSpace ? 16 : 4, null);
                        }
                    }

                    @Override
                    public void onNext(String localUrl) {
                        dialog.dismiss();
                        // For example, if no cached cover exists, imageUrl stays the remote
                        // address and QqShareSdk gets that instead of a local file.
                        if (!StringUtils.isEmpty(localUrl)) {
                            finalShareInfo.shareInfo.imageUrl = localUrl;
                        }

                        QqShareSdk.share(activity, isInnerSpace, finalShareInfo, new QqShareCallback() {
                            @Override
                            public boolean isActivityMissing(Activity shareActivity) {
                                // A null activity is treated as missing and passed back to the
                                // SDK.
                                return null == shareActivity;
                            }
                            @Override
                            public void onResult(boolean hased) {
                                // With no callback the share still runs, but its outcome is
                                // dropped.
                                if (callbackWeakReference == null) {
                                    return;
                                }
                                // For example, a successful Qzone share calls
                                // onActionChanged(config, 16), and a failed QQ share calls
                                // onActionReport(config, 4, null).
                                if (hased) {
                                    callbackWeakReference.onActionChanged(finalShareInfo, isInnerSpace ? 16 : 4);
                                } else {
                                    callbackWeakReference.onActionReport(finalShareInfo, isInnerSpace ? 16 : 4, null);
                                }
                            }
                        });
                    }
                }
        );
    }
}
