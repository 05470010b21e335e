/*
 * Fans playback events out to a list of registered listeners, in registration order, on the
 * caller's thread. Each public method first consults the static fixer hook; when a fixer is
 * installed and returns a non-null result, the method returns without running its own body.
 */
package com.torravan.android.business.detail.playback;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.avplayerengine.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class PlaybackListenerDispatcher {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Plain ArrayList with no synchronization; duplicates are allowed, so a listener added twice
     * is notified twice and a remove drops one occurrence.
     */
    List<PlaybackListener> listeners = new ArrayList<>();

    public void notifyVideoInfo(VideoModel video) {
   	    IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/avplayerengine/b/e;)V", this, new Object[]{video}) != null) {
            return;
        }

    	for (PlaybackListener listener : listeners) {
            listener.onVideoInfo(video);
        }
    }

    public void notifyStart() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        for (PlaybackListener listener : listeners) {
            listener.onStart();
        }
    }

    public void addListener(PlaybackListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/c/a;)V", this, new Object[]{listener}) != null) {
            return;
        }
        // Null listeners are ignored, so the notify loops never see null.
        if (listener != null) listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
       IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/detail/c/a;)V", this, new Object[]{listener}) != null) {
            return;
        }
        if (listener != null) listeners.remove(listener);
    }
}
