package com.torravan.android.common.commonbase.scheduler;

import static org.junit.Assert.assertTrue;

import com.selrenia.lightrx.functions.Action;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A task scheduled with a delay runs on the scheduler's thread once the delay has passed. */
public class SingleThreadSchedulerTest {

    @Test
    public void delayedTaskWaitsForItsDelay() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        final long[] ranAt = new long[1];
        long start = System.nanoTime();
        new SingleThreadScheduler().createWorker().schedule(new Action() {
            @Override
            public void call() {
                ranAt[0] = System.nanoTime();
                ran.countDown();
            }
        }, 1000, TimeUnit.MILLISECONDS);

        assertTrue(ran.await(10, TimeUnit.SECONDS));
        assertTrue(TimeUnit.NANOSECONDS.toMillis(ranAt[0] - start) >= 1000);
    }
}
