package com.torravan.android.business.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;
import com.torravan.android.common.businesslib.service.FeedbackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.device.PhoneApplication;

/**
 * Feedback, as the parent centre's settings open it: the conversation screen opens the submit
 * screen, which posts the message to the feedback server (the backend replacement); when its
 * result comes back to the conversation, the message comes back from the server, is stored as a
 * FeedbackModel and listed, each of two messages sent one after the other at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class FeedbackTest {
    @Before
    public void setUp() {
        // (TestPhone points the feedback host at the backend replacement)
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
    }

    @Test
    public void submittedFeedbackIsPostedStoredAndListed() throws Exception {
        Intent open = ServiceContainer.getService(FeedbackService.class).createIntent(RuntimeEnvironment.getApplication());
        FeedbackActivity conversation = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) conversation.getSupportFragmentManager().findFragmentById(R.id.j5).getView();

        // two messages one after the other: each shows in the conversation when its submit screen returns
        String first = "视频播放到一半就停了 " + System.nanoTime();
        send(conversation, first);
        waitFor(() -> list.getAdapter().getCount() > 0 && first.equals(((FeedbackModel) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).content));
        String second = "声音也没有了 " + System.nanoTime();
        send(conversation, second);
        waitFor(() -> second.equals(((FeedbackModel) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).content));
        int count = list.getAdapter().getCount();
        assertEquals(first, ((FeedbackModel) list.getAdapter().getItem(count - 2)).content);
        FeedbackModel shown = (FeedbackModel) list.getAdapter().getItem(count - 1);
        assertEquals(second, shown.content);
        // the user's own message
        assertEquals(0, shown.type);
        boolean stored = false;
        for (Object item : DBStorageManager.getInstance().getDaoSession().getFeedbackModelDao().loadAll()) {
            stored |= second.equals(((FeedbackModel) item).content);
        }
        assertTrue(stored);
    }

    /**
     * Writes content on the submit screen that the conversation's "write" button opens, sends it
     * and hands the screen's result back to the conversation.
     */
    private static void send(FeedbackActivity conversation, String content) throws Exception {
        conversation.findViewById(R.id.j4).performClick();
        Intent write = shadowOf(conversation).getNextStartedActivity();
        assertNotNull(write);
        assertEquals(SubmitFeedbackActivity.class.getName(), write.getComponent().getClassName());
        final SubmitFeedbackActivity submit = Robolectric.buildActivity(SubmitFeedbackActivity.class, write).setup().get();
        ((EditText) submit.findViewById(R.id.hg)).setText(content);
        ((EditText) submit.findViewById(R.id.yf)).setText("13800000000");
        submit.findViewById(R.id.ya).performClick();
        waitFor(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        shadowOf(conversation).receiveResult(write, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        TestPhone.releaseTaps();
    }

    @Test
    public void tooShortFeedbackIsNotSent() {
        Intent write = new Intent(RuntimeEnvironment.getApplication(), SubmitFeedbackActivity.class);
        write.putExtra("key_appkey", "short");
        SubmitFeedbackActivity submit = Robolectric.buildActivity(SubmitFeedbackActivity.class, write).setup().get();
        ((EditText) submit.findViewById(R.id.hg)).setText("a");
        submit.findViewById(R.id.ya).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // nothing is posted: no progress dialog, and the screen stays
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!submit.isFinishing());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
