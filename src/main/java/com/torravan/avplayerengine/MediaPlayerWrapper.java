/*
 * Wraps one player adapter behind the MediaPlayer interface and picks that adapter when the
 * wrapper is created. create, holding a class-wide lock, tries to build a full adapter by
 * reflection, then a lite one, and otherwise falls back to MediaPlayerAdapter, recording on the
 * instance the text of the last load failure. Every instance method first offers the call to the
 * static IFixer; a non-null FixerResult ends the call there and the adapter is never touched.
 * Otherwise the call is forwarded to mClient, and getters return fixed defaults when there is no
 * client. A static flag shared by all instances records that the full adapter class has loaded,
 * and tryLoadPlayerPlugin reads it.
 */
package com.torravan.avplayerengine;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.player.AVPlaybackParams;
import com.torravan.android.player.AVPlayerConfiger;
import com.torravan.android.player.MediaPlayer;
import com.torravan.android.player.MediaPlayerAdapter;
import com.torravan.android.player.PlayerAdapter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public class MediaPlayerWrapper implements MediaPlayer {
    /**
     * First-choice adapter class, loaded by name through reflection in create; tryLoadPlayerPlugin
     * repeats the same name as a literal, so a rename must change both places.
     */
    private static final String OWN_PLAYER_CLASS_NAME = "com.torravan.android.player.AVPlayerAdapter";

    /**
     * Second-choice adapter class, tried only when the first attempt left no client and playerType
     * is not 1.
     */
    private static final String OWN_LITE_PLAYER_CLASS_NAME = "com.torravan.androidplayer.player.AVPlayerAdapter";

    /**
     * Adapter that every instance call forwards to; it is assigned only in create, and each method
     * checks it for null, so without a client void calls do nothing and getters return defaults.
     */
    private PlayerAdapter mClient;

    /**
     * Set when either reflective attempt threw, even if a later attempt or the fallback then
     * produced a client, so true does not mean the wrapper has no adapter.
     */
    private boolean mHasException = false;

    /**
     * Holds the toString of the last caught Throwable; a lite-adapter failure overwrites a
     * full-adapter failure, and the field stays an empty string when neither attempt threw.
     */
    private String mExceptionStr = "";

    /**
     * Shared across all wrappers and never reset to false; it is set by a successful full-adapter
     * create or by a successful class load in tryLoadPlayerPlugin.
     */
    private static boolean sHasLoadPlayerClass = false;
    // Hot-fix hook; when set and it returns a result, that result replaces the method's own work.
    private volatile static IFixer __fixer_ly06__;

    /**
     * Builds a wrapper and its adapter; unless the fixer answers first, the method always returns
     * the wrapper itself, whichever adapter, if any, was attached.
     */
    public static MediaPlayer create(Context context, int playerType) {
        // Reads the volatile hook once into a local, so the null check and the fix call use the
        // same instance even if the field changes meanwhile.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            // Passes null as the receiver because the method is static; the string is the JVM
            // descriptor of this method, and the primitive argument is boxed into the Object
            // array.
            FixerResult fix = iFixer.fix("create", "(Landroid/content/Context;I)Lcom/torravan/android/player/MediaPlayer;", null, new Object[]{context, Integer.valueOf(playerType)});
            if (fix != null) {
                // The fixer's value is cast directly, so a value that is not a MediaPlayer throws
                // ClassCastException to the caller.
                return (MediaPlayer) fix.value;
            }
        }
        // The wrapper exists before any adapter because each adapter's create method is handed the
        // wrapper as its MediaPlayer.
        MediaPlayerWrapper mediaPlayerWrapper = new MediaPlayerWrapper();
        // Locking on the class object serializes concurrent creates, including the reflective
        // loading and the write of the static flag.
        synchronized (MediaPlayerWrapper.class) {
            // Try the full player plugin, then the lite one, then fall back to the default adapter.
            if (AVPlayerConfiger.isOnTTPlayer()) {
                // When the lite player is forced, the full adapter is never tried, so a failure
                // can then come only from the lite attempt.
                if (!AVPlayerEngine.isForceUseLitePlayer()) {
                    try {
                        Class<?> cls = Class.forName(OWN_PLAYER_CLASS_NAME);
                        // getDeclaredMethod finds a create(MediaPlayer, Context) declared on the
                        // class itself whatever its access, and setAccessible lets the call reach
                        // a non-public method.
                        Method declaredMethod = cls.getDeclaredMethod("create", MediaPlayer.class, Context.class);
                        declaredMethod.setAccessible(true);
                        // The class object is passed as the receiver, which reflection ignores for
                        // a static method; if the result is not a PlayerAdapter, the cast throws
                        // and the catch below records it.
                        mediaPlayerWrapper.mClient = (PlayerAdapter) declaredMethod.invoke(cls, mediaPlayerWrapper, context);
                        sHasLoadPlayerClass = true;
                    } catch (Throwable e) {
                        mediaPlayerWrapper.mHasException = true;
                        mediaPlayerWrapper.mExceptionStr = e.toString();
                    }
                }
                // Example: with playerType 1 and a failed full attempt, this block is skipped and
                // the default adapter is used; with playerType 2, the lite class is tried next.
                if (mediaPlayerWrapper.mClient == null && playerType != 1) {
                    try {
                        Class<?> liteClass = Class.forName(OWN_LITE_PLAYER_CLASS_NAME);
                        Method liteCreateMethod = liteClass.getDeclaredMethod("create", MediaPlayer.class, Context.class);
                        liteCreateMethod.setAccessible(true);
                        mediaPlayerWrapper.mClient = (PlayerAdapter) liteCreateMethod.invoke(liteClass, mediaPlayerWrapper, context);
                    } catch (Throwable e) {
                        mediaPlayerWrapper.mHasException = true;
                        mediaPlayerWrapper.mExceptionStr = e.toString();
                    }
                }
            }
            // Reached when the configuration check is false, or when both reflective attempts
            // failed or were skipped.
            if (mediaPlayerWrapper.mClient == null) {
                mediaPlayerWrapper.mClient = MediaPlayerAdapter.create(mediaPlayerWrapper, context);
            }
        }
        return mediaPlayerWrapper;
    }

    /**
     * Returns true at once when the flag is already set; otherwise it tries to load the full
     * adapter class, and a failure returns false without being recorded, so the load is retried on
     * every call.
     */
    public static boolean tryLoadPlayerPlugin() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("tryLoadPlayerPlugin", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (sHasLoadPlayerClass) {
            return true;
        }
        try {
            // Class.forName also initializes the class, so a failing static initializer is caught
            // here and counts as not loaded.
            Class.forName("com.torravan.android.player.AVPlayerAdapter");
            sHasLoadPlayerClass = true;
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Reports whether create hit a load failure; read it together with getExceptionStr for the
     * failure text.
     */
    public boolean hasException() {
        return this.mHasException;
    }

    public String getExceptionStr() {
        return this.mExceptionStr;
    }

    @Override
    public boolean isOSPlayer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            // Instance methods pass this as the receiver so the hook can act on the specific
            // wrapper.
            FixerResult fix = iFixer.fix("isOSPlayer", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // A missing client counts as an OS player, as does adapter type 0; getPlayerType returns 0
        // in the no-client case too, so the two methods agree.
        return this.mClient == null || this.mClient.getType() == 0;
    }

    @Override
    public int getPlayerType() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getPlayerType", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getType();
        }
        return 0;
    }

    @Override
    public void prevClose() {
        IFixer iFixer = __fixer_ly06__;
        // Void methods use one pattern: the adapter is called only when there is no fixer or the
        // fixer returns null, and the fixer is consulted even when no client is attached.
        if (iFixer == null || iFixer.fix("prevClose", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.prevClose();
            }
        }
    }

    @Override
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        // Only forwards the release; the wrapper keeps its reference to the adapter afterwards, so
        // later calls still go to the same adapter object.
        if (iFixer == null || iFixer.fix("release", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.release();
            }
        }
    }

    @Override
    public void releaseAsync() {
        IFixer iFixer = __fixer_ly06__;
        // Same forwarding rule as release, with the asynchronous behaviour left entirely to the
        // adapter.
        if (iFixer == null || iFixer.fix("releaseAsync", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.releaseAsync();
            }
        }
    }

    @Override
    public void start() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("start", "()V", this, new Object[0]) == null) {
            // Calling order such as data source, prepare, then start is enforced by the adapter;
            // the wrapper forwards in whatever order it is called.
            if (this.mClient != null) {
                this.mClient.start();
            }
        }
    }

    @Override
    public void pause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("pause", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.pause();
            }
        }
    }

    @Override
    public void reset() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("reset", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.reset();
            }
        }
    }

    @Override
    public void stop() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("stop", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.stop();
            }
        }
    }

    @Override
    public void prepare() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("prepare", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.prepare();
            }
        }
    }

    @Override
    public void prepareAsync() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("prepareAsync", "()V", this, new Object[0]) == null) {
            if (this.mClient != null) {
                this.mClient.prepareAsync();
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        // Getters follow one pattern: the fixer's value is unboxed to the return type, so a value
        // of the wrong boxed type throws ClassCastException, and a null value throws
        // NullPointerException.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getCurrentPosition", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getCurrentPosition();
        }
        // Without a client the position is 0, which callers cannot tell apart from a real position
        // at the start.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getVideoHeight", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getVideoHeight();
        }
        // Width and height both fall back to 0 without a client, so a 0 by 0 size can mean no
        // adapter rather than no video.
        return 0;
    }

    @Override
    public int getVideoWidth() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getVideoWidth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getDuration", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoType() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getVideoType", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getVideoType();
        }
        return 0;
    }

    @Override
    public void setPanoVideoControlModel(int model) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setPanoVideoControlModel", "(I)V", this, new Object[]{Integer.valueOf(model)}) == null) {
            if (this.mClient != null) {
                this.mClient.setPanoVideoControlModel(model);
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setDisplay", "(Landroid/view/SurfaceHolder;)V", this, new Object[]{surfaceHolder}) == null) {
            if (this.mClient != null) {
                this.mClient.setDisplay(surfaceHolder);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setSurface", "(Landroid/view/Surface;)V", this, new Object[]{surface}) == null) {
            // A non-null surface that is no longer valid is silently dropped, while null is still
            // forwarded, so the adapter can be told to detach its surface.
            if ((surface == null || surface.isValid()) && this.mClient != null) {
                this.mClient.setSurface(surface);
            }
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> map) throws IOException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setDataSource", "(Landroid/content/Context;Landroid/net/Uri;Ljava/util/Map;)V", this, new Object[]{context, uri, map}) == null) {
            // Any IOException from the adapter reaches the caller; with no client the call returns
            // without throwing.
            if (this.mClient != null) {
                this.mClient.setDataSource(context, uri, map);
            }
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        IFixer iFixer = __fixer_ly06__;
        // The overloads are told apart by their descriptors, so a fixer can replace each overload
        // separately.
        if (iFixer == null || iFixer.fix("setDataSource", "(Ljava/lang/String;)V", this, new Object[]{path}) == null) {
            if (this.mClient != null) {
                this.mClient.setDataSource(path);
            }
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setDataSource", "(Landroid/content/Context;Landroid/net/Uri;)V", this, new Object[]{context, uri}) == null) {
            if (this.mClient != null) {
                this.mClient.setDataSource(context, uri);
            }
        }
    }

    @Override
    public String getDataSource() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getDataSource", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (this.mClient != null) {
            return this.mClient.getDataSource();
        }
        // Callers must handle null both here and from a fixer whose value is null.
        return null;
    }

    @Override
    public boolean isPlaying() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("isPlaying", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.isPlaying();
        }
        // Without a client, isPlaying, isLooping and isMute all report false.
        return false;
    }

    @Override
    public boolean isLooping() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("isLooping", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.isLooping();
        }
        return false;
    }

    @Override
    public void setLooping(boolean looping) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setLooping", "(Z)V", this, new Object[]{Boolean.valueOf(looping)}) == null) {
            if (this.mClient != null) {
                this.mClient.setLooping(looping);
            }
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setVolume", "(FF)V", this, new Object[]{Float.valueOf(leftVolume), Float.valueOf(rightVolume)}) == null) {
            if (this.mClient != null) {
                this.mClient.setVolume(leftVolume, rightVolume);
            }
        }
    }

    @Override
    public void mouseEvent(int action, int x, int y) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("mouseEvent", "(III)V", this, new Object[]{Integer.valueOf(action), Integer.valueOf(x), Integer.valueOf(y)}) == null) {
            if (this.mClient != null) {
                this.mClient.mouseEvent(action, x, y);
            }
        }
    }

    @Override
    public void seekTo(int msec) {
        IFixer iFixer = __fixer_ly06__;
        // The position in milliseconds is forwarded as given, with no range check in the wrapper.
        if (iFixer == null || iFixer.fix("seekTo", "(I)V", this, new Object[]{Integer.valueOf(msec)}) == null) {
            if (this.mClient != null) {
                this.mClient.seekTo(msec);
            }
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setScreenOnWhilePlaying", "(Z)V", this, new Object[]{Boolean.valueOf(screenOn)}) == null) {
            if (this.mClient != null) {
                this.mClient.setScreenOnWhilePlaying(screenOn);
            }
        }
    }

    @Override
    public void setOnLogListener(MediaPlayer.OnLogListener onLogListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnLogListener", "(Lcom/torravan/android/player/MediaPlayer$OnLogListener;)V", this, new Object[]{onLogListener}) == null) {
            // Listeners are stored only by the adapter; with no client, a listener set here is
            // dropped and never called.
            if (this.mClient != null) {
                this.mClient.setOnLogListener(onLogListener);
            }
        }
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnBufferingUpdateListener", "(Lcom/torravan/android/player/MediaPlayer$OnBufferingUpdateListener;)V", this, new Object[]{onBufferingUpdateListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnBufferingUpdateListener(onBufferingUpdateListener);
            }
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnCompletionListener", "(Lcom/torravan/android/player/MediaPlayer$OnCompletionListener;)V", this, new Object[]{onCompletionListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnCompletionListener(onCompletionListener);
            }
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnErrorListener", "(Lcom/torravan/android/player/MediaPlayer$OnErrorListener;)V", this, new Object[]{onErrorListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnErrorListener(onErrorListener);
            }
        }
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnInfoListener", "(Lcom/torravan/android/player/MediaPlayer$OnInfoListener;)V", this, new Object[]{onInfoListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnInfoListener(onInfoListener);
            }
        }
    }

    @Override
    public void setOnExternInfoListener(MediaPlayer.OnExternInfoListener onExternInfoListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnExternInfoListener", "(Lcom/torravan/android/player/MediaPlayer$OnExternInfoListener;)V", this, new Object[]{onExternInfoListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnExternInfoListener(onExternInfoListener);
            }
        }
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnPreparedListener", "(Lcom/torravan/android/player/MediaPlayer$OnPreparedListener;)V", this, new Object[]{onPreparedListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnPreparedListener(onPreparedListener);
            }
        }
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnSeekCompleteListener", "(Lcom/torravan/android/player/MediaPlayer$OnSeekCompleteListener;)V", this, new Object[]{onSeekCompleteListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnSeekCompleteListener(onSeekCompleteListener);
            }
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setOnVideoSizeChangedListener", "(Lcom/torravan/android/player/MediaPlayer$OnVideoSizeChangedListener;)V", this, new Object[]{onVideoSizeChangedListener}) == null) {
            if (this.mClient != null) {
                this.mClient.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
            }
        }
    }

    @Override
    public void setIntOption(int key, int value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setIntOption", "(II)V", this, new Object[]{Integer.valueOf(key), Integer.valueOf(value)}) == null) {
            // Keys and values pass through untouched; their meaning is defined by the adapter.
            if (this.mClient != null) {
                this.mClient.setIntOption(key, value);
            }
        }
    }

    @Override
    public int setFloatOption(int key, float value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("setFloatOption", "(IF)I", this, new Object[]{Integer.valueOf(key), Float.valueOf(value)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Any result from the adapter's setFloatOption is discarded, so this forwarding path
        // returns 0 and only a fixer can return another value.
        if (this.mClient != null) {
            this.mClient.setFloatOption(key, value);
        }
        return 0;
    }

    @Override
    public float getFloatOption(int key, float defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getFloatOption", "(IF)F", this, new Object[]{Integer.valueOf(key), Float.valueOf(defaultValue)});
            if (fix != null) {
                return ((Float) fix.value).floatValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getFloatOption(key, defaultValue);
        }
        // Without a client the caller's default comes straight back, for example a default of 1.0f
        // yields 1.0f for any key.
        return defaultValue;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setWakeMode", "(Landroid/content/Context;I)V", this, new Object[]{context, Integer.valueOf(mode)}) == null) {
            if (this.mClient != null) {
                this.mClient.setWakeMode(context, mode);
            }
        }
    }

    @Override
    public void setIsMute(boolean mute) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setIsMute", "(Z)V", this, new Object[]{Boolean.valueOf(mute)}) == null) {
            if (this.mClient != null) {
                this.mClient.setIsMute(mute);
            }
        }
    }

    @Override
    public boolean isMute() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("isMute", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.isMute();
        }
        return false;
    }

    @Override
    public void setCacheFile(String path, int mode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setCacheFile", "(Ljava/lang/String;I)V", this, new Object[]{path, Integer.valueOf(mode)}) == null) {
            if (this.mClient != null) {
                this.mClient.setCacheFile(path, mode);
            }
        }
    }

    @Override
    public void setStringOption(int key, String value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setStringOption", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(key), value}) == null) {
            if (this.mClient != null) {
                this.mClient.setStringOption(key, value);
            }
        }
    }

    @Override
    public int getIntOption(int key, int defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getIntOption", "(II)I", this, new Object[]{Integer.valueOf(key), Integer.valueOf(defaultValue)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getIntOption(key, defaultValue);
        }
        // Like the other option getters, the given default is the result when no client exists.
        return defaultValue;
    }

    @Override
    public String getStringOption(int key) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getStringOption", "(I)Ljava/lang/String;", this, new Object[]{Integer.valueOf(key)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (this.mClient != null) {
            return this.mClient.getStringOption(key);
        }
        // The string option has no default parameter, so null is returned without a client.
        return null;
    }

    @Override
    public long getLongOption(int key, long defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getLongOption", "(IJ)J", this, new Object[]{Integer.valueOf(key), Long.valueOf(defaultValue)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getLongOption(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public long setLongOption(int key, long value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("setLongOption", "(IJ)J", this, new Object[]{Integer.valueOf(key), Long.valueOf(value)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.setLongOption(key, value);
        }
        // Unlike setFloatOption, the adapter's return value is passed back here, and -1 marks the
        // no-client case.
        return -1;
    }

    @Override
    public void rotateCamera(float x, float y) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("rotateCamera", "(FF)V", this, new Object[]{Float.valueOf(x), Float.valueOf(y)}) == null) {
            if (this.mClient != null) {
                this.mClient.rotateCamera(x, y);
            }
        }
    }

    @Override
    public void takeScreenshot(MediaPlayer.OnScreenshotListener onScreenshotListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("takeScreenshot", "(Lcom/torravan/android/player/MediaPlayer$OnScreenshotListener;)V", this, new Object[]{onScreenshotListener}) == null) {
            // The screenshot result can only arrive through the listener; with no client nothing
            // is taken and the listener is never called.
            if (this.mClient != null) {
                this.mClient.takeScreenshot(onScreenshotListener);
            }
        }
    }

    @Override
    public void switchStream(int streamId, int mediaType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("switchStream", "(II)V", this, new Object[]{Integer.valueOf(streamId), Integer.valueOf(mediaType)}) == null) {
            if (this.mClient != null) {
                this.mClient.switchStream(streamId, mediaType);
            }
        }
    }

    @Override
    public void setPlaybackParams(AVPlaybackParams playbackParams) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setPlaybackParams", "(Lcom/torravan/android/player/AVPlaybackParams;)V", this, new Object[]{playbackParams}) == null) {
            if (this.mClient != null) {
                this.mClient.setPlaybackParams(playbackParams);
            }
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getSelectedTrack", "(I)I", this, new Object[]{Integer.valueOf(trackType)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (this.mClient != null) {
            return this.mClient.getSelectedTrack(trackType);
        }
        // 0 is also the answer from a client that reports track 0, so it does not by itself signal
        // a missing adapter.
        return 0;
    }

    @Override
    public void deselectTrack(int trackIndex) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("deselectTrack", "(I)V", this, new Object[]{Integer.valueOf(trackIndex)}) == null) {
            if (this.mClient != null) {
                this.mClient.deselectTrack(trackIndex);
            }
        }
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getTrackInfo", "()[Lcom/torravan/android/player/MediaPlayer$TrackInfo;", this, new Object[0]);
            if (fix != null) {
                return (MediaPlayer.TrackInfo[]) fix.value;
            }
        }
        if (this.mClient != null) {
            return this.mClient.getTrackInfo();
        }
        // Returns null rather than an empty array when there is no client, so callers must check
        // before iterating.
        return null;
    }
}
