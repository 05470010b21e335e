/*
 * Runs the splash video. It holds a VideoPlayerController configured by SplashPlayerConfig and a
 * worker thread that is given that player and the main-thread handler. It also registers itself as
 * the view's SurfaceCallback. reportEvent sets the source and starts playback at once if the
 * surface exists; otherwise it queues the start until onSurfaceCreated attaches the surface and
 * runs the queue. Starting requests audio focus, seeks to zero, sends a command to the worker and
 * reports resume, and losing focus pauses. Results come back as numbered messages on the main
 * handler, which handleMsg turns into listener events through SplashPlayStatusDispatcher; onResume
 * tears the player down.
 */
package com.torravan.android.business.splash.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.commonVideo.VideoPlayerController;
import com.torravan.android.common.commonVideo.log.LogManager;
import com.torravan.android.business.kidbase.modules.video.PlayerEventReporter;
import com.torravan.android.business.kidbase.modules.video.SurfaceCallback;
import com.torravan.android.business.kidbase.modules.video.VideoPlayer;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;

import java.util.ArrayList;
import java.util.Iterator;

public class SplashVideoController implements CollectionHelper.CollectionCallback, SurfaceCallback, PlayerEventReporter {
    private static volatile IFixer __fixer_ly06__;
    static String TAG = "SplashVideoController";
    private Context context;
    /**
     * True while runPending is running queued actions, so a nested call returns at once.
     */
    private boolean dispatchingPending;
    private final AudioFocusHelper audioFocusHelper;
    /**
     * Bound to the main looper with this class as its callback, so messages posted to it reach
     * handleMsg on the main thread.
     */
    protected CollectionHelper mainHandler = new CollectionHelper(Looper.getMainLooper(), this);
    /**
     * Created lazily by queuePending; holds starts that are waiting for the surface.
     */
    private ArrayList<Runnable> pendingActions;
    protected VideoHandlerThread workerThread;
    /**
     * Set by message 1 and cleared by startVideo and releasePlayer; while it is true,
     * pausePlayback does nothing.
     */
    private boolean playComplete;
    /**
     * Set to null by releasePlayer, and nothing in this class creates another, so calls that use
     * it must come before the release.
     */
    protected volatile VideoPlayerController player;
    /**
     * Set by message 4; once it is true, pausePlayback does nothing.
     */
    private boolean released;
    private SplashPlayStatusDispatcher statusDispatcher = new SplashPlayStatusDispatcher();
    /**
     * surfaceCreated says whether the view has a live surface. surfaceAttached says whether that
     * surface has already been passed to the player, so a repeated creation event does not set it
     * twice.
     */
    private boolean surfaceAttached = false;
    private boolean surfaceCreated = false;
    private VideoPlayer videoView;
    /**
     * Video size taken from reportEvent; only positive values are passed on to setViewSize.
     */
    private int videoWidth;
    private int videoHeight;
    private String videoUrl;

    public SplashVideoController(Context context, VideoPlayer videoPlayer) {
        this.context = context;
        this.videoView = videoPlayer;
        this.audioFocusHelper = new AudioFocusHelper(context, this);
        this.player = createPlayer();
        // Registering as the surface callback lets the view report surface creation and loss back
        // to this class.
        this.videoView.setSurfaceCallback(this);
        this.workerThread = new VideoHandlerThread("Handler Thread", this.player);
        this.workerThread.setMainHandler(this.mainHandler);
        this.workerThread.start();
    }

