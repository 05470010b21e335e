/*
 * Opens a detail page for a kids' album and drives it from launch intent to displayed content.
 * Static launchers and createIntent pack ids and tracking values into intent extras, and initViews
 * reads them back. initViews then builds the player and a DetailViewController, and either asks
 * KidAlbumLoader for the album or binds an offline task handed over through ShareDataStore. Loader
 * callbacks route results, errors and related albums into the controller. The ids, rankId, logPb
 * and the recommend fields are shared mutable state. updateAlbumAndReload and showRecommendAlbum
 * rewrite them before reloading, so they must be set before loadAlbum reads them.
 */
package com.torravan.android.business.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.kidbase.modules.player.PlayerFactory;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.shareddata.ShareDataStore;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.melreren.android.base.controller.IProjectScreenController;

import org.json.JSONObject;

public class KidDetailActivity extends EyeProtectActivity implements KidAlbumLoader.AlbumCallback {
    /**
     * Consulted at the start of most methods with a name, a JVM descriptor, the receiver (null for
     * statics) and the arguments; a non-null result makes the method return at once, using the
     * result's value where one is expected.
     */
    private static volatile IFixer __fixer_ly06__;
    private boolean fromNotification;
    private boolean fromOtherApp;
    private String category;
    private String logPb;
    private ViewGroup container;
    private PlayerController playerController;
    private DetailViewController detailPresenter;
    private KidAlbumLoader albumLoader;
    private long compositeAlbumId;
    private long albumId;
    private long episodeId;
    private int rankId;
    private boolean viewSingleId;
    /**
     * Set only by updateAlbumAndReload and passed to every loadAlbum call afterwards; it is never
     * reset to false.
     */
    private boolean loadFromRecommend = false;
    private long fromGid = 0;
    private long parentId = 0;
    /**
     * Stays -1 until initViews parses it from logPb or sets it to 0 for offline albums;
     * showRecommendAlbum sets it to 1 for related and 2 for series or other sources.
     */
    private int recommendType = -1;
    /**
     * Records that setKeepDistance left fullscreen while the controls were hidden, so the later
     * branch stops playback only after such a pause.
     */
    private boolean panelPaused = false;
    private int searchDetailType = 0;
    private boolean isLongVideo;
    private int preferredLanguage = 0;
    /**
     * Captured in initViews before any drawing; reportFirstFrame measures the first-frame delay
     * from it and reports nothing while it is still 0.
     */
    private long startTimeMillis;

