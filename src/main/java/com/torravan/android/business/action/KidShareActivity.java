/*
 * Opens the share panel for a member task and closes itself once sharing is done. initViews takes
 * the first entry of the history queue, loads its episode and album from the local database on the
 * io scheduler, and builds a ShareConfig from them. If the queue is empty or that lookup fails,
 * shareHotContent builds one from AppSettings instead. Either config goes to openShareDialog,
 * which hands it to the ActionModule service. Tapping a platform logs the choice and calls
 * AccountService.requestLogin, whose listener finishes the activity at once or leaves the finish
 * in pendingFinish for onStop.
 */
package com.torravan.android.business.action;

import android.text.TextUtils;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.reward.FinishSharingResult;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account2.ProfileUpdateListener;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.dao.AlbumModelDao;
import com.torravan.android.dao.EpisodeModelDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class KidShareActivity extends EyeProtectActivity {
    /**
     * Static hook checked by each method declared directly in this class; a non-null result from
     * its fix call skips that method's own body. The anonymous classes hold their own copies.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set to this activity in initViews and passed as the host to ActionModule.handle and
     * AccountService.requestLogin.
     */
    BaseActivity host;
    /**
     * A finish stored by the login listener while isActive() is true; onStop runs it and clears
     * it. Only the latest stored Runnable is kept.
     */
    Runnable pendingFinish = null;

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            this.host = this;
            this.screenMode = 1;
            this.applySystemUiVisibility();
            // Only the first entry of the history queue's current value is used; a null or empty
            // queue goes straight to shareHotContent.
            LimitedQueue<HistoryEntity> what = (LimitedQueue) KidHistoryManager.getQueueLiveData().getValue();
            if (what != null && what.size() > 0) {
                final HistoryEntity he = what.get(0);
                // The database lookup below runs on the io scheduler (subscribeOn), and its result
                // or error is delivered on the main thread (observeOn), where the dialog is
                // opened.
                Observable.create(new Observable.OnSubscribe() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void call(Object subscriber) {
                        this.loadShareConfig((Subscriber) subscriber);
                    }

                    public void loadShareConfig(Subscriber<? super ShareConfig> subscriber) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                            return;
                        }
                        // Both queries use the history entry's getTimestamp() as key, matched
                        // against EpisodeModelDao's episodeGid and AlbumModelDao's episodeId; only
                        // the first row of each result is used.
                        List<EpisodeModel> episodes = DBStorageManager.getInstance().getDaoSession().getEpisodeModelDao().queryBuilder().where(EpisodeModelDao.Properties.episodeGid.eq(he.getTimestamp()), new WhereCondition[0]).list();
                        List<AlbumModel> albums = DBStorageManager.getInstance().getDaoSession().getAlbumModelDao().queryBuilder().where(AlbumModelDao.Properties.episodeId.eq(he.getTimestamp()), new WhereCondition[0]).list();
                        // An empty or null result from either query ends in onError, which falls
                        // back to shareHotContent.
                        if (episodes != null && episodes.size() > 0 && albums != null && albums.size() > 0) {
                            EpisodeModel episode = episodes.get(0);
                            AlbumModel album = albums.get(0);
                            if (episode != null && album != null) {
                                ShareConfig.ShareInfo shareInfo = new ShareConfig.ShareInfo();
                                shareInfo.targetUrl = episode.shareUrl;
                                String text;
                                // The title falls back to the album's: an episode titled "" in an
                                // album titled "A" is shared as "A".
                                if (!TextUtils.isEmpty(episode.title)) {
                                    text = episode.title;
                                } else {
                                    text = album.title;
                                }

                                shareInfo.title = text;
                                // The description prefers introduction, then subTitle, else empty,
                                // and is trimmed: an empty introduction with subTitle " Fun "
                                // gives "Fun".
                                if (!TextUtils.isEmpty(album.introduction)) {
                                    text = album.introduction;
                                } else if (!TextUtils.isEmpty(album.subTitle)) {
                                    text = album.subTitle;
                                } else {
                                    text = "";
                                }

                                shareInfo.description = text.trim();
                                // A null or empty result from ImageUrlHelper becomes "", so
                                // imageUrl is never null on this path.
                                text = ImageUrlHelper.getUrl(album.getCoverList(), 2, 3);
                                if (!TextUtils.isEmpty(text)) {
                                    shareInfo.imageUrl = text;
                                } else {
                                    shareInfo.imageUrl = "";
                                }

                                ShareConfig shareConfig = new ShareConfig(shareInfo);
                                // This path uses the same display mode and "member_task" channel
                                // as shareHotContent, so both paths open the same kind of panel.
                                shareConfig.displayMode = ActionDialog.DisplayMode.SHARE_ALBUM_INFO;
                                shareConfig.shareChannel = "member_task";
                                subscriber.onNext(shareConfig);
                            } else {
                                subscriber.onError(new Throwable());
                            }
                        } else {
                            subscriber.onError(new Throwable());
                        }

                    }
                }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShareConfig>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onNext(ShareConfig shareConfig) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;)V", this, new Object[]{shareConfig}) != null) {
                            return;
                        }
                        KidShareActivity.this.openShareDialog(shareConfig);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                            return;
                        }
                        KidShareActivity.this.shareHotContent();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            } else {
                this.shareHotContent();
            }

        }
    }

    /**
     * Builds a share from the vipTaskHot entries in AppSettings instead of a history entry. The
     * URL gets "&iid=" plus the install id and "&timestamp=" plus the current time in whole
     * seconds. Because these are joined with "&", the configured URL needs an existing query
     * string. Example: 12345678 ms gives timestamp=12345.
     */
    void shareHotContent() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            ShareConfig.ShareInfo shareInfo = new ShareConfig.ShareInfo();
            shareInfo.targetUrl = (String) AppSettings.getInstance().vipTaskHotShareUrl.get() + "&iid=" + AppLog.getInstallId() + "&timestamp=" + System.currentTimeMillis() / 1000L;
            shareInfo.title = (String) AppSettings.getInstance().vipTaskHotShareTitle.get();
            shareInfo.description = (String) AppSettings.getInstance().vipTaskHotShareDesc.get();
            shareInfo.imageUrl = (String) AppSettings.getInstance().vipTaskHotShareImageUrl.get();
            ShareConfig shareConfig = new ShareConfig(shareInfo);
            shareConfig.displayMode = ActionDialog.DisplayMode.SHARE_ALBUM_INFO;
            shareConfig.shareChannel = "member_task";
            this.openShareDialog(shareConfig);
        }
    }

    void openShareDialog(ShareConfig shareConfig) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;)V", this, new Object[]{shareConfig}) == null) {
            // Both adapter overrides call the superclass first, then add this screen's logging,
            // login request and finishing.
            ServiceContainer.getService(ActionModule.class, new Object[0]).handle(this.host, shareConfig, new ActionCallback.ActionCallbackAdapter<ShareConfig>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onActionShown(ShareConfig config, int platform) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;I)V", this, new Object[]{config, platform}) != null) {
                        return;
                    }
                    super.onActionShown(config, platform);
                    String platformName = "";
                    // Platform codes map to names: 1 weixin_moments, 2 weixin, 4 qq, 16 qzone; any
                    // other code logs an empty name. Example: platform 4 logs share_platform "qq".
                    switch (platform) {
                        case 1:
                            platformName = "weixin_moments";
                            break;
                        case 2:
                            platformName = "weixin";
                            break;
                        case 4:
                            platformName = "qq";
                            break;
                        case 16:
                            platformName = "qzone";
                    }

                    // The event always carries section member_task and share_status "0", whatever
                    // the share's outcome.
                    AppLog2.logJson("click_share_to_platform", JsonUtils.pairsToJson("section", "member_task", "share_platform", platformName, "share_status", "0"));
                    // Both listener methods end the same way. When isActive() is false the
                    // activity finishes at once; otherwise the finish is stored in pendingFinish
                    // and runs from onStop.
                    ServiceContainer.getService(AccountService.class, new Object[0]).requestLogin(KidShareActivity.this.host, new ProfileUpdateListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onProfileUpdated(FinishSharingResult result) {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/h/c;)V", this, new Object[]{result}) != null) {
                                return;
                            }
                            if (!KidShareActivity.this.isActive()) {
                                KidShareActivity.this.finish();
                            } else {
                                // Overwrites any earlier pending finish, so at most one is kept.
                                KidShareActivity.this.pendingFinish = new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                            KidShareActivity.this.finish();
                                        }
                                    }
                                };
                            }

                        }

                        @Override
                        public void onUpdated() {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                                return;
                            }
                            if (!KidShareActivity.this.isActive()) {
                                KidShareActivity.this.finish();
                            } else {
                                KidShareActivity.this.pendingFinish = new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                            KidShareActivity.this.finish();
                                        }
                                    }
                                };
                            }

                        }
                    });
                }

                @Override
                public void onActionClick(ShareConfig config) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;)V", this, new Object[]{config}) != null) {
                        return;
                    }
                    super.onActionClick(config);
                    // Finishes this activity right after the adapter's own click handling, apart
                    // from the login flow above.
                    KidShareActivity.this.finish();
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }

        // Returns this activity's layout resource unless the hook supplies another id.
        return R.layout.ah;
    }

    @Override
    public void onStop() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onStop", "()V", this, new Object[0]) == null) {
            super.onStop();
            // A finish that was deferred while the activity was resumed runs now.
            if (this.pendingFinish != null) {
                this.pendingFinish.run();
                // Cleared after running so a later onStop does not call finish again.
                this.pendingFinish = null;
            }

        }
    }
}
