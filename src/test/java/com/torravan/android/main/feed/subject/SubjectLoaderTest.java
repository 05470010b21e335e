package com.torravan.android.main.feed.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.entity.SubjectInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubs.device.PhoneApplication;

/**
 * A subject page loads its subject through SubjectLoader: the URL on the kids API host (the
 * kid.api.host setting, here the backend replacement), the protobuf answer parsed and handed to
 * the page as a SubjectInfo; an unknown subject makes the page retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class SubjectLoaderTest {
    /** Page side of the loader: what it was told. */
    static final class Page implements SubjectLoader.SubjectCallback {
        SubjectInfo subject;
        int failures;

        @Override
        public void onSubjectInfoLoaded(SubjectInfo subject) {
            this.subject = subject;
        }

        @Override
        public void onSubjectInfoFailed() {
            failures++;
        }
    }

    @Before
    public void setUp() {
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    private static void waitFor(Page page) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (page.subject == null && page.failures == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void subjectArrivesWithItsAlbums() throws Exception {
        Page page = new Page();
        Map<String, String> paging = new HashMap<>();
        paging.put("offset", "0");
        paging.put("count", "20");
        new SubjectLoader(page).loadSubject(501, paging, "cartoon");
        waitFor(page);

        assertNotNull(page.subject);
        assertEquals(0, page.failures);
        assertEquals(501, page.subject.id);
        assertEquals("睡前故事", page.subject.title);
        assertEquals(3, page.subject.cells.length);
        assertEquals("海底世界", page.subject.cells[0].title);
        assertEquals("小熊的森林", page.subject.cells[1].title);
        assertEquals("太空小队", page.subject.cells[2].title);
    }

    @Test
    public void unknownSubjectAsksThePageToRetry() throws Exception {
        Page page = new Page();
        Map<String, String> paging = new HashMap<>();
        paging.put("offset", "0");
        paging.put("count", "20");
        new SubjectLoader(page).loadSubject(999, paging, "cartoon");
        waitFor(page);

        assertEquals(1, page.failures);
        assertTrue(page.subject == null);
    }

    @Test
    public void negativeOffsetLoadsNothing() throws Exception {
        Page page = new Page();
        new SubjectLoader(page).loadSubject(-1, new HashMap<String, String>(), "cartoon");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(page.subject != null || page.failures != 0);
    }
}