    public static void launchCompositeDetail(Context appContext, long compositeAlbumId, long preferredAlbumId,
                                             boolean isLongVideo, String logPb, int language, String categoryTag) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;JJZLjava/lang/String;ILjava/lang/String;)V", (Object) null, new Object[]{appContext, compositeAlbumId, preferredAlbumId, isLongVideo, logPb, language, categoryTag}) != null) {
            return;
        }
        // Requires a context, a positive composite id and a non-negative preferred album id;
        // otherwise nothing happens, with no toast or sound. Only the composite id is forwarded;
        // the detail page resolves the album itself.
        if (appContext != null && compositeAlbumId > 0 && preferredAlbumId >= 0) {
            // When offline, a toast and the no-network sound replace navigation, so the page never
            // opens without a connection.
            if (!NetworkStateManager.isConnected()) {
                ToastUtils.showResourceDefault(appContext, R.string.ke);
                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                return;
            }
            Intent navIntent = new Intent(appContext, KidDetailActivity.class);
            navIntent.putExtra("category", categoryTag);
            navIntent.putExtra("is_long_video", isLongVideo);
            // Short videos get search_detail_type 1 and long ones 0; for example, isLongVideo
            // false yields 1.
            navIntent.putExtra("search_detail_type", isLongVideo ? 0 : 1);
            navIntent.putExtra("composite_album_id", compositeAlbumId);
            navIntent.putExtra("log_pb", logPb);
            // view_single_id true sends initViews down the network-loading branch rather than the
            // offline-task branch.
            navIntent.putExtra("view_single_id", true);
            navIntent.putExtra("prefered_language", language);
            appContext.startActivity(navIntent);
        }
    }

    public static void launchEpisodeDetail(Context appContext, long compositeAlbumId, String logPb, String categoryTag,
                                           int language) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;JLjava/lang/String;Ljava/lang/String;I)V", (Object) null, new Object[]{appContext, compositeAlbumId, logPb, categoryTag, language}) != null) {
            return;
        }
        // Unlike launchCompositeDetail, a composite id of 0 passes this check; only negative ids
        // are rejected.
        if (appContext != null && compositeAlbumId >= 0) {
            if (!NetworkStateManager.isConnected()) {
                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                ToastUtils.showResourceDefault(appContext, R.string.ke);
                return;
            }
            Intent navIntent = new Intent(appContext, KidDetailActivity.class);
            navIntent.putExtra("category", logPb);
            navIntent.putExtra("composite_album_id", compositeAlbumId);
            navIntent.putExtra("view_single_id", true);
            // is_long_video is always true here and no search_detail_type is written, so initViews
            // falls back to 0.
            navIntent.putExtra("is_long_video", true);
            navIntent.putExtra("log_pb", categoryTag);
            navIntent.putExtra("prefered_language", language);
            appContext.startActivity(navIntent);
        }
    }

    public static void launchFromCache(Context appContext, OfflineAlbumTasks task) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Lcom/torravan/android/business/kidbase/modules/offline/composite/a;)V", (Object) null, new Object[]{appContext, task}) != null) {
            return;
        }
        // The context null check precedes use of task, but task itself is dereferenced unchecked
        // when reading isKidAlbum below.
        if (appContext == null) {
            return;
        }
        // hand the offline album over to the detail page through the shared data store
        ServiceContainer.getService(ShareDataStore.class).put(1001, task);
        Intent navIntent = new Intent(appContext, KidDetailActivity.class);
        // No view_single_id extra is set, so initViews reads false and takes the ShareDataStore
        // branch.
        navIntent.putExtra("category", "video_cache");
        navIntent.putExtra("is_long_video", task.getOfflineAlbumCell().isKidAlbum());
        appContext.startActivity(navIntent);
    }

    public static void launchFromSearch(Context appContext, long compositeAlbumId, int searchType,
                                        String categoryTag, String logPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;JILjava/lang/String;Ljava/lang/String;)V", (Object) null, new Object[]{appContext, compositeAlbumId, searchType, categoryTag, logPb}) != null) {
            return;
        }
        if (appContext == null) {
            return;
        }
        if (!NetworkStateManager.isConnected()) {
            KidSoundPlayer.getInstance().playSound("ggl_nonet");
            ToastUtils.showResourceDefault(appContext, R.string.ke);
            return;
        }
        Intent navIntent = new Intent(appContext, KidDetailActivity.class);
        navIntent.putExtra("category", categoryTag);
        navIntent.putExtra("log_pb", logPb);
        navIntent.putExtra("composite_album_id", compositeAlbumId);
        navIntent.putExtra("view_single_id", true);
        navIntent.putExtra("search_detail_type", searchType);
        // Search type 0 marks a long video; for example, searchType 1 yields is_long_video false.
        navIntent.putExtra("is_long_video", searchType == 0);
        appContext.startActivity(navIntent);
    }

    /**
     * Returns an intent without starting it, so the caller chooses flags and when to launch, for
     * example from a notification.
     */
    public static Intent createIntent(Context appContext, long compositeAlbumId, long albumId, long episodeId,
                                      boolean fromNotification, boolean fromOtherApp, String categoryTag) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult res = fixer.fix("a", "(Landroid/content/Context;JJJZZLjava/lang/String;)Landroid/content/Intent;", (Object) null, new Object[]{appContext, compositeAlbumId, albumId, episodeId, fromNotification, fromOtherApp, categoryTag});
            if (res != null) {
                return (Intent) res.value;
            }
        }
        Intent navIntent = new Intent(appContext, KidDetailActivity.class);
        // The category is categoryTag when non-empty, "apn" for notifications, or "other"; for
        // example, an empty tag with fromNotification true yields "apn".
        if (!TextUtils.isEmpty(categoryTag)) {
            navIntent.putExtra("category", categoryTag);
        } else if (fromNotification) {
            navIntent.putExtra("category", "apn");
        } else {
            navIntent.putExtra("category", "other");
        }
        navIntent.putExtra("composite_album_id", compositeAlbumId);
        navIntent.putExtra("album_id", albumId);
        navIntent.putExtra("episode_id", episodeId);
        navIntent.putExtra("view_single_id", true);
        navIntent.putExtra("from_notification", fromNotification);
        // A positive composite id always counts as long video; otherwise EpisodeModel decides from
        // the album and episode ids, and a type of 0 means long.
        navIntent.putExtra("is_long_video", compositeAlbumId > 0 || EpisodeModel.getVideoType(albumId, episodeId) == 0);
        navIntent.putExtra("from_other_app", fromOtherApp);
        // search_detail_type is 1 only without a composite id and with equal positive album and
        // episode ids; for example, (0, 7, 7) yields 1 and (3, 7, 7) yields 0.
        navIntent.putExtra("search_detail_type", (compositeAlbumId <= 0 && albumId == episodeId && albumId > 0) ? 1 : 0);
        return navIntent;
    }

    @Override
    protected void initViews() {
        // Runs once from the base activity's setup; every field the later callbacks use is
        // initialised here.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        startTimeMillis = System.currentTimeMillis();
        // Registers the pre-draw hook before anything is inflated, so the first frame drawn after
        // setup triggers the timing report.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean onPreDraw() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixerResult = fixer.fix("onPreDraw", "()Z", this, new Object[0]);
                    if (fixerResult != null) {
                        return ((Boolean) fixerResult.value).booleanValue();
                    }
                }
                // Removing itself first means only the first pre-draw reports a metric; returning
                // true lets that frame draw.
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                reportFirstFrame();
                return true;
            }
        });
        Intent navIntent = getIntent();
        viewSingleId = navIntent.getBooleanExtra("view_single_id", false);
        fromNotification = navIntent.getBooleanExtra("from_notification", false);
        fromOtherApp = navIntent.getBooleanExtra("from_other_app", false);
        category = navIntent.getStringExtra("category");
        logPb = navIntent.getStringExtra("log_pb");
        searchDetailType = navIntent.getIntExtra("search_detail_type", 0);
        preferredLanguage = navIntent.getIntExtra("prefered_language", 0);
        // is_long_video defaults to true when the extra is missing.
        isLongVideo = navIntent.getBooleanExtra("is_long_video", true);

        // When the parent-center settings report muted, their settings screen opens on top of this
        // page before the views are built.
        if (ServiceContainer.getService(ParentCenterModule.class).getSettings().isMuted()) {
            ServiceContainer.getService(ParentCenterModule.class).getSettings().openSettings((Context) this);
        }

        container = (ViewGroup) findViewById(R.id.f2);

        ViewStub playerStub = (ViewStub) findViewById(R.id.f7);
        // The player layout is chosen at runtime by PlayerFactory, so the stub must be inflated
        // here before createController can bind to the result.
        playerStub.setLayoutResource(ServiceContainer.getService(PlayerFactory.class).getPlayerType());
        View playerLayout = playerStub.inflate();
        playerController = ServiceContainer.getService(PlayerFactory.class).createController(this, playerLayout);

        // The controller receives the shared player and is registered as a listener, so lifecycle
        // events reach it.
        detailPresenter = new DetailViewController(this, container, playerController, isLongVideo, searchDetailType);
        addListener(detailPresenter);
        if (fromNotification || fromOtherApp) {
            // Flagged for notification or external launches, which also decide whether
            // returnToHome opens a profile screen.
            detailPresenter.needsProjectionResume = true;
        }

        compositeAlbumId = navIntent.getLongExtra("composite_album_id", 0);
        albumId = navIntent.getLongExtra("album_id", 0);
        episodeId = navIntent.getLongExtra("episode_id", 0);

        // Normal in-app launches of a composite album resume from history, overwriting the episode
        // id from the intent with the last watched one. Notification and external launches keep
        // the intent's episode and mark rankId -1.
        if (!fromNotification && !fromOtherApp && compositeAlbumId > 0) {
            rankId = (int) KidHistoryManager.getLastRank(compositeAlbumId);
            episodeId = KidHistoryManager.getLastEpisodeId(compositeAlbumId);
        } else {
            rankId = -1;
        }

        // Network branch: logs go_detail, extracts the recommend fields from logPb, then starts
        // the load. If neither this nor the offline branch applies, nothing is loaded.
        if (viewSingleId) {
            JSONObject properties = new JSONObject();
            try {
                // Without an incoming logPb a default one is built so go_detail and later parsing
                // always have tracking fields.
                if (TextUtils.isEmpty(logPb)) {
                    JSONObject pbObj = new JSONObject();
                    pbObj.put("category_name", category);
                    pbObj.put("impr_type", "");
                    pbObj.put("impr_id", "");
                    // group_source is 25 when episode and album ids are equal and positive, else
                    // 24; for example, albumId 9 with episodeId 9 yields 25.
                    if (episodeId > 0 && albumId > 0 && episodeId == albumId) {
                        pbObj.put("group_source", 25);
                    } else {
                        pbObj.put("group_source", 24);
                    }
                    pbObj.put("group_id", 0);
                    pbObj.put("recommend_type", 2);
                    // Sentinel -1 values are written as 0, so a history-less notification launch
                    // logs rank_id 0.
                    pbObj.put("episode_id", episodeId == -1 ? 0 : episodeId);
                    pbObj.put("subject_id", "");
                    pbObj.put("composite_id", compositeAlbumId);
                    pbObj.put("album_id", albumId);
                    pbObj.put("rank_id", rankId == -1 ? 0 : rankId);
                    logPb = pbObj.toString();
                }
                properties.put("log_pb", logPb);
                properties.put("from_category", category);
            } catch (Exception ex) {
            }
            AppLog2.logJson("go_detail", properties);

            // Each field is read from logPb with a default of "0", so a default-built logPb yields
            // parentId 0, fromGid 0 and recommendType 2.
            String parentIdStr = ParamsUtils.parseParam(logPb, "parent_id", "0");
            parentId = Long.parseLong(parentIdStr);
            String fromGidStr = ParamsUtils.parseParam(logPb, "from_gid", "0");
            fromGid = Long.parseLong(fromGidStr);
            String recommendTypeStr = ParamsUtils.parseParam(logPb, "recommend_type", String.valueOf(0));
            recommendType = Integer.parseInt(recommendTypeStr);
            loadCurrentAlbum();
        } else if (ServiceContainer.getService(ShareDataStore.class).contains(1001)) {
            // Removing rather than reading the entry means a recreated activity without
            // view_single_id finds no task.
            OfflineAlbumTasks taskModel = (OfflineAlbumTasks) ServiceContainer.getService(ShareDataStore.class).remove(1001);
            JSONObject properties = new JSONObject();
            try {
                if (TextUtils.isEmpty(logPb)) {
                    AlbumVideoInfo albumInfo = taskModel.getOfflineAlbumCell().getCompositeAlbum();
                    if (albumInfo != null) {
                        // Builds tracking params from the cached composite album when logPb is
                        // empty; when the composite is null, logPb stays empty.
                        logPb = ParamsUtils.buildDetailParams(albumInfo.getId(), albumInfo.getCurrAlbumId(), albumInfo.getEpisodeId(), albumInfo.getEpisode().rank, taskModel.getOfflineAlbumCell().isKidAlbum(), category);
                    }
                }
                properties.put("log_pb", logPb);
                properties.put("from_category", category);
            } catch (Exception ex) {
            }
            AppLog2.logJson("go_detail", properties);
            // Offline albums carry no recommendation context, so these are reset to 0.
            parentId = 0;
            fromGid = 0;
            recommendType = 0;
            showOfflineAlbum(taskModel);
            // taskModel can be null here if the store held null; showOfflineAlbum has already
            // finished the page in that case, and no recommend load starts.
            AlbumVideoInfo offlineComposite = taskModel == null ? null : taskModel.getOfflineAlbumCell().getCompositeAlbum();
            if (offlineComposite != null) {
                loadRecommendList(offlineComposite.getId(), fromGid);
            }
        }
    }

    /**
     * Requests related and series albums; results arrive asynchronously in onRelatedAlbumsLoaded.
     * Offline it silently does nothing.
     */
    public void loadRecommendList(long compositeAlbumId, long parentAlbumId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JJ)V", this, new Object[]{compositeAlbumId, parentAlbumId}) != null) {
            return;
        }
        if (!NetworkStateManager.isConnected()) {
            return;
        }
        // The loader is created lazily and shared with loadAlbum, so both requests report to this
        // activity through one callback.
        if (albumLoader == null) {
            albumLoader = new KidAlbumLoader(this);
        }
        // A non-positive id is reported through Logger.throwException, and the request is still
        // issued with that id.
        if (compositeAlbumId <= 0) {
            Exception ex = new Exception("loadRecommendList failed");
            Logger.throwException(ex);
        }
        albumLoader.loadRelatedAlbums(compositeAlbumId, parentAlbumId);
    }

    private void showOfflineAlbum(OfflineAlbumTasks taskModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/composite/a;)V", this, new Object[]{taskModel}) != null) {
            return;
        }
        // A missing task or controller closes the page, opening the profile screen first for
        // notification or external launches, and shows an error toast.
        if (taskModel == null || detailPresenter == null) {
            returnToHome();
            finish();
            ToastUtils.showTextDefault(BaseApplication.getInstance(), getString(R.string.dg));
            return;
        }
        detailPresenter.bindOffline(taskModel, category, logPb);
    }

    private void handleAlbumResult(AlbumVideoInfo albumInfo, KidAlbumLoader.AlbumSource loadSource) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/kidbase/entity/b;Lcom/torravan/android/business/detail/KidAlbumLoader$AlbumSource;)V", this, new Object[]{albumInfo, loadSource}) != null) {
            return;
        }
        // Shows the content view before the null checks, so on a missing album the content is
        // shown and the page is then closed.
        detailPresenter.showContent();
        if (albumInfo == null || detailPresenter == null) {
            returnToHome();
            finish();
            // A fixed text message is shown through the application context, since the activity is
            // finishing.
            ToastUtils.showTextDefault(BaseApplication.getInstance(), "该视频不存在！");
            return;
        }
        bindAlbum(albumInfo, loadSource);
    }

    private void bindAlbum(AlbumVideoInfo albumInfo, KidAlbumLoader.AlbumSource loadSource) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Lcom/torravan/android/business/kidbase/entity/b;Lcom/torravan/android/business/detail/KidAlbumLoader$AlbumSource;)V", this, new Object[]{albumInfo, loadSource}) != null) {
            return;
        }
        if (albumInfo != null) {
            // Passes all current tracking state, so setLogPb or setCategory calls made before a
            // reload affect the next bind.
            detailPresenter.bindDetail(albumInfo, category, logPb, preferredLanguage, loadSource, parentId, fromGid, recommendType);
        }
    }

    public void loadCurrentAlbum() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // Uses the Common source and the current category; recommendation reloads use loadAlbum
        // with other sources instead.
        loadAlbum(KidAlbumLoader.AlbumSource.Common, category);
    }

    private void loadAlbum(KidAlbumLoader.AlbumSource loadSource, String category) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/KidAlbumLoader$AlbumSource;Ljava/lang/String;)V", this, new Object[]{loadSource, category}) != null) {
            return;
        }
        if (albumLoader == null) {
            albumLoader = new KidAlbumLoader(this);
        }
        // Snapshots the current id fields into the request, so any caller must update them before
        // calling here.
        albumLoader.loadAlbum(this, compositeAlbumId, albumId, episodeId, rankId, searchDetailType, category, loadFromRecommend, loadSource, parentId, fromGid, recommendType);
    }

    @Override
    public void onAlbumLoaded(AlbumVideoInfo albumInfo, KidAlbumLoader.AlbumSource loadSource) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;Lcom/torravan/android/business/detail/KidAlbumLoader$AlbumSource;)V", this, new Object[]{albumInfo, loadSource}) != null) {
            return;
        }
        // Invalid or missing albums show the plain error state; only valid ones are checked
        // against the parent-center restrictions.
        if (albumInfo != null && albumInfo.isValid()) {
            // An album known to the parent-center repository, or a composite flagged forbidden,
            // shows the restricted error state and loads neither content nor recommendations.
            if (ServiceContainer.getService(ParentCenterModule.class).getAlbumRepository().hasAlbum(albumInfo.getId()) ||
                    (albumInfo instanceof CompositeAlbumModel && ((CompositeAlbumModel) albumInfo).forbidden)) {
                detailPresenter.showErrorState(false, true, false);
                return;
            }
            handleAlbumResult(albumInfo, loadSource);
            // Recommendations are requested only after a successful bind, keyed by the loaded
            // album's id and the current fromGid.
            loadRecommendList(albumInfo.getId(), fromGid);
        } else {
            detailPresenter.showErrorState(false, false, false);
        }
    }

    @Override
    public void onError(String errorMessage) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{errorMessage}) != null) {
            return;
        }
        // Only an error text equal to the p0 string sets the third flag; any other or empty
        // message shows the generic error state.
        if (!TextUtils.isEmpty(errorMessage) && errorMessage.equals(getString(R.string.p0))) {
            detailPresenter.showErrorState(false, false, true);
        } else {
            detailPresenter.showErrorState(false, false, false);
        }
    }

    @Override
    public void onRelatedAlbumsLoaded(Api.GetRelatedAlbumsResponse response) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;)V", this, new Object[]{response}) != null) {
            return;
        }
        // A null response or a missing controller leaves the cards as they are.
        if (response == null || detailPresenter == null) {
            return;
        }
        detailPresenter.updateCards(response.recommendedCompositeAlbums, response.seriesCompositeAlbums);
    }

    @Override
    public void onBackPressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onBackPressed", "()V", this, new Object[0]) != null) {
            return;
        }
        // Checks run in order: distance mode finishes the page directly, playing sound sends the
        // whole task to the background, and otherwise the controller may consume the press before
        // the page closes.
        if (keepDistanceActive) {
            finish();
        } else if (detailPresenter != null && detailPresenter.isSoundPlaying()) {
            moveTaskToBack(true);
        } else if (detailPresenter == null || !detailPresenter.handleBackPressed()) {
            returnToHome();
            finish();
        }
    }

    private void returnToHome() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }
        // When a notification or external launch made this the only activity in the task, the
        // profile screen is started in a new task so closing the page does not leave the app.
        if ((fromNotification || fromOtherApp) && isTaskRoot()) {
            Intent profileIntent = KidBaseRouter.INSTANCE.buildProfileIntent(this);
            if (profileIntent != null) {
                profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(profileIntent);
            }
        }
    }

    /**
     * Switches the page to another album in place: all ids, including the caller's rankId, are
     * replaced before loadCurrentAlbum reads them.
     */
    public void updateAlbumAndReload(long compositeAlbumId, long albumId, long episodeId, int rankId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JJJI)V", this, new Object[]{compositeAlbumId, albumId, episodeId, rankId}) != null) {
            return;
        }
        loadFromRecommend = true;
        viewSingleId = true;
        this.compositeAlbumId = compositeAlbumId;
        this.albumId = albumId;
        this.episodeId = episodeId;
        this.rankId = rankId;
        loadCurrentAlbum();
    }

    /**
     * Opens a recommended composite album in place; album, episode and rank reset to 0 so the
     * loader picks the starting point.
     */
    public void showRecommendAlbum(long recommendedCompositeId, long previousParentId, long previousFromGid, String source) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JJJLjava/lang/String;)V", this, new Object[]{recommendedCompositeId, previousParentId, previousFromGid, source}) != null) {
            return;
        }
        viewSingleId = true;
        this.compositeAlbumId = recommendedCompositeId;
        albumId = 0;
        episodeId = 0;
        rankId = 0;
        if ("detail_related_recommend".equals(source)) {
            recommendType = 1;
        } else {
            recommendType = 2;
        }
        parentId = previousParentId;
        fromGid = previousFromGid;
        // The episode list is cleared before loading. Only the two known sources start a load; any
        // other source clears the list and loads nothing.
        detailPresenter.resetEpisodeList();
        if ("detail_series_recommend".equals(source)) {
            loadAlbum(KidAlbumLoader.AlbumSource.SeriesRecommend, source);
        } else if ("detail_related_recommend".equals(source)) {
            loadAlbum(KidAlbumLoader.AlbumSource.RelatedRecommend, source);
        }
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onWindowFocusChanged", "(Z)V", this, new Object[]{Boolean.valueOf(hasFocus)}) != null) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus resumes the player, for example after a dialog or the parent settings
        // screen closes.
        if (hasFocus && detailPresenter != null) {
            detailPresenter.resumePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDestroy();
        // Detaching lets the loader drop this callback, so results arriving after destruction do
        // not touch the finished activity.
        if (albumLoader != null) {
            albumLoader.detachCallback();
        }
    }

    protected void reportFirstFrame() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        if (startTimeMillis > 0) {
            // Reports the time from initViews to the first draw in milliseconds under the
            // kid_detail_first_frame metric.
            MonitorReporter.logFloatMetric("detail_monitor", "kid_detail_first_frame", System.currentTimeMillis() - startTimeMillis);
        }
    }

    @Override
    protected void setKeepDistance(boolean distanceActive, boolean playingState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(ZZ)V", this, new Object[]{distanceActive, playingState}) != null) {
            return;
        }
        super.setKeepDistance(distanceActive, playingState);
        // Entering distance mode with hidden controls leaves fullscreen and records the pause.
        // Leaving it while not playing, with controls visible after such a pause, stops the player
        // and clears the record.
        if (distanceActive && !playerController.isControlsVisible()) {
            playerController.setFullscreen(false);
            panelPaused = true;
        } else if (!distanceActive && !playingState && playerController.isControlsVisible() && panelPaused) {
            playerController.stop();
            panelPaused = false;
        }
    }

    @Override
    protected boolean isDialogSuppressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult res = fixer.fix("q_", "()Z", this, new Object[0]);
            if (res != null) {
                return ((Boolean) res.value).booleanValue();
            }
        }
        // Dialogs are suppressed only while the player is fullscreen; before the player exists the
        // answer is false.
        return playerController == null ? false : playerController.isFullscreen();
    }

    @Override
    protected boolean isDistanceDialogShowing() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult res = fixer.fix("r_", "()Z", this, new Object[0]);
            if (res != null) {
                return ((Boolean) res.value).booleanValue();
            }
        }
        // Besides the base dialog, any screen-cast activity (projecting, connecting or connected)
        // counts as showing, and with no cast controller only the base answer applies.
        if (super.isDistanceDialogShowing()) {
            return true;
        }
        IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
        if (controller == null) {
            return false;
        } else {
            return controller.isProjecting() || controller.isConnectingDevice() || controller.isConnectedDevice();
        }
    }

    @Override
    protected final int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult res = fixer.fix("a", "()I", this, new Object[0]);
            if (res != null) {
                return ((Integer) res.value).intValue();
            }
        }
        // Final, so subclasses cannot swap the layout that initViews expects to contain the
        // container and the player stub.
        return R.layout.a8;
    }

    @Override
    protected boolean isSightProtectEnabled() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult res = fixer.fix("g", "()Z", this, new Object[0]);
            if (res != null) {
                return ((Boolean) res.value).booleanValue();
            }
        }
        return true;
    }

    @Override
    protected boolean shouldShowPrivacyDialog() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult res = fixer.fix("g_", "()Z", this, new Object[0]);
            if (res != null) {
                return ((Boolean) res.value).booleanValue();
            }
        }
        return true;
    }
}
