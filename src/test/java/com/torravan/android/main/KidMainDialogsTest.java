package com.torravan.android.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.signin.view.KidSignInDialog;
import com.torravan.android.business.update.UpdateDialog;
import com.torravan.android.business.update.UpdateManager;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stubs.backend.BackendServer;
import stubs.device.PhoneApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's dialog queue: an update that the check finds while the sign-in calendar shows
 * shows once the calendar closes, and its OK hands the downloaded package to the phone's installer;
 * on the phone's screen the calendar's seven days lie in its body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidMainDialogsTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.freshHomeDialogQueue();
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        BackendServer.offerUpdate(0);
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void updateDialogShowsAfterTheSignInDialogAndInstallsTheUpdate() throws Exception {
        KidMainActivity home = Robolectric.buildActivity(KidMainActivity.class).setup().get();
        openCalendar(home);
        BackendServer.offerUpdate(BaseApplication.getInstance().getVersionCode() + 1);
        UpdateManager.getInstance().checkUpdate();
        TestPhone.waitFor(() -> UpdateManager.getInstance().getStatus() != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shown(UpdateDialog.class));

        shown(KidSignInDialog.class).findViewById(R.id.im).performClick();
        TestPhone.waitFor(() -> shown(UpdateDialog.class) != null);
        shown(UpdateDialog.class).findViewById(R.id.lj).performClick();
        Intent[] install = new Intent[1];
        TestPhone.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void onThePhoneScreenTheSignInCalendarShowsItsSevenDaysInItsBody() throws Exception {
        Dialog calendar = openCalendar(Robolectric.buildActivity(KidMainActivity.class).setup().get());
        TestPhone.waitFor(() -> ((ViewGroup) calendar.findViewById(R.id.ik)).getChildCount() == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect body = new Rect();
        assertTrue(calendar.findViewById(R.id.ii).getGlobalVisibleRect(body));
        ViewGroup days = calendar.findViewById(R.id.ik);
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            Rect shown = new Rect();
            assertTrue(day.getGlobalVisibleRect(shown));
            assertTrue(shown + " in " + body, body.contains(shown) && shown.width() == day.getWidth());
        }
    }

    /** Closes the start-up dialogs (the day's sticker, the home popup) and opens the sign-in calendar (the home screen's rl). */
    private static Dialog openCalendar(KidMainActivity home) throws Exception {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
        }
        home.showSignInDialog();
        TestPhone.waitFor(() -> {
            // a start-up popup whose picture came late goes first
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!(dialog instanceof KidSignInDialog)) {
                    dialog.dismiss();
                }
            }
            return shown(KidSignInDialog.class) != null;
        });
        return shown(KidSignInDialog.class);
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
