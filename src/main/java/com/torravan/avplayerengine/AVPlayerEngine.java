/*
 * Drives one video playback from a source description to a running player and reports progress to
 * a listener. A source is set first (video id, live id, preloaded item, fed model, play item,
 * local or direct URL). play() then walks a state machine held in mState: fetch video info through
 * VideoInfoFetcher, pick a URL for the current resolution, resolve its host with DnsResolver, and
 * give an IP-based URL with a host header to a MediaPlayer made by MediaPlayerWrapper. Player
 * callbacks come back through static nested listeners that hold the engine weakly, and they drive
 * the playback and load states, watched-time counting and EngineLogger. Failures go through
 * _receivedError, which picks a retry strategy (fetch again, next URL or replay) until an error
 * limit is reached. Almost every method first offers its call to the static __fixer_ly06__ hook,
 * and a non-null result from it replaces the method's own work.
 */
package com.torravan.avplayerengine;

import android.content.Context;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.player.AVPlaybackParams;
import com.torravan.android.player.AVPlayerConfiger;
import com.torravan.android.player.MediaPlayer;
import com.torravan.avplayerengine.fetcher.VideoInfoFetcher;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoModel;
import com.torravan.avplayerengine.dns.DnsResolver;
import com.torravan.avplayerengine.dns.HttpFetcher;
import com.torravan.avplayerengine.dns.ResolveListener;
import com.torravan.avplayerengine.d.PreloaderItem;
import com.torravan.avplayerengine.e.Base64Utils;
import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.utils.PlayerLog;
import com.torravan.avplayerengine.log.EngineLogger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AVPlayerEngine {
    /**
     * DRM type values for option 21; the stored value is sent to the player as int option 201
     * whenever a video id is known.
     */
    public static final int DRM_TYPE_INTERTRUST = 1;
    public static final int DRM_TYPE_NONE = 0;
    /**
     * Values of mState. _fetchVideoInfo sets 1, _parseDNS sets 2, the end of _playInternal sets 3
     * and _receivedError sets 4; _play, _stop and _configResolution branch on these numbers
     * directly.
     */
    private static final int ENGINE_STATE_ERROR = 4;
    private static final int ENGINE_STATE_FETCHING_INFO = 1;
    private static final int ENGINE_STATE_PARSING_DNS = 2;
    private static final int ENGINE_STATE_PLAYER_RUNNING = 3;
    private static final int ENGINE_STATE_UNKNOWN = 0;
    /**
     * Process-wide switches, private to this class and only read or written through the static
     * accessors further down.
     */
    private static boolean EXPIRED_IP_ENABLE = true;
    private static boolean HTTP_DNS_FIRST = false;
    private static final String HEADER_IS_HOST = "host";
    /**
     * Values for options 1, 2 and 4, stored and forwarded to player int options 37, 38 and 36.
     */
    public static final int IMAGE_ENHANCEMENT_CONTRAST = 1;
    public static final int IMAGE_ENHANCEMENT_DEFAULT = 0;
    public static final int IMAGE_LAYOUT_ASPECT_FILL = 2;
    public static final int IMAGE_LAYOUT_ASPECT_FIT = 0;
    public static final int IMAGE_LAYOUT_TO_FILL = 1;
    public static final int IMAGE_SCALE_LANCOZ = 1;
    public static final int IMAGE_SCALE_LINEAR = 0;
    public static final int IMAGE_SCALE_NEAREST = 2;
    private static boolean USE_NET_HTTPDNS = false;
    /**
     * Values of mLoadState reported through onLoadStateChanged: _renderStart and _bufferEnd set 1,
     * _bufferStart sets 2 and the error listener sets 3.
     */
    public static final int LOAD_STATE_ERROR = 3;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;
    public static final int LOAD_STATE_UNKNOWN = 0;
    private static final int MAX_ERROR_COUNT = 3;
    /**
     * Version strings reported by MyLoggerDataSource.versionInfo, chosen by the engine's player
     * type.
     */
    private static final String OWN_LITE_PLAYER_VERSION = "4.0";
    private static final String OWN_PLAYER_VERSION = "3.0";
    /**
     * Process-wide flag exposed through isForceUseLitePlayer and setForceUseLitePlayer; no other
     * method in this class reads it.
     */
    private static boolean mForceUseLitePlayer = false;
    /**
     * Values of mPlaybackState: _renderStart and _resumeVideo move to 1, the pause paths to 2,
     * stop and completion to 0, and the error listener to 3.
     */
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_STOPPED = 0;
    /**
     * Option numbers accepted by setIntOption. Each case stores the value, and most also forward
     * it to a player int option with a different number.
     */
    public static final int PLAYER_BUFFERING_DATA_OF_MILLISECONDS = 10;
    public static final int PLAYER_BUFFERING_TIMEOUT = 11;
    public static final int PLAYER_DECODER_BUFFERING = 1;
    public static final int PLAYER_DEGRADE_MODE_LITE = 0;
    public static final int PLAYER_DEGRADE_MODE_OS = 1;
    public static final int PLAYER_DISABLE_ACCURATE_START = 1;
    public static final int PLAYER_DISABLE_DASH = 0;
    public static final int PLAYER_DISABLE_REUSE_SOCKET = 0;
    public static final int PLAYER_ENABLE_ACCURATE_START = 0;
    public static final int PLAYER_ENABLE_DASH = 1;
    public static final int PLAYER_ENABLE_REUSE_SOCKET = 1;
    /**
     * Cap on errors counted since the last play() call or notified error; it is public and
     * mutable, so one change applies to every engine in the process.
     */
    public static int PLAYER_MAX_ACCUMULATED_COUNT = 30;
    public static final int PLAYER_NETWORK_TIMEOUT = 12;
    public static final int PLAYER_NET_BUFFERING = 0;
    public static final int PLAYER_OPTION_CACHE = 0;
    public static final int PLAYER_OPTION_DECODER_TYPE = 9;
    public static final int PLAYER_OPTION_DEGRADE_MODE = 13;
    public static final int PLAYER_OPTION_DISABLE_ACCURATE_START = 20;
    public static final int PLAYER_OPTION_DNS_CACHE_MILLISECOND = 19;
    public static final int PLAYER_OPTION_DRM_TYPE = 21;
    public static final int PLAYER_OPTION_ENABEL_HARDWARE_DECODE = 7;
    public static final int PLAYER_OPTION_ENABLE_CACHE_FILE = 8;
    public static final int PLAYER_OPTION_ENABLE_DASH = 17;
    public static final int PLAYER_OPTION_ENABLE_H265 = 6;
    public static final int PLAYER_OPTION_FFMPEG_DECODER = 0;
    public static final int PLAYER_OPTION_FORBID_OS_PLAYER = 3;
    public static final int PLAYER_OPTION_IMAGE_ENHANCEMENT = 1;
    public static final int PLAYER_OPTION_IMAGE_LAYOUT = 4;
    public static final int PLAYER_OPTION_IMAGE_SCALE = 2;
    public static final int PLAYER_OPTION_KSY_DECODER = 1;
    public static final int PLAYER_OPTION_MAX_FILE_CACHE_SIZE = 14;
    public static final int PLAYER_OPTION_RENDER_TYPE = 5;
    public static final int PLAYER_OPTION_REUSE_SOCKET = 26;
    public static final int PLAYER_OPTION_TOKEN_URL_TEMPLATE = 22;
    public static final int PLAYER_OPTION_USE_DNS_CACHE = 18;
    public static final int PLAYER_OPTION_USE_EXTERNAL_DIR = 15;
    public static final int PLAYER_OPTION_USE_TEST_ACTION = 16;
    /**
     * Multiplier for mNetworkTimeout before it reaches player int option 9: the default 5 becomes
     * 5000000.
     */
    public static int PLAYER_TIME_BASE = 1000000;
    /**
     * Engine player types. _playInternal maps the created player's own type onto these: 0 becomes
     * OS, 1 OWN, 2 IP, while 3 and 4 keep their numbers.
     */
    public static final int PLAYER_TYPE_IP = 1;
    public static final int PLAYER_TYPE_IP_LITE = 4;
    public static final int PLAYER_TYPE_OS = 2;
    public static final int PLAYER_TYPE_OWN = 0;
    public static final int PLAYER_TYPE_OWN_LITE = 3;
    /**
     * Passed with the authorization string to the data source when the fetch API string is built.
     */
    public static final int PLAY_API_VERSION_0 = 0;
    public static final int PLAY_API_VERSION_1 = 1;
    /**
     * Play type passed to the fetcher; setLiveID switches to 1.
     */
    private static final int PLAY_TYPE_LIVE = 1;
    private static final int PLAY_TYPE_VIDEO = 0;
    /**
     * Seconds allowed past a preloaded item's expireTime. A larger gap starts a new fetch in
     * _prepareToPlay and _replayOrResume.
     */
    private static int PLAY_URL_EXPIRE_TIME = 2400;
    /**
     * Render type values for option 5; the engine starts with 3.
     */
    public static final int RENDER_TYPE_DEFAULT = 3;
    public static final int RENDER_TYPE_PANO = 1;
    public static final int RENDER_TYPE_PLANE = 0;
    public static final int RENDER_TYPE_VR = 2;
    /**
     * Reported as sdk_version in logger version info and returned by getEngineVersion.
     */
    private static final String SDK_VERSION = "9.9.14.16";
    private static final String SERVER_LOG_VERSION = "5.6";
    private static final String SYS_PLAYER_VERSION = "1.0";
    private static final String TAG = "AVPlayerEngine";
    /**
     * Static hook checked at the top of almost every method; when it is set and returns a result,
     * the method returns that result without running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Marker for no running watched segment; _addWatchedDuration adds nothing while
     * mBeginPlayerTime holds it.
     */
    private static int mBeginTimeNone = -1;
    /**
     * A single release thread shared by every engine in the process; releaseAsync queues players
     * on it.
     */
    private static final MyReleaseTask mReleasetask = new MyReleaseTask();
    /**
     * Host and IP-form URL last given to _playVideo, reused by replays and by strategy 3 retries
     * without a new DNS lookup.
     */
    private String currentHost;
    /**
     * URL picked from mURLs for the current resolution before DNS. It is also the key into
     * urlIPMap and, for sources that are not local, the value of getCurrentPlayPath.
     */
    private String currentHostnameURL;
    private String currentIPURL;
    /**
     * Info for the current resolution, read for the encryption key, the cache file key and the
     * cache file path.
     */
    private VideoInfo currentVideoInfo;
    /**
     * Resolution in use before the latest switch; only used in logs.
     */
    private Resolution lastResolution;
    private DataSource mDataSource;
    /**
     * Resolver for the current URL, kept so _stop can cancel it while mState is 2.
     */
    private DnsResolver mDNSParser;
    /**
     * Fetcher for the current request, kept so _stop and a failing preloaded item can cancel it.
     */
    private VideoInfoFetcher mFetcher;
    private HttpFetcher mNetClient;
    private SeekCompletionListener mSeekCompletionListener;
    /**
     * Engine step, one of the ENGINE_STATE_ values. Source setters and a failure after a user stop
     * set it back to 0.
     */
    private int mState;
    VideoEngineListener mVideoEngineListener;
    VideoInfoListener mVideoInfoListener;
    private VideoURLRouteListener mVideoRouteListener;
    private AVPlaybackParams mPlaybackParams;
    boolean mLooping;
    /**
     * Current player. It is null until _playInternal creates one and again after release, so most
     * methods check it first.
     */
    MediaPlayer mMediaPlayer;
    /**
     * True from onPrepared until the player is reset. A pause before this point only records the
     * intent in mPausedBeforePrepared.
     */
    boolean mPrepared;
    /**
     * Set by a pause before preparation so that onPrepared does not start playback; _play and
     * _resumeVideo clear it.
     */
    boolean mPausedBeforePrepared;
    /**
     * True from _play until completion with a listener or a notified error; isStarted reports it.
     */
    boolean mStarted;
    /**
     * Cache type from the model for the current resolution. It becomes player int option 24 only
     * when it is non-zero and cache control is enabled.
     */
    private int mPlayerCache = 0;
    private boolean mH265Enabled = false;
    /**
     * Turned on by option 17 or by a fetched model that reports DASH. It is turned off when the
     * chosen info is not in mpd format or when a retry falls back.
     */
    boolean mDashEnabled = false;
    boolean mIsDashSource = false;
    private int mEnhancementType = 0;
    private int mScaleType = 0;
    private int mLayoutType = 0;
    private int mRenderType = 3;
    private int mHardwareDecodeEnable = 0;
    private int mCacheFileEnable = 0;
    private int mTestAction = 0;
    private int mUseExternalDir = 0;
    /**
     * -1 until option 14 sets it; forwarded as player int option 19 whenever an external cache
     * file is set up.
     */
    private int mMaxFileCacheSize = -1;
    private int mDecoderType = 0;
    /**
     * Defaults for options 10, 11 and 12, re-sent as player int options 86, 81 and 9 to every new
     * player.
     */
    private int mBufferDataSeconds = 2;
    private int mBufferTimeout = 30;
    private int mNetworkTimeout = 5;
    private int mPlayAPIVersion = 0;
    private String mAuthorization = "";
    private int mPlayerDegradeMode = 0;
    private int mDisableAccurateStart = 0;
    private int mDrmType = 0;
    private int mReuseSocket = 0;
    private int mPlaybackState = 0;
    private int mLoadState = 0;
    int mDuration = 0;
    int mLoadedProgress = 0;
    private int mPlayType = 0;
    private boolean mUserStopped = false;
    private boolean mSeeking = false;
    private boolean mSwitchingResolution = false;
    boolean mHasFirstFrameShown = false;
    /**
     * Position to resume from after a failure or during a resolution switch;
     * getCurrentPlaybackTime returns it while a switch is running.
     */
    private int mLastPlaybackTime = 0;
    /**
     * Requested start position. Players other than the system player get it as option 100; the
     * system player seeks to it after render. _renderStart then clears it.
     */
    private int mStartTime = 0;
    private String mDecryptionKey = "";
    private String mTokenUrlTemplate = "";
    /**
     * Position where the current watched segment began, or mBeginTimeNone when no segment is
     * running.
     */
    int mBeginPlayerTime = mBeginTimeNone;
    /**
     * Sum of the watched segments for the current play; completion and every source setter set it
     * back to 0.
     */
    int mWatchedDuration = 0;
    private boolean mIsLocal = false;
    private String mLocalURL = "";
    private boolean mIsDirectURL = false;
    private String mDirectURL = "";
    private String mGroupID = "";
    private String mTag = "";
    /**
     * True for a preloaded item. It changes source selection in _prepareToPlay, stops URL
     * selection after a fetch, and is cleared on the first retry.
     */
    boolean mIsPreloaderItem = false;
    private PreloaderItem mPreloaderItem = null;
    private boolean mIsFeedInfo = false;
    private boolean mIsPlayItem = false;
    private AVPlayerEnginePlayItem mPlayItem = null;
    /**
     * Index into each resolution's URL list. A new fetch sets all of them back to 0, and
     * _tryNextURL advances the current one.
     */
    Map<Resolution, Integer> urlIndexMap;
    /**
     * Errors since the last successful prepare, render or notified error; a third one ends
     * retrying.
     */
    int mErrorCount = 0;
    /**
     * Errors since the last play() call or notified error, capped by PLAYER_MAX_ACCUMULATED_COUNT.
     */
    private int mAccumulatedErrorCount = 0;
    /**
     * Set when a retry starts, so that the first failure's position is kept and reapplied;
     * _renderStart clears it.
     */
    private boolean mRetrying = false;
    /**
     * Last player error. A non-null value makes _playInternal reset a reused player before giving
     * it a new source.
     */
    PlayerError mError = null;
    Resolution currentResolution;
    /**
     * URL list of the current resolution, read by _updateVU.
     */
    private String[] mURLs;
    VideoModel mVideoModel;
    private String mVideoID;
    private String mAPIString;
    /**
     * Make sure the first URL and the first IP are logged only once per source; source setters set
     * them back to true.
     */
    private boolean mFirstURL = true;
    private boolean mFirstIP = true;
    int mPlayerType;
    /**
     * -1 means never set, so _playInternal leaves a new player's volume alone.
     */
    private float mVolume = -1.0f;
    EngineLogger mLogger;
    /**
     * Whether the caller wants playback; onPrepared starts the player only when this is true.
     */
    boolean mShouldPlay = false;
    private boolean mCacheControlEnabled = false;
    /**
     * Wall-clock time of the last buffering start, or 0 when no buffering is open.
     */
    private long mBufferingStartT = 0;
    /**
     * -1 while not buffering; otherwise the extra value from the buffering-start info.
     */
    private int mBufferingType = -1;
    private boolean mUseDNSCache = false;
    private int mDNSExpiredTime = 0;
    /**
     * True while a fetch is running; _play then waits instead of starting another one.
     */
    boolean mIsFetchingInfo = false;
    Context mContext;
    private boolean mIsMute;
    private String mCacheDir = "";
    SurfaceHolder mSurfaceHolder;
    Surface mSurface;
    /**
     * Resolved IP, DNS source and cache flag for each hostname URL, reported through _updateVU;
     * source setters clear it.
     */
    private Map<String, UrlInfo> urlIPMap;

    /**
     * Releases players on its own handler thread, so the caller does not wait for the release. If
     * the thread cannot be started, both fields stay null and postMessage releases on the calling
     * thread.
     */
    private static class MyReleaseTask {
        private static volatile IFixer __fixer_ly06__;
        private HandlerThread mHandlerThread;
        private Handler mHandler;

        public MyReleaseTask() {
            try {
                this.mHandlerThread = new HandlerThread("engineHandlerThread");
                this.mHandlerThread.start();
                // Each message carries one player in obj; a null obj or a release that throws is
                // ignored.
                this.mHandler = new Handler(this.mHandlerThread.getLooper()) {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void handleMessage(Message msg) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("handleMessage", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
                            return;
                        }
                        if (msg != null) {
                            try {
                                MediaPlayer tempPlayer = (MediaPlayer) msg.obj;
                                if (tempPlayer != null) {
                                    tempPlayer.release();
                                }
                            } catch (Throwable th) {
                            }
                        }
                    }
                };
            } catch (Throwable th) {
                this.mHandlerThread = null;
                this.mHandler = null;
            }
        }

        /**
         * Queues the player for release on the shared thread.
         */
        public void postMessage(MediaPlayer player) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("postMessage", "(Lcom/torravan/android/player/MediaPlayer;)V", this, new Object[]{player}) != null) {
                return;
            }
            // Used when thread setup failed in the constructor: a non-null player is released at
            // once on the caller's thread.
            if ((this.mHandler == null || this.mHandlerThread == null) && player != null) {
                player.release();
                player = null;
                return;
            }
            Message msg = new Message();
            msg.obj = player;
            this.mHandler.sendMessage(msg);
        }
    }

    /**
     * Builds an idle engine at Standard resolution with every URL index at 0. The AVPlayerConfiger
     * calls are static, so each new engine rewrites them: key 1 is true unless playerType is 2,
     * and key 2 is true only when playerType is 1.
     */
    public AVPlayerEngine(Context context, int playerType) {
        JniUtils.loadLibrary();
        PlayerLog.log("AVPlayerEngine", "init");
        this.mContext = context;
        this.mIsMute = false;
        this.currentResolution = Resolution.Standard;
        this.urlIndexMap = new HashMap();
        this.urlIndexMap.put(Resolution.Standard, 0);
        this.urlIndexMap.put(Resolution.High, 0);
        this.urlIndexMap.put(Resolution.SuperHigh, 0);
        this.urlIndexMap.put(Resolution.ExtremelyHigh, 0);
        this.urlIndexMap.put(Resolution.FourK, 0);
        this.urlIPMap = new HashMap();
        this.mPlayerType = playerType;
        boolean prefer_mediacodec_h264 = playerType != 2;
        AVPlayerConfiger.setValue(6, false);
        AVPlayerConfiger.setValue(1, prefer_mediacodec_h264);
        AVPlayerConfiger.setValue(2, playerType == 1);
        AVPlayerConfiger.setValue(11, false);
        // The logger reads version, traffic and player details back from this engine through a
        // data source that holds it weakly.
        this.mLogger = new EngineLogger(new MyLoggerDataSource(this));
        this.mLogger.setResolution(this.currentResolution.toString(), "");
    }

    /**
     * Forwards video size changes to the engine listener; does nothing once the engine has been
     * collected.
     */
    private static class MyOnVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
        private static volatile IFixer __fixer_ly06__;
        /**
         * Weak, so a player that still holds this listener does not keep the engine reachable.
         */
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyOnVideoSizeChangedListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnVideoSizeChangedListener
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onVideoSizeChanged", "(Lcom/torravan/android/player/MediaPlayer;II)V", this, new Object[]{mp, width, height}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null && videoEngine.mVideoEngineListener != null) {
                videoEngine.mVideoEngineListener.onVideoSizeChanged(videoEngine, width, height);
            }
        }
    }

    /**
     * Turns player info codes into engine events; it returns false for every code.
     */
    private static class MyInfoListener implements MediaPlayer.OnInfoListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyInfoListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnInfoListener
        public boolean onInfo(MediaPlayer tempPlayer, int what, int extra) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("onInfo", "(Lcom/torravan/android/player/MediaPlayer;II)Z", this, new Object[]{tempPlayer, what, extra});
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine == null) {
                return false;
            }
            // Codes are dispatched by number: 3 runs render handling, 701 and 702 open and close
            // buffering with extra as the buffering type, 801 ends a seek as unsuccessful, and
            // 251658244 reports a stream change with extra as its index. Other codes are ignored.
            switch (what) {
                case 3:
                    videoEngine._renderStart();
                    break;
                case 701:
                    videoEngine._bufferStart(extra);
                    break;
                case 702:
                    videoEngine._bufferEnd(extra);
                    break;
                case 801:
                    videoEngine._seekComplete(false);
                    break;
                case 251658244:
                    videoEngine._streamChanged(extra);
                    break;
            }
            return false;
        }
    }

    /**
     * Ends a pending seek as successful.
     */
    private static class MySeekCompletionListener implements MediaPlayer.OnSeekCompleteListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MySeekCompletionListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnSeekCompleteListener
        public void onSeekComplete(MediaPlayer mp) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onSeekComplete", "(Lcom/torravan/android/player/MediaPlayer;)V", this, new Object[]{mp}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                videoEngine._seekComplete(true);
            }
        }
    }

    /**
     * Moves the engine to its error states and feeds the error into the retry logic. It returns
     * true, or false only when the engine is gone.
     */
    private static class MyErrorListener implements MediaPlayer.OnErrorListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyErrorListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnErrorListener
        public boolean onError(MediaPlayer tempPlayer, int what, int extra) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("onError", "(Lcom/torravan/android/player/MediaPlayer;II)Z", this, new Object[]{tempPlayer, what, extra});
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine == null) {
                return false;
            }
            // Closes the watched segment before the state changes, so the time played so far is
            // counted.
            videoEngine._addWatchedDuration(false);
            videoEngine._updatePlaybackState(3);
            videoEngine._updateLoadState(3, -1);
            // The player's string option 5002 is attached to the error as detail text, and the
            // domain names which kind of player failed.
            String stackTrace = tempPlayer.getStringOption(5002);
            videoEngine.mError = new PlayerError(tempPlayer.isOSPlayer() ? "kTTVideoErrorDomainVideoOSPlayer" : "kTTVideoErrorDomainVideoOwnPlayer", what, extra, stackTrace);
            videoEngine._receivedError(videoEngine.mError);
            return true;
        }
    }

    /**
     * Handles the end of media for both one-shot and looping playback.
     */
    private static class MyCompletionListener implements MediaPlayer.OnCompletionListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyCompletionListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnCompletionListener
        public void onCompletion(MediaPlayer mp) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onCompletion", "(Lcom/torravan/android/player/MediaPlayer;)V", this, new Object[]{mp}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                // Without looping, the play ends: the state becomes stopped, the last segment is
                // added and logged, and the next play logs a new first frame. With looping, the
                // segment is closed at mDuration through finished set to true.
                if (!videoEngine.mLooping) {
                    videoEngine._updatePlaybackState(0);
                    videoEngine._addWatchedDuration(false);
                    videoEngine.mLogger.setWatchedDuration(videoEngine.mWatchedDuration);
                    videoEngine.mLogger.logCompletion();
                    videoEngine.mHasFirstFrameShown = false;
                } else {
                    videoEngine._addWatchedDuration(true);
                    videoEngine.mLogger.logLoop();
                }
                // mStarted is cleared only when there is a listener to tell.
                if (videoEngine.mVideoEngineListener != null) {
                    videoEngine.mStarted = false;
                    videoEngine.mVideoEngineListener.onCompletion(videoEngine);
                }
                // Set to 0 rather than mBeginTimeNone, so watched time counts again from the start
                // of the media, which a loop needs.
                videoEngine.mBeginPlayerTime = 0;
                videoEngine.mWatchedDuration = 0;
            }
        }
    }

    private static class MyBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyBufferingUpdateListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnBufferingUpdateListener
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onBufferingUpdate", "(Lcom/torravan/android/player/MediaPlayer;I)V", this, new Object[]{mp, percent}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                // Stored for getLoadedProgress before the listener is told.
                videoEngine.mLoadedProgress = percent;
                if (videoEngine.mVideoEngineListener != null) {
                    videoEngine.mVideoEngineListener.onBufferingUpdate(videoEngine, percent);
                }
            }
        }
    }

    /**
     * Records readiness, reports it, and starts playback when the caller still wants it.
     */
    private static class MyPreparedListener implements MediaPlayer.OnPreparedListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyPreparedListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.android.player.MediaPlayer.OnPreparedListener
        public void onPrepared(MediaPlayer tempPlayer) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onPrepared", "(Lcom/torravan/android/player/MediaPlayer;)V", this, new Object[]{tempPlayer}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null && videoEngine.mMediaPlayer != null) {
                // A successful prepare ends the run of errors: the consecutive count and the
                // stored error are cleared.
                videoEngine.mErrorCount = 0;
                videoEngine.mError = null;
                videoEngine.mDuration = videoEngine.mMediaPlayer.getDuration();
                videoEngine.mPrepared = true;
                if (videoEngine.mLogger != null) {
                    videoEngine.mLogger.logPrepared();
                }
                if (videoEngine.mVideoEngineListener != null) {
                    videoEngine.mVideoEngineListener.onPrepared(videoEngine);
                }
                // Starts only if the caller still wants playback and did not pause during
                // preparation.
                if (!videoEngine.mPausedBeforePrepared && videoEngine.mShouldPlay) {
                    videoEngine.mMediaPlayer.start();
                }
                // When player int option 62 reads 0, or no surface or holder was given, render
                // handling runs here instead of waiting for info code 3, under the same play
                // conditions.
                if (videoEngine.mMediaPlayer != null && ((videoEngine.mMediaPlayer.getIntOption(62, -100) == 0 || (videoEngine.mSurfaceHolder == null && videoEngine.mSurface == null)) && !videoEngine.mPausedBeforePrepared && videoEngine.mShouldPlay)) {
                    videoEngine._renderStart();
                }
            }
        }
    }

    /**
     * Carries DNS results back into the engine; a failure goes to the retry logic and success
     * continues to playback.
     */
    private static class MyDNSCompletionListener implements ResolveListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyDNSCompletionListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.avplayerengine.dns.ResolveListener
        public void onCompletion(String sourceIP, PlayerError error) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onCompletion", "(Ljava/lang/String;Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{sourceIP, error}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                if (error != null) {
                    PlayerLog.log("AVPlayerEngine", String.format("dns failed:%s", error.toString()));
                    // DNS failures get their own log entry only for the first URL of the current
                    // resolution.
                    if (videoEngine.urlIndexMap.get(videoEngine.currentResolution).intValue() == 0) {
                        videoEngine.mLogger.logDnsError(error);
                    }
                    videoEngine._receivedError(error);
                    return;
                }
                videoEngine._parseDNSComplete(sourceIP);
            }
        }

        @Override // com.torravan.avplayerengine.dns.ResolveListener
        public void onRetry(PlayerError error) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onRetry", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) != null) {
                return;
            }
            if (error != null) {
                PlayerLog.log("AVPlayerEngine", String.format("fetcher should retry, error:%s", error.toString()));
                AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
                if (videoEngine != null) {
                    if (videoEngine.urlIndexMap.get(videoEngine.currentResolution).intValue() == 0) {
                        videoEngine.mLogger.logDnsRetryOnFirstUrl(error);
                    }
                    videoEngine.mLogger.logDnsRetry(error);
                }
            }
        }

        @Override // com.torravan.avplayerengine.dns.ResolveListener
        public void onCancelled() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onCancelled", "()V", this, new Object[0]) != null) {
                return;
            }
            PlayerLog.log("AVPlayerEngine", "dns cancelled");
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                // A cancelled resolution is logged as a user cancel.
                videoEngine._logUserCancelled();
            }
        }
    }

    /**
     * Receives fetch results: success leads to URL selection, failure goes to the retry logic, and
     * a status exception is only reported.
     */
    private static class MyFetcherListener implements VideoInfoFetcher.VideoInfoFetcherListener {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyFetcherListener(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.avplayerengine.fetcher.VideoInfoFetcher.VideoInfoFetcherListener
        public void onCompletion(VideoModel model, PlayerError error) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onCompletion", "(Lcom/torravan/avplayerengine/b/e;Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{model, error}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                // The fetch is over whatever the result, so _play may start another one.
                videoEngine.mIsFetchingInfo = false;
                // The model is stored even on failure, in which case it may be null.
                videoEngine.mVideoModel = model;
                if (model != null && error == null) {
                    PlayerLog.log("AVPlayerEngine", "fetch info success");
                    videoEngine._logFetchedVideoInfo(model);
                    // The model's DASH flag replaces any earlier option 17 setting.
                    videoEngine.mIsDashSource = model.isDash();
                    videoEngine.mDashEnabled = videoEngine.mIsDashSource;
                    // Preloaded items already play their own URL, so for them a fetch only
                    // refreshes the model. Otherwise a VideoInfoListener that returns true takes
                    // over, and the engine does not go on to pick a URL.
                    if (!videoEngine.mIsPreloaderItem) {
                        if (videoEngine.mVideoInfoListener == null || !videoEngine.mVideoInfoListener.onFetchedVideoInfo(model)) {
                            videoEngine._parseIPAddress(model);
                        }
                    }
                } else {
                    PlayerLog.log("AVPlayerEngine", String.format("fetch info failed:%s", error.toString()));
                    videoEngine._logFetchedFailed(error);
                    videoEngine._receivedError(error);
                }
            }
        }

        @Override // com.torravan.avplayerengine.fetcher.VideoInfoFetcher.VideoInfoFetcherListener
        public void onStatusException(int status) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onStatusException", "(I)V", this, new Object[]{status}) != null) {
                return;
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                PlayerLog.log("AVPlayerEngine", String.format("video status exception:%d", Integer.valueOf(status)));
                // A status exception ends the fetch without entering the retry path, and the
                // listener decides what follows.
                videoEngine.mIsFetchingInfo = false;
                if (videoEngine.mLogger != null) {
                    videoEngine.mLogger.setVideoStatusException(status);
                }
                if (videoEngine.mVideoEngineListener != null) {
                    videoEngine.mVideoEngineListener.onVideoStatusException(status);
                }
            }
        }

        @Override // com.torravan.avplayerengine.fetcher.VideoInfoFetcher.VideoInfoFetcherListener
        public void onRetry(PlayerError error) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onRetry", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) != null) {
                return;
            }
            if (error != null) {
                PlayerLog.log("AVPlayerEngine", String.format("fetcher should retry, error:%s", error.toString()));
                AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
                if (videoEngine != null) {
                    videoEngine.mLogger.logFetchRetry(error);
                }
            }
        }

        @Override // com.torravan.avplayerengine.fetcher.VideoInfoFetcher.VideoInfoFetcherListener
        public void onLog(String log) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onLog", "(Ljava/lang/String;)V", this, new Object[]{log}) != null) {
                return;
            }
            // Each log message from the fetcher is recorded and also counted as a user cancel.
            PlayerLog.log("AVPlayerEngine", "fetcher cancelled");
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine != null) {
                videoEngine._logMessage(log);
                videoEngine._logUserCancelled();
            }
        }
    }

    /**
     * Gives EngineLogger version, traffic and player details on request. Each method returns null
     * once the engine is gone and, where a player is needed, when none exists.
     */
    private static class MyLoggerDataSource implements EngineLogger.EngineLoggerDataSource {
        private static volatile IFixer __fixer_ly06__;
        private final WeakReference<AVPlayerEngine> mVideoEngineRef;

        public MyLoggerDataSource(AVPlayerEngine videoEngine) {
            this.mVideoEngineRef = new WeakReference<>(videoEngine);
        }

        @Override // com.torravan.avplayerengine.log.EngineLogger.EngineLoggerDataSource
        public Map versionInfo() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("versionInfo", "()Ljava/util/Map;", this, new Object[0]);
                if (fix != null) {
                    return (Map) fix.value;
                }
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine == null) {
                return null;
            }
            // Player types 0 and 1 report the own player version, type 2 reports the system
            // version with pc set to 0, and every other type reports the lite version.
            Map info = new HashMap();
            if (videoEngine.mPlayerType == 0 || videoEngine.mPlayerType == 1) {
                info.put("sv", AVPlayerEngine.SERVER_LOG_VERSION);
                info.put("pv", AVPlayerEngine.OWN_PLAYER_VERSION);
                info.put("pc", AVPlayerConfiger.getValue(14, ""));
                info.put("sdk_version", AVPlayerEngine.SDK_VERSION);
            } else if (videoEngine.mPlayerType == 2) {
                info.put("sv", AVPlayerEngine.SERVER_LOG_VERSION);
                info.put("pv", AVPlayerEngine.SYS_PLAYER_VERSION);
                info.put("pc", "0");
                info.put("sdk_version", AVPlayerEngine.SDK_VERSION);
            } else {
                info.put("sv", AVPlayerEngine.SERVER_LOG_VERSION);
                info.put("pv", AVPlayerEngine.OWN_LITE_PLAYER_VERSION);
                info.put("pc", AVPlayerConfiger.getValue(14, ""));
                info.put("sdk_version", AVPlayerEngine.SDK_VERSION);
            }
            return info;
        }

        @Override // com.torravan.avplayerengine.log.EngineLogger.EngineLoggerDataSource
        public Map bytesInfo() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("bytesInfo", "()Ljava/util/Map;", this, new Object[0]);
                if (fix != null) {
                    return (Map) fix.value;
                }
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine == null) {
                return null;
            }
            MediaPlayer tempPlayer = videoEngine.mMediaPlayer;
            if (tempPlayer == null) {
                return null;
            }
            Map bytes = new HashMap();
            // Values read from player long options 45, 46 and 63, with fallbacks 0, 0 and -1.
            bytes.put("vds", Long.valueOf(tempPlayer.getLongOption(45, 0L)));
            bytes.put("vps", Long.valueOf(tempPlayer.getLongOption(46, 0L)));
            bytes.put("download_speed", Long.valueOf(tempPlayer.getLongOption(63, -1L)));
            if (videoEngine.mContext != null) {
                // The Wi-Fi SSID is sent only as its MD5 hex digest.
                String ssid = videoEngine._getWifiName(videoEngine.mContext);
                if (!TextUtils.isEmpty(ssid)) {
                    bytes.put("wifi_identify", AVPlayerEngine.computeMD5(ssid));
                }
            }
            return bytes;
        }

        @Override // com.torravan.avplayerengine.log.EngineLogger.EngineLoggerDataSource
        public String playerInfo() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("playerInfo", "()Ljava/lang/String;", this, new Object[0]);
                if (fix != null) {
                    return (String) fix.value;
                }
            }
            AVPlayerEngine videoEngine = this.mVideoEngineRef.get();
            if (videoEngine == null) {
                return null;
            }
            MediaPlayer tempPlayer = videoEngine.mMediaPlayer;
            if (tempPlayer == null) {
                return null;
            }
            return tempPlayer.getStringOption(5002);
        }
    }

    /**
     * DNS record for one URL, used in logs; isDNSCacheOpen is 1 or 0, taken from mUseDNSCache or
     * from the resolver.
     */
    private class UrlInfo {
        public String dns;
        public int isDNSCacheOpen;
        public String ip;

        public UrlInfo(String ip2, String dns2, int dnsCacheOpen) {
            this.ip = ip2;
            this.dns = dns2;
            this.isDNSCacheOpen = dnsCacheOpen;
        }
    }

    public static boolean isExpiredIpEnable() {
        return EXPIRED_IP_ENABLE;
    }

    public static void setExpiredIpEnable(boolean enable) {
        EXPIRED_IP_ENABLE = enable;
    }

    public static boolean isUsingNETHTTPDNS() {
        return USE_NET_HTTPDNS;
    }

    public static void setUsingNETHTTPDNS(boolean useNetHttpDns) {
        USE_NET_HTTPDNS = useNetHttpDns;
    }

    public static boolean isHttpDnsFirst() {
        return HTTP_DNS_FIRST;
    }

    public static void setHTTPDNSFirst(boolean isHttpDnsFirst) {
        HTTP_DNS_FIRST = isHttpDnsFirst;
    }

    public static boolean isForceUseLitePlayer() {
        return mForceUseLitePlayer;
    }

    public static void setForceUseLitePlayer(boolean enable) {
        mForceUseLitePlayer = enable;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. If MD5
     * is unavailable the input itself is returned; a null input throws inside the try block, so
     * null comes back.
     */
    public static String computeMD5(String original) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("computeMD5", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{original});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(original.getBytes());
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            return original;
        }
    }

    /**
     * Null or empty directories are ignored and the previous one is kept; getFilePath builds the
     * cache path from it.
     */
    public void setFileCacheDir(String dir) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setFileCacheDir", "(Ljava/lang/String;)V", this, new Object[]{dir}) == null) {
            if (dir != null && dir.length() != 0) {
                this.mCacheDir = dir;
            }
        }
    }

    /**
     * Stored for players created later and applied to the current one at once.
     */
    public void setSurface(Surface surface) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setSurface", "(Landroid/view/Surface;)V", this, new Object[]{surface}) == null) {
            this.mSurface = surface;
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setSurface(surface);
            }
        }
    }

    /**
     * Stored and applied the same way as setSurface; _playInternal sets both on each new or reset
     * player.
     */
    public void setSurfaceHolder(SurfaceHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setSurfaceHolder", "(Landroid/view/SurfaceHolder;)V", this, new Object[]{holder}) == null) {
            this.mSurfaceHolder = holder;
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setDisplay(holder);
            }
        }
    }

    /**
     * Together with a non-zero cache type from the model, this allows player int option 24 at
     * creation.
     */
    public void setCacheControlEnabled(boolean enable) {
        this.mCacheControlEnabled = enable;
    }

    public boolean getCacheControlEnabled() {
        return this.mCacheControlEnabled;
    }

    /**
     * Only the left value is kept; _playInternal later applies it to both channels of a new
     * player.
     */
    public void setVolume(float left, float right) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setVolume", "(FF)V", this, new Object[]{Float.valueOf(left), Float.valueOf(right)}) == null) {
            this.mVolume = left;
            _setPlayerVolume(left, right);
        }
    }

    /**
     * Does nothing without a player. Both setVolume and the volume replay at player creation come
     * through here.
     */
    private void _setPlayerVolume(float left, float right) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("_setPlayerVolume", "(FF)V", this, new Object[]{Float.valueOf(left), Float.valueOf(right)}) == null) && this.mMediaPlayer != null) {
            if (this.mMediaPlayer.isOSPlayer()) {
                // the system player gets full volume and the stream volume is set instead
                float playerLeft = 1.0f;
                if (left != 0.0f) {
                    right = 1.0f;
                } else {
                    playerLeft = left;
                }
                AudioManager mAudioManager = (AudioManager) this.mContext.getSystemService("audio");
                if (mAudioManager != null) {
                    // The music stream gets the value truncated to a step count.
                    // For example, left 7.9 sets step 7 and the player then gets gains 1.0 and
                    // 1.0. Left 0 sets step 0 and player gains (0, right).
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) left, 0);
                }
                left = playerLeft;
            }
            this.mMediaPlayer.setVolume(left, right);
        }
    }

    /**
     * Reads the music stream maximum from AudioManager; returns 0 with no context, no service or a
     * negative value.
     */
    public float getMaxVolume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getMaxVolume", "()F", this, new Object[0]);
            if (fix != null) {
                return ((Float) fix.value).floatValue();
            }
        }
        if (this.mContext == null) {
            return 0.0f;
        }
        AudioManager mAudioManager = (AudioManager) this.mContext.getSystemService("audio");
        int maxVolume = 0;
        if (mAudioManager != null) {
            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        if (maxVolume < 0) {
            maxVolume = 0;
        }
        return (float) maxVolume;
    }

    /**
     * Reads the current music stream volume, not the player's gain, with the same fallbacks as
     * getMaxVolume.
     */
    public float getVolume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getVolume", "()F", this, new Object[0]);
            if (fix != null) {
                return ((Float) fix.value).floatValue();
            }
        }
        if (this.mContext == null) {
            return 0.0f;
        }
        AudioManager mAudioManager = (AudioManager) this.mContext.getSystemService("audio");
        int volume = 0;
        if (mAudioManager != null) {
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (volume < 0) {
            volume = 0;
        }
        return (float) volume;
    }

    /**
     * The system player is muted through gains of 0 or 1; other players through their own
     * setIsMute.
     */
    private void _setPlayerMute(boolean mute) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("_setPlayerMute", "(Z)V", this, new Object[]{Boolean.valueOf(mute)}) == null) && this.mMediaPlayer != null) {
            if (this.mMediaPlayer.isOSPlayer()) {
                this.mMediaPlayer.setVolume(mute ? 0.0f : 1.0f, mute ? 0.0f : 1.0f);
            } else {
                this.mMediaPlayer.setIsMute(mute);
            }
        }
    }

    /**
     * Stored, so a player created later gets it in _playInternal.
     */
    public void setIsMute(boolean mute) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setIsMute", "(Z)V", this, new Object[]{Boolean.valueOf(mute)}) == null) {
            this.mIsMute = mute;
            _setPlayerMute(mute);
        }
    }

    public boolean isMute() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isMute", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // While a player exists, its own flag wins over the stored one.
        return this.mMediaPlayer != null ? this.mMediaPlayer.isMute() : this.mIsMute;
    }

    public VideoModel getVideoModel() {
        return this.mVideoModel;
    }

    public void setStartTime(int startTime) {
        this.mStartTime = startTime;
    }

    public void setListener(VideoEngineListener listener) {
        this.mVideoEngineListener = listener;
    }

    public void setVideoInfoListener(VideoInfoListener videoInfoListener) {
        this.mVideoInfoListener = videoInfoListener;
    }

    public void setVideoURLRouteListener(VideoURLRouteListener videoRouteListener) {
        this.mVideoRouteListener = videoRouteListener;
    }

    /**
     * Passed to every fetcher and resolver created afterward.
     */
    public void setNetworkClient(HttpFetcher client) {
        this.mNetClient = client;
    }

    /**
     * Sent to the player as string option 64 at creation when non-empty; a key from a DASH model
     * or an encrypted info may replace it in the same call.
     */
    public void setDecryptionKey(String decryptionKey) {
        this.mDecryptionKey = decryptionKey;
    }

    public void setTokenUrlTemplate(String urlTemplate) {
        this.mTokenUrlTemplate = urlTemplate;
    }

    /**
     * Decodes Base64, checks the bytes natively and stores the resulting key. Empty input leaves
     * the key as it is, and any native failure is rethrown as an Exception that carries its text.
     */
    public void setEncodedKey(String encodedKey) throws Exception {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setEncodedKey", "(Ljava/lang/String;)V", this, new Object[]{encodedKey}) != null) {
            return;
        }
        if (TextUtils.isEmpty(encodedKey)) {
            return;
        }
        byte[] decryptionKey = Base64Utils.decode(encodedKey);
        try {
            this.mDecryptionKey = JniUtils.getEncryptionKeyWithCheck(decryptionKey);
        } catch (Throwable e) {
            throw new Exception(e.toString());
        }
    }

    /**
     * Needed for fetches by video id: without it, _fetchVideoInfo ends with error -9999.
     */
    public void setDataSource(DataSource dataSource) {
        this.mDataSource = dataSource;
    }

    public void setVideoID(String vid) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setVideoID", "(Ljava/lang/String;)V", this, new Object[]{vid}) != null) {
            return;
        }
        // A different non-null id resets the engine (only if an id was set before) and restarts
        // fetch and logging state; the same id keeps them.
        if (vid != null && !vid.equals(this.mVideoID)) {
            PlayerLog.log("AVPlayerEngine", String.format("set video id:%s", vid));
            if (this.mVideoID != null) {
                _reset();
            }
            this.mIsLocal = false;
            this.mFirstURL = true;
            this.mFirstIP = true;
            this.mState = 0;
            this.mUserStopped = false;
            this.mLastPlaybackTime = 0;
            this.mAPIString = null;
        }
        // These run on every call, even for the same or a null id, so watch counters and IP
        // records always start fresh.
        this.mBeginPlayerTime = mBeginTimeNone;
        this.mWatchedDuration = 0;
        this.mStarted = false;
        this.mVideoID = vid;
        this.mBufferingStartT = 0;
        this.mLogger.setIsLocal(false);
        this.mLogger.setVideoId(vid);
        this.urlIPMap.clear();
    }

    /**
     * Play type 1 is set after setVideoID and reaches the fetcher in _fetchVideoInfo.
     */
    public void setLiveID(String vid) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setLiveID", "(Ljava/lang/String;)V", this, new Object[]{vid}) == null) {
            setVideoID(vid);
            this.mLogger.setPlayType(1);
            this.mPlayType = 1;
        }
    }

    public void setPreloaderItem(PreloaderItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setPreloaderItem", "(Lcom/torravan/avplayerengine/d/a;)V", this, new Object[]{item}) == null) {
            if (item != null) {
                // Without a play URL the item is handled as a plain video id.
                if (TextUtils.isEmpty(item.playURL)) {
                    setVideoID(item.vid);
                    return;
                }
                // Resolution types 0, 1 and 2 map to Standard, High and SuperHigh, and any other
                // type falls back to the video id path. The resolution is set before the reset
                // check below.
                switch (item.resolutionType) {
                    case 0:
                        this.currentResolution = Resolution.Standard;
                        break;
                    case 1:
                        this.currentResolution = Resolution.High;
                        break;
                    case 2:
                        this.currentResolution = Resolution.SuperHigh;
                        break;
                    default:
                        setVideoID(item.vid);
                        return;
                }
                // Only a different item replaces an earlier one with a reset; the first item, or
                // the same item again, keeps the current state.
                if (this.mPreloaderItem != null && !this.mPreloaderItem.equals(item)) {
                    _reset();
                    this.mIsLocal = false;
                    this.mFirstURL = true;
                    this.mFirstIP = true;
                    this.mState = 0;
                    this.mUserStopped = false;
                    this.mLastPlaybackTime = 0;
                    this.mFetcher = null;
                    this.mAPIString = null;
                }
                this.mBeginPlayerTime = mBeginTimeNone;
                this.mStarted = false;
                this.mWatchedDuration = 0;
                this.mIsPreloaderItem = true;
                this.mPreloaderItem = item;
                this.mBufferingStartT = 0;
                this.urlIPMap.clear();
                this.mVideoID = item.vid;
                this.mLogger.setIsLocal(false);
                this.mLogger.setVideoId(this.mVideoID);
            }
        }
    }

    public void setVideoModel(VideoModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setVideoModel", "(Lcom/torravan/avplayerengine/b/e;)V", this, new Object[]{model}) == null) {
            // Models without data or without a vid are ignored.
            if (model != null && model.data != null && model.data.vid != null) {
                if (this.mVideoModel != null && !this.mVideoModel.equals(model)) {
                    _reset();
                    this.mIsLocal = false;
                    this.mFirstURL = true;
                    this.mFirstIP = true;
                    this.mState = 0;
                    this.mUserStopped = false;
                    this.mLastPlaybackTime = 0;
                    this.mFetcher = null;
                    this.mAPIString = null;
                }
                this.mBeginPlayerTime = mBeginTimeNone;
                this.mStarted = false;
                this.mWatchedDuration = 0;
                this.mVideoModel = model;
                this.mVideoID = model.data.vid;
                // Marks the model as fed in, so _prepareToPlay goes straight to URL selection
                // without fetching.
                this.mIsFeedInfo = true;
                this.mBufferingStartT = 0;
                this.mLogger.setIsLocal(false);
                this.mLogger.setVideoId(this.mVideoID);
                this.mLogger.setVideoModel(model);
            }
        }
    }

    public void setPlayItem(AVPlayerEnginePlayItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setPlayItem", "(Lcom/torravan/avplayerengine/AVPlayerEnginePlayItem;)V", this, new Object[]{item}) == null) {
            if (item != null) {
                // Expiry and URL are logged before the decision, so they are recorded even when
                // the item falls back to its video id.
                boolean isExpired = item.isExpired();
                Map info = new HashMap();
                info.put("expire", isExpired ? "1" : "0");
                info.put("url", item.playURL != null ? item.playURL : "");
                this.mLogger.setPlayItemInfo(info);
                if (TextUtils.isEmpty(item.playURL) || isExpired) {
                    setVideoID(item.vid);
                    return;
                }
                // A new item resets the engine only if another item was set before; the same item
                // keeps the state.
                if (!item.equals(this.mPlayItem)) {
                    if (this.mPlayItem != null) {
                        _reset();
                    }
                    this.mIsPlayItem = true;
                    this.mFirstURL = true;
                    this.mFirstIP = true;
                    this.mState = 0;
                    this.mUserStopped = false;
                    this.mLastPlaybackTime = 0;
                    this.mAPIString = null;
                }
                this.mBeginPlayerTime = mBeginTimeNone;
                this.mStarted = false;
                this.mWatchedDuration = 0;
                this.mPlayItem = item;
                this.mBufferingStartT = 0;
                // The item's resolution, when given, replaces the current one.
                if (item.resolution != null) {
                    this.currentResolution = item.resolution;
                }
                this.mVideoID = item.vid;
                this.mLogger.setIsLocal(false);
                this.mLogger.setVideoId(item.vid);
                this.urlIPMap.clear();
            }
        }
    }

    public void setLocalURL(String URL) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setLocalURL", "(Ljava/lang/String;)V", this, new Object[]{URL}) == null) {
            // mLocalURL starts as an empty string, not null, so any new URL, including the first,
            // triggers _reset.
            if (URL != null && !URL.equals(this.mLocalURL)) {
                PlayerLog.log("AVPlayerEngine", String.format("set local url:%s", URL));
                if (this.mLocalURL != null) {
                    _reset();
                }
                this.mState = 0;
                this.mUserStopped = false;
                this.mLastPlaybackTime = 0;
                this.mAPIString = null;
            }
            this.mBeginPlayerTime = mBeginTimeNone;
            this.mStarted = false;
            this.mWatchedDuration = 0;
            // Marks the source as local for _prepareToPlay, retries and getCurrentPlayPath;
            // setVideoID clears it again.
            this.mIsLocal = true;
            this.mLocalURL = URL;
            this.mBufferingStartT = 0;
            this.mLogger.setIsLocal(true);
        }
    }

    /**
     * Logged as gid next to the direct URL in _playInternal.
     */
    public void setGroupID(String groupID) {
        this.mGroupID = groupID;
    }

    /**
     * Given to the logger on every _prepareToPlay.
     */
    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setDirectURL(String URL) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setDirectURL", "(Ljava/lang/String;)V", this, new Object[]{URL}) == null) {
            // mDirectURL also starts empty, so the first direct URL resets the engine too.
            if (URL != null && !URL.equals(this.mDirectURL)) {
                PlayerLog.log("AVPlayerEngine", String.format("set direct url:%s", URL));
                if (this.mDirectURL != null) {
                    _reset();
                }
                this.mState = 0;
                this.mFirstURL = true;
                this.mFirstIP = true;
                this.mUserStopped = false;
                this.mLastPlaybackTime = 0;
                this.mAPIString = null;
            }
            this.mBeginPlayerTime = mBeginTimeNone;
            this.mStarted = false;
            this.mWatchedDuration = 0;
            this.mIsDirectURL = true;
            this.mDirectURL = URL;
            this.mBufferingStartT = 0;
        }
    }

    /**
     * The version and authorization reach the data source and fetcher on the next fetch, and the
     * logger at once.
     */
    public void setPlayAPIVersion(int version, String authorization) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setPlayAPIVersion", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(version), authorization}) == null) {
            this.mPlayAPIVersion = version;
            this.mAuthorization = authorization;
            this.mLogger.setPlayApiVersion(version, authorization);
        }
    }

    /**
     * Stored for players created later and applied to the current one at once.
     */
    public void setPlaybackParams(AVPlaybackParams params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setPlaybackParams", "(Lcom/torravan/android/player/AVPlaybackParams;)V", this, new Object[]{params}) == null) {
            this.mPlaybackParams = params;
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setPlaybackParams(params);
            }
        }
    }

    /**
     * Stores the value so _playInternal can apply it to any player made later, and forwards it now
     * when a player exists. Engine and player option numbers differ: for example, option 7 becomes
     * player int option 59.
     */
    public void setIntOption(int option, int value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setIntOption", "(II)V", this, new Object[]{Integer.valueOf(option), Integer.valueOf(value)}) == null) {
            switch (option) {
                case 0:
                    this.mPlayerCache = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(24, this.mPlayerCache);
                        return;
                    }
                    return;
                case 1:
                    this.mEnhancementType = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(37, value);
                        return;
                    }
                    return;
                case 2:
                    this.mScaleType = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(38, value);
                        return;
                    }
                    return;
                case 3:
                    // Written to the process-wide configuration rather than to this engine.
                    AVPlayerConfiger.setValue(11, value);
                    return;
                case 4:
                    this.mLayoutType = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(36, value);
                        return;
                    }
                    return;
                case 5:
                    this.mRenderType = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(56, value);
                        return;
                    }
                    return;
                // Only stored. It adds codec_type to the next fetch, and _parseIPAddress replaces
                // it with the model's codec.
                case 6:
                    this.mH265Enabled = value != 0;
                    return;
                case 7:
                    this.mHardwareDecodeEnable = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(59, value);
                        return;
                    }
                    return;
                case 8:
                    this.mCacheFileEnable = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(14, value);
                        return;
                    }
                    return;
                case 9:
                    this.mDecoderType = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(67, value);
                        return;
                    }
                    return;
                case 10:
                    this.mBufferDataSeconds = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(86, value);
                        return;
                    }
                    return;
                case 11:
                    this.mBufferTimeout = value;
                    if (this.mMediaPlayer != null) {
                        this.mMediaPlayer.setIntOption(81, value);
                        return;
                    }
                    return;
                case 12:
                    this.mNetworkTimeout = value;
                    if (this.mMediaPlayer != null) {
                        // Scaled by PLAYER_TIME_BASE: a value of 5 reaches the player as 5000000.
                        this.mMediaPlayer.setIntOption(9, PLAYER_TIME_BASE * value);
                        return;
                    }
                    return;
                default:
                    // The remaining numbers are split across nested switches; any number without a
                    // case is ignored.
                    switch (option) {
                        case 14:
                            // Options 14 and 15 are only stored; they take effect when
                            // _playInternal sets up an external cache file.
                            this.mMaxFileCacheSize = value;
                            return;
                        case 15:
                            this.mUseExternalDir = value;
                            return;
                        case 16:
                            this.mTestAction = value;
                            if (this.mMediaPlayer != null) {
                                this.mMediaPlayer.setIntOption(83, value);
                                return;
                            }
                            return;
                        case 17:
                            this.mDashEnabled = value == 1;
                            return;
                        case 18:
                            // Values other than 0 and 1 leave the setting unchanged.
                            if (value == 1) {
                                this.mUseDNSCache = true;
                                return;
                            } else if (value == 0) {
                                this.mUseDNSCache = false;
                                return;
                            } else {
                                return;
                            }
                        case 19:
                            // Given to the resolver as its timeout when positive.
                            this.mDNSExpiredTime = value;
                            return;
                        case 20:
                            this.mDisableAccurateStart = value;
                            this.mLogger.setDisableAccurateStart(value);
                            if (this.mMediaPlayer != null) {
                                this.mMediaPlayer.setIntOption(133, value);
                                return;
                            }
                            return;
                        case 21:
                            this.mDrmType = value;
                            if (this.mMediaPlayer != null) {
                                this.mMediaPlayer.setIntOption(201, value);
                                return;
                            }
                            return;
                        default:
                            switch (option) {
                                case 26:
                                    this.mReuseSocket = value;
                                    this.mLogger.setReuseSocket(value);
                                    if (this.mMediaPlayer != null) {
                                        this.mMediaPlayer.setIntOption(154, value);
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                    }
            }
        }
    }

    /**
     * For a preloaded item the result comes from its bit flags: 2 Standard, 4 High, 8 SuperHigh,
     * 16 ExtremelyHigh, 32 FourK, so flags 6 give Standard and High. Otherwise each info of the
     * model is listed; with no model or no list entries an empty array is returned.
     */
    public Resolution[] supportedResolutionTypes() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("supportedResolutionTypes", "()[Lcom/torravan/avplayerengine/Resolution;", this, new Object[0]);
            if (fix != null) {
                return (Resolution[]) fix.value;
            }
        }
        List<Resolution> resolutions = new ArrayList<>();
        if (this.mIsPreloaderItem && this.mPreloaderItem != null) {
            if ((this.mPreloaderItem.resolutionFlags & 2) == 2) {
                resolutions.add(Resolution.Standard);
            }
            if ((this.mPreloaderItem.resolutionFlags & 4) == 4) {
                resolutions.add(Resolution.High);
            }
            if ((this.mPreloaderItem.resolutionFlags & 8) == 8) {
                resolutions.add(Resolution.SuperHigh);
            }
            if ((this.mPreloaderItem.resolutionFlags & 16) == 16) {
                resolutions.add(Resolution.ExtremelyHigh);
            }
            if ((this.mPreloaderItem.resolutionFlags & 32) == 32) {
                resolutions.add(Resolution.FourK);
            }
            return (Resolution[]) resolutions.toArray(new Resolution[resolutions.size()]);
        } else if (this.mVideoModel == null || this.mVideoModel.data == null) {
            return new Resolution[0];
        } else {
            List<VideoInfo> infos = null;
            if (this.mVideoModel.data.primaryVideoList != null && this.mVideoModel.data.primaryVideoList.size() > 0) {
                infos = this.mVideoModel.data.primaryVideoList;
            }
            // The secondary list wins when both lists are non-empty.
            if (this.mVideoModel.data.secondaryVideoList != null && this.mVideoModel.data.secondaryVideoList.size() > 0) {
                infos = this.mVideoModel.data.secondaryVideoList;
            }
            if (infos == null) {
                return new Resolution[0];
            }
            for (int i = 0; i < infos.size(); i++) {
                resolutions.add(infos.get(i).getResolution());
            }
            return (Resolution[]) resolutions.toArray(new Resolution[resolutions.size()]);
        }
    }

    /**
     * A null resolution is ignored.
     */
    public void configResolution(Resolution resolution) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("configResolution", "(Lcom/torravan/avplayerengine/Resolution;)V", this, new Object[]{resolution}) == null) {
            if (resolution != null) {
                PlayerLog.log("AVPlayerEngine", String.format("config reolution:%s", resolution.toString()));
                _configResolution(resolution);
            }
        }
    }

    public void play() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("play", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "play");
            // A user play starts a fresh error budget and lifts an earlier stop.
            this.mShouldPlay = true;
            this.mUserStopped = false;
            this.mAccumulatedErrorCount = 0;
            _play();
        }
    }

    public void pause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("pause", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "pause");
            this.mShouldPlay = false;
            _pause();
        }
    }

    public void pauseByInterruption() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("pauseByInterruption", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "pause by interruption");
            _pauseByInterruption();
        }
    }

    public void stop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("stop", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "stop");
            this.mShouldPlay = false;
            // Clearing mIsFetchingInfo lets a later play start a new fetch.
            this.mIsFetchingInfo = false;
            _stop();
        }
    }

    /**
     * Stops, releases the player on this thread and deletes its cache file; a later play creates a
     * new player.
     */
    public void release() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("release", "()V", this, new Object[0]) == null) {
            stop();
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.release();
                deleteCacheFile();
                this.mMediaPlayer = null;
            }
            this.mPreloaderItem = null;
        }
    }

    public void releaseAsync() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("releaseAsync", "()V", this, new Object[0]) == null) {
            // Hands the player to the shared release thread instead of releasing it here.
            stop();
            if (this.mMediaPlayer != null) {
                mReleasetask.postMessage(this.mMediaPlayer);
                deleteCacheFile();
                this.mMediaPlayer = null;
            }
            this.mPreloaderItem = null;
        }
    }

    /**
     * Stored for future players, which get it just before their data source is set.
     */
    public void setLooping(boolean looping) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setLooping", "(Z)V", this, new Object[]{Boolean.valueOf(looping)}) == null) {
            this.mLooping = looping;
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setLooping(this.mLooping);
            }
        }
    }

    /**
     * Before any player exists, the requested type decides; afterward, the player's own report.
     */
    public boolean isSystemPlayer() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isSystemPlayer", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.mMediaPlayer == null) {
            return this.mPlayerType == 2;
        }
        return this.mMediaPlayer.isOSPlayer();
    }

    /**
     * Local sources report their URL; other sources report the hostname URL picked for the current
     * resolution, which is null before one is picked.
     */
    public String getCurrentPlayPath() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getCurrentPlayPath", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (this.mIsLocal) {
            return this.mLocalURL;
        }
        return this.currentHostnameURL;
    }

    /**
     * Set from the player in onPrepared; 0 before that.
     */
    public int getDuration() {
        return this.mDuration;
    }

    public int getLoadedProgress() {
        return this.mLoadedProgress;
    }

    public int getPlaybackState() {
        return this.mPlaybackState;
    }

    public int getLoadState() {
        return this.mLoadState;
    }

    public boolean isStarted() {
        return this.mStarted;
    }

    public boolean isShouldPlay() {
        return this.mShouldPlay;
    }

    /**
     * While a resolution switch runs, the saved position is returned instead of the reloading
     * player's time.
     */
    public int getCurrentPlaybackTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getCurrentPlaybackTime", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mSwitchingResolution) {
            return this.mLastPlaybackTime;
        }
        return _getPlayerTime();
    }

    public boolean isDashSource() {
        return this.mIsDashSource;
    }

    /**
     * 0 without a player, as in getVideoHeight.
     */
    public int getVideoWidth() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getVideoWidth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mMediaPlayer == null) {
            return 0;
        }
        return this.mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getVideoHeight", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mMediaPlayer == null) {
            return 0;
        }
        return this.mMediaPlayer.getVideoHeight();
    }

    /**
     * Closes the running segment first, so the result includes time played up to now.
     */
    public int getWatchedDuration() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getWatchedDuration", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        _addWatchedDuration(false);
        return this.mWatchedDuration;
    }

    /**
     * Returns null unless player int option 5000 is non-zero. The text of string option 5001 is
     * stored under a key chosen by int option 26, and any failure also gives null.
     */
    public JSONObject getPlayErrorInfo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getPlayErrorInfo", "()Lorg/json/JSONObject;", this, new Object[0]);
            if (fix != null) {
                return (JSONObject) fix.value;
            }
        }
        try {
            if (this.mMediaPlayer == null || this.mMediaPlayer.getIntOption(5000, 0) == 0) {
                return null;
            }
            JSONObject res = new JSONObject();
            String stack = this.mMediaPlayer.getStringOption(5001);
            if (this.mMediaPlayer.getIntOption(26, 1) == 1) {
                res.put("breakpad crash", stack);
            } else {
                res.put("simple crash", stack);
            }
            return res;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * -1 unless buffering is open.
     */
    public int getBufferingType() {
        return this.mBufferingType;
    }

    /**
     * Builds cacheDir/fileKey.ttmp and adds a slash only when the directory lacks one: "/c" and
     * "/c/" with key k both give "/c/k.ttmp". Returns null when the directory or the key is
     * missing or empty.
     */
    private String getFilePath() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getFilePath", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (this.mCacheDir == null || this.mCacheDir.length() == 0 || this.currentVideoInfo == null || this.currentVideoInfo.fileKey == null || this.currentVideoInfo.fileKey.length() == 0) {
            return null;
        }
        return this.mCacheDir.charAt(this.mCacheDir.length() - 1) == '/' ? String.format("%s%s.ttmp", this.mCacheDir, this.currentVideoInfo.fileKey) : String.format("%s/%s.ttmp", this.mCacheDir, this.currentVideoInfo.fileKey);
    }

    private String getMediaFileKey() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getMediaFileKey", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (this.currentVideoInfo == null || this.currentVideoInfo.fileKey == null || this.currentVideoInfo.fileKey.length() == 0) {
            return null;
        }
        return this.currentVideoInfo.fileKey;
    }

    /**
     * With no path there is nothing to delete, and true is returned; a path that is not a regular
     * file, or a failed delete, gives false.
     */
    private boolean deleteCacheFile() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("deleteCacheFile", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        String path = getFilePath();
        if (path == null || path.length() == 0) {
            return true;
        }
        File cacheFile = new File(path);
        try {
            if (!cacheFile.isFile()) {
                return false;
            }
            if (cacheFile.delete()) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Adds the time from mBeginPlayerTime to the current position (or to mDuration when finished)
     * and moves the start up to that point. It is skipped without a player, during a seek, or with
     * no running segment. Example: begin 5000 and position 8000 add 3000, and begin becomes 8000;
     * a position below begin adds nothing.
     */
    void _addWatchedDuration(boolean finished) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("_addWatchedDuration", "(Z)V", this, new Object[]{Boolean.valueOf(finished)}) == null) && this.mMediaPlayer != null && !this.mSeeking && this.mBeginPlayerTime != mBeginTimeNone) {
            int current = finished ? this.mDuration : this.mMediaPlayer.getCurrentPosition();
            PlayerLog.log("AVPlayerEngine", String.format("last:%d,current:%d", Integer.valueOf(this.mBeginPlayerTime), Integer.valueOf(current)));
            if (current >= this.mBeginPlayerTime) {
                this.mWatchedDuration += current - this.mBeginPlayerTime;
                this.mBeginPlayerTime = current;
            }
        }
    }

    String _getWifiName(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("_getWifiName", "(Landroid/content/Context;)Ljava/lang/String;", this, new Object[]{context});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Returns the SSID only while Wi-Fi is enabled and the link is connected or obtaining an
        // address; null in every other case or on any exception.
        if (context == null) {
            return null;
        }
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService("wifi");
            if (wifiMgr == null || !wifiMgr.isWifiEnabled()) {
                return null;
            }
            WifiInfo wifi = wifiMgr.getConnectionInfo();
            if (wifi == null) {
                return null;
            }
            NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifi.getSupplicantState());
            if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                return wifi.getSSID();
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * The listener is kept until _seekComplete calls it once and clears it; a newer seek replaces
     * an older listener that is still waiting.
     */
    public void seekTo(int sec, SeekCompletionListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("seekTo", "(ILcom/torravan/avplayerengine/SeekCompletionListener;)V", this, new Object[]{Integer.valueOf(sec), listener}) == null) {
            PlayerLog.log("AVPlayerEngine", String.format("seek to time:%d", Integer.valueOf(sec)));
            this.mSeekCompletionListener = listener;
            _seekTo(sec, false);
        }
    }

    /**
     * Marks playback as started, clears a pause recorded before preparation, then continues from
     * the current engine step.
     */
    private void _play() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_play", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", String.format("_play, mState:%d", Integer.valueOf(this.mState)));
            this.mStarted = true;
            this.mPausedBeforePrepared = false;
            switch (this.mState) {
                case 0:
                case 4:
                    if (this.mPlaybackState == 2) {
                        this.mPlaybackState = 0;
                    }
                    _prepareToPlay();
                    return;
                case 1:
                    if (this.mPlaybackState == 2) {
                        this.mPlaybackState = 0;
                    }
                    // While fetching, an existing model goes on to URL selection; without one, a
                    // new fetch starts only if none is running.
                    if (this.mVideoModel == null) {
                        if (!this.mIsFetchingInfo) {
                            _prepareToPlay();
                            return;
                        }
                        return;
                    }
                    _parseIPAddress(this.mVideoModel);
                    return;
                // During DNS nothing is done; the pending resolver callback continues the chain.
                case 2:
                default:
                    return;
                // With the player set up, a stopped or failed play starts over and a paused one
                // resumes.
                case 3:
                    _replayOrResume();
                    return;
            }
        }
    }

    private void _pause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_pause", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "_pause");
            // Before preparation the pause is only recorded, so onPrepared will not start
            // playback.
            if (!this.mPrepared) {
                this.mPausedBeforePrepared = true;
                _updatePlaybackState(2);
            } else if (this.mMediaPlayer != null) {
                PlayerLog.log("AVPlayerEngine", "player will pause");
                this.mMediaPlayer.pause();
                _updatePlaybackState(2);
            }
        }
    }

    /**
     * Like _pause, but it sets the paused state without telling the listener, and before
     * preparation it leaves the state unchanged.
     */
    private void _pauseByInterruption() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_pauseByInterruption", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "_pause ");
            if (!this.mPrepared) {
                this.mPausedBeforePrepared = true;
            } else if (this.mMediaPlayer != null) {
                PlayerLog.log("AVPlayerEngine", "player will pause by interruption");
                this.mMediaPlayer.pause();
                this.mPlaybackState = 2;
            }
        }
    }

    private void _stop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_stop", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", String.format("_stop, mState:%d", Integer.valueOf(this.mState)));
            // Each step in progress is cancelled: the fetcher in state 1, the resolver in state 2.
            // mUserStopped then makes later errors from those steps return to state 0 without
            // retrying.
            switch (this.mState) {
                case 0:
                    this.mUserStopped = true;
                    break;
                case 1:
                    this.mUserStopped = true;
                    if (this.mFetcher != null) {
                        this.mFetcher.cancel();
                        break;
                    }
                    break;
                case 2:
                    this.mUserStopped = true;
                    if (this.mDNSParser != null) {
                        this.mDNSParser.cancel();
                        break;
                    }
                    break;
                case 3:
                    this.mUserStopped = true;
                    break;
            }
            // Only a prepared player is stopped.
            if (this.mMediaPlayer != null && this.mPrepared) {
                this.mMediaPlayer.stop();
            }
            _addWatchedDuration(false);
            // A stop is logged only if playback was not already stopped, so repeated stops log
            // once.
            if (!(this.mLogger == null || this.mPlaybackState == 0)) {
                this.mLogger.setWatchedDuration(this.mWatchedDuration);
                this.mLogger.logStop();
            }
            _updatePlaybackState(0);
        }
    }

    /**
     * Without a player the seek ends at once as unsuccessful. Only the first of overlapping seeks
     * closes the watched segment, because _addWatchedDuration is skipped while mSeeking is set.
     */
    private void _seekTo(int sec, boolean internal) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_seekTo", "(IZ)V", this, new Object[]{Integer.valueOf(sec), Boolean.valueOf(internal)}) == null) {
            PlayerLog.log("AVPlayerEngine", String.format("_seekTo:%d", Integer.valueOf(sec)));
            if (this.mMediaPlayer != null) {
                if (!this.mSeeking) {
                    _addWatchedDuration(false);
                }
                this.mSeeking = true;
                this.mMediaPlayer.seekTo(sec);
                this.mLogger.logSeek(sec, internal);
                return;
            }
            _seekComplete(false);
        }
    }

    private void _configResolution(Resolution resolution) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("_configResolution", "(Lcom/torravan/avplayerengine/Resolution;)V", this, new Object[]{resolution}) != null) {
            return;
        }
        // Before playback is set up, the choice is only recorded; with a player set up, it
        // switches; during DNS or after a failure, the request is dropped.
        if (this.mState == 0 || this.mState == 1) {
            this.lastResolution = resolution;
            this.currentResolution = resolution;
            this.mLogger.setResolution(resolution.toString(), resolution.toString());
        } else if (this.mState == 3) {
            _switchToResolution(resolution);
        }
    }

    /**
     * Returns the model's info for the resolution or, failing that, the first one found by
     * stepping back through the array; finding a fallback also updates currentResolution.
     */
    private VideoInfo _videoInfoForResolution(Resolution resolution) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("_videoInfoForResolution", "(Lcom/torravan/avplayerengine/Resolution;)Lcom/torravan/avplayerengine/b/d;", this, new Object[]{resolution});
            if (fix != null) {
                return (VideoInfo) fix.value;
            }
        }
        if (this.mVideoModel == null) {
            return null;
        }
        VideoInfo info = this.mVideoModel.getVideoInfo(resolution);
        Resolution[] r = {Resolution.Standard, Resolution.High, Resolution.SuperHigh, Resolution.ExtremelyHigh, Resolution.FourK};
        int backupLoc = resolution.getIndex();
        // Adding 4 modulo 5 moves back one place with wrap-around: from index 2 the tries are 1,
        // 0, 4 and 3, and the loop stops on returning to 2.
        int iterator = (backupLoc + 4) % r.length;
        // walk the other resolutions, stepping down, until one has info
        while (iterator != backupLoc && info == null) {
            Resolution backupRes = r[iterator];
            info = this.mVideoModel.getVideoInfo(backupRes);
            if (info != null) {
                this.currentResolution = backupRes;
                this.mLogger.setResolution(this.currentResolution.toString(), "");
            }
            iterator = (iterator + 4) % r.length;
        }
        return info;
    }

    private void _switchToResolution(Resolution newResolution) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("_switchToResolution", "(Lcom/torravan/avplayerengine/Resolution;)V", this, new Object[]{newResolution}) != null) {
            return;
        }
        // Switching to the resolution already in use is dropped.
        if (this.currentResolution == newResolution) {
            PlayerLog.log("AVPlayerEngine", String.format("switch to the same resolution:%s, drop", newResolution.toString()));
            return;
        }
        this.lastResolution = this.currentResolution;
        this.currentResolution = newResolution;
        PlayerLog.log("AVPlayerEngine", String.format("will switch to resolution:%s, from resolution:%s", newResolution.toString(), this.lastResolution.toString()));
        this.mLogger.logSwitchResolution(this.currentResolution.toString(), this.lastResolution.toString());
        // With DASH, an mpd info lets a running, non-paused player that is not the system player
        // switch streams in place and return; a non-mpd info turns DASH off and falls through to a
        // full reload.
        if (this.mDashEnabled) {
            VideoInfo info = _videoInfoForResolution(this.currentResolution);
            if (info == null) {
                return;
            }
            if (TextUtils.isEmpty(info.format) || !info.format.equals("mpd")) {
                this.mDashEnabled = false;
                this.mIsDashSource = false;
            } else if (this.mMediaPlayer != null && !isSystemPlayer() && this.mPlaybackState != 2) {
                this.mMediaPlayer.switchStream(info.streamIndex, 0);
                return;
            }
        }
        // Only the first of back-to-back switches saves the position, so the time of a player
        // being reloaded never replaces it.
        if (!this.mSwitchingResolution) {
            this.mSwitchingResolution = true;
            this.mLastPlaybackTime = _getPlayerTime();
        }
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.pause();
        }
        // The full reload picks a URL for the new resolution and resolves it again, ending in
        // _playInternal.
        _parseIPAddress(this.mVideoModel);
    }

    /**
     * Picks the first step for the source, checked in this order: local or direct URL, preloaded
     * item, play item, fed model, then a fetch by video id.
     */
    private void _prepareToPlay() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_prepareToPlay", "()V", this, new Object[0]) == null) {
            if (this.mIsLocal || this.mIsDirectURL) {
                this.mLogger.onPlayStart((String) null);
                _logFirstURL(this.mIsLocal ? this.mLocalURL : this.mDirectURL);
                _playInternal(this.mIsLocal ? this.mLocalURL : this.mDirectURL, null);
            } else if (this.mIsPreloaderItem) {
                long now = System.currentTimeMillis() / 1000;
                // Expired means more than PLAY_URL_EXPIRE_TIME seconds past expireTime, and only
                // when expireTime is positive: with expireTime 1000 and now 3500, the gap of 2500
                // exceeds 2400. A fetch then starts, but the preloaded URL still plays at once.
                boolean isExpired = this.mPreloaderItem.expireTime > 0 && now - this.mPreloaderItem.expireTime > ((long) PLAY_URL_EXPIRE_TIME);
                Map info = new HashMap();
                info.put("expire", isExpired ? "1" : "0");
                info.put("url", this.mPreloaderItem.playURL != null ? this.mPreloaderItem.playURL : "");
                if (isExpired) {
                    _fetchVideoInfo();
                }
                _logFirstURL(this.mPreloaderItem.playURL);
                this.mLogger.onPlayStart(this.mPreloaderItem.vid);
                this.mLogger.setPreloaderInfo(info);
                this.mLogger.setIsPreload(1);
                _playInternal(this.mPreloaderItem.playURL, null);
            } else if (this.mIsPlayItem) {
                this.mLogger.onPlayStart(this.mVideoID);
                _logFirstURL(this.mPlayItem.playURL);
                _playInternal(this.mPlayItem.playURL, null);
            } else if (this.mIsFeedInfo) {
                this.mLogger.onPlayStart(this.mVideoID);
                _parseIPAddress(this.mVideoModel);
            } else {
                this.mLogger.onPlayStart(this.mVideoID);
                _fetchVideoInfo();
            }
            this.mLogger.setTag(this.mTag);
        }
    }

    /**
     * Stopped or failed playback starts over with zero watched time; any other state resumes.
     */
    private void _replayOrResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_replayOrResume", "()V", this, new Object[0]) == null) {
            if (this.mPlaybackState == 0 || this.mPlaybackState == 3) {
                this.mWatchedDuration = 0;
                if (this.mIsLocal || this.mIsDirectURL) {
                    this.mLogger.onPlayStart((String) null);
                    _playInternal(this.mIsLocal ? this.mLocalURL : this.mDirectURL, null);
                } else if (this.mIsPreloaderItem) {
                    long now = System.currentTimeMillis() / 1000;
                    // Same expiry rule as in _prepareToPlay.
                    if (this.mPreloaderItem.expireTime > 0 && now - this.mPreloaderItem.expireTime > ((long) PLAY_URL_EXPIRE_TIME)) {
                        _fetchVideoInfo();
                    }
                    this.mLogger.onPlayStart(this.mPreloaderItem.vid);
                    this.mLogger.setIsPreload(1);
                    _playInternal(this.mPreloaderItem.playURL, null);
                } else if (this.mIsPlayItem) {
                    this.mLogger.onPlayStart(this.mVideoID);
                    _playInternal(this.mPlayItem.playURL, null);
                } else {
                    this.mLogger.onPlayStart(this.mVideoID);
                    // For a video id, the stored host and IP URL are reused without a new DNS
                    // lookup, and that URL's log entry is marked as coming from cache.
                    if (this.urlIPMap != null) {
                        UrlInfo parts = this.urlIPMap.get(this.currentHostnameURL);
                        if (parts != null) {
                            parts.dns = "FromCache";
                            this.urlIPMap.put(this.currentHostnameURL, parts);
                            _updateVU();
                        }
                    }
                    _playVideo(this.currentHost, this.currentIPURL);
                }
            } else {
                _resumeVideo();
            }
        }
    }

    /**
     * Asks the data source for an API string built from codec, Wi-Fi, format and player version
     * parameters and starts a fetch; the result comes back through MyFetcherListener.
     */
    private void _fetchVideoInfo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_fetchVideoInfo", "()V", this, new Object[0]) == null) {
            // Entering state 1 lets _stop cancel this fetch.
            this.mState = 1;
            // Every resolution restarts from its first URL.
            this.urlIndexMap.put(Resolution.Standard, 0);
            this.urlIndexMap.put(Resolution.High, 0);
            this.urlIndexMap.put(Resolution.SuperHigh, 0);
            this.urlIndexMap.put(Resolution.ExtremelyHigh, 0);
            this.urlIndexMap.put(Resolution.FourK, 0);
            String api = null;
            if (this.mDataSource != null) {
                Map<String, String> params = new HashMap<>();
                // The codec parameter is added only when H.265 is on, so its value is always 1.
                if (this.mH265Enabled) {
                    params.put("codec_type", this.mH265Enabled ? "1" : "0");
                }
                String ssid = _getWifiName(this.mContext);
                if (!TextUtils.isEmpty(ssid)) {
                    params.put("wifi_identify", computeMD5(ssid));
                }
                // The mpd format is requested only when the player plugin loads and DASH is
                // enabled.
                if (MediaPlayerWrapper.tryLoadPlayerPlugin() && this.mDashEnabled) {
                    params.put("format_type", "mpd");
                }
                params.put("player_version", AVPlayerConfiger.getValue(14, ""));
                PlayerLog.log("AVPlayerEngine", params.toString());
                api = this.mDataSource.apiForFetcher(params, this.mPlayAPIVersion);
            }
            this.mAPIString = api;
            // No data source, or a null API string, ends with a notified error -9999 and no retry.
            if (api == null) {
                _notifyError(new PlayerError("ErrorFetchingInfo", -9999));
                return;
            }
            PlayerLog.log("AVPlayerEngine", String.format("start to fetch video info:%s", api));
            // Set before the fetch starts, so a _play call in between waits.
            this.mIsFetchingInfo = true;
            this.mFetcher = new VideoInfoFetcher(this.mNetClient);
            this.mFetcher.setPlayType(this.mPlayType);
            this.mFetcher.setListener(new MyFetcherListener(this));
            this.mFetcher.fetch(api, this.mAuthorization);
        }
    }

    /**
     * Advances the current resolution's URL index and selects again; running past the list makes
     * _parseIPAddress fail with -9996.
     */
    private void _tryNextURL() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_tryNextURL", "()V", this, new Object[0]) == null) {
            this.urlIndexMap.put(this.currentResolution, Integer.valueOf(this.urlIndexMap.get(this.currentResolution).intValue() + 1));
            _parseIPAddress(this.mVideoModel);
        }
    }

    /**
     * Picks the URL for the current resolution and index, records it for logging, and starts DNS.
     */
    void _parseIPAddress(VideoModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_parseIPAddress", "(Lcom/torravan/avplayerengine/b/e;)V", this, new Object[]{model}) == null) {
            // A missing model goes through _receivedError as -9997, so it may be retried.
            if (model == null) {
                _receivedError(new PlayerError("ErrorFetchingInfo", -9997));
                return;
            }
            String[] urls = model.getUrls(this.currentResolution);
            Resolution[] r = {Resolution.Standard, Resolution.High, Resolution.SuperHigh, Resolution.ExtremelyHigh, Resolution.FourK};
            int backupLoc = this.currentResolution.getIndex();
            int iterator = (backupLoc + 4) % r.length;
            // fall back to another resolution when the current one has no urls
            while (iterator != backupLoc && (urls == null || urls.length == 0)) {
                Resolution backupRes = r[iterator];
                urls = model.getUrls(backupRes);
                if (urls != null && urls.length != 0) {
                    this.currentResolution = backupRes;
                    this.mLogger.setResolution(this.currentResolution.toString(), "");
                }
                iterator = (iterator + 4) % r.length;
            }
            String codec = model.getCodec();
            // The model's codec decides H.265 for this attempt and replaces the option 6 setting.
            this.mH265Enabled = !TextUtils.isEmpty(codec) && codec.equals("h265");
            this.currentVideoInfo = model.getVideoInfo(this.currentResolution);
            int urlIndex = this.urlIndexMap.get(this.currentResolution).intValue();
            PlayerError error = null;
            // No URLs at all gives -9997; an index past the end, such as index 2 with two URLs,
            // gives -9996.
            if (urls != null && urls.length != 0) {
                if (urls.length <= urlIndex) {
                    error = new PlayerError("ErrorFetchingInfo", -9996);
                }
            } else {
                error = new PlayerError("ErrorFetchingInfo", -9997);
            }
            if (error != null) {
                _receivedError(error);
                return;
            }
            PlayerLog.log("AVPlayerEngine", String.format("current resolution:%s, urls:%s, index:%d", this.currentResolution.toString(), TextUtils.join(",", urls), Integer.valueOf(urlIndex)));
            this.mPlayerCache = model.getCacheType(this.currentResolution);
            this.currentHostnameURL = urls[urlIndex];
            this.mURLs = urls;
            // The URL's record starts without an IP or DNS source until _parseDNSComplete fills it
            // in.
            this.urlIPMap.put(this.currentHostnameURL, new UrlInfo("", "", this.mUseDNSCache ? 1 : 0));
            _updateVU();
            _parseDNS(this.currentHostnameURL);
        }
    }

    /**
     * Moves to state 2 and starts resolving the URL's host; the result arrives through
     * MyDNSCompletionListener.
     */
    private void _parseDNS(String hostnameURL) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_parseDNS", "(Ljava/lang/String;)V", this, new Object[]{hostnameURL}) == null) {
            PlayerLog.log("AVPlayerEngine", String.format("hostnameURL:%s", hostnameURL));
            this.mState = 2;
            try {
                // A malformed URL, or a failure while starting the resolver, moves on to the next URL.
                URL serverURL = new URL(hostnameURL);
                this.mDNSParser = new DnsResolver(this.mContext, serverURL.getHost(), this.mNetClient);
                this.mDNSParser.setListener(new MyDNSCompletionListener(this));
                // After an earlier error in the same run, enableForceNetwork is called on the new
                // resolver.
                if (this.mErrorCount != 0) {
                    this.mDNSParser.enableForceNetwork();
                }
                this.mDNSParser.setEnableCache(this.mUseDNSCache);
                if (this.mDNSExpiredTime > 0) {
                    this.mDNSParser.setTimeout(this.mDNSExpiredTime);
                }
                this.mDNSParser.start();
            } catch (Exception e) {
                _tryNextURL();
            }
        }
    }

    /**
     * Replaces the first match of the host in the hostname URL with the IP, records the result for
     * logs, and plays the IP URL with the host sent as a header.
     */
    void _parseDNSComplete(String ip) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_parseDNSComplete", "(Ljava/lang/String;)V", this, new Object[]{ip}) == null) {
            Uri u = Uri.parse(this.currentHostnameURL);
            String host = u.getHost();
            String IPURL = this.currentHostnameURL.replaceFirst(host, ip);
            PlayerLog.log("AVPlayerEngine", String.format("dns success, host:%s, ip:%s", host, ip));
            String dns = "";
            if (this.mDNSParser != null) {
                dns = this.mDNSParser.getSourceName();
            }
            this.urlIPMap.put(this.currentHostnameURL, new UrlInfo(ip, dns, this.mDNSParser.getEnableCache() ? 1 : 0));
            _updateVU();
            _logFirstURL(this.currentHostnameURL);
            _logFirstIP(ip);
            _playVideo(host, IPURL);
        }
    }

    /**
     * Stores the host and IP URL for replays and retries, and sends the host in a host header
     * whose value is prefixed with a space.
     */
    private void _playVideo(String host, String hostIPURL) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_playVideo", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{host, hostIPURL}) == null) {
            PlayerLog.log("AVPlayerEngine", String.format("start to play video, host:%s, ip:%s", host, hostIPURL));
            this.currentIPURL = hostIPURL;
            this.currentHost = host;
            String hostname = String.format(" %s", host);
            HashMap map = new HashMap();
            map.put(HEADER_IS_HOST, hostname);
            _playInternal(hostIPURL, map);
        }
    }

    /**
     * Sets up a player for the URL and starts preparation. Players reporting type 0, 3 or 4 are
     * released and rebuilt on every call; types 1 and 2 are kept and are only reset after an error
     * or during a switch. Options, listeners and surfaces are set before the data source, the
     * start position after it, and prepareAsync last; mState becomes 3 only if no step failed.
     */
    private void _playInternal(String URL, HashMap headers) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_playInternal", "(Ljava/lang/String;Ljava/util/HashMap;)V", this, new Object[]{URL, headers}) == null) {
            if (this.mMediaPlayer != null) {
                if (this.mMediaPlayer.getPlayerType() == 0 || this.mMediaPlayer.getPlayerType() == 3 || this.mMediaPlayer.getPlayerType() == 4) {
                    this.mMediaPlayer.release();
                    this.mMediaPlayer = null;
                }
            }
            if (this.mMediaPlayer == null) {
                // A failed creation is notified directly and is not retried.
                this.mMediaPlayer = MediaPlayerWrapper.create(this.mContext, this.mPlayerDegradeMode);
                if (this.mMediaPlayer == null) {
                    _notifyError(new PlayerError("ErrorOwnPlayer", -9993, "create player failed"));
                    return;
                }
                if (((MediaPlayerWrapper) this.mMediaPlayer).hasException() && this.mLogger != null) {
                    this.mLogger.setPlayerCreateException(((MediaPlayerWrapper) this.mMediaPlayer).getExceptionStr());
                }
                // DASH or H.265 cannot run on the system player (-9993) or on plugin types 3 and 4
                // (-9989). These errors go through _receivedError, whose retry turns both off and
                // fetches again.
                if ((this.mDashEnabled || this.mH265Enabled) && this.mMediaPlayer != null && this.mMediaPlayer.isOSPlayer()) {
                    _receivedError(new PlayerError("ErrorOwnPlayer", -9993, "create own player failed"));
                    return;
                } else if ((this.mDashEnabled || this.mH265Enabled) && this.mMediaPlayer != null && (this.mMediaPlayer.getPlayerType() == 3 || this.mMediaPlayer.getPlayerType() == 4)) {
                    _receivedError(new PlayerError("ErrorOwnPlayer", -9989, "create own plugin player failed"));
                    return;
                } else {
                    // The created player's type is mapped back onto the engine's PLAYER_TYPE_
                    // values.
                    if (this.mMediaPlayer.getPlayerType() == 0) {
                        this.mPlayerType = 2;
                    } else if (this.mMediaPlayer.getPlayerType() == 1) {
                        this.mPlayerType = 0;
                    } else if (this.mMediaPlayer.getPlayerType() == 2) {
                        this.mPlayerType = 1;
                    } else if (this.mMediaPlayer.getPlayerType() == 3) {
                        this.mPlayerType = 3;
                    } else if (this.mMediaPlayer.getPlayerType() == 4) {
                        this.mPlayerType = 4;
                    }
                    if (this.mCacheFileEnable == 1) {
                        this.mMediaPlayer.setIntOption(14, 1);
                    }
                    this.mLogger.setCacheFileEnable(this.mCacheFileEnable);
                    // Stored settings are re-sent to every new player, so options set before
                    // creation still take effect.
                    this.mMediaPlayer.setIntOption(133, this.mDisableAccurateStart);
                    this.mMediaPlayer.setIntOption(154, this.mReuseSocket);
                    this.mMediaPlayer.setIntOption(86, this.mBufferDataSeconds);
                    this.mMediaPlayer.setIntOption(81, this.mBufferTimeout);
                    this.mMediaPlayer.setIntOption(9, PLAYER_TIME_BASE * this.mNetworkTimeout);
                    this.mMediaPlayer.setIntOption(67, this.mDecoderType);
                    if (this.mDashEnabled) {
                        this.mMediaPlayer.setIntOption(132, 1);
                    }
                    this.mLogger.setDecoderType(this.mDecoderType);
                    // Only types 1 to 4 get a cache file: a preloaded item uses its own key and
                    // file; otherwise an external file is set up when options 8 and 15 are both 1.
                    if (this.mMediaPlayer.getPlayerType() == 1 || this.mMediaPlayer.getPlayerType() == 2 || this.mMediaPlayer.getPlayerType() == 3 || this.mMediaPlayer.getPlayerType() == 4) {
                        if (this.mPreloaderItem != null) {
                            this.mMediaPlayer.setIntOption(14, 1);
                            this.mMediaPlayer.setStringOption(17, this.mPreloaderItem.cacheKey);
                            this.mMediaPlayer.setCacheFile(this.mPreloaderItem.cacheFile, 1);
                            this.mMediaPlayer.setIntOption(18, 20);
                        } else if (this.mCacheFileEnable == 1 && this.mUseExternalDir == 1) {
                            String filePath = getFilePath();
                            String mediaFileKey = getMediaFileKey();
                            if (!(filePath == null || mediaFileKey == null)) {
                                this.mMediaPlayer.setIntOption(14, 1);
                                this.mMediaPlayer.setStringOption(17, mediaFileKey);
                                this.mMediaPlayer.setCacheFile(filePath, 1);
                                this.mMediaPlayer.setIntOption(19, this.mMaxFileCacheSize);
                            }
                            this.mLogger.setCacheInfo(this.mCacheFileEnable, this.mCacheDir, filePath, mediaFileKey);
                        }
                    }
                    if (this.mPlayerCache != 0 && this.mCacheControlEnabled) {
                        this.mMediaPlayer.setIntOption(24, this.mPlayerCache);
                    }
                    // A stored left volume is applied to both channels.
                    if (this.mVolume >= 0.0f) {
                        _setPlayerVolume(this.mVolume, this.mVolume);
                    }
                    if (this.mPlaybackParams != null) {
                        this.mMediaPlayer.setPlaybackParams(this.mPlaybackParams);
                    }
                    // DASH stays on only if the info for the current resolution is in mpd format;
                    // its stream index is then given to the player.
                    if (this.mDashEnabled) {
                        VideoInfo info = _videoInfoForResolution(this.currentResolution);
                        if (info == null || TextUtils.isEmpty(info.format) || !info.format.equals("mpd")) {
                            this.mDashEnabled = false;
                            this.mIsDashSource = false;
                        } else {
                            this.mMediaPlayer.setIntOption(130, info.streamIndex);
                        }
                    }
                    this.mMediaPlayer.setIntOption(83, this.mTestAction);
                    this.mMediaPlayer.setIntOption(37, this.mEnhancementType);
                    this.mMediaPlayer.setIntOption(38, this.mScaleType);
                    this.mMediaPlayer.setIntOption(36, this.mLayoutType);
                    this.mMediaPlayer.setIntOption(56, this.mRenderType);
                    this.mMediaPlayer.setIntOption(59, this.mHardwareDecodeEnable);
                    this.mLogger.setHardwareDecode(this.mHardwareDecodeEnable);
                    // A key set by the caller goes first; a key from the model or the info may
                    // replace it below.
                    if (!TextUtils.isEmpty(this.mDecryptionKey)) {
                        this.mMediaPlayer.setStringOption(64, this.mDecryptionKey);
                    }
                    // Listeners are created anew for each new player and hold the engine weakly.
                    this.mMediaPlayer.setOnPreparedListener(new MyPreparedListener(this));
                    this.mMediaPlayer.setOnBufferingUpdateListener(new MyBufferingUpdateListener(this));
                    this.mMediaPlayer.setOnCompletionListener(new MyCompletionListener(this));
                    this.mMediaPlayer.setOnErrorListener(new MyErrorListener(this));
                    this.mMediaPlayer.setOnSeekCompleteListener(new MySeekCompletionListener(this));
                    this.mMediaPlayer.setOnInfoListener(new MyInfoListener(this));
                    this.mMediaPlayer.setOnVideoSizeChangedListener(new MyOnVideoSizeChangedListener(this));
                    if (this.mSurfaceHolder != null) {
                        this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
                    }
                    if (this.mSurface != null) {
                        this.mMediaPlayer.setSurface(this.mSurface);
                    }
                    this.mMediaPlayer.setScreenOnWhilePlaying(true);
                    _setPlayerMute(this.mIsMute);
                    this.mPrepared = false;
                }
            } else if (this.mError != null || this.mSwitchingResolution) {
                PlayerLog.log("AVPlayerEngine", "mediaPlayer reset");
                this.mMediaPlayer.reset();
                if (this.mCacheFileEnable == 1 && this.mUseExternalDir == 1) {
                    String filePath2 = getFilePath();
                    String mediaFileKey2 = getMediaFileKey();
                    if (!(filePath2 == null || mediaFileKey2 == null)) {
                        this.mMediaPlayer.setIntOption(14, 1);
                        this.mMediaPlayer.setStringOption(17, mediaFileKey2);
                        this.mMediaPlayer.setCacheFile(filePath2, 1);
                        this.mMediaPlayer.setIntOption(19, this.mMaxFileCacheSize);
                    }
                    this.mLogger.setCacheInfo(this.mCacheFileEnable, this.mCacheDir, filePath2, mediaFileKey2);
                }
                if (this.mSurfaceHolder != null) {
                    this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
                }
                if (this.mSurface != null) {
                    this.mMediaPlayer.setSurface(this.mSurface);
                }
                this.mPrepared = false;
                this.mError = null;
            }
            String decryptionKey = null;
            // With DASH the key comes from the model; otherwise it comes from an encrypted current
            // info. A key that cannot be decoded fails with -9988, which _receivedError never
            // retries.
            if (this.mDashEnabled) {
                String encodedKey = this.mVideoModel != null ? this.mVideoModel.getEncodedKey() : null;
                if (!TextUtils.isEmpty(encodedKey)) {
                    byte[] bytesKey = Base64Utils.decode(encodedKey);
                    String errorInfo = "encryption null";
                    try {
                        decryptionKey = JniUtils.getEncryptionKeyWithCheck(bytesKey);
                    } catch (Throwable th) {
                        errorInfo = th.toString();
                    }
                    if (decryptionKey == null) {
                        _receivedError(new PlayerError(this.mMediaPlayer.isOSPlayer() ? "ErrorOSPlayer" : "ErrorOwnPlayer", -9988, -1, errorInfo));
                        return;
                    }
                    this.mMediaPlayer.setStringOption(64, decryptionKey);
                }
            } else if (this.currentVideoInfo != null && this.currentVideoInfo.encrypted && !TextUtils.isEmpty(this.currentVideoInfo.encryptionKey)) {
                byte[] bytesKey = Base64Utils.decode(this.currentVideoInfo.encryptionKey);
                String errorInfo = "encryption null";
                try {
                    decryptionKey = JniUtils.getEncryptionKeyWithCheck(bytesKey);
                } catch (Throwable th2) {
                    errorInfo = th2.toString();
                }
                if (decryptionKey == null) {
                    _receivedError(new PlayerError(this.mMediaPlayer.isOSPlayer() ? "ErrorOSPlayer" : "ErrorOwnPlayer", -9988, -1, errorInfo));
                    return;
                }
                this.mMediaPlayer.setStringOption(64, decryptionKey);
            }
            // The video id and DRM type go to the player only when an id is known.
            if (!TextUtils.isEmpty(this.mVideoID)) {
                this.mMediaPlayer.setStringOption(200, this.mVideoID);
                this.mMediaPlayer.setIntOption(201, this.mDrmType);
            }
            if (!TextUtils.isEmpty(this.mTokenUrlTemplate)) {
                this.mMediaPlayer.setStringOption(202, this.mTokenUrlTemplate);
            }
            try {
                PlayerLog.log("AVPlayerEngine", "set screen on");
                this.mMediaPlayer.setScreenOnWhilePlaying(true);
                this.mMediaPlayer.setLooping(this.mLooping);
                // Any failure while setting the source is reported as -9992 and enters the retry
                // path.
                this.mMediaPlayer.setDataSource(this.mContext, Uri.parse(URL), headers);
            } catch (Throwable th3) {
                _receivedError(new PlayerError(this.mMediaPlayer.isOSPlayer() ? "ErrorOSPlayer" : "ErrorOwnPlayer", -9992));
                return;
            }
            // A direct URL is logged with its group id as the only URL entry.
            if (this.mIsDirectURL) {
                List<HashMap<String, String>> dnsInfos = new ArrayList<>();
                HashMap map = new HashMap();
                map.put("url", this.mDirectURL);
                if (this.mGroupID != null) {
                    map.put("gid", this.mGroupID);
                }
                dnsInfos.add(map);
                this.mLogger.setUrlInfos(dnsInfos);
            }
            // A start time reaches players other than the system player as option 100 here; the
            // system player seeks to it in _renderStart instead. During a switch or retry, the
            // saved position replaces it.
            if (!(this.mStartTime == 0 || isSystemPlayer())) {
                this.mMediaPlayer.setIntOption(100, this.mStartTime);
            }
            if (this.mSwitchingResolution || this.mRetrying) {
                this.mMediaPlayer.setIntOption(100, this.mLastPlaybackTime);
            }
            // An already prepared player is resumed instead of being prepared again.
            if (!this.mPrepared) {
                try {
                    this.mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                    _receivedError(new PlayerError(this.mMediaPlayer.isOSPlayer() ? "ErrorOSPlayer" : "ErrorOwnPlayer", -9992));
                    return;
                }
                if (this.mLogger != null) {
                    this.mLogger.logPrepare();
                }
                if (this.mVideoEngineListener != null) {
                    this.mVideoEngineListener.onPrepare(this);
                }
            } else {
                _resumeVideo();
            }
            this.mState = 3;
        }
    }

    /**
     * Starts a prepared player; before preparation, it only clears the pending pause so that
     * onPrepared starts playback. When player int option 62 reads 0 and playback is stopped,
     * render handling runs instead of a plain switch to playing.
     */
    private void _resumeVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_resumeVideo", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "resumed video");
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setScreenOnWhilePlaying(true);
                if (this.mPrepared) {
                    this.mMediaPlayer.start();
                    if (this.mMediaPlayer.getIntOption(62, -100) != 0 || this.mPlaybackState != 0) {
                        _updatePlaybackState(1);
                    } else {
                        _renderStart();
                    }
                } else {
                    this.mPausedBeforePrepared = false;
                }
            }
        }
    }

    /**
     * Central failure path. After a user stop it only returns to state 0. Otherwise it counts the
     * error, saves the resume position, and either notifies the listener or picks a retry
     * strategy: 0 notify, 1 fetch again, 2 next URL, 3 replay the same URL.
     */
    void _receivedError(PlayerError error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("_receivedError", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) != null) {
            return;
        }
        if (this.mUserStopped) {
            this.mState = 0;
            return;
        }
        int stopTime = _getPlayerTime();
        // The position is saved only when not already retrying, so repeated failures resume from
        // the first failure point; a pending start time takes precedence and is used up.
        if (!this.mRetrying) {
            if (this.mStartTime != 0) {
                this.mLastPlaybackTime = this.mStartTime;
                this.mStartTime = 0;
            } else {
                this.mLastPlaybackTime = stopTime;
            }
        }
        this.mErrorCount++;
        this.mAccumulatedErrorCount++;
        this.mState = 4;
        PlayerLog.log("AVPlayerEngine", String.format("videoEngine failed:%s", error.toString()));
        // Key decode errors (-9988) and -9990 are never retried.
        if (error.code == -9988) {
            PlayerLog.log("AVPlayerEngine", "decode encryptionkey error, not need to retry");
            _notifyError(error);
        } else if (error.code == -9990) {
            PlayerLog.log("AVPlayerEngine", "invalid request, no need to retry");
            _notifyError(error);
        } else if (this.mErrorCount >= 3) {
            PlayerLog.log("AVPlayerEngine", "videoEngine retry failed");
            this.mLogger.setErrorCount(this.mErrorCount);
            _notifyError(error);
        } else if (this.mAccumulatedErrorCount >= PLAYER_MAX_ACCUMULATED_COUNT) {
            PlayerLog.log("AVPlayerEngine", "videoEngine retry failed:reach maxAccumulatedErrorCount");
            this.mLogger.setAccumulatedErrorCount(this.mAccumulatedErrorCount);
            _notifyError(error);
        } else {
            this.mRetrying = true;
            // Later rules override earlier ones. Example: a local source on its second error first
            // gets 1 from the error-count rule and then 3, so it is replayed.
            int strategy = error.getRetryStrategy();
            // On the system player or plugin players, DASH and H.265 are dropped and the info is
            // fetched again.
            if ((this.mH265Enabled || this.mDashEnabled) && this.mMediaPlayer != null && (this.mMediaPlayer.isOSPlayer() || this.mMediaPlayer.getPlayerType() == 3 || this.mMediaPlayer.getPlayerType() == 4)) {
                this.mH265Enabled = false;
                this.mDashEnabled = false;
                strategy = 1;
            }
            // The second consecutive error fetches again unless a rule below overrides it.
            if (this.mErrorCount == 2) {
                strategy = 1;
            }
            // Local and direct sources can only replay the same URL.
            if (this.mIsLocal || this.mIsDirectURL) {
                strategy = 3;
            }
            // A play item gets one fetch and afterward behaves like a video id source.
            if (this.mIsPlayItem) {
                this.mIsPlayItem = false;
                strategy = 1;
            }
            PlayerLog.log("AVPlayerEngine", String.format("retry strategy:%d", Integer.valueOf(strategy)));
            if (strategy != 0) {
                this.mLogger.logRetry(error, strategy);
            }
            // A failure of a resolution's first URL that moves on to the next URL is logged,
            // unless it came from DNS.
            if (!error.domain.equals("ErrorHttpDns") && !error.domain.equals("ErrorLocalDNS") && strategy == 2 && this.urlIndexMap.get(this.currentResolution).intValue() == 0) {
                this.mLogger.logFirstUrlError(error, this.currentHostnameURL);
            }
            // Replay failures of network sources log the URL that failed.
            if (strategy == 3 && !this.mIsLocal) {
                this.mLogger.logPlayUrlError(error, this.mIsDirectURL ? this.mDirectURL : this.currentHostnameURL);
            }
            // A preloaded item leaves preload mode on its first failure: with a model it tries the
            // next URL; without one it cancels the fetcher and fetches again.
            if (this.mIsPreloaderItem) {
                if (this.mVideoModel != null) {
                    strategy = 2;
                } else {
                    if (this.mFetcher != null) {
                        this.mFetcher.cancel();
                    }
                    strategy = 1;
                }
                this.mIsPreloaderItem = false;
            }
            // Only a new fetch tells the route listener which API string failed.
            if (strategy == 1 && this.mVideoRouteListener != null) {
                this.mVideoRouteListener.onFailed(error, this.mAPIString);
            }
            _retry(strategy, error);
        }
    }

    private void _retry(int strategy, PlayerError error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_retry", "(ILcom/torravan/avplayerengine/e/c;)V", this, new Object[]{Integer.valueOf(strategy), error}) == null) {
            // Strategy 3 replays the same URL: local or direct sources directly, other sources
            // through the stored host and IP URL without a new DNS lookup.
            switch (strategy) {
                case 0:
                    _notifyError(error);
                    return;
                case 1:
                    _fetchVideoInfo();
                    return;
                case 2:
                    _tryNextURL();
                    return;
                case 3:
                    if (this.mIsLocal || this.mIsDirectURL) {
                        _playInternal(this.mIsLocal ? this.mLocalURL : this.mDirectURL, null);
                        return;
                    } else {
                        _playVideo(this.currentHost, this.currentIPURL);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Reports the final error and resets both error counters, so the next play has a full budget.
     */
    private void _notifyError(PlayerError error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_notifyError", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) == null) {
            if (this.mWatchedDuration != 0) {
                this.mLogger.setWatchedDuration(this.mWatchedDuration);
            }
            this.mLogger.logError(error);
            this.mStarted = false;
            if (this.mVideoEngineListener != null) {
                this.mVideoEngineListener.onError(error);
            }
            this.mErrorCount = 0;
            this.mAccumulatedErrorCount = 0;
        }
    }

    /**
     * Starts the watched segment again at the new position. A shown frame is logged only when a
     * seek was pending, and the seek listener is called once and cleared.
     */
    void _seekComplete(boolean success) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_seekComplete", "(Z)V", this, new Object[]{Boolean.valueOf(success)}) == null) {
            PlayerLog.log("AVPlayerEngine", "seek complete");
            if (this.mMediaPlayer != null) {
                this.mBeginPlayerTime = this.mMediaPlayer.getCurrentPosition();
            }
            if (this.mSeeking) {
                this.mSeeking = false;
                this.mLogger.onFrameShown();
            }
            if (this.mSwitchingResolution) {
                this.mSwitchingResolution = false;
            }
            if (this.mSeekCompletionListener != null) {
                this.mSeekCompletionListener.onCompletion(success);
                this.mSeekCompletionListener = null;
            }
        }
    }

    private int _getPlayerTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("_getPlayerTime", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        int current = 0;
        if (this.mMediaPlayer != null) {
            current = this.mMediaPlayer.getCurrentPosition();
        }
        return current;
    }

    /**
     * Runs on first render: moves to playing unless paused, marks the load state playable, starts
     * the watched segment again, and copies player long options 68 to 78 and string option 71 into
     * the logger.
     */
    void _renderStart() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_renderStart", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "start to render");
            if (this.mPlaybackState != 2) {
                _updatePlaybackState(1);
            }
            _updateLoadState(1, -1);
            if (this.mMediaPlayer != null) {
                this.mBeginPlayerTime = this.mMediaPlayer.getCurrentPosition();
            }
            if (this.mMediaPlayer != null) {
                this.mLogger.setBufferEmptyCount(this.mMediaPlayer.getLongOption(68, 0L));
                this.mLogger.setBufferEmptyDuration(this.mMediaPlayer.getLongOption(69, 0L));
                this.mLogger.setBufferEmptyPlayTime(this.mMediaPlayer.getLongOption(70, 0L));
                this.mLogger.setTryConnectTimes(this.mMediaPlayer.getLongOption(75, 0L));
                this.mLogger.setTryConnectDuration(this.mMediaPlayer.getLongOption(76, 0L));
                this.mLogger.setTryConnectFailTimes(this.mMediaPlayer.getLongOption(77, 0L));
                this.mLogger.setRetryBuffer(this.mMediaPlayer.getLongOption(78, 0L));
                this.mLogger.setVideoDecoderName(this.mMediaPlayer.getStringOption(71));
            }
            // The system player gets no option 100 start position, so it seeks to the saved
            // position here; the retry run ends either way.
            if (this.mSwitchingResolution || this.mRetrying) {
                if (this.mLastPlaybackTime != 0 && isSystemPlayer()) {
                    _seekTo(this.mLastPlaybackTime, this.mSwitchingResolution);
                }
                this.mRetrying = false;
            }
            // The start time is used up here for every player type.
            if (this.mStartTime != 0 && isSystemPlayer()) {
                _seekTo(this.mStartTime, this.mSwitchingResolution);
            }
            this.mStartTime = 0;
            // For other players the switch ends here; for the system player it ends when its seek
            // completes.
            if (this.mSwitchingResolution && !isSystemPlayer()) {
                this.mSwitchingResolution = false;
            }
            // Rendering ends the run of consecutive errors.
            this.mErrorCount = 0;
            if (this.mVideoEngineListener != null) {
                this.mVideoEngineListener.onRenderStart(this);
            }
        }
    }

    /**
     * Records when buffering began and of what kind; the stall itself is logged in
     * _updateLoadState.
     */
    void _bufferStart(int bufferingType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_bufferStart", "(I)V", this, new Object[]{Integer.valueOf(bufferingType)}) == null) {
            PlayerLog.log("AVPlayerEngine", "buffering start");
            this.mBufferingStartT = System.currentTimeMillis();
            this.mBufferingType = bufferingType;
            _updateLoadState(2, bufferingType);
        }
    }

    void _bufferEnd(int bufferingType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_bufferEnd", "(I)V", this, new Object[]{Integer.valueOf(bufferingType)}) == null) {
            PlayerLog.log("AVPlayerEngine", "buffering end");
            long t = System.currentTimeMillis();
            // Adds the elapsed buffering time only when a start is open and the clock did not move
            // back: a start at 1000 and an end at 1600 add 600.
            if (this.mBufferingStartT > 0 && t >= this.mBufferingStartT) {
                this.mLogger.addBufferingDuration(t - this.mBufferingStartT);
                this.mBufferingStartT = 0;
            }
            this.mBufferingType = -1;
            _updateLoadState(1, bufferingType);
        }
    }

    void _streamChanged(int streamIndex) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("_streamChanged", "(I)V", this, new Object[]{Integer.valueOf(streamIndex)}) != null) {
            return;
        }
        PlayerLog.log("AVPlayerEngine", String.format("stream %d changed", Integer.valueOf(streamIndex)));
        // Stream changes are forwarded only while prepared and with both playback and load state
        // known.
        if (this.mPrepared && this.mPlaybackState != 0 && this.mLoadState != 0 && this.mVideoEngineListener != null) {
            this.mVideoEngineListener.onStreamChanged(this, streamIndex);
        }
    }

    /**
     * Repeats of the current state are ignored. The first switch to playing for a source logs the
     * shown frame and sets mHasFirstFrameShown; _validateVideo returns true on every path, so it
     * only logs.
     */
    void _updatePlaybackState(int state) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("_updatePlaybackState", "(I)V", this, new Object[]{Integer.valueOf(state)}) == null) && this.mPlaybackState != state) {
            PlayerLog.log("AVPlayerEngine", String.format("playback state changed, prev:%d, current:%d", Integer.valueOf(this.mPlaybackState), Integer.valueOf(state)));
            if (state == 1 && !this.mHasFirstFrameShown) {
                if (!_validateVideo()) {
                    return;
                }
                this.mHasFirstFrameShown = true;
                this.mLogger.onFrameShown();
            }
            this.mPlaybackState = state;
            if (this.mVideoEngineListener != null) {
                this.mVideoEngineListener.onPlaybackStateChanged(this, this.mPlaybackState);
            }
        }
    }

    void _updateLoadState(int state, int bufferingType) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("_updateLoadState", "(II)V", this, new Object[]{Integer.valueOf(state), Integer.valueOf(bufferingType)}) == null) && this.mLoadState != state) {
            PlayerLog.log("AVPlayerEngine", String.format("load state changed, prev:%d, current:%d", Integer.valueOf(this.mLoadState), Integer.valueOf(state)));
            // A stall is logged only after the first frame and outside seeks.
            if (state == 2 && this.mHasFirstFrameShown && !this.mSeeking) {
                this.mLogger.onStall(bufferingType);
            }
            this.mLoadState = state;
            if (this.mVideoEngineListener != null) {
                this.mVideoEngineListener.onLoadStateChanged(this, this.mLoadState);
            }
        }
    }

    /**
     * Gives the logger one entry per URL up to the current index: index 1 with three URLs gives
     * two entries. URLs without a record get empty fields.
     */
    private void _updateVU() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_updateVU", "()V", this, new Object[0]) == null) {
            List<HashMap<String, Object>> urlIPs = new ArrayList<>();
            for (int i = 0; i <= this.urlIndexMap.get(this.currentResolution).intValue() && i < this.mURLs.length; i++) {
                HashMap<String, Object> map = new HashMap<>();
                String url = this.mURLs[i];
                map.put("url", url);
                UrlInfo urlInfo = this.urlIPMap.get(url);
                map.put("ip", urlInfo == null ? "" : urlInfo.ip);
                map.put("dns", urlInfo == null ? "" : urlInfo.dns);
                map.put("dns_cache_open", urlInfo == null ? "" : Integer.valueOf(urlInfo.isDNSCacheOpen));
                urlIPs.add(map);
            }
            this.mLogger.setUrlInfos(urlIPs);
        }
    }

    /**
     * Logs the duration, the size for each named info, the codec and the type; nothing is logged
     * when neither list has entries.
     */
    void _logFetchedVideoInfo(VideoModel model) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_logFetchedVideoInfo", "(Lcom/torravan/avplayerengine/b/e;)V", this, new Object[]{model}) == null) {
            Map sizes = new HashMap();
            List<VideoInfo> infos = null;
            if (model.data.primaryVideoList != null && model.data.primaryVideoList.size() > 0) {
                infos = model.data.primaryVideoList;
            }
            if (model.data.secondaryVideoList != null && model.data.secondaryVideoList.size() > 0) {
                infos = model.data.secondaryVideoList;
            }
            if (infos != null) {
                for (int i = 0; i < infos.size(); i++) {
                    VideoInfo info = infos.get(i);
                    if (!TextUtils.isEmpty(info.name)) {
                        sizes.put(info.name, info.size);
                    }
                }
                Map<String, Object> fetchedInfos = new HashMap<>();
                fetchedInfos.put("duration", model.data.duration);
                fetchedInfos.put("size", sizes);
                fetchedInfos.put("codec", model.getCodec());
                fetchedInfos.put("vtype", model.getVType());
                this.mLogger.logFetchResult(fetchedInfos, null);
            }
        }
    }

    /**
     * When metaCheck is set and not 0, and the player is not the system player, compares the video
     * id with the vid entry of the player's comment and logs -9991 on a mismatch. Any null along
     * the way counts as a pass.
     */
    private boolean _validateVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("_validateVideo", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        try {
            String metacheck = this.mVideoModel.data.metaCheck;
            if (!TextUtils.isEmpty(metacheck) && !"0".equals(metacheck) && !isSystemPlayer() && !this.mVideoID.equals(_getCommentInfo().get("vid"))) {
                this.mLogger.logValidateError(new PlayerError("ErrorOwnPlayer", -9991, "header meta validate failed"));
            }
            return true;
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * Parses player string option 47 as comma-separated key:value pairs after removing spaces:
     * "vid: a, t:1" gives vid=a and t=1, and pieces without exactly one colon are skipped.
     */
    private Map _getCommentInfo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("_getCommentInfo", "()Ljava/util/Map;", this, new Object[0]);
            if (fix != null) {
                return (Map) fix.value;
            }
        }
        String comment = this.mMediaPlayer.getStringOption(47);
        Map infoMap = new HashMap();
        if (comment != null) {
            for (String info : comment.replaceAll(" ", "").split(",")) {
                String[] keyValue = info.split(":");
                if (keyValue.length == 2) {
                    infoMap.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return infoMap;
    }

    void _logFetchedFailed(PlayerError error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_logFetchedFailed", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) == null) {
            this.mLogger.logFetchResult((Map) null, error);
        }
    }

    void _logUserCancelled() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_logUserCancelled", "()V", this, new Object[0]) == null) {
            this.mLogger.logUserCancelled();
        }
    }

    void _logMessage(String log) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_logMessage", "(Ljava/lang/String;)V", this, new Object[]{log}) == null) {
            this.mLogger.logMessage(log);
        }
    }

    /**
     * Logs only the first URL after a source change.
     */
    private void _logFirstURL(String URL) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_logFirstURL", "(Ljava/lang/String;)V", this, new Object[]{URL}) == null) {
            if (this.mFirstURL) {
                this.mFirstURL = false;
                this.mLogger.setFirstUrl(URL);
            }
        }
    }

    /**
     * Logs only the first resolved IP after a source change.
     */
    private void _logFirstIP(String ip) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_logFirstIP", "(Ljava/lang/String;)V", this, new Object[]{ip}) == null) {
            if (this.mFirstIP) {
                this.mFirstIP = false;
                this.mLogger.setFirstIp(ip);
            }
        }
    }

    /**
     * Stops playback and resets a prepared player so it can take a new source; the player object
     * itself is kept.
     */
    private void _reset() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("_reset", "()V", this, new Object[0]) == null) {
            PlayerLog.log("AVPlayerEngine", "reset");
            this.mShouldPlay = false;
            this.mIsFetchingInfo = false;
            _stop();
            if (this.mPrepared && this.mMediaPlayer != null) {
                this.mMediaPlayer.reset();
                this.mPrepared = false;
            }
        }
    }

    /**
     * Returns SDK_VERSION unless the hook supplies a value.
     */
    public static String getEngineVersion() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getEngineVersion", "()Ljava/lang/String;", null, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return SDK_VERSION;
    }
}
