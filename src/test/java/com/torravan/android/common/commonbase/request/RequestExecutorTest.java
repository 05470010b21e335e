package com.torravan.android.common.commonbase.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RequestExecutor retries a failing request through lightrx's retryWhen and timer, and delivers
 * the outcome on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestExecutorTest {

    public static class Result implements RequestExecutor.PbMessage<String> {
        String value;

        @Override
        public void parseFromPb(String s) {
            value = s;
        }
    }

    private static RequestExecutor.RequestSource<String> failingTimes(final int failures, final AtomicInteger calls) {
        return new RequestExecutor.RequestSource<String>() {
            @Override
            public String fetch() throws IOException {
                if (calls.incrementAndGet() <= failures) {
                    throw new IOException("down");
                }
                return "ok";
            }

            @Override
            public int getResultCode(String s) {
                return 0;
            }
        };
    }

    private static void awaitOutcome(List<String> outcome) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RequestExecutor.ResultCallback<Result> recorder(final List<String> outcome) {
        return new RequestExecutor.ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                outcome.add("success " + result.value + " on main " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(int code, String message) {
                outcome.add("error " + code + " " + message);
            }
        };
    }

    @Test
    public void failuresWithinTheRetryLimitEndInSuccess() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        List<String> outcome = new ArrayList<>();
        RequestExecutor.requestWithRetry(failingTimes(2, calls), activity, 10, 3, recorder(outcome));
        awaitOutcome(outcome);
        assertEquals("[success ok on main true]", outcome.toString());
        assertEquals(3, calls.get());
    }

    @Test
    public void errorPassesOnAfterMaxRetries() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        List<String> outcome = new ArrayList<>();
        RequestExecutor.requestWithRetry(failingTimes(100, calls), activity, 10, 2, recorder(outcome));
        awaitOutcome(outcome);
        assertEquals("[error 1003 down]", outcome.toString());
        assertEquals(3, calls.get());
    }
}
