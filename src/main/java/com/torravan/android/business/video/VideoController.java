/*
 * Runs one video player for a single episode or local file. It fetches or reuses play tokens,
 * builds the engine's data source, starts playback once a surface exists, and tracks pause,
 * sound-only, VIP preview, clarity and completion state in fields that many methods share. Online
 * playback enters through canStart and local playback through startPlayback. Both end in
 * startWhenReady and startVideo, and runOrDefer holds start actions in a pending list until
 * setSurface supplies a surface. PlayerEventListener writes engine progress, stream lists and
 * completion back into the same fields, and every change goes out to UI listeners through
 * VideoStatusDispatcher. releaseMediaInternal is the shared teardown: it saves or clears the
 * resume position, reports watch statistics, releases the engine and resets per-video state.
 */
package com.torravan.android.business.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.widget.SeekBar;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.detail.MemberQuantityLoader;
import com.torravan.android.business.detail.cell.MemberQuantity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.player.EpisodeTokenCache;
import com.torravan.android.business.kidbase.modules.player.PlaybackInfo;
import com.torravan.android.business.kidbase.modules.player.PlaybackSession;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.business.kidbase.modules.player.TokenFetcher;
import com.torravan.android.business.kidbase.modules.player.TokenUrlBuilder;
import com.torravan.android.business.kidbase.modules.player.VideoSelector;
import com.torravan.android.business.kidbase.modules.playposition.PlayPositionCache;
import com.torravan.android.business.kidbase.sync.HistorySyncTask;
import com.torravan.android.business.video.mediaplay.AutoHideHandler;
import com.torravan.android.business.video.mediaplay.MediaPlayLayout;
import com.torravan.android.business.video.stats.PlayEventReporter;
import com.torravan.android.business.video.stats.VideoEventUploader;
import com.torravan.android.business.video.status.VideoStatusDispatcher;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.ConvertUtils;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.ReferenceUtils;
import com.torravan.avplayerengine.dns.HttpResolver;
import com.torravan.android.common.commonVideo.VideoPlayer;
import com.torravan.android.common.commonVideo.VideoPlayerController;
import com.torravan.android.common.commonVideo.log.LogManager;
import com.torravan.android.common.commonVideo.log.TimestampLogWriter;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.avplayerengine.DataSource;
import com.torravan.avplayerengine.dns.HttpFetcher;
import com.torravan.avplayerengine.log.VideoEventManager;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoModel;
import com.torravan.avplayerengine.model.VideoRef;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The controller is its own main-looper handler callback and its own auto-hide callback. Several
 * interface methods here do work that differs from what their names suggest, so the comments below
 * follow the method bodies.
 */
