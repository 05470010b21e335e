/*
 * Receives connectivity broadcasts for the receiver that DownloadManager2.init registers. It
 * forwards each one to the network dispatcher without reading the intent, and the dispatcher then
 * calls the task manager's onNetworkChanged.
 */
package com.selrenia.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class NetworkReceiver extends BroadcastReceiver {

    private static volatile IFixer __fixer_ly06__;

    @Override
    public void onReceive(Context context, Intent intent) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent});
            if(result != null) return ;
        }
        if (Logger.debug()) {
            Logger.d("NetworkReceiver", "onReceive");
        }
        // Every broadcast triggers a full re-check; onReceive runs on the main thread for a
        // receiver registered without a handler.
        DownloadManager2.getInstance().getNetworkDispatcher().notifyNetworkChange();
    }
}
