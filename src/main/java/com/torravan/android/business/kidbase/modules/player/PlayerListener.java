/*
 * Declares the callbacks a PlayerListener receives once registered through
 * PlayerController.setPlayerListener. They cover lifecycle, progress, seeking, errors, episode
 * switches, ads, focus and fullscreen, plus four boolean queries. PlayerListenerAdapter gives
 * every member a default, so a subclass overrides only what it needs. Callbacks do nothing, and
 * the queries return false unless the adapter's static fixer returns a result.
 */
package com.torravan.android.business.kidbase.modules.player;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;

public interface PlayerListener {
    void onPrepared();
    void onBufferUpdate(int percent);
    void onSizeChanged(int width, int height);
    void onPositionChanged(long positionMs);
    void onTimeUpdate(long position, long duration);
    void onEpisodeChanged(EpisodeModel episode, long switchedTimeMs);
    void onError(String errorCode, boolean canRetry, String message);
    void onPlayStateChanged(boolean isPlaying);
    void onFocusChanged(boolean hasFocus, boolean byGesture);
    void onStart();
    void onVolumeChanged(int volume);

    void onSeek(long seekModeCode);
    void onRangeChanged(long startMs, long endMs);
    void onMuteChanged(boolean muted);
    void onStop();

    void onLoadingChanged(boolean isLoading);

    boolean isKeyHandled(int keyCode);
    void onPause();
    void onFullscreenChanged(boolean isFullscreen);
    void onResume();
    void onReadyChanged(boolean isReady);
    void onComplete();
    void onVideoResume();

    void onRelease();
    void onEnterBackground();
    void onAdStart();
    void onAdEnd();

    void onSwitchEpisode();
    void onRenderStart();
    void onFirstFrame();
    void onSeekComplete();
    /**
     * isKeyHandled, isInteractive, isSeekable and isLive are the only members returning a value;
     * they ask the listener something rather than notify it.
     */
    boolean isInteractive();
    boolean isSeekable();
    void onLock();
    void onUnlock();
    boolean isLive();

    /**
     * Implements every member, so it can be instantiated directly or subclassed. An override of a
     * query that does not call super skips the fixer check entirely.
     */
    class PlayerListenerAdapter implements PlayerListener {
        /**
         * One field for the adapter class, shared by all instances and subclasses; each query
         * reads it once into a local.
         */
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onPrepared() {}

        @Override
        public void onBufferUpdate(int percent) {}

        @Override
        public void onSizeChanged(int width, int height) {}
        @Override
        public void onPositionChanged(long positionMs) {}
        @Override
        public void onTimeUpdate(long position, long duration) {}

        @Override
        public void onLoadingChanged(boolean isLoading) {}

        @Override
        public void onEpisodeChanged(EpisodeModel episodeModel, long switchedTime) {}

        @Override
        public void onError(String errorCode, boolean canRetry, String message) {}

        @Override
        public void onPlayStateChanged(boolean isPlaying) {}

        @Override
        public void onFocusChanged(boolean hasFocus, boolean byGesture) {}

        @Override
        public void onStart() {}

        @Override
        public void onVolumeChanged(int volume) {}

        @Override
        public void onSeek(long seekModeCode) {}

        @Override
        public void onRangeChanged(long startMs, long endMs) {}

        @Override
        public void onMuteChanged(boolean muted) {}

        @Override
        public void onStop() {}

        @Override
        public boolean isKeyHandled(int keyCode) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                // keyCode is autoboxed into a one-element argument array; the parameterless
                // queries pass an empty array instead.
                FixerResult result = fixer.fix("c", "(I)Z", this, new Object[]{keyCode});
                if (result != null) {
                    // result.value must be a non-null Boolean, since it is cast and then unboxed
                    // to the boolean return type.
                    return (Boolean) result.value;
                }
            }
            // Without a fixer result, no key is reported as handled.
            return false;
        }

        @Override
        public void onPause() {}

        @Override
        public void onFullscreenChanged(boolean isFullscreen) {}

        @Override
        public void onResume() {}

        @Override
        public void onReadyChanged(boolean isReady) {}

        @Override
        public void onComplete() {}

        @Override
        public void onVideoResume() {}

        @Override
        public void onRelease() {}

        @Override
        public void onEnterBackground() {}

        @Override
        public void onAdStart() {}

        @Override
        public void onAdEnd() {}

        @Override
        public void onSwitchEpisode() {}

        @Override
        public void onRenderStart() {}

        @Override
        public void onFirstFrame() {}

        @Override
        public void onSeekComplete() {}

        @Override
        public boolean isInteractive() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("p", "()Z", this, new Object[0]);
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            // Default false, so an adapter-based listener reports not interactive unless
            // overridden.
            return false;
        }

        @Override
        public boolean isSeekable() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("q", "()Z", this, new Object[0]);
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            // Same default as isInteractive: not seekable unless overridden or answered by the
            // fixer.
            return false;
        }

        @Override
        public void onLock() {}

        @Override
        public void onUnlock() {}

        @Override
        public boolean isLive() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("t", "()Z", this, new Object[0]);
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            // Default false, so content is treated as not live unless a subclass or the fixer says
            // otherwise.
            return false;
        }

    }
}
