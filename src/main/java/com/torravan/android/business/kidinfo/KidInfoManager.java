/*
 * Sends child profile data to the server and keeps the results in shared static state.
 * uploadKidInfo posts a gzip-compressed JSON payload from a BackgroundTask. Whenever it is offline
 * or the upload does not succeed, it sets the kidShouldUploadInfo flag and registers
 * KidInfoNetworkListener with NetworkStateManager. submitChildInfo saves the nickname, together
 * with the stored id, birthdate and gender, through KidInfoSyncTask. On status 0 it stores the
 * nickname and records a one-time reward in rewardAmount and rewardInDays. On status 20003 it
 * applies a default nickname or notifies the RefreshListeners, which are kept in a static list
 * that guards itself with its own lock.
 */
package com.torravan.android.business.kidinfo;

import android.os.Message;
import android.text.TextUtils;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.entity.b.Child;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.sync.KidInfoSyncTask;
import com.torravan.android.business.kidinfo.impl.KidInfoNetworkListener;
import com.torravan.android.business.kidinfo.impl.UploadPhotoUrls;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class KidInfoManager implements CollectionHelper.CollectionCallback {
    private static volatile IFixer __fixer_ly06__;
    /**
     * The reward from a successful submit. It is 0 until one is recorded; once it is nonzero,
     * later responses no longer change it.
     */
    public static int rewardAmount  = 0;
    /**
     * True when rewardAmount counts days, false when it counts points.
     */
    public static boolean rewardInDays = true;
    /**
     * Content type sent with the compressed JSON upload.
     */
    static String contentType = "application/json; charset=utf-8";

    /**
     * Shared by all callers; add, remove and the refresh loop synchronize on it.
     */
    static ArrayList<KidInfoModule.RefreshListener> listeners = new ArrayList();

    /**
     * Created with this manager as its CollectionCallback, the interface that handleMsg
     * implements.
     */
    private CollectionHelper handler = new CollectionHelper(this);

    /**
     * A null json does nothing. When offline, the flag and listener are set whatever the type;
     * when connected, only type 1 is uploaded, to UploadPhotoUrls.uploadPhotoUrl.
     */
    public void uploadKidInfo(final JSONObject json, int type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;I)V", this, new Object[]{json, type}) != null) {
            return;
        }

        if(json == null) {
        } else {
            if(!NetworkStateManager.isConnected()) {
                AppSettings.getInstance().kidShouldUploadInfo.setFlag(true);
                NetworkStateManager.addListener(KidInfoNetworkListener.getInstance());
            } else if(type == 1) {
                (new BackgroundTask(true) {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        try {
                            // The JSON text is encoded as UTF-8 and sent gzip-compressed, and the
                            // reply is judged only by whether it contains "success".
                            String result = NetworkStateManager.requestCompressed(-1, UploadPhotoUrls.uploadPhotoUrl, json.toString().getBytes("UTF-8"), NetworkUtils.CompressType.GZIP, contentType);
                            // Success clears the pending flag and unregisters the network
                            // listener. An empty or other reply, or any exception, sets the flag
                            // and registers the listener again.
                            if(!TextUtils.isEmpty(result) && result.contains("success")) {
                                AppSettings.getInstance().kidShouldUploadInfo.setFlag(false);
                                NetworkStateManager.removeListener(KidInfoNetworkListener.getInstance());
                            } else {
                                AppSettings.getInstance().kidShouldUploadInfo.setFlag(true);
                                NetworkStateManager.addListener(KidInfoNetworkListener.getInstance());
                            }
                        } catch (Exception e) {
                            AppSettings.getInstance().kidShouldUploadInfo.setFlag(true);
                            NetworkStateManager.addListener(KidInfoNetworkListener.getInstance());
                        }

                    }
                }).start();
            }

        }
    }

    @Override
    public void handleMsg(Message msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
            return;
        }

        if(msg.obj != null) {
            if(msg.obj instanceof String) {
                ;
            }

        }
    }


    /**
     * When offline it only plays the no-network sound and shows a toast, and nothing is sent.
     */
    public static void submitChildInfo(final String nickname, final boolean isFirstSubmit) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Z)V", null, new Object[]{nickname, isFirstSubmit}) != null) {
            return;
        }

        if(!NetworkStateManager.isConnected()) {
            KidSoundPlayer.getInstance().playSound("ggl_nonet");
            ToastUtils.showResource(BaseApplication.getInstance(), R.string.kf, 0);
        } else {
            (new KidInfoSyncTask(new SendListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onQueueDone(RetrySender retrySender, boolean isSuccessful) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/a;Z)V",
                            this, new Object[]{retrySender, isSuccessful}) != null) {
                        return;
                    }

                    // Only successful queues from a KidInfoSyncTask are examined; a missing
                    // response or baseResp ends handling silently.
                    if(isSuccessful && retrySender instanceof KidInfoSyncTask) {
                        Api.UpdateChildInfoResponse response = ((KidInfoSyncTask)retrySender).getUpdateChildInfoResponse();
                        if(response == null || response.baseResp == null) {
                            return;
                        }

                        // On status 20003, a first submission stores a default nickname from
                        // resources, while a later one shows a toast and notifies every registered
                        // RefreshListener.
                        if(response.baseResp.statusCode == 20003) {
                            if (isFirstSubmit) {
                                UserInfoStore.setNickName(BaseApplication.getInstance().getResources().getString(R.string.mh));

                            } else {
                                // Posted to the main handler so that the toast is shown from the
                                // main looper.
                                AppContext.getMainHandler().post(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                                            return;
                                        }
                                        ToastUtils.showDirect(BaseApplication.getInstance(),
                                                BaseApplication.getInstance()
                                                        .getResources().getString(R.string.mg), ToastUtils.dismissCode);
                                    }
                                });


                                // The list is copied under the lock and the listeners are called
                                // outside it. A listener can then add or remove listeners during
                                // the loop without a ConcurrentModificationException, and the lock
                                // is not held during the callbacks.
                                ArrayList<KidInfoModule.RefreshListener> snapshot;
                                synchronized (listeners) {
                                    snapshot = new ArrayList<>(listeners);
                                }
                                for (KidInfoModule.RefreshListener listener : snapshot) {
                                    listener.onRefresh();
                                }
                            }

                        } else if(response.baseResp.statusCode == 0) {
                            // Status 0 means the save was accepted, so the submitted nickname
                            // becomes the local one.
                            UserInfoStore.setNickName(nickname);
                            // Reward fields are filled at most once: if a response grants 7 days
                            // while rewardAmount is 0, rewardAmount becomes 7 with rewardInDays
                            // true, and later responses return here.
                            if(rewardAmount != 0 || response.reward == null) {
                                return;
                            }

                            // Days take precedence over points; if the reward has neither, both
                            // fields stay as they were.
                            if(response.reward.hasDays()) {
                                rewardInDays = true;
                                rewardAmount = response.reward.getDays();
                            } else if(response.reward.hasPoints()) {
                                rewardInDays = false;
                                rewardAmount = response.reward.getPoints();
                            }
                        }

                    }
                }
            })).saveChild(new Child(UserInfoStore.getChildId(), nickname, UserInfoStore.getBirthdate(), UserInfoStore.getGender()));
        }

    }

    /**
     * Does the same save as submitChildInfo, without the connectivity check or the status
     * handling; the caller's SendListener is handed to KidInfoSyncTask in place of the built-in
     * one.
     */
    public static void submitChildInfoWithCallback(SendListener callback, String nickname) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/c;Ljava/lang/String;)V",
                null, new Object[]{callback, nickname}) != null) {
            return;
        }

        (new KidInfoSyncTask(callback)).saveChild(new Child(UserInfoStore.getChildId(), nickname, UserInfoStore.getBirthdate(), UserInfoStore.getGender()));
    }

    /**
     * A listener already present, compared by equals, is not added again, so each appears at most
     * once.
     */
    public static void addListener(KidInfoModule.RefreshListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/h/a$b;)V", null,
                new Object[]{listener}) != null) {
            return;
        }

        synchronized (listeners) {
            if(!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that is not present leaves the list unchanged.
     */
    public static void removeListener(KidInfoModule.RefreshListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/h/a$b;)V", null,
                new Object[]{listener}) != null) {
            return;
        }

        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
