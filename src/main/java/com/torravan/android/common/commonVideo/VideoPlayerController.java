/*
 * Wraps an audio/video engine behind the VideoPlayer interface: init builds and configures the
 * engine from a PlayerConfig, the setters forward source, surface and options to it, and the
 * getters read its state. Engine callbacks arrive in three listener objects, which map them onto a
 * single PlayerListener supplied through setListener. While the engine reports the playing state,
 * a runnable on the main-looper handler polls duration and position every 500 ms and reports
 * changes through onProgress. Most methods first consult a static IFixer slot, and a non-null
 * result from it replaces the method body. Nearly every call is a no-op until init has created the
 * engine, and again after release has cleared it.
 */
package com.torravan.android.common.commonVideo;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonVideo.log.LogManager;
import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.avplayerengine.DataSource;
import com.torravan.avplayerengine.Resolution;
import com.torravan.avplayerengine.SeekCompletionListener;
import com.torravan.avplayerengine.VideoEngineListener;
import com.torravan.avplayerengine.VideoInfoListener;
import com.torravan.avplayerengine.model.VideoModel;
import com.torravan.avplayerengine.dns.HttpFetcher;
import com.torravan.avplayerengine.dns.HttpResolver;
import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.utils.PlayerLog;

/**
 * 对AvPlayer SDK进行实现的VideoPlayer
 */
public final class VideoPlayerController implements CollectionHelper.CollectionCallback, VideoPlayer {
    /**
     * Shared hook checked at the top of most methods here. When it is set and its fix call returns
     * a non-null FixerResult, a void method returns at once and a value method returns fix.value
     * cast to its type, so the code below it is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    private PlayerConfig config;
    private Context context;
    /**
     * Created in init and set back to null by release. Each call is guarded by a null check, so
     * before init or after release the setters do nothing and the getters return 0 or false.
     */
    private AVPlayerEngine engine;
    /**
     * Created once by ensureNetworkClient and not cleared by release, so engines rebuilt by a
     * later init share the same client.
     */
    private HttpFetcher networkClient;
    /**
     * Replayed to engine option 4 by init through setPlayerMode, so a mode set before init still
     * reaches the engine created later.
     */
    private int playerMode = 2;
    /**
     * Bound to the main looper, so updateTimeTask and its onProgress callbacks run on the main
     * thread; this controller is passed in as the handler's callback.
     */
    protected final CollectionHelper handler = new CollectionHelper(Looper.getMainLooper(), this);
    /**
     * Last position and duration reported through onProgress; the update task compares against
     * them to avoid repeating an unchanged value, and release resets both to 0.
     */
    long currentPosition;
    long duration;
    PlayerListener listener;
    /**
     * Set by startUpdateTimeTask and cleared by stopUpdateTimeTask; it keeps the polling chain to
     * at most one posted runnable at a time.
     */
    boolean updateTaskRunning;

    /**
     * 将videoPlayerConfig中的信息转化成videoPlayerController的引擎配置
     */
    public void setConfig(PlayerConfig config) {
        // Only takes effect for a later init, which reads the config; passing null is allowed
        // because ensureConfig then substitutes PlayerConfig.createDefault().
        this.config = config;
    }

