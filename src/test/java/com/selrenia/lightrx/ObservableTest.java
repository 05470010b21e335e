package com.selrenia.lightrx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A chain subscribed on the io pool runs its source off the main thread and delivers its items,
 * in order, and its terminal event on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ObservableTest {

    @Test
    public void itemsArriveInOrderOnMainLooper() throws Exception {
        final Thread[] sourceThread = new Thread[1];
        final CountDownLatch emitted = new CountDownLatch(1);
        final List<String> received = new ArrayList<>();
        final List<Thread> deliveryThreads = new ArrayList<>();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                sourceThread[0] = Thread.currentThread();
                subscriber.onNext("a");
                subscriber.onNext("b");
                subscriber.onCompleted();
                emitted.countDown();
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                received.add(s);
                deliveryThreads.add(Thread.currentThread());
            }

            @Override
            public void onError(Throwable e) {
                received.add("error");
            }

            @Override
            public void onCompleted() {
                received.add("done");
                deliveryThreads.add(Thread.currentThread());
            }
        });

        assertTrue(emitted.await(5, TimeUnit.SECONDS));
        assertTrue("nothing is delivered before the main looper runs", received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[a, b, done]", received.toString());
        assertNotSame(Looper.getMainLooper().getThread(), sourceThread[0]);
        for (Thread t : deliveryThreads) {
            assertSame(Looper.getMainLooper().getThread(), t);
        }
    }

    @Test
    public void sourceExceptionBecomesOnErrorAndStopsItems() throws Exception {
        final CountDownLatch emitted = new CountDownLatch(1);
        final List<String> received = new ArrayList<>();
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext("a");
                    throw new IllegalStateException("boom");
                } finally {
                    emitted.countDown();
                }
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                received.add(s);
            }

            @Override
            public void onError(Throwable e) {
                received.add("error:" + e.getMessage());
            }

            @Override
            public void onCompleted() {
                received.add("done");
            }
        });

        assertTrue(emitted.await(5, TimeUnit.SECONDS));
        // The error is queued on the io thread just after the source throws.
        long deadline = System.currentTimeMillis() + 5000;
        while (received.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[a, error:boom]", received.toString());
    }
}
