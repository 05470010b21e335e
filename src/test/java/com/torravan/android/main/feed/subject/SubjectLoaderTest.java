package com.torravan.android.main.feed.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.SubjectCellInfo;
import com.torravan.android.business.kidbase.entity.SubjectInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * SubjectLoader fetches one subject's cells from the backend replacement (stubs.backend) on a
 * background task and hands the parsed SubjectInfo, or a retry request, to its callback on the
 * main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubjectLoaderTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    private final List<SubjectInfo> loaded = new ArrayList<>();
    private int retries;
    // Held here: the loader keeps its callback only weakly.
    private final SubjectLoader.SubjectCallback callback = new SubjectLoader.SubjectCallback() {
        @Override
        public void onSubjectInfoLoaded(SubjectInfo subject) {
            loaded.add(subject);
        }

        @Override
        public void onRetry() {
            retries++;
        }
    };

    /**
     * ApiPaths is built once per sandbox; when another test class of this JVM built it first with
     * its own host, the app's URL filter sends the request to this test's backend instead.
     */
    @Before
    public void setUp() {
        final String apiHost = ApiPaths.subjectPath.substring(0, ApiPaths.subjectPath.indexOf("/video/kids/"));
        NetworkParams.setRequestHook(new RequestHook<Object>() {
            @Override
            public String addCommonParams(String url, boolean isStream) {
                return url;
            }

            @Override
            public String filterUrl(String url, boolean isStream, Object... extra) {
                return url.startsWith(apiHost) ? BACKEND + url.substring(apiHost.length()) : url;
            }

            @Override
            public void putCommonParams(Map<String, String> params, boolean isStream) {
            }

            @Override
            public void onApiOk(String url, long duration, Object context) {
            }

            @Override
            public void onApiError(String url, Throwable throwable, long duration, Object context) {
            }

            @Override
            public void initIfNeeded() {
            }
        });
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void subjectPagesFollowTheAnswersPaging() throws Exception {
        SubjectLoader loader = new SubjectLoader(callback);
        loader.loadSubject(502, page("0", "2"), "subv_kids_song_new");
        await(1);
        SubjectInfo first = loaded.get(0);
        assertEquals("一起唱", first.title);
        assertEquals(Arrays.asList(1004L, 1005L), ids(first));
        assertEquals("2", first.next.get("offset"));

        loader.loadSubject(502, first.next, "subv_kids_song_new");
        await(2);
        assertEquals(Arrays.asList(1003L), ids(loaded.get(1)));
        assertTrue(loaded.get(1).next.isEmpty());
        assertEquals(0, retries);
    }

    @Test
    public void unknownSubjectAsksForRetry() throws Exception {
        new SubjectLoader(callback).loadSubject(999, page("0", "20"), "");
        await(1);
        assertEquals(1, retries);
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void negativeIdSendsNothing() throws Exception {
        new SubjectLoader(callback).loadSubject(-1, page("0", "20"), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(loaded.isEmpty());
        assertEquals(0, retries);
    }

    private static Map<String, String> page(String offset, String count) {
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset);
        map.put("count", count);
        return map;
    }

    private static List<Long> ids(SubjectInfo info) {
        List<Long> ids = new ArrayList<>();
        for (SubjectCellInfo cell : info.cells) {
            ids.add(cell.contentId);
        }
        return ids;
    }

    private void await(int calls) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (loaded.size() + retries < calls && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(calls, loaded.size() + retries);
    }
}