    private void ensureConfig() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("m", "()V", this, new Object[0]) != null) {
            return;
        }
        // Fills the config in only when none was set, so a config given through setConfig before
        // init is kept.
        if (this.config == null) {
            this.config = PlayerConfig.createDefault();
        }
    }

    //创建一个网络请求客户端
    private void ensureNetworkClient() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("n", "()V", this, new Object[0]) != null) {
            return;
        }
        // Created only once and reused by every later init.
        if (this.networkClient == null) {
            this.networkClient = new HttpResolver();
        }
    }

    @Override
    public void init(Context context, boolean looping) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/content/Context;Z)V", this, new Object[]{context, looping}) != null) {
            return;
        }
        LogManager.log("setDataSource init");
        // Keeps the application context rather than the one passed in, so an Activity given by the
        // caller is not retained through the engine.
        this.context = context.getApplicationContext();
        // Must run before the engine is built, because the constructor below reads
        // config.getDecodeMode(); the network client must exist before setNetworkClient.
        ensureConfig();
        ensureNetworkClient();
        if (Logger.debug()) {
            PlayerLog.setLogLevel(1, 1);
        }
        // An existing engine is reused, so calling init twice only reapplies the listeners and
        // options; after release the engine is null and a new one is built.
        if (this.engine == null) {
            this.engine = new AVPlayerEngine(this.context, this.config.getDecodeMode());
        }
        this.engine.setListener(this.engineListener);
        this.engine.setVideoInfoListener(this.videoInfoListener);
        this.engine.setNetworkClient(this.networkClient);
        this.engine.setLooping(looping);
        // Static call, so the setting applies to AVPlayerEngine as a whole, not only to this
        // instance.
        AVPlayerEngine.setHTTPDNSFirst(this.config.isHttpDnsFirst());
        // Sends the stored playerMode as option 4 now that the engine exists.
        setPlayerMode(this.playerMode);
        this.engine.setCacheControlEnabled(this.config.isCacheEnabled());
        // Each option is keyed by the integer id given here; config booleans become 1 or 0, and
        // the two int getters pass their values through unchanged.
        this.engine.setIntOption(7, this.config.isHardwareDecodeEnabled() ? 1 : 0);
        this.engine.setIntOption(6, this.config.isH265Enabled() ? 1 : 0);
        this.engine.setIntOption(8, this.config.isCacheFileEnabled() ? 1 : 0);
        this.engine.setIntOption(9, this.config.getBufferOption());
        this.engine.setIntOption(13, this.config.getPreloadOption());
        // Option 16 is set to 1 whatever the config holds.
        this.engine.setIntOption(16, 1);
        // setLooping(true) later overwrites this option with 1, whatever isDashEnabled returned
        // here.
        this.engine.setIntOption(17, this.config.isDashEnabled() ? 1 : 0);
        this.engine.setIntOption(26, this.config.isReuseSocketEnabled() ? 1 : 0);
        this.engine.setIntOption(20, this.config.isAccurateStartDisabled() ? 1 : 0);
        this.engine.setIntOption(18, this.config.isDnsCacheEnabled() ? 1 : 0);
    }

    /**
     * 设置播放器的分辨率...
     */
    @Override
    public void setResolution(Resolution resolution) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/avplayerengine/Resolution;)V", this, new Object[]{resolution}) != null) {
            return;
        }
        // Ignored before init, so a resolution chosen earlier is not remembered.
        if (this.engine != null) {
            LogManager.log("configResolution");
            this.engine.configResolution(resolution);
        }
    }

    /**
     * 将到视频的msec位置播放
     * @param msec msec
     */
    @Override
    public void seekTo(int msec) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(I)V", this, new Object[]{msec}) != null) {
            return;
        }
        // Hands the value to the engine's setStartTime, not to its seekTo; only setVolume calls
        // engine.seekTo.
        if (this.engine != null) {
            LogManager.log("setStartTime msec=" + msec);
            this.engine.setStartTime(msec);
        }
    }

    @Override
    public void setDataSource(DataSource source) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/avplayerengine/DataSource;)V", this, new Object[]{source}) != null) {
            return;
        }
        if (this.engine != null) {
            LogManager.log("setDataSource");
            this.engine.setDataSource(source);
        }
    }

    //将video的id传到player中去
    @Override
    public void setVideoId(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{videoId}) != null) {
            return;
        }
        if (this.engine != null) {
            LogManager.log("setVideoID videoID=" + videoId);
            this.engine.setVideoID(videoId);
        }
    }

    //将access token传到player中去
    @Override
    public void setTitle(String title) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{title}) != null) {
            return;
        }
        // An empty or null value selects API version 0 with an empty string; any other text
        // selects version 1 and is passed as given.
        if (this.engine != null) {
            LogManager.log("setAuthorization");
            if (TextUtils.isEmpty(title)) {
                this.engine.setPlayAPIVersion(0, "");
            } else {
                this.engine.setPlayAPIVersion(1, title);
            }
        }
    }

    @Override
    public void setVideoId(String videoId, boolean local) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{videoId, local}) != null) {
            return;
        }
        // The flag picks the engine call: true sends the string to setLocalURL and returns, false
        // sends it to setDirectURL.
        if (this.engine != null) {
            if (local) {
                LogManager.log("setVideoUrl localUrl=" + videoId);
                this.engine.setLocalURL(videoId);
                return;
            }
            LogManager.log("setVideoUrl directUrl=" + videoId);
            this.engine.setDirectURL(videoId);
        }
    }

    @Override
    public void setCachePath(String cachePath) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("c", "(Ljava/lang/String;)V", this, new Object[]{cachePath}) != null) {
            return;
        }
        // Only declared and logged, never assigned, so the log line below shows null.
        String decryptionKey = null;
        // Null and empty strings are skipped without a call.
        if (this.engine != null && !TextUtils.isEmpty(cachePath)) {
            try {
                // Any exception from the engine is caught and logged, so the caller never sees a
                // failure.
                this.engine.setEncodedKey(cachePath);
            } catch (Exception e) {
                LogManager.log("setDecryptionKey failed");
            }
            LogManager.log("setDecryptionKey decryptionKey=" + decryptionKey, false);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Z)V", this, new Object[]{looping}) != null) {
            return;
        }
        // Option 21 follows the flag; only the true case also forces option 17 to 1 and loads the
        // token URL template, and false leaves both untouched.
        if (this.engine != null) {
            this.engine.setIntOption(21, looping ? 1 : 0);
            if (looping) {
                this.engine.setIntOption(17, 1);
                this.engine.setTokenUrlTemplate(this.config.getTokenUrlTemplate());
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/view/Surface;)V", this, new Object[]{surface}) != null) {
            return;
        }
        if (this.engine != null) {
            LogManager.log("setSurface");
            this.engine.setSurface(surface);
        }
    }

    //开始播放视频
    @Override
    public void start() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.engine != null) {
            LogManager.log("play");
            this.engine.play();
        }
    }

    @Override
    public void pause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.engine != null) {
            LogManager.log("pause");
            this.engine.pause();
        }
    }

    @Override
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Resetting these makes the update task fetch the duration again after a new init.
        this.currentPosition = 0;
        this.duration = 0;
        if (this.engine != null) {
            LogManager.log("release");
            // stop runs before release; setting the engine to null afterwards makes every later
            // call a no-op until init creates a new one.
            this.engine.stop();
            this.engine.release();
            this.engine = null;
        }
    }

    @Override
    public int getPlayerType() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("d", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Returns 2 when there is no engine or the engine reports a system player, otherwise 0;
        // for example, after release the result is 2.
        return this.engine == null || this.engine.isSystemPlayer() ? 2 : 0;
    }

    public int getTotalDuration() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("l", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // The update task reads this value as the total length; it is 0 without an engine.
        return this.engine != null ? this.engine.getDuration() : 0;
    }

    @Override
    public int getDuration() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("e", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Returns the engine's current playback time; the update task stores this as
        // currentPosition.
        return this.engine != null ? this.engine.getCurrentPlaybackTime() : 0;
    }

    @Override
    public int getBufferedPercent() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("f", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Returns the engine's watched duration, or 0 without an engine.
        return this.engine != null ? this.engine.getWatchedDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("g", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // True only in the engine's playing state; the update task checks this before reading the
        // position.
        return this.engine != null && this.engine.getPlaybackState() == AVPlayerEngine.PLAYBACK_STATE_PLAYING;
    }

    @Override
    public boolean isPrepared() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("h", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // True only while the engine reports the paused state.
        return this.engine != null && this.engine.getPlaybackState() == AVPlayerEngine.PLAYBACK_STATE_PAUSED;
    }

    @Override
    public boolean isCompleted() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("i", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // True only while the engine reports the stopped state.
        return this.engine != null && this.engine.getPlaybackState() == AVPlayerEngine.PLAYBACK_STATE_STOPPED;
    }

    @Override
    public void setVolume(int volume) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(I)V", this, new Object[]{volume}) != null) {
            return;
        }
        // Passes the int to engine.seekTo as its target, with seekListener receiving the finish,
        // which then calls listener.onResume.
        if (this.engine != null) {
            LogManager.log("seekTo msec=" + volume);
            this.engine.seekTo(volume, this.seekListener);
        }
    }

    @Override
    public void setMute(boolean looping) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(Z)V", this, new Object[]{looping}) != null) {
            return;
        }
        // Sets the engine's looping flag from the parameter; unlike setLooping, no int option is
        // changed.
        if (this.engine != null) {
            LogManager.log("set looping:" + looping);
            this.engine.setLooping(looping);
        }
    }

    public void setPlayerMode(int playerMode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("c", "(I)V", this, new Object[]{playerMode}) != null) {
            return;
        }
        // Stored even without an engine, so init can replay it; with an engine, option 4 is also
        // updated right away.
        this.playerMode = playerMode;
        if (this.engine != null) {
            this.engine.setIntOption(4, this.playerMode);
        }
    }

    @Override
    public boolean isBuffering() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("j", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Returns whether the engine's source is a DASH source, or false without an engine.
        return this.engine != null && this.engine.isDashSource();
    }

    /**
     * Left empty because the handler is used only to post and remove updateTimeTask, never to send
     * messages.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public AVPlayerEngine getEngine() {
        // Returns null before init and after release; callers must check.
        return this.engine;
    }

    //链接視頻播放器listener,当播放器状态变化时调用listener的功能
    public void setListener(PlayerListener listener) {
        // Every callback in the listeners below checks this for null, so without a listener engine
        // events are dropped, except for the playback-state handling, which still starts and stops
        // polling.
        this.listener = listener;
    }

    /**
     * 监听播放器的主要操作
     * 播放
     */
    private final VideoEngineListener engineListener = new VideoEngineListener() {
        // Each anonymous listener has its own fixer slot, separate from the outer class's, and
        // checks it the same way.
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onPrepare(AVPlayerEngine engine) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onPrepare", "(Lcom/torravan/avplayerengine/AVPlayerEngine;)V", this, new Object[]{engine}) != null) {
                return;
            }
            // Only logged; the PlayerListener is not told about this stage.
            LogManager.log("onPrepare");

        }

        @Override
        public void onPrepared(AVPlayerEngine engine) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onPrepared", "(Lcom/torravan/avplayerengine/AVPlayerEngine;)V", this, new Object[]{engine}) != null) {
                return;
            }
            // Forwards to listener.onPrepared.
            if (VideoPlayerController.this.listener != null) {
                LogManager.log("onPrepared");
                VideoPlayerController.this.listener.onPrepared();
            }
        }

        @Override
        public void onVideoSizeChanged(AVPlayerEngine engine, int width, int height) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onVideoSizeChanged", "(Lcom/torravan/avplayerengine/AVPlayerEngine;II)V", this, new Object[]{engine, width, height}) != null) {
                return;
            }
            // Only logged; width and height are not passed on.
            LogManager.log("onVideoSizeChanged called :" + width + " " + height);
        }

        @Override
        public void onRenderStart(AVPlayerEngine engine) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onRenderStart", "(Lcom/torravan/avplayerengine/AVPlayerEngine;)V", this, new Object[]{engine}) != null) {
                return;
            }
            // Calls listener.onCompletion only if the engine is in the playing state when
            // rendering starts.
            if (VideoPlayerController.this.listener != null && VideoPlayerController.this.isPlaying()) {
                LogManager.log("onRenderStart");
                VideoPlayerController.this.listener.onCompletion();
            }
        }

        @Override
        public void onCompletion(AVPlayerEngine engine) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onCompletion", "(Lcom/torravan/avplayerengine/AVPlayerEngine;)V", this, new Object[]{engine}) != null) {
                return;
            }
            // Forwards the engine's completion to listener.onRelease.
            if (VideoPlayerController.this.listener != null) {
                LogManager.log("onCompletion");
                VideoPlayerController.this.listener.onRelease();
            }
        }

        @Override
        public void onStreamChanged(AVPlayerEngine engine, int stream) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onStreamChanged", "(Lcom/torravan/avplayerengine/AVPlayerEngine;I)V", this, new Object[]{engine, stream}) != null) {
                return;
            }
            if (VideoPlayerController.this.listener != null) {
                LogManager.log("onStreamChanged");
                // Passes the stream value to listener.onBufferUpdate.
                VideoPlayerController.this.listener.onBufferUpdate(stream);
            }
        }

        @Override
        public void onError(PlayerError error) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onError", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) != null) {
                return;
            }
            if (VideoPlayerController.this.listener != null) {
                // A null error is reported with code 0, so the listener cannot tell it apart from
                // an error whose code is 0.
                LogManager.log("onError " + (error != null ? error.code : 0));
                // Delivers the engine error code to listener.onSeekComplete.
                VideoPlayerController.this.listener.onSeekComplete(error != null ? error.code : 0);
            }
        }

        @Override
        public void onVideoStatusException(int status) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onVideoStatusException", "(I)V", this, new Object[]{status}) != null) {
                return;
            }
            if (VideoPlayerController.this.listener == null) {
                return;
            }
            LogManager.log("onVideoStatusException status=" + status);
            // Statuses map to three codes: 3, 4, 20, 30 and 1000 give -2; 40 and 1002 give -1;
            // anything else gives -3. For example, status 4 misses the outer cases, matches the
            // inner switch and reports -2, while status 7 falls through both switches.
            if (status == 20 || status == 30) {
                VideoPlayerController.this.listener.onSeekComplete(-2);
                return;
            }
            switch (status) {
                case 40:
                    VideoPlayerController.this.listener.onSeekComplete(-1);
                    return;
                case 1000:
                    VideoPlayerController.this.listener.onSeekComplete(-2);
                    return;
                case 1002:
                    VideoPlayerController.this.listener.onSeekComplete(-1);
                    return;
                default:
                    // Reached only for statuses the outer switch did not match; its cases return,
                    // and a miss leaves the switch to reach the -3 call below.
                    switch (status) {
                        case 3:
                        case 4:
                            VideoPlayerController.this.listener.onSeekComplete(-2);
                            return;
                    }
            }
            // Fallback for every status not matched above.
            VideoPlayerController.this.listener.onSeekComplete(-3);
        }

        // 通过回调onPlaybackStateChanged来获取当前播放状态
        @Override
        public void onPlaybackStateChanged(AVPlayerEngine engine, int playbackState) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onPlaybackStateChanged", "(Lcom/torravan/avplayerengine/AVPlayerEngine;I)V", this, new Object[]{engine, playbackState}) != null) {
                return;
            }
            LogManager.log("onPlaybackStateChanged playbackState:" + playbackState);
            // Drives the polling chain: the playing state starts it, and the stopped, paused and
            // error states stop it; any other state changes nothing. This runs even with no
            // listener.
            switch (playbackState) {
                case AVPlayerEngine.PLAYBACK_STATE_PLAYING:
                    // 开始播放视频
                    VideoPlayerController.this.startUpdateTimeTask();
                    return;
                case AVPlayerEngine.PLAYBACK_STATE_STOPPED:
                    VideoPlayerController.this.stopUpdateTimeTask();
                    return;
                case AVPlayerEngine.PLAYBACK_STATE_PAUSED:
                    VideoPlayerController.this.stopUpdateTimeTask();
                    return;
                case AVPlayerEngine.PLAYBACK_STATE_ERROR:
                    VideoPlayerController.this.stopUpdateTimeTask();
                    return;
                default:
                    return;
            }
        }

        // 通过加载状态监听回调，当播放器需要缓冲时会发生
        @Override
        public void onLoadStateChanged(AVPlayerEngine engine, int loadState) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onLoadStateChanged", "(Lcom/torravan/avplayerengine/AVPlayerEngine;I)V", this, new Object[]{engine, loadState}) != null) {
                return;
            }
            if (VideoPlayerController.this.listener != null) {
                LogManager.log("onLoadStateChanged loadState:" + loadState);
                // The order of the cases does not matter; only the stalled and playable states
                // reach the listener, as buffer start and buffer end.
                switch (loadState) {
                    case AVPlayerEngine.LOAD_STATE_STALLED:
                        LogManager.log("onBufferStart");
                        VideoPlayerController.this.listener.onBufferStart();
                        return;
                    default:
                        return;
                    case AVPlayerEngine.LOAD_STATE_PLAYABLE:
                        LogManager.log("onBufferEnd");
                        VideoPlayerController.this.listener.onBufferEnd();
                        return;
                }
            }
        }

        @Override
        public void onBufferingUpdate(AVPlayerEngine engine, int percent) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onBufferingUpdate", "(Lcom/torravan/avplayerengine/AVPlayerEngine;I)V", this, new Object[]{engine, percent}) != null) {
                return;
            }
            // Passes the engine's buffering percent to listener.onError.
            if (VideoPlayerController.this.listener != null) {
                VideoPlayerController.this.listener.onError(percent);
            }
        }

    };

    private final SeekCompletionListener seekListener = new SeekCompletionListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onCompletion(boolean isStop) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("onCompletion", "(Z)V", this, new Object[]{isStop}) != null) {
                return;
            }
            // The boolean from the engine is only logged; listener.onResume takes no arguments.
            if (VideoPlayerController.this.listener != null) {
                LogManager.log("onSeekCompletion " + isStop);
                VideoPlayerController.this.listener.onResume();
            }
        }
    };

    private final VideoInfoListener videoInfoListener = new VideoInfoListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public boolean onFetchedVideoInfo(VideoModel videoModel) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("onFetchedVideoInfo", "(Lcom/torravan/avplayerengine/b/e;)Z", this, new Object[]{videoModel});
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // The listener's return value is handed back to the engine; without a listener the
            // result is false.
            if (VideoPlayerController.this.listener != null) {
                LogManager.log("onFetchedVideoInfo " + (videoModel != null));
                return VideoPlayerController.this.listener.onEvent(videoModel);
            }
            return false;
        }
    };

    final void startUpdateTimeTask() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("o", "()V", this, new Object[0]) != null) {
            return;
        }
        // The flag keeps repeated playing events from posting a second runnable, which would start
        // a second 500 ms chain.
        if (!this.updateTaskRunning) {
            LogManager.log("startUpdateTimeTask");
            this.updateTaskRunning = true;
            this.handler.post(this.updateTimeTask);
        }
    }

    final void stopUpdateTimeTask() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("p", "()V", this, new Object[0]) != null) {
            return;
        }
        // removeCallbacks drops any pending run; clearing the flag first also makes a run already
        // under way return before it reposts.
        if (this.updateTaskRunning) {
            LogManager.log("removeUpdateTimeTask");
            this.updateTaskRunning = false;
            this.handler.removeCallbacks(this.updateTimeTask);
        }
    }

    private final Runnable updateTimeTask = new Runnable() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void run() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("run", "()V", this, new Object[0]) != null) {
                return;
            }
            // Ends the chain when stopUpdateTimeTask ran in between; returning here skips the
            // repost.
            if (!VideoPlayerController.this.updateTaskRunning) {
                return;
            }
            // The total length is fetched only while duration is still 0 or below. For example,
            // with duration 0 and getTotalDuration returning 120000, duration becomes 120000 and
            // onProgress(currentPosition, 120000) fires once; later runs skip this until release
            // resets duration to 0.
            if (VideoPlayerController.this.duration <= 0) {
                long lastDuration = VideoPlayerController.this.getTotalDuration();
                if (VideoPlayerController.this.duration != lastDuration) {
                    VideoPlayerController.this.duration = lastDuration;
                    if (VideoPlayerController.this.listener != null) {
                        VideoPlayerController.this.listener.onProgress(VideoPlayerController.this.currentPosition, VideoPlayerController.this.duration);
                    }
                }
            }
            // The position is read only while playing, and onProgress fires only when it moved;
            // for example, currentPosition 3000 with a new reading of 3500 reports (3500,
            // duration).
            if (VideoPlayerController.this.isPlaying()) {
                long current = VideoPlayerController.this.getDuration();
                if (VideoPlayerController.this.currentPosition != current) {
                    VideoPlayerController.this.currentPosition = current;
                    if (VideoPlayerController.this.listener != null) {
                        VideoPlayerController.this.listener.onProgress(current, VideoPlayerController.this.duration);
                    }
                }
            }
            // Reposts itself every 500 ms until the flag is cleared or its callbacks are removed.
            VideoPlayerController.this.handler.postDelayed(this, 500);
        }
    };

    /**
     * Default engine settings read by init and setLooping; subclasses override the protected
     * methods to change them. Each method first consults its own static fixer slot. With no
     * override, every boolean here is false except isEnabledByDefault, and getDecodeMode yields 0.
     */
    public static class PlayerConfig {
        private static volatile IFixer __fixer_ly06__;

        protected int getDecodeMode() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("b", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Combines two flags into the decode mode given to the engine constructor: enabled and
            // system-preferred gives 1, enabled alone gives 0, and not enabled gives 2. The
            // defaults (true, false) give 0.
            if (isEnabledByDefault()) {
                return isSystemPlayerPreferred() ? 1 : 0;
            }
            return 2;
        }

        /**
         * The fixer gets null as its target because this method is static; otherwise a plain
         * PlayerConfig with all the defaults is returned.
         */
        protected static PlayerConfig createDefault() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("p", "()Lcom/torravan/android/common/commonVideo/c$a;", null, new Object[0]);
                if (fix != null) {
                    return (PlayerConfig) fix.value;
                }
            }
            return new PlayerConfig();
        }

        protected boolean isEnabledByDefault() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Default true, so getDecodeMode chooses between 0 and 1 unless a subclass returns
            // false.
            return true;
        }

        protected boolean isCacheEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("c", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Passed to setCacheControlEnabled in init.
            return false;
        }

        protected boolean isCacheFileEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("d", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 8.
            return false;
        }

        protected boolean isEngineFallbackEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("e", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Feeds getPreloadOption, which init sends as option 13.
            return false;
        }

        protected boolean isSystemPlayerPreferred() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("f", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Only consulted by getDecodeMode when isEnabledByDefault is true.
            return false;
        }

        protected boolean isHttpDnsFirst() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("g", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Applied through the static setHTTPDNSFirst in init.
            return false;
        }

        protected boolean isHardwareDecodeEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("h", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 7.
            return false;
        }

        protected boolean isH265Enabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("i", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 6.
            return false;
        }

        protected boolean isKsyDecoderEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("j", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Feeds getBufferOption, which init sends as option 9.
            return false;
        }

        /**
         * Final, so subclasses change the result through isKsyDecoderEnabled: true gives 1, false
         * gives 0.
         */
        protected final int getBufferOption() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("q", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            return isKsyDecoderEnabled() ? 1 : 0;
        }

        /**
         * Final, so subclasses change the result through isEngineFallbackEnabled: true gives 1, false
         * gives 0.
         */
        protected final int getPreloadOption() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("r", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            return isEngineFallbackEnabled() ? 1 : 0;
        }

        protected boolean isDashEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("k", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 17, which setLooping(true) later forces to 1.
            return false;
        }

        protected boolean isAccurateStartDisabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("l", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 20.
            return false;
        }

        protected boolean isReuseSocketEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("m", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 26.
            return false;
        }

        protected boolean isDnsCacheEnabled() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("n", "()Z", this, new Object[0]);
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            // Sent by init as option 18.
            return false;
        }

        protected String getTokenUrlTemplate() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("o", "()Ljava/lang/String;", this, new Object[0]);
                if (fix != null) {
                    return (String) fix.value;
                }
            }
            // A format string with two %s placeholders, read only by setLooping(true) and passed
            // unformatted to setTokenUrlTemplate.
            return "https://video.example/video/drm/v1/bdtoken?vid=%s&kid=%s";
        }

    }
}
