/*
 * Passes a network-change signal to the registered NetworkListener objects in the order they were
 * added. DownloadManager2 registers the task manager when it is constructed, and NetworkReceiver
 * calls notifyNetworkChange on each broadcast.
 */
package com.selrenia.downloader;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

class NetworkStatusDispatcher {

    /**
     * Plain list with no locking; duplicates are kept, so a listener added twice is called twice
     * per notification.
     */
    private List<NetworkListener> listeners = new ArrayList<NetworkListener>();
    private static volatile IFixer __fixer_ly06__;

    void addListener(NetworkListener l) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/h;)V", this, new Object[]{l});
            if(result != null) return ;
        }
        listeners.add(l);
    }

    void notifyNetworkChange() {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "()V", this, new Object[0]);
            if(result != null) return ;
        }
        if (Logger.debug()) {
            Logger.d("NetworkStatusDispatcher",
                    "notifyNetworkChange: " + NetworkUtils.getNetworkTypeName(DownloadManager2.getInstance().getContext()));
        }
        // Null entries are skipped, and listeners run one after another on the caller's thread.
        for (NetworkListener l : listeners) {
            if (l != null) {
                l.onNetworkChanged();
            }
        }
    }
}
