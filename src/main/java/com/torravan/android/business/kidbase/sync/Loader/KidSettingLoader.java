/*
 * Fetches the child's settings from the server and delivers them through LoadCallback. load runs
 * fetchFromNetwork on a scheduler from PriorityTaskSchedulers and hands the result to the callback
 * on the Android main thread: onSuccess gets a Setting and onError gets the failure message.
 * loadAndApply wraps load and, before passing a result on, pushes its time limit into the
 * ParentCenterModule settings. load, fetchFromNetwork and loadAndApply each first offer the call
 * to the static __fixer_ly06__ hook, and skip their own body when that hook returns a non-null
 * result.
 */
package com.torravan.android.business.kidbase.sync.Loader;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.a.Setting;
import com.torravan.android.business.kidbase.entity.a.TimeLimit;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.network.support.NetworkStateManager;

/**
 * 封装读取用户配置信息,目前只读取服务器时限信息
 */
public class KidSettingLoader {
    private static volatile IFixer __fixer_ly06__;
    private static final String TAG = "KidSettingLoader";


    /**
     * Receives the outcome of load: onSuccess gets the fetched Setting and onError gets the
     * throwable's message, both on the main thread.
     */
    public interface LoadCallback {
        void onSuccess(Setting setting);

        void onError(String errorMessage);
    }

    /**
     * The callback may be null; the fetch still runs, but its result is dropped.
     */
    public void load(final LoadCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/e$a;)V", this,
                new Object[]{callback}) != null) {
            return;
        }
        // The subscribe function runs fetchFromNetwork on the scheduler given to subscribeOn, so
        // the download does not run on the calling thread; observeOn moves the events to the main
        // thread before the subscriber below sees them.
        Observable.create(new Observable.OnSubscribe() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Object o) {
                onSubscribe((Subscriber) o);
            }

            public void onSubscribe(Subscriber<? super Setting> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                Setting setting = fetchFromNetwork();
                // A null result stands for every failure in fetchFromNetwork (no child, nonzero
                // status, any thrown error), and it becomes an error whose message reaches
                // callback.onError.
                if (setting == null) {
                    subscriber.onError(new Exception("fetch sync child info from network failed"));
                    subscriber.onCompleted();
                    return;
                }
                // A successful fetch emits a single Setting through onNext.
                subscriber.onNext(setting);
            }
        }).subscribeOn(PriorityTaskSchedulers.newScheduler(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Setting>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onError(Throwable throwable) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                            return;
                        }
                        if (callback != null) {
                            // Only the message text is passed on; for a failed fetch this is the
                            // text set in onSubscribe above.
                            callback.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Setting setting) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/a/a;)V",
                                this, new Object[]{setting}) != null) {
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(setting);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 从网络中拉取用户配置信息
     */
    public Setting fetchFromNetwork() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/a/a;", this,
                    new Object[0]);
            if (result != null) {
                return (Setting) result.value;
            }
        }
        // A stored child id of 0 means no child is known yet, so ChildInfoLoader is asked for a
        // first child and null is returned when there is none; otherwise the request below reads
        // the id from UserInfoStore again.
        if (UserInfoStore.getChildId() == 0) {
            if (new ChildInfoLoader().getFirstChild() == null) {
                return null;
            }
        }
        // Default result for a successful response that carries no setting: a Setting whose
        // TimeLimit is built from 0.
        Setting ret = new Setting(new TimeLimit(0));
        try {
            // Synchronous call: downloads the bytes at childSettingsPath formatted with the child
            // id and parses them into a GetSettingResponse, which is why load runs this on a
            // background scheduler.
            Api.GetSettingResponse response = ProtoParser.parseProto(NetworkStateManager.downloadBytes(
                    String.format(ApiPaths.childSettingsPath, UserInfoStore.getChildId()), null, null, null, null, false),
                    new Api.GetSettingResponse());
            // Any nonzero statusCode counts as failure, so the caller gets null and load reports
            // an error.
            if (response == null || response.baseResp.statusCode != 0) {
                Logger.e(TAG, "fetchNetForbiddenInfo: fetch sync info from network failed");
                return null;
            }
            if (response.setting == null) {
                return ret;
            }
            ret = Setting.fromResponse(response);
            return ret;
        } catch (Throwable throwable) {
            Logger.e(TAG, "fetchNetForbiddenInfo: fetch sync info from network failed");
            return null;
        }
    }


    /**
     * Works like load, but a successful result is applied to the ParentCenterModule settings
     * before callback.onSuccess; errors pass through unchanged.
     */
    public void loadAndApply(final LoadCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/kidbase/sync/Loader/e$a;)V", this,
                new Object[]{callback}) != null) {
            return;
        }
        load(new LoadCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(Setting setting) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/a/a;)V",
                        this, new Object[]{setting}) != null) {
                    return;
                }
                // A null setting or time limit skips the apply step, but the setting is still
                // forwarded to the callback.
                if (setting != null && setting.timeLimit != null) {
                    // The time limit is cast to int and passed to seekTo, and looping is on only
                    // for a positive value: 45 gives seekTo(45) and setLooping(true), while 0 or a
                    // negative value gives setLooping(false).
                    ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().seekTo((int) setting.timeLimit.timeLimit);
                    if ((int) setting.timeLimit.timeLimit > 0) {
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().setLooping(true);
                    } else {
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().setLooping(false);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(setting);
                }
            }

            @Override
            public void onError(String errorMessage) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{errorMessage}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        });
    }
}
