/*
 * Fans out splash player status to registered PlayerListeners, calling each one in registration
 * order on the caller's thread. Each dispatch method maps to one listener callback: prepared goes
 * to onPrepared, resume to onVideoResume, release to onEnterBackground, and play complete to
 * onFocusChanged(false, false). When the fixer hook returns a result, the whole step is skipped.
 */
package com.torravan.android.business.splash.video;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;

import java.util.ArrayList;
import java.util.Iterator;

public class SplashPlayStatusDispatcher {
    private static volatile IFixer __fixer_ly06__;
    /**
     * A plain list, so duplicates are kept and each entry is notified once. A listener must not
     * add or remove listeners from inside a callback, because the iterator would then throw
     * ConcurrentModificationException.
     */
    private ArrayList<PlayerListener> listeners = new ArrayList<>();

    public void addListener(PlayerListener listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) == null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) == null) {
            // Removes only the first matching entry; a listener that is not in the list is
            // ignored.
            this.listeners.remove(listener);
        }
    }

    public void dispatchPrepared() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            if (Logger.debug()) {
                Logger.d("SplashPlayStatusDispatcher", "onVideoPrepared");
            }
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onPrepared();
            }
        }
    }

    public void dispatchResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            if (Logger.debug()) {
                Logger.d("SplashPlayStatusDispatcher", "onVideoResume");
            }
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                // Resume reaches listeners as onVideoResume.
                it.next().onVideoResume();
            }
        }
    }

    public void dispatchRelease() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            if (Logger.debug()) {
                Logger.d("SplashPlayStatusDispatcher", "onVideoRelease");
            }
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onEnterBackground();
            }
        }
    }

    public void dispatchPlayComplete() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            // Unlike the other dispatches, this log call is made without the Logger.debug() check.
            Logger.d("SplashPlayStatusDispatcher", "onPlayComplete");
            Iterator<PlayerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onFocusChanged(false, false);
            }
        }
    }
}
