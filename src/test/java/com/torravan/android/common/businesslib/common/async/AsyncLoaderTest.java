package com.torravan.android.common.businesslib.common.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The loader behind the alert images and the JS bridge configs: the newest request runs first, a
 * key asked again keeps only its newest arguments, a full queue drops the oldest request, and
 * results arrive on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncLoaderTest {

    @Test
    public void newestFirstRepeatedKeyReplacedOldestDropped() throws Exception {
        final List<String> loadedInBackground = Collections.synchronizedList(new ArrayList<String>());
        final List<String> delivered = new ArrayList<>();
        final List<Boolean> onMainThread = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(2);
        AsyncLoader<String, String, Void, Void, String> loader = new AsyncLoader<>(2, 1,
                new AsyncLoader.Worker<String, String, Void, Void, String>() {
                    @Override
                    public String doInBackground(String key, String a, Void b) {
                        loadedInBackground.add(key + "=" + a);
                        done.countDown();
                        return a.toUpperCase();
                    }

                    @Override
                    public void onLoaded(String key, String a, Void b, Void c, String result) {
                        delivered.add(key + ":" + result);
                        onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                    }
                });

        loader.pause();
        loader.loadData("cover1", "a", null, null);
        loader.loadData("cover2", "b", null, null);
        loader.loadData("cover3", "c", null, null);   // queue holds 2: cover1 is dropped
        loader.loadData("cover2", "b2", null, null);  // cover2 moves to the front with b2
        loader.resume();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, loadedInBackground.size());
        assertEquals("cover2=b2", loadedInBackground.get(0));
        assertEquals("cover3=c", loadedInBackground.get(1));
        assertEquals(2, delivered.size());
        assertEquals("cover2:B2", delivered.get(0));
        assertEquals("cover3:C", delivered.get(1));
        assertEquals(Boolean.TRUE, onMainThread.get(0));
        assertEquals(Boolean.TRUE, onMainThread.get(1));
        loader.stop();
    }
}
