/*
 * Runs the video detail screen: it binds an album from network data (bindDetail) or from finished
 * downloads (bindOffline), plays the chosen episode locally or on a cast device, pages a
 * horizontal episode strip through a RelatedVideoLoader, and reports stay and cast statistics.
 * Shared state lives in detailModel, isEnglish, isOfflineMode and logPb, and five MutableLiveData
 * values push it to the panels through observeData. The host lifecycle drives it: onResume and
 * onPause attach and drop cast monitors and the sound service, and onDestroy releases receivers,
 * loader and player. Each method of the class first asks the static IFixer hook and skips its body
 * when the hook returns a result.
 */
package com.torravan.android.business.detail;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.detail.action.DetailSettingAction;
import com.torravan.android.business.detail.action.SettingActionList;
import com.torravan.android.business.detail.cast.CastLogger;
import com.torravan.android.business.detail.cast.DetailEventLogger;
import com.torravan.android.business.detail.cell.DetailInfo;
import com.torravan.android.business.detail.episodelist.EpisodeAdapter;
import com.torravan.android.business.detail.episodelist.RelatedVideoLoader;
import com.torravan.android.business.detail.onlysound.OnlySoundService;
import com.torravan.android.business.detail.panel.controller.DetailPanelController;
import com.torravan.android.business.detail.panel.controller.DetailRecommendPanelController;
import com.torravan.android.business.detail.panel.controller.ProjectPanelController;
import com.torravan.android.business.detail.panel2.DetailSettingAdapter;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.KidOfflineDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.ParentLockDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.detail.DetailCallback;
import com.torravan.android.business.kidbase.modules.detail.ScreenStateReceiver;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.offline.OfflineCacheTask;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.OfflineItem;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumCell;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumDbHelper;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks;
import com.torravan.android.business.kidbase.modules.offline.tasks.OfflineStore;
import com.torravan.android.business.kidbase.modules.offline.tasks.TaskStore;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.player.PlaybackInfo;
import com.torravan.android.business.kidbase.modules.player.PlaybackSession;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.modules.action.model.TimeRangeAction;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.shareddata.ShareDataStore;
import com.torravan.android.business.video.VideoPlayerApi;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.monitor.FpsMonitor;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonbase.lifecycle.LifecycleListener;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendLinearLayoutManager;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.database.DBManager;
import com.melreren.android.base.controller.IProjectScreenController;
import com.melreren.android.base.status.IConStatusMonitor;
import com.melreren.android.base.status.IVideoStatusMonitor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The host calls onResume, onPause and onDestroy through the lifecycle adapter. The handler built
 * with this object as its CollectionCallback delivers the periodic stay-time message to handleMsg.
 * As a DetailCallback it receives loaded episode pages in onEpisodesLoaded and load failures in
 * onError, both coming from the RelatedVideoLoader made in createFeedLoader.
 */
public class DetailViewController extends LifecycleListener.LifecycleAdapter implements CollectionHelper.CollectionCallback, DetailCallback {
    /**
     * Hook read at the top of every method of this class; while it is null each method runs its
     * own body, and when fix returns a non-null result the body is skipped and, for methods with a
     * value, result.value is returned instead.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Static, so it outlives this controller. Only the first onDeviceConnected after a reset
     * writes connectStartTime, and reportCastExit and the cast completion listener set it back to
     * true, so a reconnect within one cast session keeps the original start.
     */
    static boolean isFirstConnect = true;
    /**
     * Wall-clock start of the running cast connection, or 0 when none is being timed. When casting
     * ends, its elapsed span goes into watchDurations and it drops back to 0; toggleFavoriteAll
     * subtracts those spans from page stay time.
     */
    static long connectStartTime;
    final DetailEventLogger statsReporter;
    final DetailPanelController panelController;
    final ProjectPanelController castController;
    final DetailRecommendPanelController recommendPanel;
    View errorView;
    View popupButton;
    ImageView backButton;
    KidRefreshView refreshView;
    KidRefreshView loadMoreView;
    PagingRecyclerView episodeList;
    ExtendRecyclerView recommendList;
    View contentContainer;
    /**
     * Gate wrapped around the player. Dialogs opened from this class go through its show, their
     * dismiss listeners call release, and its enabled flag follows page visibility through
     * projectingData, so isDialogShowing reads its state.
     */
    DialogShowGate dialogController;
    DetailPanelLayout indicatorController;
    EpisodeAdapter episodeAdapter;
    LottieAnimationView animationView;
    PlayerController player;
    DetailSettingAdapter adapter;
    final OfflineService offlineManager;
    final Context appContext;
    final BaseActivity activity;
    RelatedVideoLoader feedLoader;
    /**
     * Album plus current episode on screen. bindDetail, bindOffline and bindOfflineEpisode replace
     * it, playEpisode rebuilds it for episodes that are not long videos, and an online language
     * switch sets it to null until the activity reloads the album.
     */
    AlbumVideoInfo detailModel;
    final CastLogger playStats;
    ActionCallback<TimeRangeAction> shareDialog;
    /**
     * Set when OnlySoundService connects; used to change the notification icon, titles and
     * visibility. Every use also checks getService() for null, since a connection can be pending.
     */
    OnlySoundService.LocalBinder soundBinder;
    Subscription loadSubscription;
    String videoId;
    /**
     * Start of the current stay-time window in milliseconds; 0 means no open window, which
     * toggleFavoriteAll treats as nothing to report.
     */
    long playStartTime;
    /**
     * Lengths in milliseconds of cast connections that ended while this page was open;
     * toggleFavoriteAll sums them, subtracts the sum from the stay time and clears the list.
     */
    ArrayList<Long> watchDurations;
    /**
     * Holds the result of bindService from onPause. onResume and onDestroy unbind only while it is
     * true and then reset it, so unbindService runs at most once per bind.
     */
    boolean isServiceBound;
    long albumId;
    long episodeId;
    /**
     * Icon flag for the sound notification: true shows R.drawable.li, false R.drawable.lh. It is
     * flipped by toggleSoundIcon, by the receiver's focus-loss case and by onFocusChanged.
     */
    boolean isPlayingSound;
    int sourceIndex;
    boolean isFavourite;
    /**
     * Language of the current album: every isEnglish ? 1 : 0 conversion here maps true to index 1
     * and false to index 0 when picking albums, offline entries, loader pages and history.
     */
    public boolean isEnglish;
    /**
     * Read only by resumeProjection, which rebuilds the cast panel from the running projection
     * only while this is true.
     */
    public boolean needsProjectionResume;
    private final long baseTime;
    /**
     * Starts at construction time, so in online mode a language tap within the first second after
     * the controller is built is ignored by the one-second check in switchLanguage.
     */
    private long lastClickTime;
    /**
     * Run once at the next onResume and then cleared.
     */
    private Runnable pendingAction;
    private ViewGroup rootView;
    private KidFontTextView actionText;
    private ImageView statusIcon;
    private TextView statusText;
    private ExtendLinearLayoutManager episodeLayoutManager;
    private SettingActionList actionPanel;
    private KidAlbumLoader.AlbumSource albumSource;
    private boolean pagingEnabled;
    private boolean isOfflineMode;
    private boolean isVisible;
    /**
     * True until the first bind; initLanguage or initOfflineLanguage runs only on that first bind,
     * so later binds keep the language already chosen or switched to.
     */
    private boolean isFirstBind;
    /**
     * Set from the episode's canPlay in playEpisodeVideo. While it stays false, each non-offline
     * page that onEpisodesLoaded receives triggers playCurrent to try the next episode.
     */
    private boolean canPlay;
    /**
     * True until the first playEpisode (or bindOffline) uses it; only that first played episode
     * gets its ids merged into the logPb JSON.
     */
    private boolean isFirstEpisode;
    /**
     * Set by each bind; the next online page in onEpisodesLoaded scrolls the strip to the current
     * episode once and clears it.
     */
    private boolean needsRefresh;
    /**
     * Posted 500 ms after onResume when playback should restart; it plays only if no dialog is
     * showing by then.
     */
    private Runnable autoHideTask;
    /**
     * Posted 1000 ms after startCastPlayback falls back to the device panel; it closes the main
     * panel.
     */
    private Runnable refreshTask;
    private MutableLiveData<AlbumVideoInfo> detailData;
    private MutableLiveData<String> titleData;
    private MutableLiveData<String> logPbData;
    private MutableLiveData<Boolean> projectingData;
    MutableLiveData<Boolean> favouriteData;
    private IConStatusMonitor.stub connectionStatusMonitor;
    private IVideoStatusMonitor videoStatusMonitor;
    private ScreenStateReceiver.ScreenStateListener stateListener;
    private ServiceConnection soundConnection;
    private BroadcastReceiver soundReceiver;
    private BroadcastReceiver unlockReceiver;
    private BroadcastReceiver overuseReceiver;
    private ScreenStateReceiver screenStateObserver;
    private final Handler handler;
    private final OfflineEventListener offlineListener;
    private final PlayerController.ControlHandler playerListener;
    private PlayerController.CompletionListener playerEventListener;
    private PlayerListener playerControlListener;
    private String categoryName;
    private String logPb;
    private BaseClickListener actionClickListener;
    private Map<Long, OfflineStore> offlineAlbumMap;
    private BaseClickListener toolbarClickListener;

