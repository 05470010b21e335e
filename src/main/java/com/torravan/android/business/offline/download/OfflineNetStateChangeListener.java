/*
 * Reacts to network changes for offline downloads. On Wi-Fi, or on mobile data when both the kid
 * mobile-download toggle and the download manager's mobile-data flag are on, it queues message 1
 * on its CollectionHelper for one second later, and handleMsg acts on it. Every other connected
 * case calls clearAll first. If a task is in state 7, it then shows a confirm dialog on the top
 * activity when the toggle is on, or a toast when it is off. Each change first drops any queued
 * message 1, so rapid switches reach handleMsg at most once, for the latest change.
 */
package com.torravan.android.business.offline.download;

import android.app.Activity;
import android.os.Message;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.network.support.NetworkTypeListener;

import java.util.Iterator;
import java.util.Map;

public class OfflineNetStateChangeListener implements CollectionHelper.CollectionCallback, NetworkTypeListener {
    /**
     * When this static is non-null and its fix call returns non-null, onNetworkChanged and
     * handleMsg return without running their own logic.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Built with this instance as its CollectionCallback, so delayed messages sent through it come
     * back to handleMsg.
     */
    private CollectionHelper handler = new CollectionHelper(this);

    @Override
    public void onNetworkChanged(NetworkUtils.NetworkType networkType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/common/utility/NetworkUtils$NetworkType;)V", this, new Object[]{networkType}) != null) {
            return;
        }
        // Cancels a check queued by an earlier change; without this, two quick switches could run
        // handleMsg twice against a stale network type.
        this.handler.removeMessages(1);
        if (NetworkStateManager.isConnected()) {
            if (NetworkStateManager.isWifi()) {
                // The check runs one second later and reads the network type again then, rather
                // than acting on the type passed in now.
                this.handler.sendMessageDelayed(Message.obtain(this.handler, 1), 1000L);
                return;
            }
            // Mobile data keeps the delayed path only when both the app-wide toggle and the
            // manager's own permission flag are on; either one off falls through to clearAll.
            if (AppSettings.getInstance().kidMobileDownloadToggle.isEnabled() && OfflineDownloadManager.getInstance().isMobileDataAllowed()) {
                this.handler.sendMessageDelayed(Message.obtain(this.handler, 1), 1000L);
                return;
            }
            OfflineDownloadManager.getInstance().clearAll();
            Map<String, DownloadController> downloadControllerMap = OfflineDownloadManager.getInstance().getTaskMap();
            boolean hasDownloadTask = false;
            // A null or empty task map ends the change here with no prompt; the loop below stops
            // at the first matching controller.
            if (downloadControllerMap != null && !downloadControllerMap.isEmpty()) {
                Iterator it = downloadControllerMap.keySet().iterator();
                // Only prompt when some controller's task is in state 7
                while (true) {
                    if (it.hasNext()) {
                        if (downloadControllerMap.get((String) it.next()).task.state == 7) {
                            hasDownloadTask = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (hasDownloadTask) {
                    if (AppSettings.getInstance().kidMobileDownloadToggle.isEnabled()) {
                        Activity currentActivity = ActivityTracker.getTopActivity();
                        // Without a foreground activity there is nowhere to attach the dialog, so
                        // the change ends with no prompt and mobile data stays disallowed.
                        if (currentActivity == null) {
                            return;
                        }
                        KidCommonDialog offlineDialog = new KidCommonDialog(currentActivity);
                        offlineDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onConfirm() {
                                IFixer fixer = __fixer_ly06__;
                                if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                                    OfflineDownloadManager.getInstance().isAnyTaskRunning();
                                    // Once mobile data is allowed, later mobile-data changes take
                                    // the delayed-message path instead of prompting again, as long
                                    // as the toggle stays on.
                                    OfflineDownloadManager.getInstance().setMobileDataAllowed(true);
                                    AppLog2.log("mobile_download_confirm");
                                }
                            }
                        });
                        offlineDialog.setCancelListener(new KidCommonDialog.CancelListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onCancel() {
                                IFixer fixer = __fixer_ly06__;
                                if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                                    // Declining calls clearAll again and leaves the mobile-data
                                    // flag as it was, so the next mobile-data change can prompt
                                    // again.
                                    OfflineDownloadManager.getInstance().clearAll();
                                    AppLog2.log("mobile_download_close");
                                }
                            }
                        });
                        offlineDialog.setCancelable(false);
                        offlineDialog.show();
                        offlineDialog.setTitle(R.string.d0);
                        return;
                    }
                    // With the toggle off the user gets only a toast and no way to allow mobile
                    // data from here.
                    ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.da);
                    return;
                }
                return;
            }
            return;
        }
        // With no connection at all, clearAll runs and no check is queued.
        OfflineDownloadManager.getInstance().clearAll();
        if (Logger.debug()) {
            Logger.d("OfflineNetStateChangeListener", "no network");
        }
    }

    /**
     * Receives message 1 one second after onNetworkChanged queues it; any other what value is
     * ignored.
     */
    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
            if (message.what == 1) {
                // The network is read again here, so a switch during the one-second delay decides
                // which branch runs.
                if (NetworkStateManager.isWifi()) {
                    OfflineDownloadManager.getInstance().isAnyTaskRunning();
                } else if (AppSettings.getInstance().kidMobileDownloadToggle.isEnabled() && OfflineDownloadManager.getInstance().isMobileDataAllowed() && OfflineDownloadManager.getInstance().isAnyTaskRunning()) {
                    ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.d_);
                }
            }
        }
    }
}
