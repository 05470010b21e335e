package com.torravan.android.business.search.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.torravan.android.business.kidbase.base.app.ApiPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * HotSearchViewModel loads the hot words from the backend replacement (stubs.backend), which the
 * API host is pointed at by the kid.api.host property, through the app's network stack and
 * protobuf parser, and hands them on sorted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotSearchViewModelTest {
    static {
        System.setProperty("kid.api.host", "http://127.0.0.1:" + BackendServer.start(0));
    }

    @Test
    public void hotWordsOfTheCatalogueArriveSorted() throws Exception {
        assertTrue(ApiPaths.hotWordsPath, ApiPaths.hotWordsPath.startsWith(System.getProperty("kid.api.host")));
        MutableLiveData<ArrayList<String>> words = new HotSearchViewModel().getHotWords();
        long deadline = System.currentTimeMillis() + 20000;
        while (words.getValue() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("ABC", "儿歌", "太空", "小熊", "积木"), words.getValue());
    }
}
