package com.torravan.android.business.search.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.device.PhoneApplication;

/**
 * HotSearchViewModel loads the hot words from the backend replacement (stubs.backend) through the
 * app's network stack and protobuf parser, and hands them on sorted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class HotSearchViewModelTest {
    @Before
    public void setUp() {
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void hotWordsOfTheCatalogueArriveSorted() throws Exception {
        MutableLiveData<ArrayList<String>> words = new HotSearchViewModel().getHotWords();
        long deadline = System.currentTimeMillis() + 20000;
        while (words.getValue() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("ABC", "儿歌", "太空", "小熊", "积木"), words.getValue());
    }
}
