package com.torravan.android.business.signin.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.signin.KidSignInManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * Daily sign-in on the backend replacement (stubs.backend) earns a sticker, and the sticker book,
 * opened at that sticker, then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidStickersActivityTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void signingInAddsTheDaysStickerToTheBook() throws Exception {
        KidSignInManager.refreshSignIn();
        long deadline = System.currentTimeMillis() + 20000;
        while (KidSignInManager.getInstance().getLastResult() == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertNotNull(KidSignInManager.getInstance().getLastResult());

        // as the sticker dialog's button opens the book: at the day's sticker
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KidSignInManager.openStickerById(host, KidSignInManager.getInstance().getLastResult().getRewardItems().get(0).getSticker().getId());
        KidStickersActivity activity = Robolectric.buildActivity(KidStickersActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        deadline = System.currentTimeMillis() + 20000;
        while (shownStickers(activity).isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertTrue(shownStickers(activity).contains("小熊贴纸"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    /** The sticker names the grid lays out on a tall screen. */
    private static List<String> shownStickers(KidStickersActivity activity) {
        ViewGroup grid = activity.findViewById(R.id.h3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.la);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
