/*
 * Waits for the app log device id to become non-empty before letting a launch go on, and reports
 * the outcome through a LaunchCallback. waitForLogin answers at once when the id is already set.
 * Otherwise it polls on a timer and hands the stream to a LoginWatcher, whose completion or error
 * decides success or failure on the main thread. Each call builds its own tick counter, so
 * concurrent waits share no state.
 */
package com.torravan.android.service.launch;

import android.app.Activity;
import android.text.TextUtils;

import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.selrenia.lightrx.functions.Func1;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import java.util.concurrent.TimeUnit;

public class LaunchGate {
    /**
     * Ignores the ticks and judges only at the end: completion checks the device id again, so a
     * stream that stopped on the tick limit ends in onFail.
     */
    static class LoginWatcher extends Subscriber<Long> {
      final Activity activity;
      final LaunchCallback callback;

      public LoginWatcher(Activity activity, LaunchCallback callback2) {
            this.activity = activity;
            this.callback = callback2;
        }

        @Override
        public void onCompleted() {
            if (!TextUtils.isEmpty(AppLog.getDeviceId())) {
                if (this.callback != null) {
                  this.callback.onSuccess();
                }
            } else if (this.callback != null) {
              this.callback.onFail();
            }
        }

        @Override
        public void onNext(Long l) {
        }

        @Override
        public void onError(Throwable th) {
            // A stream error also reports failure, then shows a toast and closes the given
            // activity; the callback and the activity may each be null.
            if (this.callback != null) {
              this.callback.onFail();
            }
            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.g2);
            if (this.activity != null) {
                this.activity.finish();
            }
        }
    }

    public interface LaunchCallback {

        void onFail();

        void onSuccess();
    }

  public static void waitForLogin(final Activity activity, final LaunchCallback callback) {
        if (!TextUtils.isEmpty(AppLog.getDeviceId())) {
            if (callback != null) {
              callback.onSuccess();
            }
            return;
        }
        // Poll every 500 ms until the device id is available, giving up after 10 ticks.
        Observable.interval(500, TimeUnit.MILLISECONDS).takeUntil(new Func1<Long, Boolean>() {
            // Counts ticks for this wait only; the 11th tick, about 5.5 s after subscribing, makes
            // the predicate true and ends the stream.
            int count = 0;

            @Override
            public Boolean call(Long aLong) {
                this.count++;
                return this.count > 10 || !TextUtils.isEmpty(AppLog.getDeviceId()) ? Boolean.TRUE : false;
            }
        }).filter(new Func1<Long, Boolean>() {

          @Override
            public Boolean call(Long aLong) {
                return !TextUtils.isEmpty(AppLog.getDeviceId());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(PriorityTaskSchedulers.newScheduler(10))
                .subscribe(activity, new LoginWatcher(activity, callback));
    }
}
