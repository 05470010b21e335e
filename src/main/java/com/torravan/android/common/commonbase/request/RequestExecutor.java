/*
 * Runs a fetch from a RequestSource on the io scheduler and retries failures after a delay. A
 * response with result code 0 is parsed into a new instance of the callback's response class, and
 * the callback then gets either that object or an error code and message on the Android main
 * thread. request supplies a 500 ms delay and 3 retries and passes them to requestWithRetry, which
 * builds the stream. Failures travel as RequestException, whose code and message reach
 * callback.onError; any other throwable is reported as 1003. Every method first asks its static
 * __fixer_ly06__ hook, and a non-null result replaces the method's own work.
 */
package com.torravan.android.common.commonbase.request;

import android.app.Activity;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.selrenia.lightrx.functions.Func1;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {

    /**
     * While null, each method runs its own body; volatile so a hook set on any thread is seen by
     * the scheduler threads.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * 请求回调
     */
    public interface ResultCallback<R> {
        /**
         * 成功回调
         */
        void onSuccess(R r);

        /**
         * 错误回调
         *
         * @param code    错误码
         * @param message 错误描述
         */
        void onError(int code, String message);
    }

    /**
     * Implemented by response classes; requestWithRetry creates one through its no-argument
     * constructor and fills it from the raw response.
     */
    public interface PbMessage<T> {
        /**
         * 解析pb返回
         */
        void parseFromPb(T t);
    }

    /**
     * fetch performs the blocking call on the io thread, and getResultCode reads its status, where
     * only 0 counts as success.
     */
    public interface RequestSource<T> {
        T fetch() throws IOException;

        int getResultCode(T t);
    }

    /**
     * 发起Pb请求
     *
     * @param requestSource 请求底层框架
     * @param activity      Activity
     * @param callback      返回结果
     */
    public static <T, R extends PbMessage<T>> void requestWithRetry(final RequestSource<T> requestSource, final Activity activity, final long retryDelayMillis, final int maxRetries, final ResultCallback<R> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/common/commonbase/request/RequestExecutor$c;Landroid/app/Activity;JILcom/torravan/android/common/commonbase/request/RequestExecutor$b;)V", null, new Object[]{requestSource, activity, Long.valueOf(retryDelayMillis), Integer.valueOf(maxRetries), callback}) == null) {
            // The response class is the type argument of the callback's interface
            Type type = callback.getClass().getGenericInterfaces()[0];
            // Precondition: the first interface of the callback's class must be ResultCallback
            // with a concrete class argument, as in an anonymous new ResultCallback<SomeReply>()
            // {...}. A lambda or a raw type makes these casts throw before any request starts.
            final Class<?> clazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            // The emitting source below is wrapped with RetryWithDelay, subscribed on the io
            // scheduler and observed on the main thread, and the final subscribe also receives the
            // activity.
            Observable.create(new Observable.OnSubscribe() {

                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object object) {
                    subscribe((Subscriber<? super R>) object);
                }

                public void subscribe(Subscriber<? super R> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // With a null requestSource nothing is emitted, so neither callback method
                        // is called.
                        if (requestSource != null) {
                            try {
                                T response = requestSource.fetch();
                                int reqErrCode = requestSource.getResultCode(response);
                                // Any non-zero code, say 5, is raised as RequestException(5, ...)
                                // and reaches the callback as onError(5, ...).
                                if (reqErrCode == 0) {
                                    try {
                                        // A fresh response object is built on each attempt. A
                                        // missing or inaccessible no-argument constructor, or a
                                        // throw from parseFromPb, is reported as code 1003 with
                                        // the fixed message.
                                        R r = (R) clazz.newInstance();
                                        r.parseFromPb(response);
                                        subscriber.onNext(r);
                                        subscriber.onCompleted();
                                    } catch (Throwable t) {
                                        subscriber.onError(new RequestException(1003, "接口请求失败"));
                                    }
                                } else {
                                    subscriber.onError(new RequestException(reqErrCode, "网络请求失败"));
                                }
                            } catch (Throwable t) {
                                // Failures from fetch or getResultCode keep their own message,
                                // which may be null, under code 1003.
                                subscriber.onError(new RequestException(1003, t.getMessage()));
                            }
                        }
                    }
                }
            }).retryWhen(new RetryWithDelay(maxRetries, retryDelayMillis)).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(activity, new Subscriber<R>() {

                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    IFixer fixer = __fixer_ly06__;
                    if ((fixer == null || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) == null) && callback != null) {
                        // Code and message from a RequestException pass through unchanged;
                        // anything else maps to 1003 with the fixed message.
                        if (throwable instanceof com.torravan.android.common.commonbase.request.RequestExecutor.RequestException) {
                            RequestException requestException = (RequestException) throwable;
                            callback.onError(requestException.getCode(), requestException.getMessage());
                            return;
                        }
                        callback.onError(1003, "接口请求失败");
                    }
                }

                @Override
                public void onNext(R r) {
                    IFixer fixer = __fixer_ly06__;
                    if ((fixer == null || fixer.fix("a", "(Lcom/torravan/android/common/commonbase/request/RequestExecutor$a;)V", this, new Object[]{r}) == null) && callback != null) {
                        callback.onSuccess(r);
                    }
                }
            });
        }
    }

    /**
     * 发起Pb请求
     */
    public static <T, R extends PbMessage<T>> void request(RequestSource<T> requestSource, Activity activity, ResultCallback<R> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/common/commonbase/request/RequestExecutor$c;Landroid/app/Activity;Lcom/torravan/android/common/commonbase/request/RequestExecutor$b;)V", null, new Object[]{requestSource, activity, callback}) == null) {
            // Uses a 500 ms wait between attempts and at most 3 retries.
            requestWithRetry(requestSource, activity, 500, 3, callback);
        }
    }

    /**
     * Waits delayMillis before each retry until more than maxRetries errors occurred.
     */
    public static class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private static volatile IFixer __fixer_ly06__;
        /**
         * Counts errors for the one stream this instance was made for and is never reset;
         * requestWithRetry creates a new instance per request.
         */
        int retryCount = 0;
        int maxRetries = 3;
        long delayMillis = 500;

        public RetryWithDelay(int maxRetries, long retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = retryDelayMillis;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> reObservable) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Lcom/selrenia/lightrx/a;)Lcom/selrenia/lightrx/a;", this, new Object[]{reObservable});
                if (result != null) {
                    return (Observable) result.value;
                }
            }
            return reObservable.onErrorResumeNext(new Func1<Throwable, Observable<?>>() {

                private static volatile IFixer __fixer_ly06__;

                @Override
                public Observable<?> call(Throwable throwable) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("a", "(Ljava/lang/Throwable;)Lcom/selrenia/lightrx/a;", this, new Object[]{throwable});
                        if (result != null) {
                            return (Observable) result.value;
                        }
                    }
                    // With maxRetries 3 and 500 ms, calls one to three raise retryCount to 1, 2
                    // and 3 and return a 500 ms timer as the retry signal. The fourth call raises
                    // it to 4, which exceeds 3, so the throwable is passed on and ends the stream.
                    RetryWithDelay.this.retryCount++;
                    if (RetryWithDelay.this.retryCount > RetryWithDelay.this.maxRetries) {
                        return Observable.error(throwable);
                    }
                    return Observable.timer(RetryWithDelay.this.delayMillis, TimeUnit.MILLISECONDS);
                }
            });
        }
    }

    public static class RequestException extends Throwable {

        /**
         * The 1003 initializer is always overwritten, because the only constructor assigns code.
         */
        private int code = 1003;
        /**
         * Throwable's own message is never set, so getMessage returns this field instead.
         */
        private String message;

        public RequestException(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return this.code;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }
}
