package com.torravan.android.main;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.signin.view.KidSignInDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import java.time.Duration;
import stubs.device.PhoneApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the phone's 1920 x 1080 screen, the home screen's sign-in calendar shows its seven days
 * inside its body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class, qualifiers = "w640dp-h360dp-land-xxhdpi")
public class KidSignInCalendarTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.freshHomeDialogQueue();
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void theSignInCalendarShowsItsSevenDaysInItsBody() throws Exception {
        KidMainActivity home = Robolectric.buildActivity(KidMainActivity.class).setup().get();
        closeStartUpDialogs();
        home.onCollect();
        Dialog[] calendar = new Dialog[1];
        TestPhone.waitFor(() -> {
            // a start-up popup whose picture came late goes first
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!(dialog instanceof KidSignInDialog)) {
                    dialog.dismiss();
                } else if (dialog.isShowing()) {
                    calendar[0] = dialog;
                }
            }
            return calendar[0] != null && ((ViewGroup) calendar[0].findViewById(R.id.ik)).getChildCount() == 7;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect body = new Rect();
        assertTrue(calendar[0].findViewById(R.id.ii).getGlobalVisibleRect(body));
        ViewGroup days = calendar[0].findViewById(R.id.ik);
        assertEquals(7, days.getChildCount());
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            Rect shown = new Rect();
            assertTrue(day.getGlobalVisibleRect(shown));
            assertTrue(shown + " in " + body, body.contains(shown) && shown.width() == day.getWidth());
        }
    }

    /** The start-up dialogs (the day's sticker, the home popup) close one after the other. */
    private static void closeStartUpDialogs() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
        }
    }
}