    private VideoPlayerController createPlayer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()Lcom/torravan/android/common/commonVideo/c;", this, new Object[0]);
            if (fix != null) {
                return (VideoPlayerController) fix.value;
            }
        }
        VideoPlayerController controller = new VideoPlayerController();
        // The splash config uses decode mode 2 and reads the fallback, cache and engine switches
        // from AppSettings.
        controller.setConfig(new SplashPlayerConfig());
        return controller;
    }

    @Override
    public void onSurfaceCreated(VideoPlayer videoPlayer, Surface surface) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/m/b;Landroid/view/Surface;)V", this, new Object[]{videoPlayer, surface}) == null) {
            LogManager.log("onTextureViewCreated");
            this.surfaceCreated = true;
            // A second creation event while the surface is attached only refreshes surfaceCreated;
            // the player keeps its current surface.
            if (this.surfaceAttached) {
                return;
            }
            this.player.setSurface(surface);
            this.surfaceAttached = true;
            // Queued starts run only after the surface is set on the player, so a deferred start
            // always has a surface attached.
            runPending();
            Logger.d(TAG, "TextureViewCreated");
        }
    }

    @Override
    public void onSurfaceDestroyed(VideoPlayer videoPlayer, Surface surface) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/m/b;Landroid/view/Surface;)V", this, new Object[]{videoPlayer, surface}) == null) {
            LogManager.log("textureViewDestroyed");
            // Both flags drop, so the next creation event attaches the new surface and runs any
            // queued work.
            this.surfaceAttached = false;
            this.surfaceCreated = false;
            Logger.d(TAG, "textureViewDestroyed");
        }
    }

    @Override
    public void reportEvent(String url, String videoInfos, int width, int height) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;II)V", this, new Object[]{url, videoInfos, Integer.valueOf(width), Integer.valueOf(height)}) == null) {
            this.videoUrl = url;
            this.videoHeight = height;
            this.videoWidth = width;
            LogManager.log("playVideo setDataSource: " + this.videoUrl);
            // The player is initialized and given its id and cache path even for an empty url, but
            // playback starts only for a nonempty one.
            this.player.init(this.context, false);
            this.player.setVideoId(this.videoUrl, false);
            this.player.setCachePath(videoInfos);
            if (!StringUtils.isEmpty(url)) {
                Logger.d(TAG, "Get Video Source: " + this.videoUrl);
                // Syncs attachment with creation: with no surface yet, attached becomes false, so
                // the next creation event sets the surface and runs the queued start.
                this.surfaceAttached = this.surfaceCreated;
                playWhenReady();
            }
        }
    }

    private void playWhenReady() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            // With a surface already present, the start runs now; otherwise runWhenReady defers
            // it.
            if (this.surfaceCreated) {
                // In SplashMediaLayout these values reach setVisibility, where 8 is View.GONE and
                // 0 is View.VISIBLE, so the video view is hidden and then shown before starting.
                this.videoView.setRotation(8);
                this.videoView.setRotation(0);
                startVideo(true);
                return;
            }
            runWhenReady(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                        SplashVideoController.this.startVideo(true);
                    }
                }
            });
        }
    }

    private void queuePending(Runnable runnable) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/Runnable;)V", this, new Object[]{runnable}) != null) {
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new ArrayList<>();
        }
        // Duplicates are kept, so a runnable added twice runs twice.
        this.pendingActions.add(runnable);
    }

    private void runPending() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer != null && iFixer.fix("e", "()V", this, new Object[0]) != null) || this.dispatchingPending) {
            return;
        }
        if (this.pendingActions == null || this.pendingActions.isEmpty()) {
            return;
        }
        this.dispatchingPending = true;
        // Iterate over a copy so actions may queue further work while running.
        Iterator it = new ArrayList(this.pendingActions).iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        this.pendingActions.clear();
        this.dispatchingPending = false;
    }

    private void clearPending() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) && this.pendingActions != null && !this.pendingActions.isEmpty()) {
            this.pendingActions.clear();
        }
    }

    void startVideo(boolean userAction) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(userAction)}) == null) {
            Logger.d(TAG, "startVideo");
            // Both sizes must be positive, which keeps centerCrop from dividing by zero.
            if (this.videoView != null && this.videoWidth > 0 && this.videoHeight > 0) {
                this.videoView.setViewSize(this.videoWidth, this.videoHeight);
            }
            LogManager.log("startVideo");
            startMediaPlayer(userAction);
            // Cleared after the start, so a pause is accepted again until the next completion
            // message.
            this.playComplete = false;
        }
    }

    private void startMediaPlayer(boolean userAction) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(userAction)}) == null) {
            LogManager.log("startMediaPlayer");
            // Focus is requested before playback starts; a failed request is swallowed by the
            // helper and playback continues.
            this.audioFocusHelper.requestFocus();
            // Every start plays from the beginning.
            this.player.seekTo(0);
            if (this.workerThread != null) {
                // Command 2 goes to the worker thread, which was built with this player.
                this.workerThread.sendMessage(2);
            }
            if (this.statusDispatcher != null) {
                this.statusDispatcher.dispatchResume();
            }
            // In SplashMediaLayout this sets keep-screen-on on the host view.
            this.videoView.setMuted(true);
        }
    }

    void pausePlayback(boolean userAction) {
        IFixer iFixer = __fixer_ly06__;

        // Ignored once message 4 has marked the player released or message 1 has marked play
        // complete.
        if ((iFixer == null || iFixer.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(userAction)}) == null) && !this.released && !this.playComplete) {
            this.audioFocusHelper.abandonFocus();
            if (this.workerThread != null) {
                // Pausing sends command 3 to the worker and is reported to listeners as play
                // complete, that is onFocusChanged(false, false).
                this.workerThread.sendMessage(3);
            }
            if (this.statusDispatcher != null) {
                this.statusDispatcher.dispatchPlayComplete();
            }
        }
    }

    private void runWhenReady(Runnable runnable) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/Runnable;)V", this, new Object[]{runnable}) == null) {
            if (runnable == null) {
                return;
            }
            // Runs now only when the view reports ready and the surface exists; otherwise the
            // runnable waits in the queue for onSurfaceCreated.
            if (this.videoView.isReady() && this.surfaceCreated) {
                runnable.run();
            } else {
                queuePending(runnable);
            }
        }
    }

    private boolean isPlayerNull() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("g", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.player != null) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            LogManager.log("releaseMedia");
            // After a release the player is null, so a repeated call does nothing.
            if (!isPlayerNull()) {
                releasePlayer(false);
            }
        }
    }

    private void releasePlayer(boolean forceRelease) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "(Z)V", this, new Object[]{Boolean.valueOf(forceRelease)}) == null) {
            // forceRelease appears only in this log line; both values release the same way.
            LogManager.log("releaseMedia forceRelease: " + forceRelease);
            Logger.d(TAG, "do releaseMedia");
            if (this.workerThread != null) {
                // Command 1 goes to the worker first. Then listeners hear onEnterBackground, the
                // video view is hidden and focus is abandoned.
                this.workerThread.sendMessage(1);
            }
            if (this.statusDispatcher != null) {
                this.statusDispatcher.dispatchRelease();
            }
            this.videoView.release();
            this.audioFocusHelper.abandonFocus();
            this.player = null;
            this.playComplete = false;
            this.videoUrl = null;
            // Clearing the queue drops any start still waiting for a surface.
            clearPending();
        }
    }

    @Override
    public void addListener(PlayerListener listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) == null) {
            this.statusDispatcher.addListener(listener);
        }
    }

    @Override
    public void removeListener(PlayerListener listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) == null) {
            this.statusDispatcher.removeListener(listener);
        }
    }

    @Override
    public void handleMsg(Message message) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) != null) {
            return;
        }
        // Codes arriving on the main handler: 1 marks play complete, 2 is reported as release, 3
        // as prepared, 4 marks the player released, and any other code is ignored.
        switch (message.what) {
            case 1:
                // Completion messages already queued are dropped, so listeners hear one
                // completion.
                this.mainHandler.removeMessages(1);
                this.playComplete = true;
                if (this.statusDispatcher != null) {
                    this.statusDispatcher.dispatchPlayComplete();
                }
                return;
            case 2:
                if (this.statusDispatcher != null) {
                    this.statusDispatcher.dispatchRelease();
                }
                return;
            case 3:
                if (this.statusDispatcher != null) {
                    this.statusDispatcher.dispatchPrepared();
                }
                return;
            case 4:
                // Blocks later pauses; nothing in this class clears it.
                this.released = true;
                return;
            default:
                return;
        }
    }

    /**
     * Player settings for the splash: a fixed decode mode and switches read from AppSettings, each
     * one logged in debuggable builds.
     */
    private static final class SplashPlayerConfig extends VideoPlayerController.PlayerConfig {
        private static volatile IFixer __fixer_ly06__;

        private SplashPlayerConfig() {
        }

        @Override
        protected int getDecodeMode() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("b", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // A fixed value that no setting changes here.
            return 2;
        }

        @Override
        protected boolean isEngineFallbackEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("e", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().videoEngineFallBack.isEnabled();
            if (DebugUtils.isDebuggable()) {
                Logger.d(SplashVideoController.TAG, "isEngineFallBackEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isCacheEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("c", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().isVideoServerCacheSizeEnable();
            if (DebugUtils.isDebuggable()) {
                Logger.d(SplashVideoController.TAG, "isCacheControlEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isCacheFileEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("d", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            boolean enabled = AppSettings.getInstance().videoCacheFileEnable.isEnabled();
            if (DebugUtils.isDebuggable()) {
                Logger.d(SplashVideoController.TAG, "isCacheFileEnabled " + enabled);
            }
            return enabled;
        }

        @Override
        protected boolean isEnabledByDefault() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            if (DebugUtils.isDebuggable()) {
                // In debuggable builds the debug player type overrides the setting: 0 or 1
                // enables, 2 disables, and any other value falls through to AppSettings.
                switch (DebugSettings.getInstance().getVideoPlayerType()) {
                    case 0:
                    case 1:
                        return true;
                    case 2:
                        return false;
                    default:
                        break;
                }
            }
            return AppSettings.getInstance().videoEnableTtplayer.isEnabled();
        }
    }

    /**
     * Requests and abandons audio focus for the controller, and pauses the controller when focus
     * is lost.
     */
    private static class AudioFocusHelper {
        private static volatile IFixer __fixer_ly06__;
        /**
         * Only the application context is kept, so the helper holds no activity-scoped context.
         */
        private Context appContext;
        private AudioManager audioManager;
        SplashVideoController controller;
        /**
         * The same listener instance is passed to both request and abandon, which AudioManager
         * uses to match the two calls.
         */
        private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAudioFocusChange(int focusChange) {
                IFixer iFixer = __fixer_ly06__;
                // A duckable loss is ignored.
                if ((iFixer == null || iFixer.fix("onAudioFocusChange", "(I)V", this, new Object[]{Integer.valueOf(focusChange)}) == null) && (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
                    // Passes false as userAction; pausePlayback itself skips a released or
                    // completed player.
                    AudioFocusHelper.this.controller.pausePlayback(false);
                }
            }
        };

        public AudioFocusHelper(Context context, SplashVideoController controller) {
            this.appContext = context.getApplicationContext();
            this.controller = controller;
        }

        public void requestFocus() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                if (this.audioManager == null) {
                    // Fetched lazily on the first request; "audio" is the value of
                    // Context.AUDIO_SERVICE.
                    this.audioManager = (AudioManager) this.appContext.getSystemService("audio");
                }
                try {
                    // Any failure is swallowed, so
                    // playback continues without focus.
                    this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                } catch (Throwable ignored) {
                }
            }
        }

        public void abandonFocus() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                // Without a prior request this does nothing; clearing the manager makes the next
                // request fetch it again.
                if (this.audioManager != null) {
                    this.audioManager.abandonAudioFocus(this.focusListener);
                    this.audioManager = null;
                }
            }
        }
    }
}
