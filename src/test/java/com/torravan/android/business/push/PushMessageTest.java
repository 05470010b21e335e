package com.torravan.android.business.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.gl.android.common.applog.AppLog;
import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.util.IdCache;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.PushServer;
import stubs.device.PhoneApplication;

/**
 * Push, as the app joins it: once the log server has taken a batch of the app log, the app
 * registers its device ids on the push connection (kid.push.host, the backend replacement's push
 * server); the server sends the catalogue's messages, and the app's message service, started by
 * the message, shows each as a notification that opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class PushMessageTest {
    @BeforeClass
    public static void pointPushHost() {
        // before the app starts: the hosts of the app log and of push
        System.setProperty("kid.push.host", TestPhone.BACKEND.substring(0, TestPhone.BACKEND.lastIndexOf(':') + 1) + PushServer.port());
    }

    @AfterClass
    public static void clearPushHost() {
        System.clearProperty("kid.push.host");
    }

    @Test
    public void catalogueMessageIsShownAsNotification() throws Exception {
        TestPhone.stopAnrWatchdog();
        Application app = RuntimeEnvironment.getApplication();
        // the batch the app sends on its way out (ExitController), rather than a minute later
        AppLog.flush();
        TestPhone.waitFor(() -> message(app) != null);
        Intent message = message(app);
        assertNotNull("the message reached the app's message service", message);
        // the phone runs the service that the manifest names for the message's action
        assertEquals(MessageHandler.class.getName(), app.getPackageManager().resolveService(message, 0).serviceInfo.name);
        Robolectric.buildService(MessageHandler.class, message).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestPhone.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新动画上线", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("《小火车》更新啦，快来看看吧", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("gglproto" + ActivityHost.getProtoSuffix() + "://detail?albumid=1007", open.getDataString());
    }

    @Test
    public void localsdkLinkOfAMessageOpensTheAppsScreen() throws Exception {
        Intent open = MessageClickHandler.buildClickIntent(RuntimeEnvironment.getApplication(),
                new JSONObject().put("open_url", "localsdk://detail?albumid=1007"), 0, null);
        assertEquals("gglproto" + ActivityHost.getProtoSuffix() + "://detail?albumid=1007", open.getDataString());
    }

    /**
     * A message received again within 12 hours is known by its id (a duplicate, not shown again),
     * and its id is stored once, with the new receipt time.
     */
    @Test
    public void messageReceivedAgainIsKnownAndStoredOnce() {
        ActivityHost host = ActivityHost.getInstance();
        long first = 1700000000000L;
        for (long id = 9001; id <= 9003; id++) {
            receive(host, host.obtainMessageId(id, first + (id - 9001) * 60000L));
        }
        IdCache.IdEntry again = host.obtainMessageId(9001, first + 3600000L);
        assertTrue(host.containsMessageId(again));
        assertEquals(first, host.getLastMessageId(again).timestamp);

        receive(host, again);
        String stored = ActivityHost.getSharedPreferences(RuntimeEnvironment.getApplication()).getString("push_message_ids", "");
        assertEquals(stored, 1, stored.split("9001\\|", -1).length - 1);
    }

    /** As the message handler tells the host of a receipt (10010). */
    private static void receive(ActivityHost host, IdCache.IdEntry entry) {
        Message message = new Message();
        message.what = 10010;
        message.obj = entry;
        host.sendMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The message's start of the message service: the app's shared provider starts it, with no message, as the process starts.
     * The push connection's thread starts it while the test reads the list, so a read that meets that start tries again.
     */
    private static Intent message(Application app) {
        try {
            for (Intent started : shadowOf(app).getAllStartedServices()) {
                if (started.getAction() != null) {
                    return started;
                }
            }
        } catch (java.util.ConcurrentModificationException startedMeanwhile) {
            // the next poll reads it
        }
        return null;
    }
}