public final class VideoController implements CollectionHelper.CollectionCallback, PlayerController, VideoPlayerApi, AutoHideHandler.Callback {
    /**
     * Handler on the main looper. It is used only for posted runnables (the debug toast and the
     * near-end token preload), because handleMsg ignores messages.
     */
    protected final CollectionHelper mMainHandler = new CollectionHelper(Looper.getMainLooper(), this);
    protected final PlayerListener mPlayerView;
    protected final Context mContext;
    /**
     * Engine wrapper created once in the constructor. It is reused across videos: each start path
     * calls init on it again after a release.
     */
    protected VideoPlayer mPlayer;
    /**
     * Fan-out to every registered PlayerListener. Nearly every state change in this class is
     * reported through one of its dispatch methods.
     */
    final VideoStatusDispatcher mPlayerUi = new VideoStatusDispatcher();
    /**
     * Identifier of the current video. releaseMediaInternal does nothing while it is empty and
     * clears it at the end, so a second release in a row is a no-op.
     */
    String mVideoId;
    /**
     * Source type from the session or playback info. isPlaying compares it with "video_cache", and
     * the restart paths pass it back into a new PlaybackSession.
     */
    String mSourceType;
    /**
     * Current episode. It can be replaced mid-play by setEpisode when a token fetch succeeds, and
     * it is cleared only by a full release.
     */
    EpisodeModel mEpisode;
    private String mSourceTag;
    /**
     * Resume point in milliseconds. startMediaPlayer consumes it by seeking when it is above 0,
     * then sets it to -1, so a later start after a pause does not seek again.
     */
    private long mStartPosition;
    /**
     * Receives onFinish only when release() is called, and only if a listener was set.
     */
    private PlayerController.CompletionListener mCoverListener;
    /**
     * Held weakly, so a handler that is collected elsewhere reads as null and counts as "no next
     * item" in resume, onProgress and onRelease.
     */
    WeakReference<PlayerController.ControlHandler> mListenerRef;
    private final AudioFocusHelper mAudioFocusHelper;
    private String mSourceExtra;
    /**
     * Keeps register and unregister paired, so a repeated call in either direction does nothing.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Non-null from the first near-end post until the next release. This stops onProgress from
     * posting the token preload more than once per video.
     */
    Runnable mNearEndRunnable;
    /**
     * True only after a user pause. Non-user pauses set it to false, which lets stop() restart
     * playback later.
     */
    boolean mIsPaused = false;
    /**
     * True while a local source from startPlayback is playing. It selects local rather than online
     * branches in clarity handling, statistics and the VIP preview cutoff.
     */
    boolean mIsLocalPlay = false;
    /**
     * Set by onPrepared and cleared by release. isPrepared() returns it.
     */
    boolean mIsVideoStarted = false;
    /**
     * Set in onRelease when playback reaches the end in the non-looping branch. It blocks non-user
     * pauses and changes what releaseMediaInternal saves and reports.
     */
    boolean mIsPlaybackFinished;
    /**
     * Snapshot, taken at finish, of whether a next item could be handled. releaseMediaInternal
     * reads it instead of asking the handler again.
     */
    boolean mHadNextOnFinish;
    /**
     * Frame size of the chosen stream, copied in onEvent and reset to 0 on release.
     */
    int mWidth = 0;
    int mHeight = 0;
    /**
     * True between setSurface and releaseSurface, or until continuePlay clears it. While it is
     * false, runOrDefer queues actions unless sound-only mode is on.
     */
    private boolean mIsSurfaceReady = false;
    /**
     * Baseline that bindSeekBar subtracts from mSeekTarget to get the drag distance it reports.
     * getLayoutVoid sets it.
     */
    private long mLastSeekPosition = 0;
    /**
     * Owns the controls' auto-hide timing and the status text. This controller forwards visibility
     * and error requests to it.
     */
    private final AutoHideHandler mPlayerController;
    private String mTitle;
    /**
     * Mute flag passed to the engine on every init. When it is set, onRelease takes the replay
     * branch instead of finishing.
     */
    boolean mIsMuted = false;
    /**
     * Sound-only mode. It lets runOrDefer run actions without a surface, exempts playback from
     * plain non-user pauses, and makes online stream choice fall to 360p.
     */
    boolean mIsOnlySound = false;
    /**
     * Set once the user picks a clarity. It is forwarded to every play-over and pause report and
     * reset on release.
     */
    boolean mIsUserSwitched = false;
    AlbumVideoInfo mAlbum = null;
    /**
     * Reentrancy guard for runPendingActions.
     */
    private boolean mIsRunningPending;
    /**
     * Seek target in milliseconds, computed from the seek bar progress in seekTo(int, boolean) and
     * applied in bindSeekBar.
     */
    private long mSeekTarget;
    /**
     * Makes the watchedDuration fallback in canStart apply only to the first canStart call of this
     * controller.
     */
    private boolean mIsFirstPlay = true;
    /**
     * VIP preview state. canStart sets it from the album and the membership, setEpisode sets it
     * from the fetched episode, and release clears it. It selects the token set and the preview
     * limits.
     */
    boolean mIsVip = false;
    /**
     * Token handed to the engine as its title for long videos. It is empty until it is read from
     * EpisodeTokenCache or set by setEpisode.
     */
    private String mAuthToken = "";
    String mBusinessToken = "";
    /**
     * Time the tokens were obtained, compared against the 3,000,000 ms (50 minute) freshness
     * window. It stays 0 when no cached value exists, which forces a fetch.
     */
    private long mTokenTime = 0;
    /**
     * Total length in milliseconds as last set by onProgress; for VIP previews it is the episode's
     * full length. Percentages and seek math divide by it only when it is above 0.
     */
    long mDuration = 0;
    /**
     * Running sum of the engine's getBufferedPercent() values, added at finish or release.
     * getPosition returns it.
     */
    long mTotalWatched = 0;
    /**
     * Hook checked at the top of nearly every method. When it is set and its fix call returns
     * non-null, the method body is skipped and, for methods with results, the hook's value is
     * returned.
     */
    private static volatile IFixer __fixer_ly06__;
    private HttpFetcher mPlayerBridge;
    private MemberQuantityLoader mDetailHelper;
    /**
     * Listens for screen-off and connectivity changes on the application context between canStart
     * and release.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onReceive(Context ctx, Intent intent) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{ctx, intent}) == null) {
                String action = intent.getAction();
                // Screen off maps to setFullscreen(false), a non-user pause. That pause is skipped
                // while sound-only mode is on.
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    VideoController.this.setFullscreen(false);
                } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    // Resumes only on a move to Wi-Fi from a network that was neither Wi-Fi nor
                    // none, when the user has not paused and the traffic check returns true. The
                    // stored mNetworkType is the type from the previous broadcast.
                    NetworkUtils.NetworkType curType = NetworkUtils.getNetworkType(ctx);
                    if (!VideoController.this.mIsPaused && VideoController.this.mNetworkType != NetworkUtils.NetworkType.WIFI && VideoController.this.mNetworkType != NetworkUtils.NetworkType.NONE && curType == NetworkUtils.NetworkType.WIFI
                            && VideoController.this.mPlayerUi != null && VideoController.this.mPlayerUi.dispatchCheckTraffic()) {
                        VideoController.this.resumeOnNetwork(true);
                    }
                    // Stored before the second check, so the next broadcast compares against this
                    // type.
                    VideoController.this.mNetworkType = curType;
                    // Any broadcast after which the traffic check returns true ends in a non-user
                    // pause.
                    if (VideoController.this.mPlayerUi != null && VideoController.this.mPlayerUi.dispatchCheckTraffic()) {
                        VideoController.this.setFullscreen(false);
                    }
                }
            }
        }
    };
    /**
     * Shows the loaded member count as tip text, but only when the view is a MediaPlayLayout and
     * the count is at least 1. Failures are ignored.
     */
    private MemberQuantityLoader.Callback mDetailCallback = new MemberQuantityLoader.Callback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onSuccess(MemberQuantity info) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/detail/b/c;)V", this, new Object[]{info}) == null) {
                if (info != null && info.count >= 1 && (VideoController.this.mPlayerView instanceof MediaPlayLayout)) {
                    ((MediaPlayLayout) VideoController.this.mPlayerView).setTipTextValue(String.valueOf(info.formatCount()));
                }
            }
        }

        @Override
        public void onFailure() {
        }
    };
    /**
     * Token callback for retryPlayback. Unlike mPlayCallback, it also rejects a response whose vid
     * differs from the current episode's video id.
     */
    private TokenFetcher.Callback mRetryCallback = new TokenFetcher.Callback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onTokenFetched(String vid, EpisodeModel episode) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{vid, episode}) == null) {
                // A missing episode, either token empty, or a token that fails isTokenValid()
                // drops the current episode's cached token and reports a token error.
                if (episode == null || TextUtils.isEmpty(episode.getAuthToken()) || TextUtils.isEmpty(episode.getBussinessToken()) || !episode.isTokenValid()) {
                    if (VideoController.this.mEpisode != null) {
                        EpisodeTokenCache.removeToken(VideoController.this.mEpisode.episodeGid);
                    }
                    if (VideoController.this.mPlayerUi != null) {
                        VideoController.this.mPlayerUi.dispatchFetchTokenError();
                    }
                } else if (VideoController.this.mEpisode == null || !vid.equals(VideoController.this.mEpisode.getVideoId())) {
                    if (VideoController.this.mEpisode != null) {
                        EpisodeTokenCache.removeToken(VideoController.this.mEpisode.episodeGid);
                    }
                    if (VideoController.this.mPlayerUi != null) {
                        VideoController.this.mPlayerUi.dispatchFetchTokenError();
                    }
                } else {
                    // setEpisode caches the new tokens before playWithVideoId, so the lazily built
                    // data-source URL uses the new business token.
                    VideoController.this.setEpisode(episode);
                    Logger.d("VideoController", "onTokenFetched update token, will take effect when next retry click");
                    VideoController.this.playWithVideoId(vid);
                }
            }
        }
    };
    /**
     * Token callback for canStart. It needs a current episode but does not compare vid with it,
     * then caches the tokens and starts playback.
     */
    private TokenFetcher.Callback mPlayCallback = new TokenFetcher.Callback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onTokenFetched(String vid, EpisodeModel episodeModel) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{vid, episodeModel}) == null) {
                // Failure when there is no current episode, no episode in the response, an empty
                // token, or a token that fails isTokenValid(); the cache entry is dropped and the
                // error dispatched.
                if (VideoController.this.mEpisode == null || episodeModel == null || TextUtils.isEmpty(episodeModel.getAuthToken()) || TextUtils.isEmpty(episodeModel.getBussinessToken()) || !episodeModel.isTokenValid()) {
                    if (VideoController.this.mEpisode != null) {
                        EpisodeTokenCache.removeToken(VideoController.this.mEpisode.episodeGid);
                    }
                    if (VideoController.this.mPlayerUi != null) {
                        VideoController.this.mPlayerUi.dispatchFetchTokenError();
                    }
                } else {
                    VideoController.this.setEpisode(episodeModel);
                    VideoController.this.playWithVideoId(vid);
                }
            }
        }
    };
    /**
     * Token callback for reportPlayEvent prefetches. It only updates EpisodeTokenCache and never
     * starts playback, so it can run for an episode other than the current one.
     */
    private TokenFetcher.Callback mPrefetchCallback = new TokenFetcher.Callback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onTokenFetched(String vid, EpisodeModel episodeModel) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{vid, episodeModel}) == null) {
                if (episodeModel != null) {
                    if (!TextUtils.isEmpty(episodeModel.getAuthToken()) && !TextUtils.isEmpty(episodeModel.getBussinessToken()) && episodeModel.isTokenValid()) {
                        // Stamped with the current time, so the next canStart for this episode
                        // within 50 minutes plays without fetching.
                        EpisodeTokenCache.saveToken(episodeModel.episodeGid, episodeModel.getAuthToken(), episodeModel.getBussinessToken(), System.currentTimeMillis(), episodeModel.isVipPreView());
                    } else {
                        EpisodeTokenCache.removeToken(episodeModel.episodeGid);
                    }
                }
            }
        }
    };
    /**
     * A single fetcher is shared by the play and retry paths. setFetchCallback swaps its
     * callback before each request.
     */
    private TokenFetcher mEpisodeFetcher;
    /**
     * Local source URL last passed to the engine by playVideo. It is cleared on release.
     */
    private String mDataSourceUrl;
    /**
     * Actions queued by runOrDefer until a surface is ready. It is created lazily, emptied by
     * runPendingActions, and dropped on release.
     */
    private ArrayList<Runnable> mPendingActions;
    /**
     * Subscription of the running token fetch, cancelled on release so a late reply cannot restart
     * a released player.
     */
    private Subscription mTokenSubscription;
    /**
     * Stream chosen from mPlayInfo, replaced on every clarity change. getLayout returns it.
     */
    VideoInfo mCurrentClarity;
    /**
     * Stream list the engine delivered through onEvent. It is null until then and after release,
     * and clarity selection and stream counts read it.
     */
    VideoRef mPlayInfo;
    /**
     * Last known network type. The receiver compares each connectivity broadcast against it.
     */
    NetworkUtils.NetworkType mNetworkType;
    /**
     * Copied from the engine's isBuffering() when stream info arrives. isEngineSwitchable returns
     * it.
     */
    boolean mIsEngineSwitchable;
    /**
     * Clarity labels by index for local playback, from PlaybackInfo.getTracks(). Its size is the
     * stream count in local reports.
     */
    SparseArray<String> mClarityNames = new SparseArray<>();
    /**
     * Current clarity label. It is empty after release, in which case chooseClarityForPlay falls
     * back to the default stream.
     */
    String mClarity = "";
    PlayEventReporter mPlayStats;

    /**
     * Binds the view and controller both ways only when the view is a MediaPlayLayout. Any other
     * PlayerListener must be added with setPlayerListener to get dispatches.
     */
    public VideoController(Context context, PlayerListener videoView) {
        this.mContext = context;
        this.mPlayerView = videoView;
        this.mAudioFocusHelper = new AudioFocusHelper(context, this);
        // The player exists before any listener or helper is built, so every later method can use
        // mPlayer without a null check.
        this.mPlayer = createPlayer();
        if (this.mPlayerView instanceof MediaPlayLayout) {
            ((MediaPlayLayout) this.mPlayerView).setInnerVideo(this);
            this.mPlayerUi.addListener(this.mPlayerView);
        }
        this.mPlayerController = new AutoHideHandler(this);
        this.mPlayStats = new PlayEventReporter();
        // Seeds the network type, so the first connectivity broadcast has something to compare
        // against.
        this.mNetworkType = NetworkUtils.getNetworkType(this.mContext);
        this.mPlayerBridge = new HttpResolver();
        // The member count is requested only with an Activity context and only when the account is
        // not a normal member.
        if (context instanceof Activity) {
            this.mDetailHelper = new MemberQuantityLoader(this.mDetailCallback);
            if (!MemberAccount.getInstance().isNormalMember()) {
                this.mDetailHelper.requestMemberQuantity((Activity) context);
            }
        }
    }

    /**
     * Builds the engine wrapper with PlayerEventListener for callbacks and PlayerFeatureFlags for
     * engine options.
     */
    private VideoPlayer createPlayer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("N", "()Lcom/torravan/android/common/commonVideo/a;", this, new Object[0]);
            if (result != null) {
                return (VideoPlayer) result.value;
            }
        }
        VideoPlayerController player = new VideoPlayerController();
        player.setListener(new PlayerEventListener());
        player.setConfig(new PlayerFeatureFlags());
        return player;
    }

    /**
     * Adds a listener to the dispatcher. Each dispatch call after this reaches it as well.
     */
    @Override
    public void setPlayerListener(PlayerListener viewProxy) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{viewProxy}) == null) {
            this.mPlayerUi.addListener(viewProxy);
        }
    }

    @Override
    public void removePlayerListener(PlayerListener viewProxy) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{viewProxy}) == null) {
            this.mPlayerUi.removeListener(viewProxy);
        }
    }

    /**
     * Registers on the application context, so the receiver does not hold the Activity.
     * Registration errors are swallowed, but the flag is already true, so a failed register is not
     * retried before the next unregister.
     */
    private void registerNetworkReceiver() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("O", "()V", this, new Object[0]) == null) && !this.mReceiverRegistered) {
            this.mReceiverRegistered = true;
            Context application = BaseApplication.getInstance();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.SCREEN_OFF");
            try {
                application.registerReceiver(this.mNetworkReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the flag before unregistering, and swallows the exception thrown when the receiver is
     * not registered.
     */
    private void unregisterNetworkReceiver() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("P", "()V", this, new Object[0]) == null) && this.mReceiverRegistered) {
            this.mReceiverRegistered = false;
            Context application = BaseApplication.getInstance();
            try {
                application.unregisterReceiver(this.mNetworkReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the handler weakly. A full release sets the reference to null, so it must be set
     * again after each releasePlayer or retry.
     */
    @Override
    public final void setControlHandler(PlayerController.ControlHandler cb) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/a$a;)V", this, new Object[]{cb}) == null) {
            this.mListenerRef = new WeakReference<>(cb);
        }
    }

    @Override
    public void setCompletionListener(PlayerController.CompletionListener listener) {
        this.mCoverListener = listener;
    }

    /**
     * Forwards the flag to dispatchShowPlayContent; no player state changes here.
     */
    @Override
    public void setPaused(boolean paused) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(paused)}) == null) && this.mPlayerUi != null) {
            this.mPlayerUi.dispatchShowPlayContent(paused);
        }
    }

    /**
     * Reports whether onPrepared has fired for the current video.
     */
    @Override
    public final boolean isPrepared() {
        return this.mIsVideoStarted;
    }

    /**
     * Returns the engine's isPlaying(). togglePlayPause, onHideTimeout and bindSeekBar use this
     * result.
     */
    @Override
    public final boolean isFullscreen() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return this.mPlayer.isPlaying();
    }

    /**
     * Returns the engine's isPrepared(). pauseVideo, setBuffering, resumeOnNetwork and onResume
     * branch on it.
     */
    @Override
    public final boolean isControlsVisible() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return this.mPlayer.isPrepared();
    }

    /**
     * Returns the engine's isCompleted().
     */
    @Override
    public final boolean isBuffering() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("d", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return this.mPlayer.isCompleted();
    }

    @Override
    public final boolean isPaused() {
        return this.mIsPaused;
    }

    /**
     * The flag is passed on as pauseVideo's fromUser argument, with failure always false.
     */
    @Override
    public void setFullscreen(boolean fullscreen) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(fullscreen)}) == null) {
            // Routed as a non-user pause when the argument is false. togglePlayPause passes true, which
            // counts as a user pause.
            pauseVideo(fullscreen, false);
        }
    }

    /**
     * Pauses the engine and drops audio focus. It proceeds only while the engine's isPrepared()
     * returns false.
     */
    void pauseVideo(boolean fromUser, boolean failure) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(ZZ)V", this, new Object[]{Boolean.valueOf(fromUser), Boolean.valueOf(failure)}) == null) && !isControlsVisible()) {
            // After playback has finished, only a user pause gets through.
            if (fromUser || !this.mIsPlaybackFinished) {
                // Sound-only playback ignores plain non-user pauses such as screen-off. Failure
                // pauses, from audio-focus loss or the VIP preview limit, still stop it.
                if (fromUser || failure || !this.mIsOnlySound) {
                    LogManager.log("pauseVideo");
                    this.mAudioFocusHelper.abandonFocus();
                    this.mPlayer.pause();
                    // A user pause sets mIsPaused. A non-user pause clears it, so stop() can
                    // resume after this pause.
                    this.mIsPaused = fromUser;
                    if (this.mPlayerUi != null) {
                        this.mPlayerUi.dispatchVideoPause();
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this queues a resume. The runnable starts playback only if the engine is
     * not playing, the traffic check returns false, no VIP layout is shown in sound-only mode, and
     * the user has not paused.
     */
    @Override
    public void stop() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("g", "()V", this, new Object[0]) == null) {
            LogManager.log("resumeVideo");
            runOrDefer(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer = __fixer_ly06__;
                    if ((iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) && !VideoController.this.mPlayer.isPlaying()) {
                        if (VideoController.this.mPlayerUi == null || !VideoController.this.mPlayerUi.dispatchCheckTraffic()) {
                            // dispatchShowVipLayout is asked only in sound-only mode. When it
                            // returns true, playback stays stopped.
                            if (VideoController.this.mPlayerUi == null || !VideoController.this.mIsOnlySound || !VideoController.this.mPlayerUi.dispatchShowVipLayout()) {
                                if (!VideoController.this.isPaused()) {
                                    VideoController.this.startVideo();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts local playback from a PlaybackInfo. A null argument returns before the engine is
     * initialised, and this path does not register the network receiver.
     */
    @Override
    public void startPlayback(PlaybackInfo info) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/d;)V", this, new Object[]{info}) == null) {
            LogManager.log("play local video");
            if (info == null) {
                return;
            }
            this.mPlayer.init(BaseApplication.getAppContext(), this.mIsMuted);
            this.mIsLocalPlay = true;
            this.mTitle = info.getReferrer();
            this.mEpisode = info.getEpisode();
            this.mSourceType = info.getVideoId();
            this.mSourceExtra = info.getTitle();
            this.mSourceTag = info.getCoverUrl();
            this.mAlbum = info.getVideo();
            // Resumes from the saved position for this album id and episode rank, using 0 for a
            // missing album or episode. Negative cached values are clamped to 0.
            long position = PlayPositionCache.getPositionMillis(this.mAlbum != null ? this.mAlbum.getId() : 0, this.mEpisode != null ? this.mEpisode.rank : 0);
            if (position <= 0) {
                position = 0;
            }
            this.mStartPosition = position;
            if (this.mPlayStats != null) {
                this.mPlayStats.setPlayInfo(this.mSourceTag, this.mEpisode != null ? this.mEpisode.episodeGid : 0, this.mSourceExtra);
            }
            // The initial clarity label comes from the index in getProgress(), and the selectable
            // labels from getTracks().
            this.mClarity = ResolutionUtils.nameByIndex(info.getProgress());
            this.mClarityNames = info.getTracks();
            // The play report is sent only when a referrer was set.
            if (!(this.mTitle == null || this.mPlayStats == null)) {
                this.mPlayStats.reportVideoPlay(NetworkStateManager.isWifi());
            }
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchShowMedia(info.getIndex(), info.getTotal());
            }
            // Exceptions from the engine setup are swallowed, so the method continues and still
            // records the video id below.
            try {
                playVideo(info.getSubtitle(), info.getEpisodeName());
            } catch (Exception e) {
            }
            // Set after playVideo, and even when it threw, so releaseMediaInternal still sees a
            // non-empty id and tears this video down.
            this.mVideoId = info.getSourceUrl();
        }
    }

    /**
     * Starts online playback for a session. It returns false for a null session or an empty title,
     * and true otherwise, even when a missing episode means nothing is started.
     */
    @Override
    public boolean canStart(PlaybackSession session) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/e;)Z", this, new Object[]{session});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        LogManager.log("play detail");
        if (session == null) {
            return false;
        }
        if (StringUtils.isEmpty(session.getTitle())) {
            Logger.e("VideoController", "No video info");
            return false;
        }
        // session.getVideo() must not be null: getCurrAlbum() is called on it without a check just
        // below.
        this.mAlbum = session.getVideo();
        this.mEpisode = session.getEpisode();
        this.mSourceType = session.getSessionId();
        this.mSourceExtra = session.getUserId();
        this.mSourceTag = session.getToken();
        this.mVideoId = session.getTitle();
        // VIP preview applies only when the album is a VIP album and the account is not a normal
        // member.
        if (this.mAlbum.getCurrAlbum().isVipAlbum() && !MemberAccount.getInstance().isNormalMember()) {
            this.mIsVip = true;
        } else {
            this.mIsVip = false;
        }
        // setCachePath(null) clears any subtitle path left from local playback. Looping follows
        // the episode's DRM flag only when isDrmEnabled() returns true.
        this.mPlayer.init(BaseApplication.getAppContext(), this.mIsMuted);
        this.mPlayer.setCachePath(null);
        if (this.mEpisode != null && isDrmEnabled()) {
            this.mPlayer.setLooping(this.mEpisode.isDrm());
        }
        long position = PlayPositionCache.getPositionMillis(this.mAlbum != null ? this.mAlbum.getId() : 0, this.mEpisode != null ? this.mEpisode.rank : 0);
        // The first call falls back to the album's watchedDuration when no cached position exists;
        // for example, watchedDuration 95 gives a start at 95000 ms. The flag is cleared even when
        // the fallback is not used.
        if (this.mIsFirstPlay) {
            this.mIsFirstPlay = false;
            if (position <= 0 && (this.mAlbum instanceof CompositeAlbumModel)) {
                position = ((CompositeAlbumModel) this.mAlbum).watchedDuration * 1000L;
            }
        }
        this.mStartPosition = position > 0 ? position : 0;
        if (this.mPlayStats != null) {
            this.mPlayStats.setPlayInfo(this.mSourceTag, this.mEpisode != null ? this.mEpisode.episodeGid : 0, this.mSourceExtra);
        }
        if (this.mPlayerUi != null) {
            this.mPlayerUi.dispatchShowMedia(this.mWidth, this.mHeight);
        }
        // Without an episode, nothing is loaded or reported, but the network receiver is still
        // registered below.
        if (this.mEpisode != null) {
            // Only long videos need tokens. VIP previews read one cached set and other plays read
            // another, both keyed by the episode gid.
            if (this.mAlbum.isLongVideo()) {
                if (this.mIsVip) {
                    this.mAuthToken = EpisodeTokenCache.getAuthToken(this.mEpisode.episodeGid);
                    this.mBusinessToken = EpisodeTokenCache.getVideoKey(this.mEpisode.episodeGid);
                    this.mTokenTime = EpisodeTokenCache.getEpisodeId(this.mEpisode.episodeGid);
                } else {
                    this.mAuthToken = EpisodeTokenCache.getPlayToken(this.mEpisode.episodeGid);
                    this.mBusinessToken = EpisodeTokenCache.getBussinessToken(this.mEpisode.episodeGid);
                    this.mTokenTime = EpisodeTokenCache.getTimestamp(this.mEpisode.episodeGid);
                }
                // A fetch is needed when either token is empty, the time is 0, or the token is at
                // least 3,000,000 ms old. For example, tokens saved at t play directly at t +
                // 2,999,999 but are fetched again at t + 3,000,000.
                if (TextUtils.isEmpty(this.mAuthToken) || TextUtils.isEmpty(this.mBusinessToken) || this.mTokenTime == 0 || System.currentTimeMillis() - this.mTokenTime >= 3000000) {
                    // The shared fetcher is switched to the play callback before the request, so
                    // the reply goes through setEpisode and playWithVideoId.
                    setFetchCallback(this.mPlayCallback);
                    this.mTokenSubscription = this.mEpisodeFetcher.fetchTokenAsync(this.mAlbum.getCurrAlbumId(), this.mVideoId, this.mEpisode.episodeGid);
                } else {
                    playWithVideoId(this.mVideoId);
                }
            } else {
                playWithVideoId(this.mVideoId);
            }
            if (this.mPlayStats != null) {
                this.mPlayStats.reportVideoPlay(NetworkStateManager.isWifi());
            }
        }
        // Registered on every successful call. The flag inside makes repeat registrations no-ops
        // until release.
        registerNetworkReceiver();
        return true;
    }

    /**
     * Restarts playback after the traffic gate. Clearing mIsSurfaceReady makes the start wait for
     * the next setSurface unless sound-only mode is on, and it lets that setSurface rebind the
     * surface instead of returning early.
     */
    private void continuePlay() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("Q", "()V", this, new Object[0]) == null) {
            LogManager.log("continuePlay");
            this.mIsSurfaceReady = false;
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchVideoContinuePlay();
            }
            runOrDefer(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                        VideoController.this.startVideo();
                    }
                }
            });
        }
    }

    /**
     * Moves to the next item when the control handler accepts it. The handler is dereferenced
     * before the full release, because that release clears mListenerRef.
     */
    @Override
    public void resume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("h", "()V", this, new Object[0]) == null) {
            LogManager.log("playNext");
            PlayerController.ControlHandler controlHandler = ReferenceUtils.dereference(this.mListenerRef);
            if (controlHandler != null && controlHandler.canHandle()) {
                // The current video is released, with its position saved and its statistics
                // reported, before handle() starts the next one.
                releasePlayer();
                controlHandler.handle();
            }
        }
    }

    /**
     * Forwards the cover image, visibility and message to the dispatcher's mirror-cover handler.
     */
    @Override
    public void showNotice(String cover, boolean visible, String msg) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;ZLjava/lang/String;)V", this, new Object[]{cover, Boolean.valueOf(visible), msg}) == null) && this.mPlayerUi != null) {
            this.mPlayerUi.dispatchShowMirrorCover(cover, visible, msg);
        }
    }

    /**
     * Only dismisses the mirror cover; playback is not started here.
     */
    @Override
    public void play() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("k", "()V", this, new Object[0]) == null) && this.mPlayerUi != null) {
            this.mPlayerUi.dispatchDismissMirrorCover();
        }
    }

    /**
     * Points the engine at an online video and starts it. mAlbum must be set, because
     * isLongVideo() is called on it.
     */
    void playWithVideoId(String vid) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/lang/String;)V", this, new Object[]{vid}) == null) {
            LogManager.log("playWithVideoId");
            this.mVideoId = vid;
            // The URL is built when the engine asks for it, from the fields as they stand then. A
            // token replaced by setEpisode is picked up without resetting the data source, and
            // mVideoId is read at that time rather than the argument.
            this.mPlayer.setDataSource(new DataSource() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public String apiForFetcher(Map<String, String> params, int nType) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult result = iFixer.fix("apiForFetcher", "(Ljava/util/Map;I)Ljava/lang/String;", this, new Object[]{params, Integer.valueOf(nType)});
                        if (result != null) {
                            return (String) result.value;
                        }
                    }
                    // nType 0 passes 0 and any other value passes 1. The episode gid is 0 when no
                    // episode is set.
                    return TokenUrlBuilder.buildPlayUrl(nType == 0 ? 0 : 1, VideoController.this.mVideoId, VideoController.this.mEpisode != null ? VideoController.this.mEpisode.episodeGid : 0, VideoController.this.mSourceType, 1, 0, VideoController.this.mBusinessToken, params);
                }
            });
            this.mPlayer.setVideoId(vid);
            // Long videos also pass the auth token to the engine through setTitle.
            if (this.mAlbum.isLongVideo()) {
                this.mPlayer.setTitle(this.mAuthToken);
            }
            startWhenReady();
        }
    }

    /**
     * Loads a local source and its subtitle path. The data-source dispatch happens even for an
     * empty URL, but playback starts only for a non-empty one.
     */
    private void playVideo(String url, String subtitle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{url, subtitle}) == null) {
            this.mDataSourceUrl = url;
            LogManager.log("playVideo setDataSource: " + this.mDataSourceUrl);
            this.mPlayer.setVideoId(this.mDataSourceUrl, this.mIsLocalPlay);
            this.mPlayer.setCachePath(subtitle);
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchVideoSetDataSource(this.mEpisode, this.mStartPosition);
            }
            if (!StringUtils.isEmpty(url)) {
                Logger.d("VideoController", "Get Video Source: " + this.mDataSourceUrl);
                startWhenReady();
            }
        }
    }

    /**
     * Applies the VIP preview reset, tells listeners whether the surface is ready, then starts now
     * or through runOrDefer.
     */
    private void startWhenReady() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("R", "()V", this, new Object[0]) == null) {
            // A VIP preview restarts from the beginning once the saved position is past the preview limit
            if (this.mIsVip && this.mEpisode != null && this.mEpisode.episodeVideoInfo != null && (this.mEpisode.episodeVideoInfo.duration * 1000L) < 360000 && this.mStartPosition >= 180000) {
                this.mStartPosition = 0;
            } else if (this.mIsVip && this.mEpisode != null && this.mEpisode.episodeVideoInfo != null && (this.mEpisode.episodeVideoInfo.duration * 1000L) >= 360000 && this.mStartPosition >= 360000) {
                this.mStartPosition = 0;
            }
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchVideoStartPlay(this.mIsSurfaceReady);
            }
            if (this.mIsSurfaceReady) {
                startVideo();
            } else {
                runOrDefer(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                            VideoController.this.startVideo();
                        }
                    }
                });
            }
        }
    }

    /**
     * Clears the finished flag after every start, so pauses and release behave as for a running
     * video again.
     */
    void startVideo() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("I", "()V", this, new Object[0]) == null) {
            LogManager.log("startVideo");
            startMediaPlayer();
            this.mIsPlaybackFinished = false;
        }
    }

    /**
     * Audio focus is requested before the engine starts. A focus loss then pauses it through
     * pauseVideo(false, true).
     */
    void startMediaPlayer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("J", "()V", this, new Object[0]) == null) {
            LogManager.log("startMediaPlayer");
            this.mAudioFocusHelper.requestFocus();
            // Seeks only for a positive start position, then marks it consumed with -1.
            if (this.mStartPosition > 0) {
                this.mPlayer.seekTo((int) this.mStartPosition);
                this.mStartPosition = -1;
            }
            this.mPlayer.start();
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchVideoResume();
            }
            // In debuggable builds with the debug toast key set, the player type is shown 3
            // seconds after each start.
            if (DebugUtils.isDebuggable() && DebugSettings.getInstance().getBoolean("key_video_player_toast", false)) {
                this.mMainHandler.postDelayed(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                            VideoController.this.showPlayerType();
                        }
                    }
                }, 3000L);
            }
        }
    }

    /**
     * Shows a toast naming the engine's player type: one label each for types 1 and 2, a generic
     * label for other types, and two labels for type 0.
     */
    void showPlayerType() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("S", "()V", this, new Object[0]) == null) {
            int type = this.mPlayer.getPlayerType();
            String toastString = "";
            if (type == 0) {
                try {
                    // For type 0 the engine's private mPlayerType field is read by reflection; a
                    // value of 3 picks the first label. Any reflection failure leaves the toast
                    // text empty.
                    AVPlayerEngine engine = this.mPlayer.getEngine();
                    Field mPlayerTypeField = AVPlayerEngine.class.getDeclaredField("mPlayerType");
                    mPlayerTypeField.setAccessible(true);
                    toastString = mPlayerTypeField.getInt(engine) == 3 ? "自研内置播放器" : "自研插件播放器";
                } catch (Exception e) {
                }
            } else if (type == 1) {
                toastString = "独立进程-自研播放器";
            } else if (type != 2) {
                toastString = "未知播放器类型";
            } else {
                toastString = "系统播放器";
            }
            ToastUtils.showTextDefault(this.mContext, toastString);
        }
    }

    /**
     * Full release: the album, episode, source fields and control handler are cleared too.
     */
    @Override
    public void releasePlayer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            LogManager.log("releaseMedia");
            releaseMediaInternal(true);
        }
    }

    /**
     * Returns the engine's getDuration(), or -1 without a player. releaseMediaInternal,
     * retryPlayback and onRelease use this value as the current position in milliseconds.
     */
    @Override
    public long getDuration() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("o", "()J", this, new Object[0]);
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        return this.mPlayer != null ? this.mPlayer.getDuration() : -1L;
    }

    /**
     * Prefetches tokens for an episode when its cached set is missing or at least 3,000,000 ms
     * old. It picks the VIP or normal set from the current mIsVip.
     */
    @Override
    public void reportPlayEvent(long gid, String vid, long episodeId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLjava/lang/String;J)V", this, new Object[]{Long.valueOf(gid), vid, Long.valueOf(episodeId)}) == null) {
            String authToken;
            String businessToken;
            long tokenTime;
            if (this.mIsVip) {
                authToken = EpisodeTokenCache.getAuthToken(episodeId);
                businessToken = EpisodeTokenCache.getVideoKey(episodeId);
                tokenTime = EpisodeTokenCache.getEpisodeId(episodeId);
            } else {
                authToken = EpisodeTokenCache.getPlayToken(episodeId);
                businessToken = EpisodeTokenCache.getBussinessToken(episodeId);
                tokenTime = EpisodeTokenCache.getTimestamp(episodeId);
            }
            if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(businessToken) || tokenTime == 0 || System.currentTimeMillis() - tokenTime >= 3000000) {
                // A new TokenFetcher with the prefetch callback is used for each call, so the
                // shared mEpisodeFetcher's callback is left in place for the current video.
                new TokenFetcher(this.mPrefetchCallback).fetchTokenAsync(gid, vid, episodeId);
            }
        }
    }

    /**
     * Returns the view's isFullScreenVisible() when the view is a MediaPlayLayout, and false
     * otherwise.
     */
    @Override
    public boolean isSeeking() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("p", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (this.mPlayerView instanceof MediaPlayLayout) {
            return ((MediaPlayLayout) this.mPlayerView).isFullScreenVisible();
        }
        return false;
    }

    @Override
    public Context getContext() {
        return this.mContext;
    }

    /**
     * Shared teardown. With all set to false, the source, album, episode and control handler are
     * kept so canStart can restart the same episode, as setResolution and hideControls do.
     */
    protected final void releaseMediaInternal(boolean all) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("g", "(Z)V", this, new Object[]{Boolean.valueOf(all)}) == null) && !StringUtils.isEmpty(this.mVideoId)) {
            Logger.d("VideoController", "do releaseMedia");
            // Whether a next episode followed is taken from the finish: by the time the next one
            // plays, the episode list already points at it, and it may be the last.
            boolean canPlayNext = this.mHadNextOnFinish;
            int percent;
            // A finished video with no next episode saves no position, since onRelease already
            // cleared it, counted the episode and reported it.
            if (this.mIsPlaybackFinished && !canPlayNext) {
                percent = 0;
            } else {
                // When the buffered value exceeds half of mDuration, the parent-center settings
                // are started.
                if (this.mPlayer != null && this.mDuration > 0 && this.mPlayer.getBufferedPercent() * 1.0F / this.mDuration > 0.5F) {
                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().start();
                }
                long position = getDuration();
                if (this.mPlayer != null) {
                    if (this.mDuration > 0) {
                        // Percent watched is position times 100 divided by mDuration. For example,
                        // 45000 of 60000 gives 75 and the position is saved; 55000 gives 91 and
                        // the saved position is removed so the episode restarts next time.
                        percent = (int) ((100L * position) / this.mDuration);
                    } else {
                        percent = 0;
                    }
                    // The finished case with no next episode is skipped here because onRelease
                    // already added to mTotalWatched.
                    if (this.mPlayer.getBufferedPercent() > 0) {
                        this.mTotalWatched += (long) this.mPlayer.getBufferedPercent();
                    }
                } else {
                    percent = 0;
                }
                if (position > 0 && this.mAlbum != null && this.mEpisode != null) {
                    if (percent < 90) {
                        PlayPositionCache.savePosition(this.mAlbum.getId(), this.mEpisode.rank, position, this.mVideoId);
                    } else {
                        PlayPositionCache.removePosition(this.mAlbum.getId(), this.mEpisode.rank);
                    }
                }
            }
            // The report mode is "en" when the album's cached history index is 1, "ch" otherwise,
            // and empty without an album.
            String mode = "";
            if (this.mAlbum != null) {
                if (KidHistoryManager.getCachedIndex(this.mAlbum.getId()) == 1) {
                    mode = "en";
                } else {
                    mode = "ch";
                }
            }
            if (this.mPlayer != null) {
                // Local plays report only when a referrer was set. The stream count is the size of
                // the local clarity list, or 1 without one.
                if ((!this.mIsPlaybackFinished || canPlayNext) && this.mIsLocalPlay && this.mTitle != null && this.mPlayStats != null) {
                    this.mPlayStats.reportVideoOver(this.mClarityNames != null ? this.mClarityNames.size() : 1, this.mClarity, this.mIsUserSwitched, this.mPlayer.getBufferedPercent(), percent, mode);
                }
                // Online plays report only once stream info has arrived. A video finished with no
                // next episode was already reported in onRelease.
                if ((!this.mIsPlaybackFinished || canPlayNext) && this.mEpisode != null && !this.mIsLocalPlay && this.mPlayInfo != null) {
                    int count = ResolutionUtils.streamCount(this.mPlayInfo);
                    if (this.mPlayStats != null) {
                        this.mPlayStats.reportVideoOver(count, this.mClarity, this.mIsUserSwitched, this.mPlayer.getBufferedPercent(), percent, mode);
                    }
                }
                // The engine is released after the reports because they read getBufferedPercent()
                // from it.
                this.mPlayer.release();
            }
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchVideoRelease();
            }
            this.mAudioFocusHelper.abandonFocus();
            this.mPlayInfo = null;
            this.mIsPlaybackFinished = false;
            this.mIsVideoStarted = false;
            this.mClarity = "";
            this.mSeekTarget = 0;
            this.mDataSourceUrl = null;
            // -1 marks that no start position is pending; startMediaPlayer seeks only for values
            // above 0.
            this.mStartPosition = -1;
            this.mHeight = 0;
            this.mWidth = 0;
            this.mVideoId = null;
            this.mIsLocalPlay = false;
            this.mIsUserSwitched = false;
            this.mIsVip = false;
            this.mAuthToken = "";
            this.mBusinessToken = "";
            this.mTokenTime = 0;
            this.mDuration = 0;
            // Removes the pending near-end preload and clears the reference, so the next video can
            // post its own.
            if (this.mMainHandler != null) {
                this.mMainHandler.removeCallbacks(this.mNearEndRunnable);
            }
            this.mNearEndRunnable = null;
            // A partial release keeps these fields for a restart of the same episode.
            if (all) {
                this.mSourceType = null;
                this.mSourceTag = null;
                this.mAlbum = null;
                this.mEpisode = null;
                this.mListenerRef = null;
            }
            // Cancelling the token request and clearing the fetcher's callback keep a late reply
            // from calling setEpisode or playWithVideoId after release.
            if (this.mTokenSubscription != null) {
                this.mTokenSubscription.unsubscribe();
            }
            if (this.mEpisodeFetcher != null) {
                this.mEpisodeFetcher.clearCallback();
            }
            // The receiver and any queued start actions go with the video, so nothing queued for
            // it runs on the next surface.
            unregisterNetworkReceiver();
            clearPendingActions();
        }
    }

    /**
     * Passes a back press to the dispatcher and returns its answer, or false without one.
     */
    @Override
    public boolean isLoading() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("m", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        LogManager.log("processBackPress");
        if (this.mPlayerUi != null) {
            return this.mPlayerUi.dispatchBackPressed();
        }
        return false;
    }

    /**
     * Final teardown: every pending main-handler callback and message is removed, the video is
     * fully released, listeners get a destroy dispatch, and the view listener and member-count
     * loader are detached.
     */
    @Override
    public void retry() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("n", "()V", this, new Object[0]) == null) {
            LogManager.log("onDestroy");
            if (this.mMainHandler != null) {
                this.mMainHandler.removeCallbacksAndMessages(null);
                this.mMainHandler.removeCallbacks(this.mNearEndRunnable);
            }
            releaseMediaInternal(true);
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchDestroy();
                this.mPlayerUi.removeListener(this.mPlayerView);
            }
            if (this.mDetailHelper != null) {
                this.mDetailHelper.detach();
                this.mDetailHelper = null;
            }
        }
    }

    /**
     * Turns sound-only mode on or off. Passing the current value does nothing.
     */
    @Override
    public void setBuffering(boolean loading) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "(Z)V", this, new Object[]{Boolean.valueOf(loading)}) == null) {
            if (this.mIsOnlySound == loading) {
                return;
            }
            this.mIsOnlySound = loading;
            // While a VIP layout is shown, the mode change does not restart playback.
            if (this.mPlayerUi != null && this.mPlayerUi.dispatchShowVipLayout()) {
                return;
            }
            // Restarts only when the engine's isPrepared() returns true.
            if (isControlsVisible()) {
                startVideo();
            }
        }
    }

    /**
     * Pauses or resumes according to the engine's isPlaying(), reports the action with the play
     * percent, then restarts the controls' auto-hide timer.
     */
    @Override
    public void togglePlayPause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("r", "()V", this, new Object[0]) == null) {
            LogManager.log("onPlayBtnClick");
            // The percent is computed from the engine's getDuration() against mDuration by
            // ConvertUtils.getPercent.
            int playPercent = ConvertUtils.getPercent(this.mPlayer.getDuration(), this.mDuration);
            if (this.mPlayer.isPlaying()) {
                // setFullscreen(true) is a user pause, so mIsPaused stays true and stop() will not
                // restart playback on its own.
                setFullscreen(true);
                if (this.mPlayStats != null) {
                    int count = ResolutionUtils.streamCount(this.mPlayInfo);
                    if (this.mPlayStats != null) {
                        this.mPlayStats.reportPauseVideo(count, this.mClarity, this.mIsUserSwitched, this.mPlayer.getBufferedPercent(), playPercent);
                    }
                }
            } else {
                handleOnContinue();
                if (this.mPlayStats != null) {
                    this.mPlayStats.reportContinueVideo(playPercent);
                }
            }
            setControlsVisible(true);
        }
    }

    /**
     * Replays: listeners get position 0 of mDuration when the duration is known, a new play is
     * reported, and playback restarts if the traffic check allows it.
     */
    @Override
    public void pause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("s", "()V", this, new Object[0]) == null) {
            LogManager.log("onReplayBtnClick");
            if (this.mDuration > 0 && this.mPlayerUi != null) {
                this.mPlayerUi.dispatchReplay(0L, this.mDuration);
            }
            if (this.mPlayStats != null) {
                this.mPlayStats.reportVideoPlay(NetworkStateManager.isWifi());
            }
            handleOnContinue();
        }
    }

    /**
     * Starts only with a dispatcher whose traffic check returns false.
     */
    private void handleOnContinue() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("T", "()V", this, new Object[0]) == null) {
            LogManager.log("handleOnContinue");
            if (this.mPlayerUi != null && !this.mPlayerUi.dispatchCheckTraffic()) {
                startVideo();
            }
        }
    }

    /**
     * Returns the mute flag.
     */
    @Override
    public boolean isCompleted() {
        return this.mIsMuted;
    }

    /**
     * Sets the mute flag and mutes the engine at once. The flag also applies to each later init
     * and selects the replay branch of onRelease.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(autoPlay)}) == null) {
            this.mIsMuted = autoPlay;
            this.mPlayer.setMute(autoPlay);
        }
    }

    /**
     * Adopts a freshly fetched episode and its tokens, stamped with the current time, and writes
     * them to EpisodeTokenCache so later starts within 50 minutes skip the fetch. The episode must
     * not be null.
     */
    void setEpisode(EpisodeModel episode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{episode}) == null) {
            this.mEpisode = episode;
            this.mIsVip = this.mEpisode.isVipPreView();
            this.mAuthToken = episode.getAuthToken();
            this.mBusinessToken = episode.getBussinessToken();
            this.mTokenTime = System.currentTimeMillis();
            EpisodeTokenCache.saveToken(this.mEpisode.episodeGid, this.mAuthToken, this.mBusinessToken, this.mTokenTime, this.mIsVip);
        }
    }

    /**
     * Creates the shared fetcher on first use; afterwards only its callback is replaced.
     */
    private void setFetchCallback(TokenFetcher.Callback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/h$a;)V", this, new Object[]{callback}) == null) {
            if (this.mEpisodeFetcher != null) {
                this.mEpisodeFetcher.setCallback(callback);
            } else {
                this.mEpisodeFetcher = new TokenFetcher(callback);
            }
        }
    }

    /**
     * Restarts the current video from where it stopped. mAlbum must be set.
     */
    @Override
    public void retryPlayback() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("t", "()V", this, new Object[0]) == null) {
            LogManager.log("onRetryBtnClick");
            // The position is read before the engine is released, because release would lose it.
            long position = getDuration();
            this.mPlayer.release();
            this.mStartPosition = position > 0 ? position : 0;
            this.mPlayer.init(BaseApplication.getAppContext(), this.mIsMuted);
            // Long videos fetch fresh tokens through the retry callback, which starts playback
            // only if the reply matches the current episode.
            if (this.mAlbum.isLongVideo()) {
                setFetchCallback(this.mRetryCallback);
                this.mTokenSubscription = this.mEpisodeFetcher.fetchTokenAsync(this.mAlbum.getCurrAlbumId(), this.mVideoId, this.mEpisode != null ? this.mEpisode.episodeGid : 0);
                return;
            }
            playWithVideoId(this.mVideoId);
        }
    }

    /**
     * Continues after the no-Wi-Fi prompt without the auto-continue flag.
     */
    @Override
    public void replay() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("u", "()V", this, new Object[0]) == null) {
            LogManager.log("onNoWifiCoverPositiveBtnClick");
            resumeOnNetwork(false);
        }
    }

    /**
     * Only notifies the completion listener; nothing is released here.
     */
    @Override
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("v", "()V", this, new Object[0]) == null) && this.mCoverListener != null) {
            this.mCoverListener.onFinish();
        }
    }

    /**
     * Passes the flag to the auto-hide scheduler.
     */
    @Override
    public void setControlsVisible(boolean show) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(show)}) == null) && this.mPlayerController != null) {
            this.mPlayerController.scheduleAutoHide(show);
        }
    }

    /**
     * Passes the flag and message to the auto-hide handler's status display.
     */
    @Override
    public void setErrorVisible(boolean show, String error) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(ZLjava/lang/String;)V", this, new Object[]{Boolean.valueOf(show), error}) == null) && this.mPlayerController != null) {
            this.mPlayerController.postStatus(show, error);
        }
    }

    /**
     * Records the current seek target as the baseline bindSeekBar measures the drag from, then
     * restarts the auto-hide timer.
     */
    @Override
    public void getLayoutVoid() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("w", "()V", this, new Object[0]) == null) {
            this.mLastSeekPosition = this.mSeekTarget;
            setControlsVisible(true);
        }
    }

    /**
     * Maps seek-bar progress to milliseconds as progress times mDuration divided by the resource
     * integer l. The product is formed in long: progress 1000 with a 3,600,000 ms duration gives
     * 3,600,000,000, which would overflow int.
     */
    @Override
    public void seekTo(int progress, boolean fromUser) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(IZ)V", this, new Object[]{Integer.valueOf(progress), Boolean.valueOf(fromUser)}) == null) {
            if (this.mDuration > 0) {
                this.mSeekTarget = ((long) progress) * this.mDuration;
                this.mSeekTarget /= (long) this.mContext.getResources().getInteger(R.integer.l);
            } else {
                this.mSeekTarget = 0;
            }
            // Listeners hear the new position only for user changes that do not pass mDuration.
            if (fromUser && this.mPlayerUi != null && this.mSeekTarget <= this.mDuration) {
                this.mPlayerUi.dispatchPositionChanged(this.mSeekTarget);
            }
        }
    }

    /**
     * Seeks the engine, casting the target to int, and tells listeners where the seek began.
     */
    private void seekTo(long pos) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(J)V", this, new Object[]{Long.valueOf(pos)}) == null) {
            this.mPlayer.seekTo((int) pos);
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchVideoSeekToStart(pos);
            }
        }
    }

    /**
     * Resumes after the traffic prompt. The engine's isPrepared() result picks continuePlay, which
     * waits for a new surface, over startWhenReady.
     */
    void resumeOnNetwork(boolean autoContinue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("h", "(Z)V", this, new Object[]{Boolean.valueOf(autoContinue)}) == null) {
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchTrafficAutoContinue(autoContinue);
            }
            if (isControlsVisible()) {
                continuePlay();
            } else {
                startWhenReady();
            }
        }
    }

    /**
     * Applies the drag's seek target, reports its direction and distance, then restarts the
     * auto-hide timer.
     */
    @Override
    public void bindSeekBar(SeekBar bar) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/widget/SeekBar;)V", this, new Object[]{bar}) == null) {
            seekTo(this.mSeekTarget);
            if (this.mPlayStats != null) {
                // A zero distance is reported as "backward". The screen field is "0" while the
                // engine is playing and "1" otherwise.
                String action = this.mSeekTarget - this.mLastSeekPosition > 0 ? "forward" : "backward";
                this.mPlayStats.reportDragBar(action, isFullscreen() ? "0" : "1", this.mSeekTarget - this.mLastSeekPosition, ConvertUtils.getPercent(this.mSeekTarget, this.mDuration));
            }
            setControlsVisible(true);
        }
    }

    /**
     * Attaches the surface and runs every action queued while none was ready. A second call before
     * releaseSurface or continuePlay is ignored.
     */
    @Override
    public void setSurface(Surface holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/Surface;)V", this, new Object[]{holder}) == null) {
            LogManager.log("onTextureViewCreated");
            if (this.mIsSurfaceReady) {
                return;
            }
            // The flag and the surface are set before the queue runs, so queued startVideo calls
            // find a surface and any runOrDefer they reach runs at once.
            this.mIsSurfaceReady = true;
            this.mPlayer.setSurface(holder);
            runPendingActions();
        }
    }

    /**
     * Only marks the surface gone, so later start actions queue; the engine's surface is not
     * touched.
     */
    @Override
    public void releaseSurface(Surface holder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/view/Surface;)V", this, new Object[]{holder}) == null) {
            LogManager.log("textureViewDestroyed");
            this.mIsSurfaceReady = false;
        }
    }

    /**
     * Forwards the full-screen state, then keeps the controls' auto-hide active only outside full
     * screen.
     */
    @Override
    public void onFullScreenChanged(boolean fullScreen) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "(Z)V", this, new Object[]{Boolean.valueOf(fullScreen)}) == null) {
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchFullScreen(fullScreen);
            }
            setControlsVisible(!fullScreen);
        }
    }

    /**
     * Changes clarity. Local playback switches to online playback of the same episode; online
     * playback changes stream and saves the choice as the Wi-Fi or mobile default.
     */
    @Override
    public void setResolution(String clarity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{clarity}) == null) {
            if (this.mPlayStats != null) {
                this.mPlayStats.reportClickClarityItem(NetworkStateManager.isWifi() ? "1" : "0", clarity);
            }
            this.mIsUserSwitched = true;
            if (this.mIsLocalPlay) {
                if (this.mPlayerUi != null) {
                    this.mPlayerUi.dispatchLocalChangeClarity();
                }
                // The clarity is set after the partial release, which clears mClarity, so stream
                // selection after the restart finds the new label. mEpisode and its
                // episodeVideoInfo must not be null.
                releaseMediaInternal(false);
                this.mClarity = clarity;
                canStart(new PlaybackSession().setSessionId(this.mSourceType).setToken(this.mSourceTag).setEpisode(this.mEpisode).setTitle(this.mEpisode.episodeVideoInfo.vid).setVideo(this.mAlbum));
                this.mIsLocalPlay = false;
            } else if (this.mPlayer != null) {
                this.mClarity = clarity;
                // The nearest available stream to the requested label becomes current.
                this.mCurrentClarity = VideoSelector.selectNearest(this.mPlayInfo, ResolutionUtils.index(clarity));
                this.mPlayer.setResolution(ResolutionUtils.parseResolution(clarity));
                if (NetworkStateManager.isWifi()) {
                    AppSettings.getInstance().videoWifiDefinition.setValue(clarity);
                } else {
                    AppSettings.getInstance().videoMobileDefinition.setValue(clarity);
                }
                if (DebugUtils.isDebuggable()) {
                    Logger.d("VideoController", "change clarity, clarity=" + clarity);
                }
            }
        }
    }

    /**
     * Changes stream without a user-switch mark or a saved default. It does nothing for local
     * playback or when the engine reports completion. The stored clarity is the chosen stream's
     * definition, which can differ from the argument.
     */
    @Override
    public void loadVideo(String clarity) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{clarity}) == null) && !this.mIsLocalPlay) {
            if (this.mPlayer != null && !this.mPlayer.isCompleted()) {
                this.mCurrentClarity = VideoSelector.selectNearest(this.mPlayInfo, ResolutionUtils.index(clarity));
                this.mClarity = this.mCurrentClarity.definition;
                this.mPlayer.setResolution(ResolutionUtils.parseResolution(this.mClarity));
                if (DebugUtils.isDebuggable()) {
                    Logger.d("VideoController", "change clarity in only sound mode, clarity=" + clarity);
                }
            }
        }
    }

    /**
     * Replaces a 360p stream with the default one when sound-only mode is off, playback is online
     * and stream info exists. It is called from onCompletion.
     */
    @Override
    public void fallbackClarity() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("K", "()V", this, new Object[0]) == null) && !isLoading2() && this.mClarity.equals("360p") && !this.mIsLocalPlay && this.mPlayInfo != null) {
            VideoInfo selected = VideoSelector.selectDefault(this.mPlayInfo);
            if (selected != null) {
                String clarity = selected.definition;
                // When the default stream is also 360p, nothing changes.
                if (this.mClarity.equals(clarity)) {
                    return;
                }
                this.mClarity = clarity;
                this.mCurrentClarity = VideoSelector.selectNearest(this.mPlayInfo, ResolutionUtils.index(clarity));
                this.mPlayer.setResolution(ResolutionUtils.parseResolution(clarity));
            }
        }
    }

    /**
     * Returns the currently chosen stream.
     */
    @Override
    public VideoInfo getLayout() {
        return this.mCurrentClarity;
    }

    /**
     * Returns the stream list from onEvent, or null.
     */
    @Override
    public VideoRef getPlayerController() {
        return this.mPlayInfo;
    }

    /**
     * Returns the finished flag set in onRelease.
     */
    @Override
    public boolean isMuted() {
        return this.mIsPlaybackFinished;
    }

    /**
     * Returns the sound-only flag.
     */
    @Override
    public boolean isLoading2() {
        return this.mIsOnlySound;
    }

    @Override
    public AlbumVideoInfo getVideoInfo() {
        return this.mAlbum;
    }

    /**
     * Local playback returns the local label list, and online playback returns labels built from
     * the stream list; null before stream info arrives.
     */
    @Override
    public SparseArray<String> getResolutions() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("C", "()Landroid/util/SparseArray;", this, new Object[0]);
            if (result != null) {
                return (SparseArray) result.value;
            }
        }
        if (this.mIsLocalPlay) {
            return this.mClarityNames;
        }
        if (this.mPlayInfo != null) {
            return ResolutionUtils.labelsByIndex(this.mPlayInfo);
        }
        return null;
    }

    /**
     * Returns the current clarity label, not a URL.
     */
    @Override
    public String getCurrentUrl() {
        return this.mClarity;
    }

    /**
     * Returns the running mTotalWatched sum.
     */
    @Override
    public long getPosition() {
        return this.mTotalWatched;
    }

    /**
     * True only when the source type is "video_cache".
     */
    @Override
    public boolean isPlaying() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("D", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return !TextUtils.isEmpty(this.mSourceType) && this.mSourceType.equals("video_cache");
    }

    @Override
    public boolean isLocalPlay() {
        return this.mIsLocalPlay;
    }

    /**
     * Returns the VIP preview flag.
     */
    @Override
    public boolean isCompleted2() {
        return this.mIsVip;
    }

    /**
     * Restarts the current episode through canStart after a partial release, keeping the clarity
     * choice cleared. mEpisode and its episodeVideoInfo must not be null.
     */
    @Override
    public void hideControls() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("H", "()V", this, new Object[0]) == null) {
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchLocalChangeClarity();
            }
            releaseMediaInternal(false);
            canStart(new PlaybackSession().setSessionId(this.mSourceType).setToken(this.mSourceTag).setEpisode(this.mEpisode).setTitle(this.mEpisode.episodeVideoInfo.vid).setVideo(this.mAlbum));
        }
    }

    @Override
    public boolean isEngineSwitchable() {
        return this.mIsEngineSwitchable;
    }

    /**
     * Picks the stream to play from mPlayInfo, or null before it arrives.
     */
    VideoInfo chooseClarityForPlay() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("U", "()Lcom/torravan/avplayerengine/b/d;", this, new Object[0]);
            if (result != null) {
                return (VideoInfo) result.value;
            }
        }
        VideoInfo videoInfo = null;
        if (this.mPlayInfo != null) {
            // Online sound-only playback takes the stream nearest to 360p. Otherwise the current
            // label's nearest stream is used, or the default stream when no label is set.
            if (!this.mIsOnlySound || this.mIsLocalPlay) {
                if (!TextUtils.isEmpty(this.mClarity)) {
                    videoInfo = VideoSelector.selectNearest(this.mPlayInfo, ResolutionUtils.index(this.mClarity));
                } else {
                    videoInfo = VideoSelector.selectDefault(this.mPlayInfo);
                }
            } else {
                videoInfo = VideoSelector.selectNearest(this.mPlayInfo, ResolutionUtils.index("360p"));
            }
        }
        if (DebugUtils.isDebuggable() && videoInfo != null) {
            Logger.d("VideoController", "Choose clarity for playing, clarity=" + videoInfo.definition + ",encrypt=" + videoInfo.encrypted);
        }
        return videoInfo;
    }

    /**
     * Creates the list on first use and keeps actions in arrival order.
     */
    private void addPendingAction(Runnable r) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Runnable;)V", this, new Object[]{r}) == null) {
            if (this.mPendingActions == null) {
                this.mPendingActions = new ArrayList<>();
            }
            this.mPendingActions.add(r);
        }
    }

    /**
     * Runs and clears the queued actions once.
     */
    private void runPendingActions() {
        IFixer iFixer = __fixer_ly06__;
        // A call made while actions are running returns at once.
        if ((iFixer == null || iFixer.fix("V", "()V", this, new Object[0]) == null) && !this.mIsRunningPending) {
            ArrayList<Runnable> list = this.mPendingActions;
            if (list != null && !list.isEmpty()) {
                this.mIsRunningPending = true;
                // The loop works on a copy, so an action that adds to mPendingActions does not
                // break the iteration. clear() then empties the live list, including any entries
                // added during the run.
                Iterator iterator = new ArrayList<>(this.mPendingActions).iterator();
                while (iterator.hasNext()) {
                    ((Runnable) iterator.next()).run();
                }
                this.mPendingActions.clear();
                this.mIsRunningPending = false;
            }
        }
    }

    private void clearPendingActions() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("W", "()V", this, new Object[0]) == null) && this.mPendingActions != null && !this.mPendingActions.isEmpty()) {
            this.mPendingActions.clear();
        }
    }

    // Runs the action now when the surface is ready or only sound plays, else queues it until the surface appears
    private void runOrDefer(Runnable r) {
        IFixer iFixer = __fixer_ly06__;
        // A null action is ignored.
        if ((iFixer == null || iFixer.fix("b", "(Ljava/lang/Runnable;)V", this, new Object[]{r}) == null) && r != null) {
            if (this.mIsOnlySound || this.mIsSurfaceReady) {
                r.run();
            } else {
                addPendingAction(r);
            }
        }
    }

    /**
     * Asks listeners to enter full screen automatically, but only while the engine is playing.
     */
    @Override
    public void onHideTimeout() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("L", "()V", this, new Object[0]) == null) && isFullscreen()) {
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchAutoFullScreen();
            }
        }
    }

    /**
     * Forwards the full-screen lock state and reports it with the given channel.
     */
    @Override
    public void onStatus(boolean lockFullscreen, String channel) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(ZLjava/lang/String;)V", this, new Object[]{Boolean.valueOf(lockFullscreen), channel}) == null) {
            if (this.mPlayerUi != null) {
                this.mPlayerUi.dispatchLockFullScreen(lockFullscreen);
            }
            if (this.mPlayStats != null) {
                this.mPlayStats.reportLockFullscreen(channel, lockFullscreen);
            }
        }
    }

    /**
     * Empty: messages sent to mMainHandler are dropped. Only posted runnables do work.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * True only when the DRM setting is on and the named DRM plugin is installed. canStart sets
     * looping from the episode's DRM flag only in this case.
     */
    protected boolean isDrmEnabled() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("M", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return AppSettings.getInstance().drmEnable.isEnabled() && PluginPackageManager.checkPluginInstalled("com.torravan.android.drm.intertrust");
    }

    /**
     * Engine options read from AppSettings each time the engine asks. Debug settings can override
     * the first two.
     */
    private static final class PlayerFeatureFlags extends VideoPlayerController.PlayerConfig {
        private static volatile IFixer __fixer_ly06__;

        @Override
        protected boolean isEnabledByDefault() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("a", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            // In debuggable builds, debug player types 0 and 1 force true and type 2 forces false;
            // any other type uses the setting.
            if (DebugUtils.isDebuggable()) {
                int type = DebugSettings.getInstance().getVideoPlayerType();
                if (type == 0 || type == 1) {
                    return true;
                }
                if (type == 2) {
                    return false;
                }
            }
            return AppSettings.getInstance().videoEnableTtplayer.isEnabled();
        }

        @Override
        protected boolean isSystemPlayerPreferred() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("f", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            // In debuggable builds, debug type 1 forces true and types 0 and 2 force false; any
            // other type uses the setting.
            if (DebugUtils.isDebuggable()) {
                int type = DebugSettings.getInstance().getVideoPlayerType();
                if (type == 0) {
                    return false;
                }
                if (type == 1) {
                    return true;
                }
                if (type == 2) {
                    return false;
                }
            }
            return AppSettings.getInstance().videoEnableTtplayerIp.isEnabled();
        }

        @Override
        protected boolean isHttpDnsFirst() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("g", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            // Each remaining flag mirrors one AppSettings switch and is logged in debuggable
            // builds, with no override.
            boolean enabled = AppSettings.getInstance().isVideoHttpDnsEnable();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isHttpDnsFirstEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isCacheEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("c", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().isVideoServerCacheSizeEnable();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isCacheControlEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isHardwareDecodeEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("h", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().isVideoHardwareDecodeEnable();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isHardwareDecodeEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isH265Enabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("i", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().isVideoH265Enable();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isH265Enabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isCacheFileEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("d", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().videoCacheFileEnable.isEnabled();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isCacheFileEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isKsyDecoderEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("j", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().videoKsyDecoderEnable.isEnabled();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isKSYDecoderEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isEngineFallbackEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("e", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().videoEngineFallBack.isEnabled();
            if (DebugUtils.isDebuggable()) {
                Logger.d("VideoController", "isEngineFallBackEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isDashEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("k", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            return AppSettings.getInstance().videoEngineDashEnable.isEnabled();
        }

        @Override
        protected boolean isAccurateStartDisabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("l", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            return AppSettings.getInstance().videoEngineDisableAccurateStart.isEnabled();
        }

        @Override
        protected boolean isReuseSocketEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("m", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            return AppSettings.getInstance().videoEngineReuseSocket.isEnabled();
        }

        @Override
        protected boolean isDnsCacheEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("n", "()Z", this, new Object[0]);
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            return AppSettings.getInstance().videoEngineDnsCache.isEnabled();
        }

        /**
         * Returns the drmProtocol setting's value as a string.
         */
        @Override
        protected String getTokenUrlTemplate() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("o", "()Ljava/lang/String;", this, new Object[0]);
                if (result != null) {
                    return (String) result.value;
                }
            }
            return (String) AppSettings.getInstance().drmProtocol.getValue();
        }
    }

    /**
     * Engine callbacks. Each writes its result into the controller's fields and passes it on
     * through the dispatcher.
     */
    private final class PlayerEventListener implements com.torravan.android.common.commonVideo.PlayerListener {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onPrepared() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                // Marks the video prepared and prepares the parent-center settings for this
                // context.
                VideoController.this.mIsVideoStarted = true;
                if (VideoController.this.mPlayerUi != null) {
                    VideoController.this.mPlayerUi.dispatchVideoPrepared();
                }
                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().prepare(VideoController.this.mContext);
            }
        }

        /**
         * Receives the stream list. A null model is ignored and returns false.
         */
        @Override
        public boolean onEvent(VideoModel model) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("a", "(Lcom/torravan/avplayerengine/b/e;)Z", this, new Object[]{model});
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            if (model == null) {
                return false;
            }
            VideoController.this.mIsEngineSwitchable = VideoController.this.mPlayer != null ? VideoController.this.mPlayer.isBuffering() : false;
            VideoController.this.mPlayInfo = model.data;
            // The choice depends on mClarity, mIsOnlySound and mIsLocalPlay as they stand when the
            // info arrives.
            VideoController.this.mCurrentClarity = VideoController.this.chooseClarityForPlay();
            if (VideoController.this.mCurrentClarity != null) {
                VideoController.this.mClarity = VideoController.this.mCurrentClarity.definition;
                VideoController.this.mWidth = VideoController.this.mCurrentClarity.width;
                VideoController.this.mHeight = VideoController.this.mCurrentClarity.height;
                VideoController.this.mPlayer.setResolution(ResolutionUtils.parseResolution(VideoController.this.mCurrentClarity.definition));
            }
            if (VideoController.this.mPlayerUi != null) {
                VideoController.this.mPlayerUi.dispatchFetchedVideoInfo();
            }
            // Returns the traffic check's result to the engine, or false without a dispatcher.
            return VideoController.this.mPlayerUi != null && VideoController.this.mPlayerUi.dispatchCheckTraffic();
        }

        @Override
        public void onCompletion() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                // A 360p stream may be raised to the default here before listeners hear of the
                // render start.
                VideoController.this.fallbackClarity();
                if (VideoController.this.mPlayerUi != null) {
                    VideoController.this.mPlayerUi.dispatchRenderStart();
                }
                if (VideoController.this.mPlayer != null && VideoController.this.mPlayer.isPlaying()) {
                    // A resume is dispatched as well when the engine is already playing.
                    VideoController.this.mPlayerUi.dispatchVideoResume();
                }
            }
        }

        @Override
        public void onBufferStart() {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) && VideoController.this.mPlayerUi != null) {
                VideoController.this.mPlayerUi.dispatchBufferStart();
            }
        }

        @Override
        public void onBufferEnd() {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) && VideoController.this.mPlayerUi != null) {
                VideoController.this.mPlayerUi.dispatchBufferEnd();
            }
        }

        /**
         * The status code is forwarded as a buffer update.
         */
        @Override
        public void onError(int status) {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(status)}) == null) && VideoController.this.mPlayerUi != null) {
                VideoController.this.mPlayerUi.dispatchBufferUpdate(status);
            }
        }

        /**
         * Updates mDuration and the time display, enforces the VIP preview cutoff, and schedules
         * the next item's token preload near the end.
         */
        @Override
        public void onProgress(long pos, long duration) {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("a", "(JJ)V", this, new Object[]{Long.valueOf(pos), Long.valueOf(duration)}) == null) && VideoController.this.mPlayerUi != null) {
                // Without VIP preview episode data, the engine's duration is used as is.
                if (!VideoController.this.mIsVip || VideoController.this.mEpisode == null || VideoController.this.mEpisode.episodeVideoInfo == null) {
                    VideoController.this.mDuration = duration;
                    VideoController.this.mPlayerUi.dispatchTimeUpdate(pos, VideoController.this.mDuration);
                } else {
                    // VIP previews show the full episode length; for example, a duration of 600
                    // becomes 600000 ms.
                    VideoController.this.mDuration = VideoController.this.mEpisode.episodeVideoInfo.duration * 1000L;
                    VideoController.this.mPlayerUi.dispatchTimeUpdate(pos, VideoController.this.mDuration);
                    // The VIP preview stops once the allowed preview length is reached
                    if (pos >= (AppSettings.getInstance().vipSettingsTryVipDuration.isEnabled() ? ((Integer) AppSettings.getInstance().vipSettingsTryVipDuration.getValue()).intValue() : 180000) && duration < 360000 && !VideoController.this.mIsPlaybackFinished && !VideoController.this.mIsLocalPlay) {
                        // The cutoff is a failure pause, so it works in sound-only mode too. It
                        // uses the settings value when enabled, else 180000 ms, and applies only
                        // when the engine reports under 360000 ms, the video is not finished, and
                        // the play is not local.
                        VideoController.this.pauseVideo(false, true);
                        // The preview end is then handled exactly like a completed video.
                        onRelease();
                    }
                }
                PlayerController.ControlHandler controlHandler = ReferenceUtils.dereference(VideoController.this.mListenerRef);
                boolean canPlayNext = controlHandler != null && controlHandler.canHandle();
                // When a next item can be handled and 10000 ms or less remain, for example 590000
                // of 600000, one preload is posted per video.
                if (canPlayNext && VideoController.this.mDuration > 0 && VideoController.this.mDuration - pos <= 10000 && VideoController.this.mNearEndRunnable == null) {
                    VideoController.this.mNearEndRunnable = new Runnable() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void run() {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                VideoController.this.mPlayerUi.dispatchPreloadToken();
                            }
                        }
                    };
                    if (VideoController.this.mMainHandler != null) {
                        VideoController.this.mMainHandler.post(VideoController.this.mNearEndRunnable);
                    }
                }
            }
        }

        /**
         * Buffer percentages are forwarded as stream changes.
         */
        @Override
        public void onBufferUpdate(int percent) {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(percent)}) == null) && VideoController.this.mPlayerUi != null) {
                VideoController.this.mPlayerUi.dispatchStreamChanged(percent);
            }
        }

        @Override
        public void onResume() {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) && VideoController.this.mPlayerUi != null) {
                // A resume is dispatched only when the engine's isPrepared() returns false; the
                // seek-end dispatch always follows.
                if (!VideoController.this.isControlsVisible()) {
                    VideoController.this.mPlayerUi.dispatchVideoResume();
                }
                VideoController.this.mPlayerUi.dispatchVideoSeekToEnd();
            }
        }

        /**
         * Handles the end of playback. Muted playback takes a separate branch; otherwise the video
         * is marked finished and its position, reports and history are settled.
         */
        @Override
        public void onRelease() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
                String mode = "";
                if (VideoController.this.mAlbum != null) {
                    if (KidHistoryManager.getCachedIndex(VideoController.this.mAlbum.getId()) == 1) {
                        mode = "en";
                    } else {
                        mode = "ch";
                    }
                }
                int sourceCount;
                // Local plays count the local label list, or 1 without one. Online plays count the
                // streams in mPlayInfo.
                if (VideoController.this.mIsLocalPlay) {
                    sourceCount = VideoController.this.mClarityNames != null ? VideoController.this.mClarityNames.size() : 1;
                } else {
                    sourceCount = ResolutionUtils.streamCount(VideoController.this.mPlayInfo);
                }
                // With the mute flag set, a full play and a new play are reported, and the method
                // returns before the finished flag or any position change.
                if (VideoController.this.mIsMuted) {
                    if (VideoController.this.mPlayStats != null) {
                        if (VideoController.this.mPlayerUi != null) {
                            VideoController.this.mPlayerUi.dispatchPlayCompleteLoop();
                        }
                        VideoController.this.mPlayStats.reportVideoOver(sourceCount, VideoController.this.mClarity, VideoController.this.mIsUserSwitched, VideoController.this.mPlayer.getBufferedPercent(), 100, mode);
                        VideoController.this.mPlayStats.reportVideoPlay(NetworkStateManager.isWifi());
                    }
                    if (VideoController.this.mPlayer != null && VideoController.this.mDuration > 0 && VideoController.this.mPlayer.getBufferedPercent() * 1.0F / VideoController.this.mDuration > 0.5F) {
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().start();
                    }
                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().prepare(VideoController.this.mContext);
                    return;
                }
                // Setting this flag stops non-user pauses. With a next episode, releaseMediaInternal
                // counts and reports this one when the next one starts; without one, it is done here
                // and releaseMediaInternal skips it and saving a position.
                VideoController.this.mIsPlaybackFinished = true;
                // The handler's answer is stored in mHadNextOnFinish, because the episode list may
                // already point past this video when releaseMediaInternal runs.
                PlayerController.ControlHandler handler = ReferenceUtils.dereference(VideoController.this.mListenerRef);
                boolean canPlayNext = handler != null && handler.canHandle();
                VideoController.this.mHadNextOnFinish = canPlayNext;
                long playId;
                if (VideoController.this.mAlbum != null) {
                    playId = VideoController.this.mAlbum.getId();
                } else {
                    playId = 0;
                }
                // A finished episode always loses its saved position, using 0 for a missing album
                // or episode.
                PlayPositionCache.removePosition(playId, VideoController.this.mEpisode != null ? VideoController.this.mEpisode.rank : 0);
                if (VideoController.this.mPlayerUi != null) {
                    VideoController.this.mPlayerUi.dispatchTimeUpdate(VideoController.this.mDuration, VideoController.this.mDuration);
                    VideoController.this.mPlayerUi.dispatchPlayComplete(canPlayNext, VideoController.this.mIsVip);
                }
                // A finish with no next item and no VIP preview is reported here as 100 percent.
                if (!canPlayNext && !VideoController.this.mIsVip && VideoController.this.mPlayStats != null) {
                    VideoController.this.mPlayStats.reportVideoOver(sourceCount, VideoController.this.mClarity, VideoController.this.mIsUserSwitched, VideoController.this.mPlayer.getBufferedPercent(), 100, mode);
                }
                if (VideoController.this.mIsVip && VideoController.this.mPlayStats != null && VideoController.this.mPlayer != null) {
                    long position = VideoController.this.getDuration();
                    if (VideoController.this.mDuration > 0) {
                        // VIP previews report the real share watched; for example, position 180000
                        // of mDuration 600000 reports 30.
                        VideoController.this.mPlayStats.reportVideoOver(sourceCount, VideoController.this.mClarity, VideoController.this.mIsUserSwitched, VideoController.this.mPlayer.getBufferedPercent(), (int) ((position * 100L) / VideoController.this.mDuration), mode);
                    }
                }
                // Parent-center start and prepare run here only when nothing plays next.
                if (!canPlayNext) {
                    if (VideoController.this.mPlayer != null && VideoController.this.mDuration > 0 && VideoController.this.mPlayer.getBufferedPercent() * 1.0F / VideoController.this.mDuration > 0.5F) {
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().start();
                    }
                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().prepare(VideoController.this.mContext);
                    // Only when nothing plays next: a history record is posted, then deleted
                    // locally. It runs only when mAlbum is a CompositeAlbumModel.
                    if (VideoController.this.mAlbum instanceof CompositeAlbumModel) {
                    HistorySyncTask historySyncTask = new HistorySyncTask();
                    HistoryEntity historyEntity = new HistoryEntity();
                    historyEntity.setCompositeId(playId);
                    historyEntity.setVideoType(VideoController.this.mAlbum.isLongVideo() ? 0 : 1);
                    historyEntity.setCreateTime(1L);
                    historyEntity.setTimestamp(0L);
                    historyEntity.setLastUpdate(System.currentTimeMillis() / 1000L);
                    historyEntity.setAlbum((CompositeAlbumModel) VideoController.this.mAlbum);
                    historySyncTask.addHistory(historyEntity);
                    KidHistoryManager.deleteRecord(historyEntity, null, false);
                    }
                }
                // The case of a next item without VIP preview is added to mTotalWatched by
                // releaseMediaInternal instead.
                if ((!canPlayNext || VideoController.this.mIsVip) && VideoController.this.mPlayer != null && VideoController.this.mPlayer.getBufferedPercent() > 0) {
                    VideoController.this.mTotalWatched = VideoController.this.mTotalWatched + VideoController.this.mPlayer.getBufferedPercent();
                }
            }
        }

        /**
         * Records the error code in monitoring, shows a toast for codes -1 and -2, forwards the
         * error, and always returns false.
         */
        @Override
        public boolean onSeekComplete(int error) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("c", "(I)Z", this, new Object[]{Integer.valueOf(error)});
                if (result != null) {
                    return ((Boolean) result.value).booleanValue();
                }
            }
            MonitorReporter.recordIntEvent("kid_play_error", error, null);
            if (error == -1) {
                ToastUtils.showResourceDefault(VideoController.this.mContext, R.string.px);
            } else if (error == -2) {
                ToastUtils.showResourceDefault(VideoController.this.mContext, R.string.py);
            }
            if (VideoController.this.mPlayerUi != null) {
                VideoController.this.mPlayerUi.dispatchError(error);
            }
            return false;
        }
    }

    /**
     * Requests and abandons audio focus for the controller, and turns focus loss into a failure
     * pause.
     */
    private static class AudioFocusHelper {
        private static volatile IFixer __fixer_ly06__;
        private AudioManager mAudioManager;
        private Context mAppContext;
        private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAudioFocusChange(int focusChange) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onAudioFocusChange", "(I)V", this, new Object[]{Integer.valueOf(focusChange)}) == null) {
                    // AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT both force a
                    // pause, even in sound-only mode. Ducking losses are ignored.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        AudioFocusHelper.this.mController.pauseVideo(false, true);
                        // After the pause, a broadcast is sent when the parent-center settings
                        // report full screen.
                        if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isFullscreen()) {
                            BaseApplication.getInstance().getApplicationContext().sendBroadcast(new Intent("com.dratafen.ACTION_ONLY_SOUND_LOSE_AUDIO_FOCUS"));
                        }
                    }
                }
            }
        };
        /**
         * The controller to pause on focus loss, set once in the constructor.
         */
        VideoController mController;

        public AudioFocusHelper(Context appContext, VideoController controller) {
            // Only the application context is kept, so the helper holds no reference to an
            // Activity.
            this.mAppContext = appContext.getApplicationContext();
            this.mController = controller;
        }

        /**
         * Gets the AudioManager lazily and asks for focus on each start.
         */
        public void requestFocus() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                if (this.mAudioManager == null) {
                    this.mAudioManager = (AudioManager) this.mAppContext.getSystemService("audio");
                }
                try {
                    // The request asks for STREAM_MUSIC with AUDIOFOCUS_GAIN. Failures are
                    // swallowed, so playback starts without focus.
                    this.mAudioManager.requestAudioFocus(this.mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                } catch (Throwable th) {
                }
            }
        }

        /**
         * Abandons focus and drops the AudioManager, so the next request gets it again. It does
         * nothing when focus was never requested.
         */
        public void abandonFocus() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                if (this.mAudioManager != null) {
                    this.mAudioManager.abandonAudioFocus(this.mFocusListener);
                    this.mAudioManager = null;
                }
            }
        }
    }

    static {
        // Runs once when the class loads: the engine's event listener and the log writer are
        // installed for all controllers.
        VideoEventManager.instance.setListener(VideoEventUploader.getInstance());
        LogManager.setWriter(new TimestampLogWriter());
    }
}