    /**
     * The player must be non-null, because listeners are attached to it without a check.
     * Construction order matters: the player, offline service and dialog gate exist before the
     * panel controllers that take them, the episode adapter before initEpisodeList attaches it,
     * and the recommend panel before registerReceivers adds it as a lifecycle observer;
     * observeData needs the panels built.
     */
    DetailViewController(BaseActivity activity, ViewGroup rootView, PlayerController player, boolean pagingEnabled, int adapterMode) {
        this.baseTime = 0L;
        this.lastClickTime = System.currentTimeMillis();
        this.watchDurations = new ArrayList<>();
        // Reset here and set from the argument further down, after the listeners are built;
        // initEpisodeList reads the final value.
        this.pagingEnabled = false;
        // -1 until a bind sets it; bindOffline sets 0.
        this.sourceIndex = -1;
        this.pendingAction = null;
        this.playStartTime = 0L;
        this.isEnglish = false;
        this.isFavourite = false;
        this.isOfflineMode = false;
        this.albumId = 0L;
        this.episodeId = 0L;
        this.isFirstBind = true;
        this.isFirstEpisode = true;
        this.needsRefresh = false;
        // The helper is given this controller as its callback; handleMsg is where message 1048577
        // from startWatchTimer ends up.
        this.handler = new CollectionHelper(this);
        this.canPlay = false;
        this.isVisible = false;
        this.needsProjectionResume = false;
        this.isPlayingSound = false;
        this.autoHideTask = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                    // Skipping playback while a dialog is up keeps the video from starting behind
                    // it; the dialog's own dismiss listener resumes later.
                    if (!DetailViewController.this.isDialogShowing()) {
                        DetailViewController.this.resumePlayer();
                    }

                }
            }
        };
        this.refreshTask = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                    if (DetailViewController.this.panelController != null) {
                        DetailViewController.this.panelController.dismissPanel();
                    }

                }
            }
        };
        this.detailData = new MutableLiveData<>();
        this.titleData = new MutableLiveData<>();
        this.logPbData = new MutableLiveData<>();
        this.projectingData = new MutableLiveData<>();
        this.favouriteData = new MutableLiveData<>();
        this.isServiceBound = false;
        this.stateListener = new ScreenStateReceiver.ScreenStateListener.ScreenStateListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onScreenOn() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                    // When the screen turns on during low-data mode with the parent-centre
                    // settings set to looping and auto-play and the service connected, the sound
                    // notification is hidden.
                    if (DetailViewController.this.isSoundPlaying() && ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping() &&
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isAutoPlay() && DetailViewController.this.soundBinder != null && DetailViewController.this.soundBinder.getService() != null) {
                        DetailViewController.this.soundBinder.getService().hideNotification();
                    }

                }
            }
        };
        this.soundConnection = new ServiceConnection() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("onServiceConnected", "(Landroid/content/ComponentName;Landroid/os/IBinder;)V", this, new Object[]{name, binder}) == null) {
                    DetailViewController.this.soundBinder = (OnlySoundService.LocalBinder) binder;
                    // If the service connects while the player reports fullscreen, the flag is
                    // forced to false and then toggled, so it ends true and the notification shows
                    // R.drawable.li.
                    if (DetailViewController.this.player != null && DetailViewController.this.player.isFullscreen()) {
                        DetailViewController.this.isPlayingSound = false;
                        DetailViewController.this.toggleSoundIcon();
                    }

                }
            }

            // Nothing is cleared on disconnect; soundBinder keeps the old binder, and each use
            // checks getService() for null first.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        this.soundReceiver = new BroadcastReceiver() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onReceive(Context context, Intent intent) {
                IFixer fixer = __fixer_ly06__;
                // Default 2 is what LOSE_AUDIO_FOCUS keeps, since its case only breaks; any action
                // outside the five listed becomes -1 and the second switch does nothing.
                int command = 2;
                if (fixer != null && fixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) != null) {
                    return;
                }
                // An intent with no action is ignored.
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // Two steps: action strings are mapped to a number here, then the second switch
                // acts on it. PLAY_PRE is 0, PLAY_CUR 1, LOSE_AUDIO_FOCUS 2, PLAY_NEXT 3 and CLOSE
                // 4.
                switch (action) {
                    case "com.dratafen.ACTION_ONLY_SOUND_CLOSE":
                        command = 4;
                        break;
                    case "com.dratafen.ACTION_ONLY_SOUND_LOSE_AUDIO_FOCUS":
                        break;
                    case "com.dratafen.ACTION_ONLY_SOUND_PLAY_CUR":
                        command = 1;
                        break;
                    case "com.dratafen.ACTION_ONLY_SOUND_PLAY_NEXT":
                        command = 3;
                        break;
                    case "com.dratafen.ACTION_ONLY_SOUND_PLAY_PRE":
                        command = 0;
                        break;
                    default:
                        command = -1;
                }
                switch (command) {
                    case 0:
                        // PRE: steps to the adapter's previous episode through playNext only when
                        // one exists, then copies episode and album titles into the notification
                        // from detailModel, which playEpisode has already moved to the new
                        // episode.
                        if (DetailViewController.this.episodeAdapter != null && DetailViewController.this.episodeAdapter.hasPrev()) {
                            DetailViewController.this.playNext();
                        }

                        if (DetailViewController.this.soundBinder != null && DetailViewController.this.soundBinder.getService() != null && DetailViewController.this.detailModel != null) {
                            DetailViewController.this.soundBinder.getService().setTitles(DetailViewController.this.detailModel.getEpisodeTitle(), DetailViewController.this.detailModel.getAlbumTitle());
                        }
                        break;
                    case 1:
                        // CUR: the flag is flipped first so the branch below reads the new value.
                        // Turned on, the player goes fullscreen and, with looping on, the settings
                        // are muted and released; turned off, playback is toggled and, with
                        // looping on, the play timer restarts for the activity.
                        DetailViewController.this.toggleSoundIcon();
                        if (DetailViewController.this.player != null) {
                            if (DetailViewController.this.isPlayingSound) {
                                DetailViewController.this.player.setFullscreen(true);
                                if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping()) {
                                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().mute();
                                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().release();
                                }
                            } else {
                                ((VideoPlayerApi) DetailViewController.this.player).togglePlayPause();
                                if (DetailViewController.this.activity != null && ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping()) {
                                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().startPlayTimer(DetailViewController.this.activity);
                                }
                            }
                        }
                        break;
                    case 2:
                        // Focus loss flips the flag directly instead of calling toggleSoundIcon,
                        // then mutes and releases when looping and updates the notification icon
                        // to match.
                        DetailViewController.this.isPlayingSound = !DetailViewController.this.isPlayingSound;
                        if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping()) {
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().mute();
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().release();
                        }

                        if (DetailViewController.this.soundBinder != null && DetailViewController.this.soundBinder.getService() != null) {
                            DetailViewController.this.soundBinder.getService().setIconRes(DetailViewController.this.isPlayingSound ? R.drawable.li : R.drawable.lh);
                        }
                        break;
                    case 3:
                        // NEXT: plays the adapter's next episode through playCurrent, only when
                        // hasNext says one exists.
                        if (DetailViewController.this.episodeAdapter != null && DetailViewController.this.episodeAdapter.hasNext()) {
                            DetailViewController.this.playCurrent();
                        }
                        break;
                    case 4:
                        // CLOSE: hides the notification, sets the player fullscreen, and with
                        // looping on mutes and releases the settings.
                        if (DetailViewController.this.soundBinder != null && DetailViewController.this.soundBinder.getService() != null) {
                            DetailViewController.this.soundBinder.getService().hideNotification();
                        }

                        DetailViewController.this.player.setFullscreen(true);
                        if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping()) {
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().mute();
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().release();
                        }
                        break;
                    default:
                        break;
                }

            }
        };
        // Registered with LocalBroadcastManager for ACTION_UNLOCK in registerReceivers; clears the
        // panel's low-data mode if it is on.
        this.unlockReceiver = new BroadcastReceiver() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onReceive(Context context, Intent intent) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) == null) {
                    if (DetailViewController.this.isSoundPlaying() && DetailViewController.this.panelController != null) {
                        DetailViewController.this.panelController.setLowDataMode(false);
                    }

                }
            }
        };
        // Registered for ACTION_TIME_OVER_USE. In low-data mode it sets the player fullscreen and
        // mutes; release is called whatever the mode.
        this.overuseReceiver = new BroadcastReceiver() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onReceive(Context context, Intent intent) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) == null) {
                    if (DetailViewController.this.isSoundPlaying() && DetailViewController.this.player != null) {
                        DetailViewController.this.player.setFullscreen(true);
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().mute();
                    }

                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().release();
                }
            }
        };
        this.offlineListener = new OfflineEventListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onEventWithValue(String videoId, int state, int progress) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Ljava/lang/String;II)V", this, new Object[]{videoId, state, progress}) == null) {
                    // Download events count only for the video on screen and only when its episode
                    // can be downloaded; state 5, the value treated as finished in
                    // buildOfflineMap, also highlights the episode strip.
                    if (DetailViewController.this.detailModel != null && videoId != null && videoId.equals(DetailViewController.this.detailModel.getVideoId())
                            && DetailViewController.this.detailModel.getEpisode() != null && DetailViewController.this.detailModel.getEpisode().canDownload()) {
                        DetailViewController.this.adapter.updateOfflineTotalCount(state);
                        if (state == 5) {
                            DetailViewController.this.episodeAdapter.showHighlight();
                        }
                    }
                }
            }

            @Override
            public void onEvent(String videoId, int progress) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{videoId, progress}) == null) {
                    // Progress-only events update the offline count of the setting action, again
                    // only for the video currently shown.
                    if (DetailViewController.this.detailModel != null && videoId != null && videoId.equals(DetailViewController.this.detailModel.getVideoId())) {
                        DetailViewController.this.adapter.updateOfflineCount(progress);
                    }
                }
            }
        };
        // Lets the player ask whether a next episode exists (canHandle) and then advance to it
        // (handle), which goes through playCurrent and so through playEpisode.
        this.playerListener = new PlayerController.ControlHandler() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean canHandle() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
                    if (result != null) {
                        return (Boolean) result.value;
                    }
                }

                return DetailViewController.this.episodeAdapter != null && DetailViewController.this.episodeAdapter.hasNext();
            }

            @Override
            public void handle() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
                    DetailViewController.this.playCurrent();
                }
            }
        };
        // Runs when a cast ends. It logs the uncast with the selected device name, closes the cast
        // statistics, records the connection span, disconnects and clears the device, then brings
        // local playback back.
        this.playerEventListener = new PlayerController.CompletionListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onFinish() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                    Logger.d("\u9000\u51fa\u6295\u5c4f...");
                    if (DetailViewController.this.playStats != null && DetailViewController.this.castController.getSelectedDevice() != null) {
                        DetailViewController.this.playStats.clickUncast("click_uncast", DetailViewController.this.castController.getSelectedDevice().getName());
                    }

                    IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
                    if (controller != null && DetailViewController.this.statsReporter != null) {
                        // Cast time excludes pauses and never goes negative: 120000 ms since start
                        // with 30000 ms paused gives 90000; if the paused time is as large as the
                        // elapsed time, 0 is used.
                        long castDuration = System.currentTimeMillis() - controller.getStartPlayTime() > controller.getPauseDuration() ? System.currentTimeMillis() - controller.getStartPlayTime() - controller.getPauseDuration() : 0L;
                        DetailViewController.this.playStats.castOver(castDuration, controller.getCurPercent(), DetailViewController.this.isEnglish ? "en" : "ch", DetailViewController.this.videoId);
                        DetailViewController.this.playStats.stayCast(System.currentTimeMillis() - controller.getStartPlayTime(), DetailViewController.this.videoId);
                    }

                    // The closed connection span joins watchDurations so the next stay report
                    // excludes it; the static start resets so it is counted once.
                    if (DetailViewController.connectStartTime > 0L) {
                        DetailViewController.this.watchDurations.add(System.currentTimeMillis() - DetailViewController.connectStartTime);
                        DetailViewController.connectStartTime = 0L;
                    }

                    // Lets the next onDeviceConnected start a fresh connection timer.
                    DetailViewController.isFirstConnect = true;
                    ScreenCastController.getInstance().disconnectScreen();
                    DetailViewController.this.castController.forwardDeviceToPanel(null);
                    DetailViewController.this.castController.clearSelectedDevice();
                    // If the device was playing a different episode than the page, the page
                    // switches to that episode and plays it as a user choice; otherwise local
                    // playback simply resumes.
                    EpisodeModel model = ScreenCastController.getInstance().getEpisode();
                    if (model != null && model.episodeGid != DetailViewController.this.detailModel.getEpisodeId()) {
                        DetailViewController.this.updateEpisode(model);
                        DetailViewController.this.playEpisode(DetailViewController.this.detailModel.getEpisode(), true);
                    } else {
                        DetailViewController.this.resumePlayer();
                    }
                }

            }
        };
        // Player callbacks that drive stay-time reporting, the sound notification and the layout.
        // Each override calls super first, then adds its behaviour.
        this.playerControlListener = new PlayerListener.PlayerListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onVideoResume() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                    super.onVideoResume();
                    IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
                    // While a projection is running, a local resume turns the player's fullscreen
                    // flag off again.
                    if (controller != null && controller.isProjecting()) {
                        DetailViewController.this.player.setFullscreen(false);
                    }

                }
            }

            @Override
            public void onTimeUpdate(long first, long second) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(JJ)V", this, new Object[]{first, second}) == null) {
                    super.onTimeUpdate(first, second);
                    // Called on every time update, so playStartTime is reset to now and
                    // logGoDetail fires on each tick.
                    DetailViewController.this.onPlayStarted();
                }
            }

            @Override
            public void onFocusChanged(boolean interrupted, boolean silent) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(ZZ)V", this, new Object[]{interrupted, silent}) == null) {
                    super.onFocusChanged(interrupted, silent);
                    // When focus returns without interruption and the sound service is bound, the
                    // notification icon is flipped. Unless the change is silent, an uninterrupted
                    // change restarts the stay window and opens the related section with
                    // "auto_popup", while an interrupted one moves to the next episode.
                    if (!interrupted && DetailViewController.this.isServiceBound && DetailViewController.this.soundBinder != null && DetailViewController.this.soundBinder.getService() != null) {
                        DetailViewController.this.isPlayingSound = !DetailViewController.this.isPlayingSound;
                        DetailViewController.this.soundBinder.getService().setIconRes(DetailViewController.this.isPlayingSound ? R.drawable.li : R.drawable.lh);
                    }

                    if (!silent) {
                        if (!interrupted) {
                            DetailViewController.this.restartTimer();
                            DetailViewController.this.recommendPanel.showRelatedSection("auto_popup");
                        } else {
                            DetailViewController.this.playCurrent();
                        }

                    }
                }
            }

            @Override
            public void onComplete() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
                    super.onComplete();
                    // Completion closes the current stay window, reports it and opens a new one
                    // through onPlayPaused.
                    DetailViewController.this.onPlayPaused();
                }
            }

            @Override
            public void onPlayStateChanged(boolean fullScreen) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Z)V", this, new Object[]{fullScreen}) == null) {
                    super.onPlayStateChanged(fullScreen);
                    // Fullscreen collapses the indicator layout; leaving it expands the layout
                    // again.
                    if (DetailViewController.this.indicatorController != null) {
                        if (fullScreen) {
                            DetailViewController.this.indicatorController.collapse();
                        } else {
                            DetailViewController.this.indicatorController.expand(null);
                        }
                    }

                }
            }

            @Override
            public void onFirstFrame() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("c", "()V", this, new Object[0]) == null) {
                    super.onFirstFrame();
                    // The first rendered frame also closes and reopens the stay window, the same
                    // path as completion.
                    DetailViewController.this.onPlayPaused();
                }
            }

            @Override
            public void onPause() {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
                    super.onPause();
                    // On pause the upcoming episode is reported to the player with the current
                    // album id, so only when the adapter has a next one.
                    if (DetailViewController.this.episodeAdapter != null && DetailViewController.this.episodeAdapter.hasNext()) {
                        EpisodeModel model = DetailViewController.this.episodeAdapter.getNextEpisode();
                        if (DetailViewController.this.player != null && model != null) {
                            DetailViewController.this.player.reportPlayEvent(DetailViewController.this.detailModel.getCurrAlbumId(), model.getVideoId(), model.getEpisodeGid());
                        }
                    }

                }
            }
        };
        // Handles taps on the setting-action items; the action travels in the view tag, and its
        // type chooses the branch.
        this.actionClickListener = new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    DetailSettingAction action = null;
                    // Views without a DetailSettingAction tag leave action null and the tap is
                    // ignored.
                    Object tag = view.getTag();
                    if (tag instanceof DetailSettingAction) {
                        action = (DetailSettingAction) tag;
                    }
                    if (action == null) {
                        return;
                    }
                    switch (action.type) {
                        case TV:
                            DetailViewController.this.handleScreencast(action.selected);
                            break;
                        case OFFLINE:
                            // Downloading needs a current album. With no download directory a
                            // toast is shown and nothing else happens; a VIP album for a
                            // non-member opens the upgrade dialog; otherwise handleDownload starts
                            // the download.
                            if (DetailViewController.this.detailModel != null && DetailViewController.this.detailModel.getCurrAlbum() != null) {
                                if (DetailViewController.this.offlineManager != null && DetailViewController.this.offlineManager.getDownloadDir() == null) {
                                    ToastUtils.showResourceDefault(DetailViewController.this.activity, R.string.o1);
                                    return;
                                }
                                if (DetailViewController.this.detailModel.getCurrAlbum().isVipAlbum()
                                        && !MemberAccount.getInstance().isMember()) {
                                    // Final so the dismiss listener can ask it whether
                                    // playShowAnimation returns true, in which case playback is
                                    // not resumed.
                                    final KidCommonDialog dialog = new KidCommonDialog(DetailViewController.this.activity);
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        private static volatile IFixer __fixer_ly06__;

                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            IFixer dismissFixer = __fixer_ly06__;
                                            if (dismissFixer == null || dismissFixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                                                if (DetailViewController.this.dialogController != null) {
                                                    // Releasing the gate first lets isDialogShowing
                                                    // report false before resumePlayer is considered.
                                                    DetailViewController.this.dialogController.release();
                                                }
                                                // Playback resumes only when the player is
                                                // fullscreen and not paused, matching the other
                                                // dismiss paths here.
                                                if (!dialog.playShowAnimation() && DetailViewController.this.player != null && DetailViewController.this.player.isFullscreen() && !DetailViewController.this.player.isPaused()) {
                                                    DetailViewController.this.resumePlayer();
                                                }
                                            }
                                        }
                                    });
                                    dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                                        private static volatile IFixer __fixer_ly06__;

                                        @Override
                                        public void onConfirm() {
                                            IFixer confirmFixer = __fixer_ly06__;
                                            if (confirmFixer == null || confirmFixer.fix("a", "()V", this, new Object[0]) == null) {
                                                // A logged-in user is sent to the scheme in
                                                // vipDetailCacheSchema; otherwise login starts with
                                                // the source "vip_cache".
                                                if (AccountHelper.isLoggedIn()) {
                                                    AdsAppActivity.isSchemeOpenable(DetailViewController.this.activity,
                                                            (String) AppSettings.getInstance().vipDetailCacheSchema.getValue());
                                                } else {
                                                    ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(DetailViewController.this.appContext, "vip_cache");
                                                }
                                            }
                                        }
                                    });
                                    // The dialog is shown through the gate before its title and
                                    // confirm text are set.
                                    DetailViewController.this.dialogController.show(dialog);
                                    dialog.setTitle((String) AppSettings.getInstance().vipDetailCacheTitle.getValue());
                                    dialog.setConfirmText(R.string.ip);
                                    KidSoundPlayer.getInstance().playSound("ggl_upgrade_vip");
                                    if (DetailViewController.this.statsReporter != null) {
                                        DetailViewController.this.statsReporter.logShowMemberEnter();
                                    }
                                    break;
                                }
                                DetailViewController.this.handleDownload();
                                break;
                            }
                            return;
                        case LANGUAGE:
                            DetailViewController.this.switchLanguage();
                            break;
                        case MORE:
                            if (DetailViewController.this.detailModel == null) {
                                return;
                            }
                            if (DetailViewController.this.statsReporter != null) {
                                DetailViewController.this.statsReporter.logVideoMoreClick();
                            }
                            DetailViewController.this.panelController.showMorePanel();
                            break;
                        case SOUND:
                            if (DetailViewController.this.panelController != null) {
                                DetailViewController.this.panelController.onSoundClick();
                            }
                            break;
                        case SHARE:
                            // Sharing needs album data, the global share flag and the action being
                            // selected; any of them missing makes the tap do nothing.
                            if (DetailViewController.this.detailModel != null
                                    && AppSettings.getInstance().ggLGlobalShareEnable.isEnabled() && action.selected) {
                                ActionModule actionModule = ServiceContainer.getService(ActionModule.class, new Object[0]);
                                ShareConfig.ShareInfo content = new ShareConfig.ShareInfo();
                                EpisodeModel episode = DetailViewController.this.detailModel.getEpisode();
                                AlbumModel currAlbum = DetailViewController.this.detailModel.getCurrAlbum();
                                if (episode != null && currAlbum != null) {
                                    DetailViewController.this.statsReporter.logShare(episode.canShare());
                                    content.targetUrl = episode.shareUrl;
                                    // Title falls back to the album title when the episode title
                                    // is empty.
                                    content.title = !TextUtils.isEmpty(episode.title) ? episode.title : currAlbum.title;
                                    String introduction;
                                    String description;
                                    // Description prefers the album introduction, then the
                                    // subtitle, each trimmed, else empty; an introduction of "
                                    // Fun songs " gives "Fun songs".
                                    if (!TextUtils.isEmpty(currAlbum.introduction)) {
                                        introduction = currAlbum.introduction;
                                        description = introduction.trim();
                                    } else if (TextUtils.isEmpty(currAlbum.subTitle)) {
                                        description = "";
                                    } else {
                                        introduction = currAlbum.subTitle;
                                        description = introduction.trim();
                                    }
                                    content.description = description;
                                    // First cover URL is used as the share image, or an empty
                                    // string when there are no covers.
                                    ImageUrlInfo[] coverList = DetailViewController.this.detailModel.getCoverList();
                                    if (coverList != null && coverList.length > 0) {
                                        content.imageUrl = coverList[0].url;
                                    } else {
                                        content.imageUrl = "";
                                    }
                                    TimeRangeAction shareAction;
                                    // The videoShowShareChannelIndividual flag picks the dialog
                                    // style: off uses the two-argument constructor with ABTEST, on
                                    // uses SHARE_STRESS_CHANNEL.
                                    if (!AppSettings.getInstance().videoShowShareChannelIndividual.isEnabled()) {
                                        shareAction = new TimeRangeAction(content, false);
                                        shareAction.displayMode = ActionDialog.DisplayMode.ABTEST;
                                    } else {
                                        shareAction = new TimeRangeAction(content);
                                        shareAction.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL;
                                    }
                                    shareAction.position = 1;
                                    shareAction.shareChannel = "detail";
                                    if (actionModule != null) {
                                        // Stored in a field so the callback object stays
                                        // referenced while the share dialog is open. A report logs
                                        // the channel, a dismiss resumes fullscreen unpaused
                                        // playback, and a click releases the dialog gate.
                                        DetailViewController.this.shareDialog = new ActionCallback.ActionCallbackAdapter<TimeRangeAction>() {
                                            private static volatile IFixer __fixer_ly06__;

                                            @Override
                                            public void onActionReport(TimeRangeAction item, int channel, JSONObject extraParams) {
                                                IFixer shareFixer = __fixer_ly06__;
                                                if (shareFixer == null || shareFixer.fix("a",
                                                        "(Lcom/torravan/android/business/kidbase/modules/b/a/b;I)V",
                                                        this, new Object[]{item, channel}) == null) {
                                                    DetailViewController.this.statsReporter.logSharePlatform(channel);
                                                }
                                            }

                                            @Override
                                            public void onActionDismiss(TimeRangeAction item) {
                                                IFixer shareFixer = __fixer_ly06__;
                                                if (shareFixer == null || shareFixer.fix("a",
                                                        "(Lcom/torravan/android/business/kidbase/modules/b/a/b;)V",
                                                        this, new Object[]{item}) == null) {
                                                    if (DetailViewController.this.player != null && DetailViewController.this.player.isFullscreen() && !DetailViewController.this.player.isPaused()) {
                                                        DetailViewController.this.resumePlayer();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onActionClick(TimeRangeAction item) {
                                                IFixer shareFixer = __fixer_ly06__;
                                                if (shareFixer == null || shareFixer.fix("b",
                                                        "(Lcom/torravan/android/business/kidbase/modules/b/a/b;)V",
                                                        this, new Object[]{item}) == null) {
                                                    if (DetailViewController.this.dialogController != null) {
                                                        DetailViewController.this.dialogController.release();
                                                    }
                                                }
                                            }
                                        };
                                        actionModule.handle(DetailViewController.this.activity, shareAction, DetailViewController.this.shareDialog);
                                        if (DetailViewController.this.dialogController != null) {
                                            // After handing the action to the module, the gate is
                                            // resumed.
                                            DetailViewController.this.dialogController.resume();
                                        }
                                    }
                                    break;
                                }
                                return;
                            }
                            return;
                        default:
                            break;
                    }

                }
            }
        };
        // Shared by the back button, the popup button and the R.id.fc view; the view id picks the
        // action.
        this.toolbarClickListener = new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    int id = view.getId();
                    if (id == R.id.f4) {
                        if (DetailViewController.this.activity != null) {
                            DetailViewController.this.activity.onBackPressed();
                        }
                    } else if (id == R.id.fc) {
                        (new ParentLockDialog.Builder()).setActivity(DetailViewController.this.activity).setOnSuccess(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                IFixer runFixer = __fixer_ly06__;
                                if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                                    DetailViewController.this.panelController.setLowDataMode(false);
                                }

                            }
                        }).setSection("click_audio_only").setCustomViews(new View[]{DetailViewController.this.animationView}).build().show();
                    } else if (id == R.id.f5) {
                        // Opens the related section, tagged "click_popup" to tell it from the
                        // "auto_popup" path in onFocusChanged.
                        DetailViewController.this.recommendPanel.showRelatedSection("click_popup");
                    }

                }
            }
        };
        this.appContext = BaseApplication.getInstance();
        this.activity = activity;
        this.rootView = rootView;
        this.pagingEnabled = pagingEnabled;
        this.player = player;
        // All three listeners go on the player before anything else can start playback, so the
        // first episode's events already reach them.
        this.player.setPlayerListener(this.playerControlListener);
        this.player.setControlHandler(this.playerListener);
        this.player.setCompletionListener(this.playerEventListener);
        this.offlineManager = ServiceContainer.getService(OfflineService.class, new Object[0]);
        // The offline listener is added here and again in registerReceivers.
        this.registerOfflineListener();
        this.statsReporter = new DetailEventLogger();
        // The gate takes the player, so it must come after the player field is set.
        this.dialogController = new DialogShowGate(this.player);
        this.playStats = new CastLogger();
        this.errorView = this.findView(R.id.rd);
        this.actionText = (KidFontTextView) this.findView(R.id.re);
        this.statusText = (TextView) this.findView(R.id.r6);
        this.statusIcon = (ImageView) this.findView(R.id.r5);
        this.backButton = (ImageView) this.findView(R.id.f4);
        this.popupButton = this.findView(R.id.f5);
        this.episodeList = (PagingRecyclerView) this.findView(R.id.ej);
        this.contentContainer = this.findView(R.id.f3);
        ViewUtils.showEdgeEffects(this.episodeList, 3);
        ViewUtils.showEdgeEffects(this.episodeList, 5);
        this.refreshView = (KidRefreshView) this.findView(R.id.fd);
        this.loadMoreView = (KidRefreshView) this.findView(R.id.ei);
        this.recommendList = (ExtendRecyclerView) this.findView(R.id.f6);
        // Orientation 1 is LinearLayoutManager.VERTICAL; horizontal scrolling is refused for this
        // list.
        this.recommendList.setLayoutManager(new LinearLayoutManager(activity, 1, false) {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean canScrollHorizontally() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("canScrollHorizontally", "()Z", this, new Object[0]);
                    if (result != null) {
                        return (Boolean) result.value;
                    }
                }

                return false;
            }
        });
        // Turning off change animations makes item updates, such as the offline counts, redraw in
        // place without the cross-fade.
        if (this.recommendList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) this.recommendList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        this.adapter = new DetailSettingAdapter();
        this.recommendList.setAdapter(this.adapter);
        this.actionPanel = new SettingActionList(this.actionClickListener);
        this.animationView = (LottieAnimationView) this.findView(R.id.fb);
        this.panelController = new DetailPanelController((ViewGroup) this.findView(R.id.f8), this.findView(R.id.fa), this.activity, this.player, this.statsReporter, this.dialogController);
        // The main panel reports whether casting is allowed; that answer goes to handleScreencast,
        // as the TV action does.
        this.panelController.setCallback(new DetailPanelController.ResultCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onResult(boolean allowed) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Z)V", this, new Object[]{allowed}) == null) {
                    DetailViewController.this.handleScreencast(allowed);
                }

            }
        });
        this.castController = new ProjectPanelController((ViewGroup) this.findView(R.id.f9), this.activity, this.player);
        this.episodeAdapter = new EpisodeAdapter(this.appContext, adapterMode, this);
        // The load-more spinner shows from construction until the first page arrives or an error
        // comes in, both of which call hideLoadMore.
        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.loadMoreView, View.VISIBLE);
        this.loadMoreView.start();
        this.recommendPanel = new DetailRecommendPanelController((RelativeLayout) this.findView(R.id.f_), activity, this.player);
        this.initEpisodeList();
        this.registerReceivers();
        this.indicatorController = new DetailPanelLayout(this.appContext, this);
        this.indicatorController.layoutViews();
        this.observeData();
        // If a projection is already running when the page opens, both the connection timer and
        // the stay window start now.
        IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
        if (controller != null && controller.isProjecting()) {
            connectStartTime = System.currentTimeMillis();
            this.playStartTime = System.currentTimeMillis();
        }

        // Opens the first stay window and queues the periodic report.
        this.startWatchTimer();
    }

    /**
     * Looks the id up inside rootView, not the whole activity. T is unchecked, so a wrong type
     * fails with ClassCastException where the caller assigns the result.
     */
    private <T extends View> T findView(int id) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(I)Landroid/view/View;", this, new Object[]{id});
            if (result != null) {
                return (T) result.value;
            }
        }

        return this.rootView.findViewById(id);
    }

    private void initEpisodeList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("k", "()V", this, new Object[0]) == null) {
            this.episodeList.setHasFixedSize(true);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the episode strip scrolls
            // sideways.
            this.episodeLayoutManager = new ExtendLinearLayoutManager(this.appContext, 0, false);
            this.episodeLayoutManager.setFocusBlocked(true);
            this.episodeList.setLayoutManager(this.episodeLayoutManager);
            ViewUtils.showEdgeEffects(this.episodeList, 3);
            this.episodeList.setAdapter(this.episodeAdapter);
            // pagingEnabled turns paging on or off for both directions together.
            this.episodeList.setPagingEnabled(this.pagingEnabled, this.pagingEnabled);
            this.episodeList.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPageChanged(PagingRecyclerView view, int direction) {
                    IFixer pagingFixer = __fixer_ly06__;
                    if (pagingFixer == null || pagingFixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{view, direction}) == null) {
                        // The loader may not exist yet when the strip is paged before a bind;
                        // createFeedLoader builds it from detailModel.
                        if (DetailViewController.this.feedLoader == null) {
                            DetailViewController.this.createFeedLoader();
                        }

                        // Direction 1 asks for earlier episodes, which onEpisodesLoaded prepends;
                        // direction 2 asks for later ones, which it appends. Other values load
                        // nothing.
                        if (direction == 1) {
                            DetailViewController.this.loadSubscription = DetailViewController.this.feedLoader.loadRelatedEpisodes(1, DetailViewController.this.isEnglish ? 1 : 0, DetailViewController.this.albumId, DetailViewController.this.episodeId);
                        } else if (direction == 2) {
                            DetailViewController.this.loadSubscription = DetailViewController.this.feedLoader.loadRelatedEpisodes(2, DetailViewController.this.isEnglish ? 1 : 0, DetailViewController.this.albumId, DetailViewController.this.episodeId);
                        }

                    }
                }
            });
            this.episodeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onScrollStateChanged(RecyclerView view, int state) {
                    IFixer scrollFixer = __fixer_ly06__;
                    if (scrollFixer == null || scrollFixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V", this, new Object[]{view, state}) == null) {
                        if (DetailViewController.this.player != null) {
                            // Any scroll state change calls setPaused(true) on the player and
                            // forwards the state to the frame-rate monitor.
                            DetailViewController.this.player.setPaused(true);
                        }

                        FpsMonitor.getInstance("detail_video").setState(state);
                    }
                }
            });
            ViewUtils.setClickListenerWrapper(this.backButton, this.toolbarClickListener);
            ViewUtils.setClickListenerWrapper(this.popupButton, this.toolbarClickListener);
            ViewUtils.setClickListenerWrapper(this.findView(R.id.fc), this.toolbarClickListener);
            // The TV action is hidden unless casting is enabled in settings, the cast plugin is
            // installed and the device runs API 19 or above.
            if (!AppSettings.getInstance().projectScreenEnable.isEnabled() || !PluginPackageManager.checkPluginInstalled("com.melreren.android.plugin") || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                this.actionPanel.setTvVisible(false);
            }

        }
    }

    private void observeData() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("l", "()V", this, new Object[0]) == null) {
            // Observers are tied to the activity lifecycle, so LiveData delivers to them only
            // while the activity is at least started and drops them once it is destroyed.
            this.detailData.observe(this.activity, new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object value) {
                    this.onAlbumChanged((AlbumVideoInfo) value);
                }

                public void onAlbumChanged(AlbumVideoInfo info) {
                    IFixer changeFixer = __fixer_ly06__;
                    if (changeFixer == null || changeFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;)V", this, new Object[]{info}) == null) {
                        DetailViewController.this.panelController.setAlbumInfo(info);
                        DetailViewController.this.recommendPanel.setAlbum(info);
                        DetailViewController.this.statsReporter.setEpisode(info);
                    }

                }
            });
            this.titleData.observe(this.activity, new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object value) {
                    this.onTitleChanged((String) value);
                }

                public void onTitleChanged(String title) {
                    IFixer changeFixer = __fixer_ly06__;
                    if (changeFixer == null || changeFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{title}) == null) {
                        // A new category title goes to the panel, the event logger, the cast panel
                        // and, when the host is KidDetailActivity, the activity itself.
                        DetailViewController.this.panelController.setTitle(title);
                        DetailViewController.this.statsReporter.setCategoryName(title);
                        DetailViewController.this.castController.setPlayTitle(title);
                        if (DetailViewController.this.activity instanceof KidDetailActivity) {
                            ((KidDetailActivity) DetailViewController.this.activity).setCategory(title);
                        }

                    }
                }
            });
            this.logPbData.observe(this.activity, new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object value) {
                    this.onLogPbChanged((String) value);
                }

                public void onLogPbChanged(String logPb) {
                    IFixer changeFixer = __fixer_ly06__;
                    if (changeFixer == null || changeFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{logPb}) == null) {
                        // The logPb string is shown by the panel and stored by the event logger
                        // and, when possible, the activity.
                        DetailViewController.this.panelController.setMessage(logPb);
                        DetailViewController.this.statsReporter.setLogPb(logPb);
                        if (DetailViewController.this.activity instanceof KidDetailActivity) {
                            ((KidDetailActivity) DetailViewController.this.activity).setLogPb(logPb);
                        }

                    }
                }
            });
            this.projectingData.observe(this.activity, new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object value) {
                    this.onVisibleChanged((Boolean) value);
                }

                public void onVisibleChanged(Boolean visible) {
                    IFixer changeFixer = __fixer_ly06__;
                    if (changeFixer == null || changeFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{visible}) == null) {
                        // Although named for projection, onResume and onPause feed this value with
                        // page visibility; it enables or disables panel tips and the dialog gate.
                        DetailViewController.this.panelController.setTipEnabled(visible.booleanValue());
                        DetailViewController.this.dialogController.setEnabled(visible.booleanValue());
                    }

                }
            });
            this.favouriteData.observe(this.activity, new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object value) {
                    this.onFavouriteChanged((Boolean) value);
                }

                public void onFavouriteChanged(Boolean favourite) {
                    IFixer changeFixer = __fixer_ly06__;
                    if (changeFixer == null || changeFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{favourite}) == null) {
                        DetailViewController.this.panelController.setFavorite(favourite.booleanValue());
                    }

                }
            });
        }
    }

    /**
     * Flips isPlayingSound and, when the service is connected, shows R.drawable.li for true and
     * R.drawable.lh for false.
     */
    void toggleSoundIcon() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("m", "()V", this, new Object[0]) == null) {
            this.isPlayingSound = !this.isPlayingSound;
            if (this.soundBinder != null && this.soundBinder.getService() != null) {
                this.soundBinder.getService().setIconRes(this.isPlayingSound ? R.drawable.li : R.drawable.lh);
            }

        }
    }

    private void resumeProjection() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("n", "()V", this, new Object[0]) == null) {
            // Only when needsProjectionResume is set and a projection is running is the cast panel
            // rebuilt with the current device's ip, name and data.
            if (this.needsProjectionResume) {
                IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
                if (controller != null && controller.isProjecting()) {
                    DetailInfo info = new DetailInfo();
                    info.setUrl(controller.getCurrentDeviceIp());
                    info.setName(controller.getCurrentDeviceName());
                    info.setData(controller.getCurrentDevice());
                    this.castController.registerMonitors();
                    this.castController.getPanel();
                    this.castController.forwardDeviceToPanel(info);
                }
            }

        }
    }

    /**
     * Creates the video status monitor at most once; while videoStatusMonitor is non-null a second
     * call registers nothing.
     */
    private void registerVideoMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("o", "()V", this, new Object[0]) == null) {
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            if (controller != null && this.videoStatusMonitor == null) {
                this.videoStatusMonitor = new IVideoStatusMonitor.stub() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onVideoPlay() {
                        IFixer playFixer = __fixer_ly06__;
                        if (playFixer == null || playFixer.fix("onVideoPlay", "()V", this, new Object[0]) == null) {
                            super.onVideoPlay();
                            Logger.d("onVideoPlay");
                            // When the cast starts playing the episode that is open here, the cast
                            // is seeked to the local player's getDuration() divided by 1000; 95000
                            // gives 95, and anything under 1000 gives 0 and no seek.
                            if (DetailViewController.this.player != null && !DetailViewController.this.player.isSeeking()) {
                                EpisodeModel model = ScreenCastController.getInstance().getEpisode();
                                if (model != null && model.episodeGid == DetailViewController.this.detailModel.getEpisodeId() &&
                                        DetailViewController.this.player.getDuration() / 1000L > 0L) {
                                    ScreenCastController.getInstance().getScreenController().seekTo((int) (DetailViewController.this.player.getDuration() / 1000L));
                                }
                            }

                        }
                    }

                    @Override
                    public void onPositionUpdate(long total, long now) {
                        IFixer positionFixer = __fixer_ly06__;
                        if (positionFixer == null || positionFixer.fix("onPositionUpdate", "(JJ)V", this, new Object[]{total, now}) == null) {
                            Logger.d("onPositionUpdate total = " + total + ", now = " + now);
                            // Auto-advance needs a known total, a position before the end and the
                            // autoPlayNextOnProjecting flag. With total 600, now 595 gives 600/600
                            // = 1.0 and advances; now 594 gives 599/600 and does not.
                            if (total != 0L && now < total && AppSettings.getInstance().autoPlayNextOnProjecting.isEnabled()) {
                                // Within the last five units of the video: move on to the next episode
                                if ((now + 5L) * 1.0F / total >= 1.0F) {
                                    ScreenCastController castManager = ScreenCastController.getInstance();
                                    IProjectScreenController projectController = castManager.getScreenController();
                                    // No advance within the first 10 seconds after the cast
                                    // started playing.
                                    if (projectController != null && System.currentTimeMillis() - projectController.getStartPlayTime() > 10000L) {
                                        Logger.d("autoPlayNext...");
                                        projectController.setUpdatePosition(false);
                                        if (DetailViewController.this.player == null || !DetailViewController.this.player.isSeeking()) {
                                            // The selection moves to the next episode without
                                            // local playback, since the cast device plays it.
                                            DetailViewController.this.selectNextEpisode();
                                        }

                                        // Without a network the player is stopped, a toast and
                                        // sound are played, and resumePlayer runs; while
                                        // projecting, resumePlayer does not start local playback.
                                        if (!NetworkStateManager.isConnected()) {
                                            DetailViewController.this.player.stop();
                                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.p5);
                                            KidSoundPlayer.getInstance().playSound("ggl_nonet");
                                            DetailViewController.this.resumePlayer();
                                            return;
                                        }
                                        // Same pause-excluding duration as elsewhere; the percent
                                        // is logged as 0 for this automatic advance.
                                        long castDuration = System.currentTimeMillis() - projectController.getStartPlayTime() > projectController.getPauseDuration() ? System.currentTimeMillis() - projectController.getStartPlayTime() - projectController.getPauseDuration() : 0L;
                                        DetailViewController.this.playStats.castOver(castDuration, 0.0F, castManager.isLongVideo() ? "en" : "ch", DetailViewController.this.videoId);
                                        DetailViewController.this.playStats.stayCast(System.currentTimeMillis() - projectController.getStartPlayTime(), DetailViewController.this.videoId);
                                        if (DetailViewController.this.episodeAdapter != null && DetailViewController.this.player != null) {
                                            // Casts the adapter's current episode, which
                                            // selectNextEpisode has just moved, at the resolution
                                            // index of the local player's current URL.
                                            castManager.castEpisode(castManager.getScreenController().getCurrentDevice(), DetailViewController.this.episodeAdapter.getCurrentEpisode(), DetailViewController.this.isEnglish, ResolutionUtils.index(DetailViewController.this.player.getCurrentUrl()), DetailViewController.this.videoId);
                                        }
                                    }
                                }
                                return;
                            }

                        }
                    }
                };
                controller.registerVideoStatusMonitor(this.videoStatusMonitor);
            }

        }
    }

    private void unregisterVideoMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("p", "()V", this, new Object[0]) == null) {
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            // Unregisters whatever videoStatusMonitor holds, then clears it so
            // registerVideoMonitor can create a fresh one on the next resume.
            if (controller != null && this.playerControlListener != null) {
                controller.unRegisterVideoStatusMonitor(this.videoStatusMonitor);
                this.videoStatusMonitor = null;
            }

        }
    }

    @Override
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            // Without a running projection, local playback resumes (stop() is the player's
            // resume) and the device selection is cleared. With one, both are kept.
            if (controller == null || !controller.isProjecting()) {
                if (this.player != null) {
                    this.player.stop();
                }

                if (this.castController != null) {
                    this.castController.clearSelectedDevice();
                    this.castController.forwardDeviceToPanel(null);
                }
            }

            // Monitors are registered and scanning restarts on every resume, projecting or not.
            if (this.castController != null) {
                this.castController.registerMonitors();
                this.castController.startScan();
            }

            // Cast status monitors exist only once a screen controller has been created.
            if (controller != null) {
                this.registerVideoMonitor();
                this.registerConnectionMonitor();
            }

            // Playback restarts after 500 ms only when every condition holds: fullscreen, not in
            // low-data mode, not paused, no dialog, and all three panels closed.
            if (this.player != null && this.player.isFullscreen() && !this.isSoundPlaying() && !this.player.isPaused() && !this.isDialogShowing() && this.panelController.isPanelHidden() && this.castController.isPanelHidden() && this.recommendPanel.isPanelAbsent()) {
                this.handler.postDelayed(this.autoHideTask, 500L);
            }

            if (this.player != null) {
                this.player.setPaused(true);
            }

            // While projecting, the stay window stays closed; the time spent casting is counted
            // separately.
            if (controller == null || !controller.isProjecting()) {
                this.startWatchTimer();
            }

            // Only prepared settings are touched: muted in low-data mode, then the play timer
            // restarts for the activity.
            if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isPrepared()) {
                if (this.isSoundPlaying()) {
                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().mute();
                }

                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().startPlayTimer(this.activity);
            }

            if (this.pendingAction != null) {
                this.pendingAction.run();
                this.pendingAction = null;
            }

            // The sound service is bound only while the page is in the background, so coming back
            // unbinds it.
            if (this.activity != null && this.soundConnection != null && this.isServiceBound) {
                this.activity.unbindService(this.soundConnection);
                this.isServiceBound = false;
            }

            // Visibility goes out through projectingData, enabling panel tips and the dialog gate.
            this.isVisible = true;
            this.projectingData.setValue(this.isVisible);
        }
    }

    @Override
    public void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            // Cancels a pending auto-resume so playback cannot start after the page has left the
            // foreground.
            this.handler.removeCallbacks(this.autoHideTask);
            if (this.player != null) {
                this.player.setFullscreen(false);
            }

            if (this.player != null) {
                this.player.setPaused(false);
            }

            FpsMonitor.getInstance("detail_video").stop();
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            // Leaving the page closes the stay window and reports it, except during a projection.
            if (controller == null || !controller.isProjecting()) {
                this.toggleFavoriteAll();
            }

            if (this.castController != null) {
                this.castController.unregisterMonitors();
            }

            this.unregisterVideoMonitor();
            this.unregisterConnectionMonitor();
            // Settings are released on pause unless low-data mode is on.
            if (!this.isSoundPlaying() && ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isPrepared()) {
                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().release();
            }

            // In low-data mode the sound service is bound with cover URL, episode title and album
            // title as extras; null or empty values are left out.
            if (this.isSoundPlaying() && this.activity != null && this.soundConnection != null) {
                Intent intent = new Intent(this.activity, OnlySoundService.class);
                if (this.detailModel != null) {
                    String coverUrl = ImageUrlHelper.getUrl(this.detailModel.getCoverList(), 2, 4);
                    if (coverUrl != null && !coverUrl.isEmpty()) {
                        intent.putExtra("cover_url", coverUrl);
                    }

                    String episodeTitle = this.detailModel.getEpisodeTitle();
                    if (episodeTitle != null && !episodeTitle.isEmpty()) {
                        intent.putExtra("title", episodeTitle);
                    }

                    String albumTitle = this.detailModel.getAlbumTitle();
                    if (albumTitle != null && !albumTitle.isEmpty()) {
                        intent.putExtra("sub_title", albumTitle);
                    }
                }

                if (!this.isServiceBound) {
                    // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created by this bind;
                    // the guard keeps a second pause from binding again while a bind is held.
                    this.isServiceBound = this.activity.bindService(intent, this.soundConnection, 1);
                }
            }

            this.isVisible = false;
            this.projectingData.setValue(this.isVisible);
        }
    }

    private void registerReceivers() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("q", "()V", this, new Object[0]) == null) {
            // Time-overuse and unlock arrive through LocalBroadcastManager, while the five sound
            // actions go through the activity's own registerReceiver.
            LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.overuseReceiver, new IntentFilter("com.dratafen.ACTION_TIME_OVER_USE"));
            LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.unlockReceiver, new IntentFilter("com.dratafen.ACTION_UNLOCK"));
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dratafen.ACTION_ONLY_SOUND_PLAY_PRE");
            filter.addAction("com.dratafen.ACTION_ONLY_SOUND_PLAY_CUR");
            filter.addAction("com.dratafen.ACTION_ONLY_SOUND_PLAY_NEXT");
            filter.addAction("com.dratafen.ACTION_ONLY_SOUND_CLOSE");
            filter.addAction("com.dratafen.ACTION_ONLY_SOUND_LOSE_AUDIO_FOCUS");
            // From API 33 the receiver is registered as not exported, so other apps cannot send
            // these actions to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.activity.registerReceiver(this.soundReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.activity.registerReceiver(this.soundReceiver, filter);
            }
            // The recommend panel follows the activity lifecycle from here until
            // unregisterReceivers removes it.
            this.activity.getLifecycle().addObserver(this.recommendPanel);
            this.registerOfflineListener();
            // The screen receiver is created only when a state listener exists, and
            // unregisterReceivers checks for it the same way.
            if (this.stateListener != null) {
                this.screenStateObserver = new ScreenStateReceiver(this.activity);
                this.screenStateObserver.setListener(this.stateListener);
                this.screenStateObserver.register();
            }

        }
    }

    /**
     * Mirrors registerReceivers. Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so this must run only after registerReceivers and only
     * once.
     */
    private void unregisterReceivers() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("r", "()V", this, new Object[0]) == null) {
            if (this.activity != null) {
                LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.overuseReceiver);
                LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.unlockReceiver);
                this.activity.unregisterReceiver(this.soundReceiver);
                this.activity.getLifecycle().removeObserver(this.recommendPanel);
            }

            this.unregisterOfflineListener();
            if (this.screenStateObserver != null) {
                this.screenStateObserver.unregister();
            }

        }
    }

    @Override
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "()V", this, new Object[0]) == null) {
            // Receivers go first so no broadcast reaches the player after it is released below.
            this.unregisterReceivers();
            if (this.loadSubscription != null) {
                this.loadSubscription.unsubscribe();
            }

            if (this.feedLoader != null) {
                this.feedLoader.detachListener();
            }

            this.episodeAdapter.clear();
            if (this.player != null) {
                this.player.setPaused(false);
            }

            if (this.player != null) {
                // The completion listener is removed before releasing, and the field is set to
                // null afterwards, so later callbacks here see no player.
                this.player.setCompletionListener(null);
                this.player.releasePlayer();
                this.player.removePlayerListener(this.playerControlListener);
                this.player.retry();
                this.player = null;
            }

            this.watchDurations.clear();
            if (this.activity != null && this.soundConnection != null && this.isServiceBound) {
                this.activity.unbindService(this.soundConnection);
                this.isServiceBound = false;
            }

            if (this.recommendList != null) {
                this.recommendList.setAdapter(null);
            }

            // Pending panel dismissal and the periodic stay report are cancelled, then both
            // spinners are stopped and hidden.
            this.handler.removeCallbacks(this.refreshTask);
            this.handler.removeMessages(1048577);
            this.hideRefresh();
            this.hideLoadMore();
        }
    }

    private void startCastPlayback() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("s", "()V", this, new Object[0]) == null) {
            // The screen controller is created on first use before any monitor is registered on
            // it.
            if (ScreenCastController.getInstance().getScreenController() == null) {
                ScreenCastController.getInstance().init();
            }

            this.registerVideoMonitor();
            this.registerConnectionMonitor();
            // Keeps the delayed auto-resume from starting local playback while casting begins.
            this.handler.removeCallbacks(this.autoHideTask);
            Set knownDevices = (Set) AppSettings.getInstance().connectedTvList.getValue();
            // A single previously used device is found: connect to it directly
            if (knownDevices.size() > 0 && ScreenCastController.devices.size() == 1 && knownDevices.contains(ScreenCastController.devices.get(0).getName() + ScreenCastController.devices.get(0).getUrl())) {
                CastLogger.setConnected(true);
                this.player.showNotice(ScreenCastController.devices.get(0).getName(), true, String.valueOf(this.appContext.getText(R.string.p9)));
                this.castController.setEpisode(this.detailModel);
                this.castController.onItemSelected(ScreenCastController.devices.get(0));
                this.panelController.dismissPanel();
                ArrayList<String> deviceNames = new ArrayList<>();
                deviceNames.add(ScreenCastController.devices.get(0).getName());
                this.playStats.scanCastEquipment(deviceNames);
                // The shared device list is cleared and scanning stops once the device is chosen.
                ScreenCastController.devices.clear();
                ScreenCastController.getInstance().stopScan();
            } else {
                CastLogger.setConnected(false);
                // Otherwise the episode goes to the cast panel for the user to pick a device, and
                // the main panel is closed after one second.
                this.castController.bindEpisode(this.detailModel);
                this.handler.postDelayed(this.refreshTask, 1000L);
            }

        }
    }

    private void registerConnectionMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("t", "()V", this, new Object[0]) == null) {
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            // Created at most once; unregisterConnectionMonitor clears the field so a later resume
            // registers a new one.
            if (controller != null && this.connectionStatusMonitor == null) {
                this.connectionStatusMonitor = new IConStatusMonitor.stub() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onDeviceConnected(Object device) {
                        IFixer connectFixer = __fixer_ly06__;
                        if (connectFixer == null || connectFixer.fix("onDeviceConnected", "(Ljava/lang/Object;)V", this, new Object[]{device}) == null) {
                            super.onDeviceConnected(device);
                            // Only the first connect after a reset starts the connection timer, so
                            // reconnects do not move it forward.
                            if (DetailViewController.isFirstConnect) {
                                DetailViewController.connectStartTime = System.currentTimeMillis();
                                DetailViewController.isFirstConnect = false;
                            }

                        }
                    }
                };
                controller.registerConnectionStatusMonitor(this.connectionStatusMonitor);
            }

        }
    }

    private void unregisterConnectionMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("u", "()V", this, new Object[0]) == null) {
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            if (controller != null && this.connectionStatusMonitor != null) {
                controller.unRegisterConnectionStatusMonitor(this.connectionStatusMonitor);
                this.connectionStatusMonitor = null;
            }

        }
    }

    boolean isDialogShowing() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("v", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        // False when there is no gate; otherwise the gate's own showing state.
        return this.dialogController != null && this.dialogController.isShowing();
    }

    void handleScreencast(boolean allowed) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "(Z)V", this, new Object[]{allowed}) == null) {
            if (this.detailModel != null) {
                EpisodeModel episode = this.detailModel.getEpisode();
                if (episode != null) {
                    // A blocked episode gets the ban sound and a toast and stops here.
                    if (!allowed) {
                        KidSoundPlayer.getInstance().playSound("ggl_ban_screencast");
                        ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.gj);
                    } else {
                        if (this.playStats != null) {
                            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
                            // During a running projection only the stored logPb is refreshed;
                            // otherwise the page's logPb is copied onto the episode and the logger
                            // before the click is counted.
                            if (controller != null && controller.isProjecting()) {
                                this.playStats.updateLogPb();
                                this.playStats.clickCast();
                            } else {
                                episode.logPb = this.logPb;
                                this.playStats.setLogPb(this.logPb);
                                this.playStats.clickCast();
                            }
                        }

                        // Order of checks: no network gives a toast; casting enabled with the
                        // plugin installed starts casting and marks the panel; anything else plays
                        // the ban sound with a toast.
                        if (!NetworkStateManager.isConnected()) {
                            ToastUtils.showTextDefault(this.appContext, this.appContext.getResources().getString(R.string.p5));
                        } else if (AppSettings.getInstance().projectScreenEnable.isEnabled() && PluginPackageManager.checkPluginInstalled("com.melreren.android.plugin")) {
                            if (this.panelController != null) {
                                this.panelController.setWasProjecting(true);
                            }

                            this.startCastPlayback();
                        } else {
                            KidSoundPlayer.getInstance().playSound("ggl_ban_screencast");
                            ToastUtils.showTextDefault(this.appContext,
                                    this.appContext.getResources().getString(R.string.p2));
                        }
                    }

                }
            }
        }
    }

    void handleDownload() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("w", "()V", this, new Object[0]) == null) {
            if (this.detailModel != null) {
                EpisodeModel episode = this.detailModel.getEpisode();
                if (episode != null) {
                    if (this.statsReporter != null) {
                        this.statsReporter.logVideoCache(episode.canDownload());
                    }

                    // Playback is set paused before any toast or new screen.
                    if (this.player != null) {
                        this.player.setPaused(true);
                    }

                    if (!NetworkStateManager.isConnected()) {
                        ToastUtils.showResourceDefault(this.appContext, R.string.l0);
                    } else {
                        int language = this.isEnglish ? 1 : 0;
                        // Three outcomes: an episode that cannot be downloaded gets a toast and
                        // sound; a long video opens the episode-picking screen; a short one is
                        // queued as a single download task.
                        if (!episode.canDownload()) {
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.gk);
                            KidSoundPlayer.getInstance().playSound("ggl_ban_download");
                        } else if (this.detailModel.isLongVideo()) {
                            // The album goes to the next screen through ShareDataStore under key
                            // 1002 and not through the intent; the intent carries only id,
                            // category name and language.
                            ServiceContainer.getService(ShareDataStore.class, new Object[0]).put(Integer.valueOf(1002), this.detailModel);
                            Class cacheActivity = this.offlineManager.getEpisodeClass();
                            Intent intent = new Intent(this.appContext, cacheActivity);
                            intent.putExtra("group_id", this.detailModel.getId());
                            intent.putExtra("category_name", this.categoryName);
                            intent.putExtra("album_language", language);
                            this.activity.startActivity(intent);
                            AppLog2.logParams("enter_cache", "section", "click_video_cache", "album_id", String.valueOf(this.detailModel.getCurrAlbumId()));
                        } else {
                            // Final so the task's callbacks can add it to the album cell they
                            // save.
                            final OfflineEntry entry = OfflineEntry.create(episode, this.detailModel.getId(), language, this.detailModel.getLogPb());
                            (new OfflineCacheTask(entry, new OfflineService.StateListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onStart() {
                                    IFixer taskFixer = __fixer_ly06__;
                                    if (taskFixer == null || taskFixer.fix("a", "()V", this, new Object[0]) == null) {
                                        // On start the offline count rises by one and the album,
                                        // with this task, is written to the offline album table.
                                        DetailViewController.this.adapter.updateOfflineTotalCount(1);
                                        OfflineAlbumCell cell = OfflineAlbumCell.Companion.fromAlbum(DetailViewController.this.detailModel);
                                        cell.insertTaskInfo(entry);
                                        OfflineAlbumDbHelper.OfflineAlbumLoader.insertAlbum(DetailViewController.this.appContext, cell);
                                        if (DetailViewController.this.statsReporter != null) {
                                            DetailViewController.this.statsReporter.logCacheEpisode();
                                        }

                                    }
                                }

                                @Override
                                public void onFail() {
                                    IFixer taskFixer = __fixer_ly06__;
                                    if (taskFixer == null || taskFixer.fix("b", "()V", this, new Object[0]) == null) {
                                        // On failure an offline dialog is shown through the gate;
                                        // its dismiss resumes fullscreen unpaused playback and
                                        // releases the gate.
                                        KidOfflineDialog dialog = new KidOfflineDialog(DetailViewController.this.activity);
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            private static volatile IFixer __fixer_ly06__;

                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                IFixer dismissFixer = __fixer_ly06__;
                                                if (dismissFixer == null || dismissFixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                                                    if (DetailViewController.this.player != null && DetailViewController.this.player.isFullscreen() && !DetailViewController.this.player.isPaused()) {
                                                        DetailViewController.this.resumePlayer();
                                                    }

                                                    if (DetailViewController.this.dialogController != null) {
                                                        DetailViewController.this.dialogController.release();
                                                    }

                                                }
                                            }
                                        });
                                        if (DetailViewController.this.dialogController != null) {
                                            DetailViewController.this.dialogController.show(dialog);
                                        }

                                    }
                                }
                            })).start();
                        }

                    }
                }
            }
        }
    }

    void resetEpisodeList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // Empties the strip and resets its paging layout, the same two steps switchLanguage
            // takes before loading.
            this.episodeAdapter.clear();
            this.stopPaging();
        }
    }

    void switchLanguage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("x", "()V", this, new Object[0]) == null) {
            if (this.detailModel != null && this.detailModel.isValid()) {
                // In online mode taps closer than one second apart are dropped; offline switching
                // has no such check.
                if (!this.isOfflineMode) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Ignore repeated taps within one second
                    if (currentTimeMillis - this.lastClickTime < 1000L) {
                        return;
                    }
                    this.lastClickTime = currentTimeMillis;
                }
                this.episodeAdapter.clear();
                this.stopPaging();
                if (!this.isOfflineMode) {
                    // Online, the language flips and any running page load is cancelled, then a
                    // KidDetailActivity host reloads the album by id, album id, episode id and the
                    // episode's rank cast to int (0 when there is no episode).
                    this.isEnglish ^= true;
                    if (this.loadSubscription != null && !this.loadSubscription.isUnsubscribed()) {
                        this.loadSubscription.unsubscribe();
                    }
                    if (this.activity instanceof KidDetailActivity) {
                        ((KidDetailActivity) this.activity)
                                .updateAlbumAndReload(this.detailModel.getId(), this.detailModel.getCurrAlbumId(), this.detailModel.getEpisodeId(),
                                (int) (this.detailModel.getEpisode() != null ? this.detailModel.getEpisode().getRank() : 0L));
                    }
                    // detailModel stays null until the reload binds again, so detailData below
                    // publishes null.
                    this.detailModel = null;
                } else {
                    // Offline, switching needs downloads of this rank in two languages; then the
                    // entry for the new language is played and the strip reloads. With one
                    // language the language action is hidden.
                    long rank = this.detailModel.getEpisode().getRank();
                    if (this.hasMultiLanguage(rank)) {
                        this.isEnglish ^= true;
                        this.detailModel.setMainAlbum(this.isEnglish ? 1 : 0);
                        int language = this.isEnglish ? 1 : 0;
                        EpisodeModel model = this.offlineAlbumMap.get(rank).getEntryById(language).getEpisode();
                        if (model != null) {
                            this.episodeAdapter.setCurrentEpisode(model);
                            this.playEpisode(model, false);
                        }
                        this.feedLoader.loadRelatedEpisodes(2, this.isEnglish ? 1 : 0, this.albumId, this.episodeId);
                    } else {
                        this.actionPanel.setLanguageVisible(false);
                    }
                }
                this.detailData.setValue(this.detailModel);
                // Runs on both paths, so the language button always shows the flag after the
                // switch.
                this.setEnglishSelected(this.isEnglish);
                if (this.statsReporter != null) {
                    this.statsReporter.logClickLanguage(this.isEnglish);
                }
            }
        }
    }

    private void initLanguage(AlbumVideoInfo info, int preferredLanguage) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;I)V", this,
                new Object[]{info, preferredLanguage}) == null) {
            if (info == null) {
                return;
            }
            // With videoDetailLanguageSwitch on, index 1 is chosen whenever the album has it, and
            // the language action is hidden.
            if (AppSettings.getInstance().videoDetailLanguageSwitch.isEnabled()) {
                if (info.isValidLanguage(1)) {
                    this.isEnglish = true;
                } else {
                    this.isEnglish = false;
                }
                this.actionPanel.setLanguageVisible(false);
            } else if (info.isSingleLanguage()) {
                if (info.isValidLanguage(0)) {
                    this.isEnglish = false;
                } else if (info.isValidLanguage(1)) {
                    this.isEnglish = true;
                }
                this.actionPanel.setLanguageVisible(false);
            } else {
                // Several languages: history for this album wins, then the caller's preferred
                // language, then 0, then 1. If history holds 1 and the album has it, English is
                // selected whatever the preference.
                this.actionPanel.setLanguageVisible(AppSettings.getInstance().videoMultiLanguageEnable.isEnabled());
                int historyLanguage = KidHistoryManager.getCachedIndex(info.getId());
                if (info.isValidLanguage(historyLanguage)) {
                    this.isEnglish = historyLanguage == 1;
                } else if (info.isValidLanguage(preferredLanguage)) {
                    this.isEnglish = preferredLanguage == 1;
                } else if (info.isValidLanguage(0)) {
                    this.isEnglish = false;
                } else if (info.isValidLanguage(1)) {
                    this.isEnglish = true;
                }
                this.setEnglishSelected(this.isEnglish);
            }
        }
    }

    /**
     * True when the downloads of this rank hold at least two finished entries; a missing map or
     * unknown rank gives false. Rank 3 with entries for languages 0 and 1 gives true.
     */
    public boolean hasMultiLanguage(long rank) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(J)Z", this, new Object[]{rank});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (this.offlineAlbumMap == null) {
            return false;
        }
        if (this.offlineAlbumMap.containsKey(rank)) {
            return this.offlineAlbumMap.get(Long.valueOf(rank)).getCount() >= 2;
        }
        return false;
    }

    void initOfflineLanguage(OfflineItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/c;)V", this,
                new Object[]{item}) == null) {
            // No item, or no store for its rank, means index 0 and a hidden language action.
            if (item == null) {
                this.isEnglish = false;
                this.actionPanel.setLanguageVisible(false);
                return;
            }
            OfflineStore store;
            if (this.offlineAlbumMap != null) {
                store = this.offlineAlbumMap.get(item.getRank());
            } else {
                store = null;
            }
            if (store == null) {
                this.isEnglish = false;
                this.actionPanel.setLanguageVisible(false);
                return;
            }
            // The language action shows when the rank has more than one download.
            boolean multiLanguage = store.getCount() > 1;
            this.actionPanel.setLanguageVisible(multiLanguage);
            int itemLanguage = item.getAlbumLanguage();
            int historyLanguage = KidHistoryManager.getCachedIndex(item.getCid());
            // With videoDetailLanguageSwitch on, index 1 is taken if downloaded; otherwise history
            // is used if that language was downloaded, else the item's own language.
            if (AppSettings.getInstance().videoDetailLanguageSwitch.isEnabled()) {
                if (store.getEntryById(1) != null) {
                    this.isEnglish = true;
                } else {
                    this.isEnglish = false;
                }
            } else if (store.getEntryById(historyLanguage) != null) {
                this.isEnglish = historyLanguage == 1;
            } else {
                this.isEnglish = itemLanguage == 1;
            }
            this.setEnglishSelected(this.isEnglish);
        }
    }

    void updateLanguageForEpisode(EpisodeModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this,
                new Object[]{model}) == null) {
            if (model == null) {
                return;
            }
            // The language follows the download the episode came from: matching the index-0
            // entry's video id gives false, anything else gives true, including a rank with no
            // index-0 entry. Ranks outside the map keep the current flag.
            if (this.offlineAlbumMap != null && this.offlineAlbumMap.containsKey(model.rank)) {
                OfflineStore store = this.offlineAlbumMap.get(model.rank);
                if (store.getEntryById(0) != null && store.getEntryById(0).getVideoId().equals(model.getVideoId())) {
                    this.isEnglish = false;
                } else {
                    this.isEnglish = true;
                }
            }
            // The language button shows only for ranks with two or more downloads.
            if (this.hasMultiLanguage(model.rank)) {
                this.actionPanel.setLanguageVisible(true);
                this.setEnglishSelected(this.isEnglish);
            } else {
                this.actionPanel.setLanguageVisible(false);
            }
        }
    }

    /**
     * Forwards the selected language to the action list only; callers refresh the adapter when
     * they need it.
     */
    public void setEnglishSelected(boolean english) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Z)V", this, new Object[]{english}) == null) {
            this.actionPanel.setLanguageSelected(english);
        }
    }

    /**
     * Binds network album data. info must be valid and category non-empty, or only an error toast
     * appears. category becomes both categoryName and videoId, and the three ids are stored before
     * anything reads them.
     */
    final void bindDetail(AlbumVideoInfo info, String category, String logPb, int preferredLanguage,
            KidAlbumLoader.AlbumSource source, long albumId, long episodeId, int sourceIndex) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/entity/b;Ljava/lang/String;Ljava/lang/String;ILcom/torravan/android/business/detail/KidAlbumLoader$AlbumSource;JJI)V",
                this, new Object[]{info, category, logPb, preferredLanguage, source, albumId, episodeId, sourceIndex}) == null) {
            String emptyMessage = null;
            if (info != null && info.isValid() && !TextUtils.isEmpty(category)) {
                this.albumSource = source;
                this.isOfflineMode = false;
                this.categoryName = category;
                this.videoId = category;
                this.castController.setVideoId(this.videoId);
                this.episodeAdapter.setSourceTag(this.videoId);
                this.logPb = logPb;
                this.detailModel = info;
                this.albumId = albumId;
                this.episodeId = episodeId;
                this.sourceIndex = sourceIndex;
                if (this.recommendPanel != null) {
                    long currAlbumId = this.detailModel.getCurrAlbumId();
                    // A non-positive current album id falls back to the albumId argument: 0 with
                    // argument 42 sends 42, while 17 sends 17.
                    long recommendAlbumId = currAlbumId <= 0L ? this.albumId : currAlbumId;
                    this.recommendPanel.dispatchAlbumId(Long.valueOf(recommendAlbumId));
                }
                if (this.isFirstBind) {
                    this.initLanguage(info, preferredLanguage);
                    this.isFirstBind = false;
                }
                if (this.detailModel instanceof CompositeAlbumModel) {
                    this.isFavourite = ((CompositeAlbumModel) this.detailModel).favourite;
                    this.favouriteData.setValue(this.isFavourite);
                }
                // The language must be decided before setMainAlbum and before the episode plays,
                // so it runs after initLanguage.
                this.detailModel.setMainAlbum(this.isEnglish ? 1 : 0);
                // A missing current album shows the same error toast, but binding continues.
                if (this.detailModel.getCurrAlbum() == null) {
                    ToastUtils.showTextDefault(BaseApplication.getInstance(),
                            this.activity != null ? this.activity.getString(R.string.dg) : emptyMessage);
                }
                this.titleData.setValue(this.categoryName);
                this.logPbData.setValue(this.logPb);
                this.detailData.setValue(this.detailModel);
                this.statsReporter.setFromCategory(this.videoId);
                // The first playEpisode after construction uses isFirstEpisode to merge ids into
                // logPb, which is why logPb is stored above.
                this.playEpisode(this.detailModel.getEpisode(), false);
                if (this.actionPanel.isLanguageSelected()) {
                    this.statsReporter.logShowLanguage(this.isEnglish);
                }
                this.episodeAdapter.setCurrentEpisode(this.detailModel.getEpisode());
                // needsRefresh makes the first loaded page scroll the strip to this episode.
                this.needsRefresh = true;
                this.createFeedLoader();
                // Later episodes load only with a network; offline, the strip keeps what it had.
                if (NetworkStateManager.isConnected()) {
                    this.loadSubscription = this.feedLoader.loadRelatedEpisodes(2, this.isEnglish ? 1 : 0, albumId, episodeId);
                }
                // Runs last so the cast panel sees the fully bound episode.
                this.resumeProjection();
                return;
            }
            ToastUtils.showTextDefault(BaseApplication.getInstance(),
                    this.activity != null ? this.activity.getString(R.string.dg) : emptyMessage);
        }
    }

    /**
     * Central play path: it updates logPb and titles, rebuilds or updates detailModel, refreshes
     * favourite state, the strip selection and the action list, starts local playback, saves
     * history and forwards the episode to a running cast. Nothing happens with a null model or no
     * player.
     */
    public void playEpisode(EpisodeModel model, boolean fromUser) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;Z)V", this,
                new Object[]{model, fromUser}) == null) {
            if (model != null && this.player != null) {
                // On the first episode the logPb JSON gains episode, album, composite and rank
                // ids; {"a":1} becomes
                // {"a":1,"episode_id":…,"album_id":…,"composite_id":…,"rank_id":…}. When
                // JsonUtils.toJsonObject returns null the string is left as it is.
                if (this.isFirstEpisode) {
                    JSONObject object = JsonUtils.toJsonObject(this.logPb);
                    if (object != null) {
                        try {
                            object.put("episode_id", model.episodeGid);
                            object.put("album_id", model.albumGid);
                            object.put("composite_id", this.detailModel.getId());
                            object.put("rank_id", model.rank);
                        } catch (Exception e) {
                        }
                        this.logPb = object.toString();
                    }
                    this.isFirstEpisode = false;
                    this.titleData.setValue(this.categoryName);
                    this.logPbData.setValue(this.logPb);
                } else {
                    // User picks: offline merges episode, album and rank ids into the logPb JSON;
                    // online switches the category to "related" and takes the episode's own logPb.
                    if (fromUser) {
                        if (this.isOfflineMode) {
                            JSONObject object = JsonUtils.toJsonObject(this.logPb);
                            if (object != null) {
                                try {
                                    object.put("episode_id", model.episodeGid);
                                    object.put("album_id", model.albumGid);
                                    object.put("rank_id", model.rank);
                                } catch (Exception e) {
                                }
                                this.logPb = object.toString();
                            }
                        } else {
                            this.categoryName = "related";
                            this.logPb = model.logPb;
                        }
                    } else {
                        // Automatic moves keep the offline logPb or take the episode's; online,
                        // the album source picks the series or related category, and other sources
                        // keep the old one.
                        this.logPb = this.isOfflineMode ? this.logPb : model.logPb;
                        if (!this.isOfflineMode) {
                            if (KidAlbumLoader.AlbumSource.SeriesRecommend == this.albumSource) {
                                this.categoryName = "detail_series_recommend";
                            } else if (KidAlbumLoader.AlbumSource.RelatedRecommend == this.albumSource) {
                                this.categoryName = "detail_related_recommend";
                            }
                        }
                    }
                    // Closes and reopens the stay window when one is open, then republishes title
                    // and logPb and logs the page entry.
                    this.refreshTitles();
                }
                // A short video gets a new detailModel built from the episode in the current
                // language; a long one updates its episode unless the same episode is already set
                // with a non-zero rank.
                if (!model.isLongVideo()) {
                    this.detailModel = CompositeAlbumModel.createFromEpisode(model, this.isEnglish);
                } else if (this.detailModel.getEpisode() != model || this.detailModel.getEpisode() == null || this.detailModel.getEpisode().getRank() == 0L) {
                    this.detailModel.updateEpisode(model);
                }
                // Favourite state arrives later through the callback, which updates the flag, the
                // model and favouriteData.
                KidFavoriteManager.checkFavorite(this.detailModel,
                        new CacheCallbacks.ValueCallback2<FavorModel>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onValue(FavorModel favor) {
                        IFixer favorFixer = __fixer_ly06__;
                        if (favorFixer == null || favorFixer.fix("a",
                                "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this,
                                new Object[]{favor}) == null) {
                            DetailViewController.this.isFavourite = favor != null;
                            if (DetailViewController.this.detailModel instanceof CompositeAlbumModel) {
                                ((CompositeAlbumModel) DetailViewController.this.detailModel).setFavourite(DetailViewController.this.isFavourite);
                            }
                            DetailViewController.this.favouriteData.setValue(DetailViewController.this.isFavourite);
                        }
                    }
                });
                this.detailData.setValue(this.detailModel);
                int position = this.episodeAdapter.updateSelection(model);
                this.indicatorController.scrollToItem(position);
                // An episode that cannot be downloaded is removed from the offline manager;
                // otherwise the action shows its download state, and state 5 highlights the strip.
                if (!model.canDownload()) {
                    this.offlineManager.removeVideo(model.getVideoId());
                    this.actionPanel.setOfflineSelected(false);
                } else if (this.offlineManager != null && this.detailModel != null && this.detailModel.isValid()) {
                    int state = this.offlineManager.getDownloadState(this.detailModel.getVideoId());
                    this.updateOfflineAlbumLanguage(state);
                    this.actionPanel.setOfflineInfo(state, 0, model.getVideoId());
                } else {
                    this.actionPanel.setOfflineInfo(0, 0, model.getVideoId());
                }
                this.actionPanel.setOfflineSelected(model.canDownload());
                // VIP albums for non-members disable casting on episodes with a duration of at
                // most 360; other episodes follow canDLNA.
                if (model.episodeVideoInfo != null && this.detailModel != null && this.detailModel.getCurrAlbum() != null && this.detailModel.getCurrAlbum().isVipAlbum()
                        && !MemberAccount.getInstance().isMember()
                        && model.episodeVideoInfo.duration <= 360L) {
                    this.actionPanel.setTvSelected(false);
                } else {
                    this.actionPanel.setTvSelected(model.canDLNA());
                }
                if (!AppSettings.getInstance().ggLGlobalShareEnable.isEnabled()) {
                    this.actionPanel.setShareVisible(false);
                } else {
                    this.actionPanel.setShareSelected(model.canShare());
                    this.actionPanel.setShareVisible(model.canShare());
                }
                // The adapter is filled after every action flag is set, so it shows the final
                // visible set.
                this.adapter.setActions(this.actionPanel.getVisibleActions());
                this.playEpisodeVideo(model);
                KidHistoryManager.saveHistory(this.detailModel, this.isEnglish ? 1 : 0);
                if (this.player != null) {
                    this.player.setPaused(true);
                }
                // With a running projection the old cast episode's statistics are closed and the
                // new episode is cast; while a device is still connecting the selected device is
                // connected again.
                IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
                if (controller != null && controller.isProjecting() && controller.getCurrentDevice() != null) {
                    long castDuration = System.currentTimeMillis() - controller.getStartPlayTime() > controller.getPauseDuration()
                            ? System.currentTimeMillis() - controller.getStartPlayTime() - controller.getPauseDuration()
                            : 0L;
                    this.playStats.castOver(castDuration, 0.0F, ScreenCastController.getInstance().isLongVideo() ? "en" : "ch", this.videoId);
                    this.playStats.stayCast(System.currentTimeMillis() - controller.getStartPlayTime(), this.videoId);
                    this.player.showNotice(controller.getCurrentDeviceName(), true,
                            String.valueOf(this.appContext.getText(R.string.p8)));
                    ScreenCastController.getInstance()
                            .castEpisode(controller.getCurrentDevice(), this.detailModel.getEpisode(), this.isEnglish, ResolutionUtils.index(this.player.getCurrentUrl()), this.videoId);
                } else if (controller != null && controller.isConnectingDevice() && this.castController.getSelectedDevice() != null) {
                    ScreenCastController.getInstance().connectDevice(this.castController.getSelectedDevice().getData());
                }
                // Offline, the language flag and button follow the download the episode came from.
                if (this.isOfflineMode) {
                    this.updateLanguageForEpisode(model);
                }
            }
        }
    }

    /**
     * Groups finished downloads (state 5) by rank into a TreeMap in ascending rank order. Entries
     * rank 2 language 0 and rank 2 language 1 both finished, plus rank 1 at state 3, give one key
     * 2 holding two entries. A null or empty list yields an empty map, never null.
     */
    private Map<Long, OfflineStore> buildOfflineMap(List<OfflineEntry> entries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/List;)Ljava/util/Map;", this, new Object[]{entries});
            if (result != null) {
                return (Map) result.value;
            }
        }
        Map map = new TreeMap<>(new Comparator() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int compare(Object first, Object second) {
                return this.compareRanks((Long) first, (Long) second);
            }

            public int compareRanks(Long first, Long second) {
                IFixer compareFixer = __fixer_ly06__;
                if (compareFixer != null) {
                    FixerResult result = compareFixer.fix("a", "(Ljava/lang/Long;Ljava/lang/Long;)I", this,
                            new Object[]{first, second});
                    if (result != null) {
                        return (Integer) result.value;
                    }
                }
                return first.compareTo(second);
            }
        });
        if (entries != null && !entries.isEmpty()) {
            for (OfflineEntry entry : entries) {
                // Only finished downloads are grouped by rank
                if (entry != null && entry.getState() == 5) {
                    if (map.containsKey(entry.getRank())) {
                        ((OfflineStore) map.get(entry.getRank())).addEntry(entry);
                        continue;
                    }
                    OfflineStore store = new TaskStore();
                    store.addEntry(entry);
                    map.put(entry.getRank(), store);
                }
            }
            return map;
        }
        return map;
    }

    public void bindOffline(OfflineAlbumTasks tasks, String category, String logPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/modules/offline/composite/a;Ljava/lang/String;Ljava/lang/String;)V",
                this, new Object[]{tasks, category, logPb}) == null) {
            // tasks.getTaskInfo() must be non-null, because its rank and album id are
            // dereferenced below.
            if (tasks != null && !TextUtils.isEmpty(category)) {
                OfflineItem item = tasks.getTaskInfo();
                // The rank map is built before anything reads it: initOfflineLanguage, the entry
                // swap below and createFeedLoader all use it.
                this.offlineAlbumMap = this.buildOfflineMap(tasks.getTaskInfoList());
                OfflineAlbumCell cell = tasks.getOfflineAlbumCell();
                this.isOfflineMode = true;
                this.albumSource = KidAlbumLoader.AlbumSource.Offline;
                this.categoryName = category;
                this.videoId = category;
                this.logPb = logPb;
                this.detailModel = cell.getCompositeAlbum();
                // Offline binds have no network ids: episode and album ids are 0, and the
                // recommend panel gets 0.
                this.episodeId = 0L;
                this.albumId = 0L;
                this.sourceIndex = 0;
                if (this.recommendPanel != null) {
                    this.recommendPanel.dispatchAlbumId(Long.valueOf(0L));
                }
                if (this.isFirstBind) {
                    this.initOfflineLanguage(item);
                    this.isFirstBind = false;
                }
                this.detailModel.setMainAlbum(this.isEnglish ? 1 : 0);
                this.detailData.setValue(this.detailModel);
                this.titleData.setValue(this.categoryName);
                this.logPbData.setValue(this.logPb);
                this.statsReporter.setFromCategory(this.videoId);
                // The starting item is swapped for the download in the chosen language when that
                // rank has one; getEntryById can return null when that language is missing.
                if (this.offlineAlbumMap != null && this.offlineAlbumMap.get(item.getRank()) != null) {
                    item = this.offlineAlbumMap.get(item.getRank()).getEntryById(this.isEnglish ? 1 : 0);
                }
                // Cleared so a later playEpisode does not treat this episode as the first and
                // rewrite logPb.
                this.isFirstEpisode = false;
                this.bindOfflineEpisode(item, cell.getCompositeAlbum());
                if (this.actionPanel.isLanguageSelected() && this.statsReporter != null) {
                    this.statsReporter.logShowLanguage(this.isEnglish);
                }
                // Favourite state is looked up from the saved album cell of this cid and arrives
                // asynchronously.
                OfflineAlbumDbHelper.OfflineAlbumLoader.queryAlbumByCid(this.appContext, item.getCid(),
                        new DBManager.ResultCallback<OfflineAlbumCell>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onResult(OfflineAlbumCell savedCell) {
                        IFixer queryFixer = __fixer_ly06__;
                        if (queryFixer == null || queryFixer.fix("a",
                                "(Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;)V",
                                this, new Object[]{savedCell}) == null) {
                            if (savedCell != null) {
                                KidFavoriteManager.checkFavorite(savedCell.getCompositeAlbum(),
                                        new CacheCallbacks.ValueCallback2<FavorModel>() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onValue(FavorModel favor) {
                                        IFixer favorFixer = __fixer_ly06__;
                                        if (favorFixer == null || favorFixer.fix("a",
                                                "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this,
                                                new Object[]{favor}) == null) {
                                            DetailViewController.this.isFavourite = favor != null;
                                            DetailViewController.this.favouriteData.setValue(DetailViewController.this.isFavourite);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                this.updateOfflineAlbumLanguage(item.getState());
                // Paging is off both ways, since all downloads arrive in one page.
                this.episodeList.setPagingEnabled(false, false);
                this.needsRefresh = true;
                this.createFeedLoader();
                this.feedLoader.loadRelatedEpisodes(2, this.isEnglish ? 1 : 0, this.albumId, this.episodeId);
                this.episodeAdapter.setCurrentEpisode(item.getEpisode());
                EpisodeModel model = item.getEpisode();
                if (model != null && !model.canDownload()) {
                    this.offlineManager.removeVideo(model.getVideoId());
                    this.actionPanel.setOfflineSelected(false);
                } else {
                    this.actionPanel.setOfflineSelected(true);
                }
                // The downloaded item always shows 100 as its progress.
                this.actionPanel.setOfflineInfo(item.getState(), 100, item.getVideoId());
                this.adapter.setActions(this.actionPanel.getVisibleActions());
            }
        }
    }

    private void bindOfflineEpisode(OfflineItem item, AlbumVideoInfo info) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/modules/offline/c;Lcom/torravan/android/business/kidbase/entity/b;)V",
                this, new Object[]{item, info}) == null) {
            // Only a finished download (state 5) is played, and only while a player exists.
            if (item != null && item.getState() == 5 && this.player != null) {
                this.detailModel = info;
                if (this.detailModel != null && this.detailModel.getCurrAlbum() != null) {
                    if (this.offlineManager != null) {
                        EpisodeModel episode = this.detailModel.getEpisode();
                        this.episodeAdapter.setCurrentEpisode(episode);
                        int position = this.episodeAdapter.findPosition(episode);
                        this.indicatorController.scrollToItem(position);
                        if (!AppSettings.getInstance().ggLGlobalShareEnable.isEnabled()) {
                            this.actionPanel.setShareVisible(false);
                        } else {
                            // With sharing enabled the share action is selected only for a
                            // shareable episode that has a share URL.
                            this.actionPanel.setShareSelected(episode != null && episode.canShare()
                                    && AppSettings.getInstance().ggLGlobalShareEnable.isEnabled()
                                    && !TextUtils.isEmpty(episode.shareUrl));
                        }
                        this.playOffline(item);
                        KidHistoryManager.saveHistory(this.detailModel, this.isEnglish ? 1 : 0);
                        if (this.player != null) {
                            this.player.setPaused(true);
                        }
                    }
                    // Published even when the offline manager is missing, as long as the album
                    // exists.
                    this.detailData.setValue(this.detailModel);
                }
            }
        }
    }

    private void playOffline(OfflineItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/c;)V", this,
                new Object[]{item}) == null) {
            // A downloaded copy reached from online mode warns when the device is not on Wi-Fi;
            // offline mode shows no warning.
            if (!this.isOfflineMode && !NetworkStateManager.isWifi()) {
                ToastUtils.showResourceDefault(this.appContext, R.string.kz);
            }
            // Clarity is read from the item's otherInfo JSON under "clarity", defaulting to 0.
            int clarity = JsonValueUtils.optInt(JsonUtils.toJsonObject(item.getOtherInfo()), "clarity", 0);
            // The player is released and the control handler attached again before each new start.
            this.player.releasePlayer();
            this.player.setControlHandler(this.playerListener);
            EpisodeModel model = item.getEpisode();
            // The local path is getDownloadDir() followed directly by the video id. No separator is
            // added here.
            this.player.startPlayback(new PlaybackInfo().setVideoId(this.categoryName).setTitle(this.videoId).setCoverUrl(this.logPb).setEpisode(model).setSourceUrl(model.getVideoId())
                    .setProgress(clarity).setSubtitle(this.offlineManager.getDownloadDir() + item.getVideoId()).setEpisodeName(item.getDecryption()).setIndex(model.getWidth()).setTotal(model.getHeight()).setReferrer(item.getOtherInfo()).setVideo(this.detailModel));
        }
    }

    private void playEpisodeVideo(EpisodeModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d",
                "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this,
                new Object[]{model}) == null) {
            if (this.player != null && model != null && model.episodeVideoInfo != null) {
                // An unplayable episode gets a toast and, if a next one exists, canPlay is set
                // true and playback moves on; with no next episode canPlay stays false, so the
                // next loaded page retries through onEpisodesLoaded.
                this.canPlay = model.canPlay();
                if (!this.canPlay) {
                    ToastUtils.showTextDefault(BaseApplication.getInstance(),
                            this.activity != null ? this.activity.getString(R.string.ku) : null);
                    if (this.episodeAdapter.hasNext()) {
                        this.canPlay = true;
                        this.playCurrent();
                    }
                    return;
                }
                // Prefer a downloaded copy of the episode when there is one
                OfflineEntry entry = this.offlineManager.getEntry(model.episodeVideoInfo.vid);
                if (entry != null) {
                    this.playOffline(entry);
                } else {
                    // No downloaded copy for this vid, so the episode is streamed.
                    this.playOnline(model);
                }
            }
        }
    }

    private void playOnline(EpisodeModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e",
                "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this,
                new Object[]{model}) == null) {
            if (this.player != null && model != null && model.episodeVideoInfo != null) {
                this.player.releasePlayer();
                this.player.setControlHandler(this.playerListener);
                // Streams through a session built from the page's category, video id and logPb
                // plus the episode and album.
                this.player.canStart(new PlaybackSession().setSessionId(this.categoryName).setUserId(this.videoId).setToken(this.logPb).setEpisode(model)
                        .setTitle(model.episodeVideoInfo.vid).setVideo(this.detailModel));
            }
        }
    }

    /**
     * Moves to the adapter's previous episode (getPrevEpisode) as a user choice; the PLAY_PRE
     * action reaches it. In low-data mode with the icon flag on, the flag is flipped back.
     */
    void playNext() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("y", "()V", this, new Object[0]) == null) {
            if (this.episodeAdapter != null) {
                EpisodeModel model = this.episodeAdapter.getPrevEpisode();
                if (model != null) {
                    this.episodeAdapter.setCurrentEpisode(model);
                    this.playEpisode(model, true);
                }

                if (this.isSoundPlaying() && this.isPlayingSound) {
                    this.toggleSoundIcon();
                }

            }
        }
    }

    /**
     * Moves to the adapter's next episode as a user choice; reached from PLAY_NEXT, the player's
     * control handler, focus loss and unplayable episodes. With the service bound in low-data mode
     * the notification titles follow the new episode.
     */
    void playCurrent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("z", "()V", this, new Object[0]) == null) {
            if (this.episodeAdapter != null) {
                EpisodeModel model = this.episodeAdapter.getNextEpisode();
                if (model != null) {
                    this.episodeAdapter.setCurrentEpisode(model);
                    this.playEpisode(model, true);
                }
            }

            if (this.isSoundPlaying() && this.isServiceBound && this.soundBinder != null && this.soundBinder.getService() != null && this.detailModel != null) {
                this.soundBinder.getService().setTitles(this.detailModel.getEpisodeTitle(), this.detailModel.getAlbumTitle());
            }

            if (this.isSoundPlaying() && this.isPlayingSound) {
                this.toggleSoundIcon();
            }

        }
    }

    /**
     * Moves selection and publishes detailModel without starting local playback; used when a cast
     * advances by itself.
     */
    void selectNextEpisode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("A", "()V", this, new Object[0]) == null) {
            if (this.episodeAdapter != null) {
                EpisodeModel model = this.episodeAdapter.getNextEpisode();
                if (model != null) {
                    this.episodeAdapter.setCurrentEpisode(model);
                    this.updateSelection(model);
                }

                this.detailData.setValue(this.detailModel);
            }
        }
    }

    public void updateSelection(EpisodeModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{model}) == null) {
            // Both the adapter and the indicator layout must exist; otherwise nothing changes.
            if (this.episodeAdapter != null && this.indicatorController != null) {
                int position = this.episodeAdapter.updateSelection(model);
                this.indicatorController.scrollToItem(position);
            }
        }
    }

    public void updateEpisode(EpisodeModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{model}) == null) {
            // detailModel must not be null; the new episode is then published to the observers.
            this.detailModel.updateEpisode(model);
            this.detailData.setValue(this.detailModel);
        }
    }

    void updateCards(Api.CardInfo[] cards, Api.CardInfo[] moreCards) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;[Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;)V", this, new Object[]{cards, moreCards}) == null) {
            // Passes the cards straight to the recommend panel.
            this.recommendPanel.updateCards(cards, moreCards);
        }
    }

    void resumePlayer() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("B", "()V", this, new Object[0]) == null) {
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            // Local playback never starts while a projection is running.
            if ((controller == null || !controller.isProjecting()) && this.player != null) {
                this.player.play();
            }

        }
    }

    void createFeedLoader() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("C", "()V", this, new Object[0]) == null) {
            RelatedVideoLoader.Builder builder;
            // Offline loaders page through the rank map; online ones ask for 10 episodes starting
            // 5 ranks before the current one. Rank 12 gives offset 7 and count 10; rank 3 gives
            // offset -2, sent as it is.
            if (this.isOfflineMode) {
                builder = new RelatedVideoLoader.Builder(this.detailModel.getId());
                builder.offline(true).offlineEpisodes(this.offlineAlbumMap).listener(this);
                this.feedLoader = builder.build();
            } else {
                builder = new RelatedVideoLoader.Builder(this.detailModel.getId());
                Map<String, String> params = new HashMap<>(2);
                params.put("offset", String.valueOf(this.detailModel.getEpisode().getRank() - 5L));
                params.put("count", String.valueOf(10));
                builder.offline(this.isOfflineMode).videoType(this.detailModel.getVideoType()).listener(this).nextParams(params).firstParams(null);
                this.feedLoader = builder.build();
            }

        }
    }

    @Override
    public void onEpisodesLoaded(List<EpisodeModel> episodes, int direction, Map<String, String> prevParams, Map<String, String> nextParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/util/List;ILjava/util/Map;Ljava/util/Map;)V", this, new Object[]{episodes, direction, prevParams, nextParams}) == null) {
            // A null list leaves the spinner running; an empty one only hides it.
            if (episodes != null) {
                this.hideLoadMore();
                if (!episodes.isEmpty()) {
                    EpisodeModel first;
                    // Offline, all downloads come at once: they are appended and both directions
                    // are closed.
                    if (this.isOfflineMode) {
                        this.episodeAdapter.addData(episodes, 2);
                        this.setPagingState(1, false);
                        this.setPagingState(2, false);
                    } else {
                        switch (direction) {
                            case 1:
                                int dimensionPixelSize = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.gh);
                                // The left edge of child 1 is read before the insert moves the
                                // children; after prepending, the old first item is scrolled back
                                // to that edge minus the R.dimen.gh size, so the strip does not
                                // jump.
                                int left = this.episodeList.getChildAt(1) != null ? this.episodeList.getChildAt(1).getLeft() : 0;
                                this.episodeAdapter.addData(episodes, 1);
                                this.setPagingState(1, !CollectionUtils.isMapEmpty(prevParams));
                                // Prepending n items moves the previous first item to index n, so
                                // episodes.size() is its new position.
                                int position = this.episodeList.toAdapterPosition(episodes.size());
                                this.episodeLayoutManager.scrollToPositionWithOffset(position, left - dimensionPixelSize);
                                first = episodes.get(0);
                                // A first item with rank 1 or lower means no earlier episodes
                                // remain, so paging backward is closed.
                                if (first != null && first.rank <= 1L) {
                                    this.setPagingState(1, false);
                                }
                                break;
                            case 2:
                                // Short videos put the current episode at the front of the first
                                // later page, changing the list the loader passed in.
                                if (this.detailModel != null && !this.detailModel.isLongVideo() && this.detailModel.getEpisode() != null) {
                                    episodes.add(0, this.detailModel.getEpisode());
                                }

                                this.episodeAdapter.addData(episodes, 2);
                                this.setPagingState(2, !CollectionUtils.isMapEmpty(nextParams));
                                first = episodes.get(0);
                                if (first != null && first.rank <= 1L) {
                                    this.setPagingState(1, false);
                                }
                                break;
                            default:
                                break;
                        }

                        // Runs once after a bind, so only the first page scrolls the strip to the
                        // current episode.
                        if (this.needsRefresh) {
                            int position = this.episodeAdapter.findPosition(this.detailModel.getEpisode());
                            this.indicatorController.scrollToItem(position);
                        }

                        if (this.needsRefresh) {
                            this.needsRefresh = false;
                        }

                        // A page arriving after an unplayable episode retries playback with the
                        // next one.
                        if (!this.canPlay) {
                            this.playCurrent();
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onError(int direction) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(I)V", this, new Object[]{direction}) == null) {
            // The strip shows the error for that direction and the spinner is hidden.
            this.episodeList.setErrorState(direction);
            this.hideLoadMore();
        }
    }

    private void hideLoadMore() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("D", "()V", this, new Object[0]) == null) {
            if (this.loadMoreView != null) {
                this.loadMoreView.stop();
                this.loadMoreView.setVisibility(View.GONE);
            }

        }
    }

    private void hideRefresh() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("E", "()V", this, new Object[0]) == null) {
            if (this.refreshView != null) {
                this.refreshView.stop();
                this.refreshView.setVisibility(View.GONE);
            }

        }
    }

    private void setPagingState(int direction, boolean hasMore) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(IZ)V", this, new Object[]{direction, hasMore}) == null) {
            // Loading always finishes for the direction; an empty or null params map also marks it
            // as having no more data.
            this.episodeList.finishLoading(direction);
            if (!hasMore) {
                this.episodeList.setNoMoreData(direction);
            }

        }
    }

    private void stopPaging() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("F", "()V", this, new Object[0]) == null) {
            this.episodeList.resetLayout();
        }
    }

    private void updateOfflineAlbumLanguage(int state) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "(I)V", this, new Object[]{state}) == null) {
            // Only state 5 changes anything: the strip is highlighted.
            if (state == 5) {
                this.episodeAdapter.showHighlight();
            }

        }
    }

    private void unregisterOfflineListener() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("G", "()V", this, new Object[0]) == null) {
            if (this.offlineManager != null) {
                this.offlineManager.removeEventListener(this.offlineListener);
            }

        }
    }

    private void registerOfflineListener() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("H", "()V", this, new Object[0]) == null) {
            if (this.offlineManager != null) {
                this.offlineManager.addEventListener(this.offlineListener);
            }

        }
    }

    /**
     * Shows the error panel in place of content. networkError wins over notFound, which wins over
     * unavailable; with none set a general message is used.
     */
    public void showErrorState(boolean networkError, final boolean notFound, final boolean unavailable) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(ZZZ)V", this, new Object[]{networkError, notFound, unavailable}) == null) {
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.contentContainer, View.GONE);
            this.hideRefresh();
            // The indicator layout is expanded while the player is seeking.
            if (this.player != null && this.player.isSeeking() && this.indicatorController != null) {
                this.indicatorController.expand(null);
            }

            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.errorView, View.VISIBLE);
            if (networkError) {
                this.statusText.setText(R.string.ke);
                this.statusIcon.setImageResource(R.drawable.lb);
                this.actionText.setText(R.string.c1);
            } else if (notFound) {
                this.statusText.setText(R.string.ow);
                this.statusIcon.setImageResource(R.drawable.la);
                this.actionText.setText(R.string.c0);
            } else {
                if (unavailable) {
                    this.statusText.setText(R.string.p0);
                    this.actionText.setText(R.string.c0);
                } else {
                    this.statusText.setText(R.string.pv);
                    this.actionText.setText(R.string.c1);
                }

                this.statusIcon.setImageResource(R.drawable.l_);
            }

            this.actionText.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer clickFixer = __fixer_ly06__;
                    if (clickFixer == null || clickFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(DetailViewController.this.contentContainer, View.VISIBLE);
                        // The action button retries for network and general errors by showing the
                        // spinner and reloading the album; for notFound or unavailable it goes
                        // back instead.
                        if (!notFound && !unavailable) {
                            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(DetailViewController.this.errorView, View.GONE);
                            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(DetailViewController.this.refreshView, View.VISIBLE);
                            DetailViewController.this.refreshView.start();
                            if (DetailViewController.this.activity instanceof KidDetailActivity) {
                                ((KidDetailActivity) DetailViewController.this.activity).loadCurrentAlbum();
                            }
                        } else if (DetailViewController.this.activity instanceof KidDetailActivity) {
                            DetailViewController.this.activity.onBackPressed();
                        }

                    }
                }
            });
            // The list, the popup button and the player controls stay hidden until showContent.
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.recommendList, View.GONE);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.popupButton, View.GONE);
            if (this.player != null) {
                this.player.setControlsVisible(false);
            }

            this.hideLoadMore();
        }
    }

    public void showContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            // Reverses showErrorState: the list, popup button and player controls come back, and
            // the error panel and refresh spinner are hidden.
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.recommendList, View.VISIBLE);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.popupButton, View.VISIBLE);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.errorView, View.GONE);
            if (this.player != null) {
                this.player.setControlsVisible(true);
            }

            this.hideRefresh();
        }
    }

    public void hidePanels() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("j_", "()V", this, new Object[0]) == null) {
            // Only the main panel is closed, and only if it is open.
            if (this.panelController != null && !this.panelController.isPanelHidden()) {
                this.panelController.dismissPanel();
            }

        }
    }

    /**
     * Reports page stay time: elapsed time since playStartTime minus the summed cast spans. A
     * 600000 ms window with casts of 120000 and 60000 reports 420000; if casts take up the whole
     * window nothing is logged, but the spans are still cleared.
     */
    private void toggleFavoriteAll() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("I", "()V", this, new Object[0]) == null) {
            if (this.playStartTime > 0L && !StringUtils.isEmpty(this.categoryName)) {
                long stayTime = System.currentTimeMillis() - this.playStartTime;
                long castTime = 0L;
                if (this.watchDurations != null && this.watchDurations.size() > 0) {
                    for (int i = 0; i < this.watchDurations.size(); ++i) {
                        castTime += this.watchDurations.get(i).longValue();
                    }
                }

                // Time spent casting is not counted as time on the page
                if (castTime > 0L) {
                    stayTime -= castTime;
                    this.watchDurations.clear();
                    connectStartTime = 0L;
                }

                if (stayTime > 0L && this.statsReporter != null) {
                    this.statsReporter.logStayPage(stayTime);
                }
            }

            // The window always closes and the periodic report is cancelled; callers that want to
            // keep counting call startWatchTimer next.
            this.playStartTime = 0L;
            this.handler.removeMessages(1048577);
        }
    }

    public boolean handleBackPressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        // Back is consumed when any panel closes, tried in order main, cast, recommend. With all
        // closed the cast exit is reported and the result is whether the player is loading.
        if (!this.panelController.dismissPanel() && !this.castController.dismissPanel() && !this.recommendPanel.hidePanel()) {
            this.reportCastExit();
            return this.player != null && this.player.isLoading();
        } else {
            return true;
        }
    }

    private void refreshTitles() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("J", "()V", this, new Object[0]) == null) {
            if (this.statsReporter != null) {
                // Closes and reopens the stay window only when one is open, then republishes title
                // and logPb for the new episode.
                if (this.playStartTime > 0L) {
                    this.toggleFavoriteAll();
                    this.startWatchTimer();
                }

                this.titleData.setValue(this.categoryName);
                this.logPbData.setValue(this.logPb);
                this.statsReporter.logGoDetail();
            }

        }
    }

    void restartTimer() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("K", "()V", this, new Object[0]) == null) {
            // Closes the stay window with a report and opens a new one; the no-interruption focus
            // change uses it.
            if (this.statsReporter != null) {
                this.toggleFavoriteAll();
                this.startWatchTimer();
            }
        }
    }

    void onPlayStarted() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("L", "()V", this, new Object[0]) == null) {
            // The window restarts now, discarding time since the previous start without a report.
            if (this.statsReporter != null) {
                this.playStartTime = System.currentTimeMillis();
                this.statsReporter.logGoDetail();
            }
        }
    }

    void onPlayPaused() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("M", "()V", this, new Object[0]) == null) {
            // Reports the window, reopens it and logs the page entry; completion and the first
            // frame both use it.
            if (this.statsReporter != null) {
                this.toggleFavoriteAll();
                this.startWatchTimer();
                this.statsReporter.logGoDetail();
            }

        }
    }

    public boolean isSoundPlaying() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        // Reads the main panel's low-data mode; false without a panel.
        if (this.panelController != null) {
            return this.panelController.isLowDataMode();
        }
        return false;
    }

    private void reportCastExit() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("N", "()V", this, new Object[0]) == null) {
            // Records the open connection span so the next stay report excludes it, and lets a
            // later connect start a new timer.
            if (connectStartTime > 0L) {
                this.watchDurations.add(System.currentTimeMillis() - connectStartTime);
                connectStartTime = 0L;
            }

            isFirstConnect = true;
            IProjectScreenController controller = ScreenCastController.getInstance().getScreenController();
            if (controller != null) {
                // The video monitor is dropped first so no auto-advance runs during exit; with a
                // running projection the uncast is logged as "back_detail" along with duration and
                // percent.
                controller.unRegisterVideoStatusMonitor(this.videoStatusMonitor);
                if (controller.isProjecting() && this.playStats != null) {
                    long castDuration = System.currentTimeMillis() - controller.getStartPlayTime() > controller.getPauseDuration() ? System.currentTimeMillis() - controller.getStartPlayTime() - controller.getPauseDuration() : 0L;
                    this.playStats.clickUncast("back_detail", controller.getCurrentDeviceName());
                    this.playStats.castOver(castDuration, controller.getCurPercent(), this.isEnglish ? "en" : "ch", this.videoId);
                    this.playStats.stayCast(System.currentTimeMillis() - controller.getStartPlayTime(), this.videoId);
                }
            }

            if (this.castController != null) {
                this.castController.release();
            }

        }
    }

    private void startWatchTimer() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("O", "()V", this, new Object[0]) == null) {
            this.playStartTime = System.currentTimeMillis();
            // Stay time is reported every five minutes
            this.handler.removeMessages(1048577);
            this.handler.sendEmptyMessageDelayed(1048577, 300000L);
        }
    }

    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
            if (message != null) {
                // Each periodic message reports the elapsed window and starts the next one, so
                // stay time is sent every five minutes while the page stays open.
                if (message.what == 1048577) {
                    this.toggleFavoriteAll();
                    this.startWatchTimer();
                }

            }
        }
    }
}
