/*
 * Fans out player events to a list of PlayerListener objects. Callers register with addListener
 * and removeListener, and each dispatch method walks the list in registration order, calling one
 * listener method with the dispatch arguments. Every method except the constructor first offers
 * the call to the static sFixer hook, passing a method key, a JVM type descriptor, this and the
 * boxed arguments. A non-null FixerResult ends the method; otherwise the local body runs. Most
 * dispatches log only when Logger.debug() is on. The three boolean queries return the answer of
 * the first MediaPlayLayout listener, or false when there is none.
 */
package com.torravan.android.business.video.status;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;
import com.torravan.android.business.video.mediaplay.MediaPlayLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoStatusDispatcher {
    /**
     * Each method reads this volatile field once into a local, so the null check and the fix call
     * use the same instance even if the field is reassigned between them.
     */
    private static volatile IFixer sFixer;
    /**
     * Registration order is notification order. Duplicates are allowed, and there is no
     * synchronization. Changing the list structurally while a dispatch is iterating makes the
     * ArrayList iterator throw ConcurrentModificationException on its next step, for example when
     * a listener removes itself inside its own callback.
     */
    private final ArrayList<PlayerListener> listeners = new ArrayList();

    public VideoStatusDispatcher() {
    }

    /**
     * Appends without a duplicate check, so a listener added twice receives every event twice. A
     * null entry would be stored and then dereferenced by the next dispatch, so callers pass
     * non-null listeners.
     */
    public void addListener(PlayerListener listener) {
        IFixer fixer = sFixer;
        // Any non-null FixerResult counts as handled and the list is left unchanged; a null
        // result, or no fixer, falls through to the local body.
        if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) != null) {
            return;
        } else {
            this.listeners.add(listener);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry and does nothing when the listener
     * is absent. A listener added twice needs two removals to stop its notifications.
     */
    public void removeListener(PlayerListener listener) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) != null) {
            return;
        } else {
            this.listeners.remove(listener);
        }
    }

    public void dispatchShowMedia(int width, int height) {
        IFixer fixer = sFixer;
        // Arguments are boxed into the Object array in parameter order, matching the descriptor
        // (II)V: two ints, void return.
        if(fixer != null && fixer.fix("a", "(II)V", this, new Object[]{Integer.valueOf(width), Integer.valueOf(height)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onShowMedia");
            }

            // Forwards the width and height unchanged to onSizeChanged. With no listeners, only
            // the debug log runs.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onSizeChanged(width, height);
            }

        }
    }

    public void dispatchVideoStartPlay(boolean muted) {
        IFixer fixer = sFixer;
        // The boolean is boxed to match the (Z)V descriptor.
        if(fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(muted)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoStartPlay");
            }

            // Each listener gets onMuteChanged with the same flag this method received.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onMuteChanged(muted);
            }

        }
    }

    public void dispatchVideoContinuePlay() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoContinuePlay");
            }

            // Each listener's onResume is called with no arguments.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onResume();
            }

        }
    }

    public void dispatchVideoPrepared() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoPrepared");
            }

            // Each listener's onPrepared is called with no arguments.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onPrepared();
            }

        }
    }

    public void dispatchVideoSetDataSource(EpisodeModel episodeModel, long nextPlayTime) {
        IFixer fixer = sFixer;
        // The long nextPlayTime is boxed as a Long to match the J in the descriptor.
        if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;J)V", this, new Object[]{episodeModel, Long.valueOf(nextPlayTime)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoSetDataSource");
            }

            // Passes the episode and nextPlayTime through to onEpisodeChanged. The model is not
            // checked for null here, so whatever the caller passes reaches every listener.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onEpisodeChanged(episodeModel, nextPlayTime);
            }

        }
    }

    public void dispatchVideoPause() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoPause");
            }

            // Each listener's onComplete is called.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onComplete();
            }

        }
    }

    public void dispatchVideoResume() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoResume");
            }

            // Each listener's onVideoResume is called.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onVideoResume();
            }

        }
    }

    public void dispatchVideoSeekToStart(long timePos) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("a", "(J)V", this, new Object[]{Long.valueOf(timePos)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                // The position is appended straight to the tag text, so timePos 1500 logs
                // "onVideoSeekToStart1500". The debug guard skips building that string when debug
                // is off.
                Logger.d("VideoStatusDispatcher", "onVideoSeekToStart" + timePos);
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The same timePos goes to onPositionChanged on every listener.
                listener.onPositionChanged(timePos);
            }

        }
    }

    public void dispatchVideoSeekToEnd() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoSeekToEnd");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onRelease is called.
                listener.onRelease();
            }

        }
    }

    public void dispatchVideoRelease() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onVideoRelease");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onEnterBackground is called.
                listener.onEnterBackground();
            }

        }
    }

    public void dispatchReplay(long startTime, long endTime) {
        IFixer fixer = sFixer;
        // The descriptor (JJ)V corresponds to the two long parameters, boxed in order as startTime
        // then endTime.
        if(fixer != null && fixer.fix("a", "(JJ)V", this, new Object[]{Long.valueOf(startTime), Long.valueOf(endTime)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onReplay");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Hands startTime and endTime, in that order, to onTimeUpdate.
                listener.onTimeUpdate(startTime, endTime);
            }

        }
    }

    public void dispatchTimeUpdate(long currentTime, long totalTime) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("b", "(JJ)V", this, new Object[]{Long.valueOf(currentTime), Long.valueOf(totalTime)}) != null) {
            return;
        } else {
            // Unlike most dispatches, this one writes no debug log; it goes straight to the
            // listeners.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Passes currentTime and totalTime, in that order, to onRangeChanged.
                listener.onRangeChanged(currentTime, totalTime);
            }

        }
    }

    public void dispatchFullScreen(boolean fullScreen) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(fullScreen)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                // The flag is concatenated into the message, so true logs "onFullScreentrue".
                Logger.d("VideoStatusDispatcher", "onFullScreen" + fullScreen);
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onPlayStateChanged gets the fullScreen flag.
                listener.onPlayStateChanged(fullScreen);
            }

        }
    }

    public void dispatchPlayComplete(boolean ended, boolean isError) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("a", "(ZZ)V", this, new Object[]{Boolean.valueOf(ended), Boolean.valueOf(isError)}) != null) {
            return;
        } else {
            // Unlike the other dispatches, this log call is not wrapped in the Logger.debug()
            // check.
            Logger.d("VideoStatusDispatcher", "onPlayComplete");
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Both flags go to onFocusChanged in parameter order: ended first, isError second.
                listener.onFocusChanged(ended, isError);
            }

        }
    }

    public void dispatchPlayCompleteLoop() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("g", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onPlayCompleteLoop");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onStart is called.
                listener.onStart();
            }

        }
    }

    public void dispatchFetchedVideoInfo() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("h", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onFetchedVideoInfo");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onAdStart is called.
                listener.onAdStart();
            }

        }
    }

    public void dispatchRenderStart() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("i", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onRenderStart");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onAdEnd is called.
                listener.onAdEnd();
            }

        }
    }

    public void dispatchBufferStart() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onBufferStart");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onSwitchEpisode is called.
                listener.onSwitchEpisode();
            }

        }
    }

    public void dispatchBufferEnd() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("k", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onBufferEnd");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onRenderStart is called.
                listener.onRenderStart();
            }

        }
    }

    public void dispatchBufferUpdate(int percent) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(percent)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onBufferUpdate");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The percent value is forwarded unchanged; no range check is made here.
                listener.onBufferUpdate(percent);
            }

        }
    }

    public void dispatchStreamChanged(int streamId) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(streamId)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onStreamChanged");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The streamId goes to onVolumeChanged on each listener.
                listener.onVolumeChanged(streamId);
            }

        }
    }

    public void dispatchError(int errorCode) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("c", "(I)V", this, new Object[]{Integer.valueOf(errorCode)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onError");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // isKeyHandled is called for each listener with the error code, and its return
                // value is discarded, so every listener is reached regardless of what it answers.
                listener.isKeyHandled(errorCode);
            }

        }
    }

    public void dispatchFetchTokenError() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("l", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onFetchTokenError");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onFirstFrame is called.
                listener.onFirstFrame();
            }

        }
    }

    public void dispatchAutoFullScreen() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("m", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onAutoFullScreen");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onSeekComplete is called.
                listener.onSeekComplete();
            }

        }
    }

    public void dispatchLockFullScreen(boolean isLock) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(isLock)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onLockFullScreen");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The isLock flag goes to onLoadingChanged on each listener.
                listener.onLoadingChanged(isLock);
            }

        }
    }

    public void dispatchPositionChanged(long progress) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("b", "(J)V", this, new Object[]{Long.valueOf(progress)}) != null) {
            return;
        } else {
            // Like dispatchTimeUpdate, this writes no log before notifying the listeners.
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The progress value goes unchanged to onSeek on each listener.
                listener.onSeek(progress);
            }

        }
    }

    public boolean dispatchCheckTraffic() {
        IFixer fixer = sFixer;
        if(fixer != null) {
            // For a boolean method, the fixer's result also supplies the return value.
            FixerResult ret = fixer.fix("n", "()Z", this, new Object[0]);
            if(ret != null) {
                // ret.value must hold a Boolean. It is cast and unboxed, and the re-boxing around
                // it returns the same value.
                return Boolean.valueOf(((Boolean)ret.value).booleanValue()).booleanValue();
            }
        }

        if(Logger.debug()) {
            Logger.d("VideoStatusDispatcher", "onCheckTraffic");
        }

        Iterator iterator = this.listeners.iterator();

        // Every listener is notified until the MediaPlayLayout is reached; only its answer is returned.
        while(iterator.hasNext()) {
            PlayerListener listener = (PlayerListener)iterator.next();
            if(listener instanceof MediaPlayLayout) {
                // Listeners after the first MediaPlayLayout are never queried, and only that first
                // one's isInteractive result is returned.
                return listener.isInteractive();
            }
            // Listeners ahead of the MediaPlayLayout are still called, but their isInteractive
            // answers are dropped.
            listener.isInteractive();
        }

        // Reached only when no listener is a MediaPlayLayout, including an empty list; by then
        // every listener has been queried.
        return false;
    }

    public void dispatchTrafficAutoContinue(boolean isHidden) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("d", "(Z)V", this, new Object[]{Boolean.valueOf(isHidden)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onTrafficAutoContinue");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The isHidden flag goes to onFullscreenChanged on each listener.
                listener.onFullscreenChanged(isHidden);
            }

        }
    }

    public boolean dispatchBackPressed() {
        IFixer fixer = sFixer;
        if(fixer != null) {
            FixerResult ret = fixer.fix("o", "()Z", this, new Object[0]);
            if(ret != null) {
                // As in dispatchCheckTraffic, the fixer's Boolean value becomes the result.
                return Boolean.valueOf(((Boolean)ret.value).booleanValue()).booleanValue();
            }
        }

        if(Logger.debug()) {
            Logger.d("VideoStatusDispatcher", "onBackPressed");
        }

        Iterator iterator = this.listeners.iterator();

        // Every listener is notified until the MediaPlayLayout is reached; only its answer is returned.
        while(iterator.hasNext()) {
            PlayerListener listener = (PlayerListener)iterator.next();
            if(listener instanceof MediaPlayLayout) {
                // With listeners [A, MediaPlayLayout M, B], A.isSeekable() runs and is ignored,
                // M.isSeekable() is returned, and B is skipped.
                return listener.isSeekable();
            }
            listener.isSeekable();
        }

        // False when no MediaPlayLayout is registered.
        return false;
    }

    public void dispatchShowMirrorCover(String orientation, boolean isResetEnable, String thumbUrl) {
        IFixer fixer = sFixer;
        // The two strings and the boxed boolean are passed in parameter order, matching
        // (Ljava/lang/String;ZLjava/lang/String;)V.
        if(fixer != null && fixer.fix("a", "(Ljava/lang/String;ZLjava/lang/String;)V", this, new Object[]{orientation, Boolean.valueOf(isResetEnable), thumbUrl}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onShowMirrorCover");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // All three arguments go to onError in the same order; neither string is checked
                // for null or emptiness here.
                listener.onError(orientation, isResetEnable, thumbUrl);
            }

        }
    }

    public void dispatchDismissMirrorCover() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("p", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onDismissMirrorCover");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onLock is called.
                listener.onLock();
            }

        }
    }

    public void dispatchShowPlayContent(boolean isShow) {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(isShow)}) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onShowPlayContent");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // The isShow flag goes to onReadyChanged on each listener.
                listener.onReadyChanged(isShow);
            }

        }
    }

    public void dispatchLocalChangeClarity() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("q", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onLocalChangeClarity");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onStop is called.
                listener.onStop();
            }

        }
    }

    public void dispatchDestroy() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("r", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onDestory");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onUnlock is called. The list itself is not cleared here, so
                // listeners stay registered until removeListener is called.
                listener.onUnlock();
            }

        }
    }

    public boolean dispatchShowVipLayout() {
        IFixer fixer = sFixer;
        if(fixer != null) {
            FixerResult ret = fixer.fix("s", "()Z", this, new Object[0]);
            if(ret != null) {
                // As with the other boolean dispatches, a non-null fixer result supplies the
                // returned value.
                return Boolean.valueOf(((Boolean)ret.value).booleanValue()).booleanValue();
            }
        }

        if(Logger.debug()) {
            Logger.d("VideoStatusDispatcher", "onShowVipLayout");
        }

        Iterator iterator = this.listeners.iterator();

        // Every listener is notified until the MediaPlayLayout is reached; only its answer is returned.
        while(iterator.hasNext()) {
            PlayerListener listener = (PlayerListener)iterator.next();
            if(listener instanceof MediaPlayLayout) {
                // Only the first MediaPlayLayout's isLive result is returned; any listeners after
                // it are not called.
                return listener.isLive();
            }
            listener.isLive();
        }

        // False when the list holds no MediaPlayLayout.
        return false;
    }

    public void dispatchPreloadToken() {
        IFixer fixer = sFixer;
        if(fixer != null && fixer.fix("t", "()V", this, new Object[0]) != null) {
            return;
        } else {
            if(Logger.debug()) {
                Logger.d("VideoStatusDispatcher", "onPreloadToken");
            }

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                // Each listener's onPause is called.
                listener.onPause();
            }

        }
    }
}
