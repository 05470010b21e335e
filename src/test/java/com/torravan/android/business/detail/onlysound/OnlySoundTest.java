package com.torravan.android.business.detail.onlysound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.detail.KidDetailActivity;
import com.torravan.android.business.detail.action.DetailSettingAction;
import com.torravan.android.business.detail.panel.controller.DetailPanelController;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.video.VideoPlayerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.device.PhoneApplication;

/**
 * Audio-only mode of the album detail: the detail's "audio" action turns the picture off; when
 * the page then goes to the background the episode keeps playing, and OnlySoundService shows the
 * playing episode in its notification, whose "next" button moves on to the next episode and whose
 * play button pauses and plays again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class OnlySoundTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.connectBackend();
        // binding runs the real service, as a phone does
        System.setProperty("robolectric.bindRealServices", "true");
        DetailPanelController.lowDataMode = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        DetailPanelController.lowDataMode = false;
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void audioOnlyKeepsPlayingInTheBackgroundWithTheEpisodeInTheNotification() throws Exception {
        TestPhone.onWifi();
        Intent intent = new Intent();
        intent.putExtra("composite_album_id", 1006L);
        intent.putExtra("category", "subv_kids_all_new");
        intent.putExtra("view_single_id", true);
        intent.putExtra("is_long_video", true);
        ActivityController<KidDetailActivity> controller = Robolectric.buildActivity(KidDetailActivity.class, intent).setup();
        final KidDetailActivity activity = controller.get();
        final PlayerController player = ReflectionHelpers.getField(activity, "playerController");

        // the first episode of 积木城堡 (an album no other test plays) plays once the (stand-in)
        // display hands over its surface
        final TextView playerTitle = activity.findViewById(R.id.vi);
        TextureView texture = activity.findViewById(R.id.ve);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 160, 90);
        TestPhone.waitFor(() -> "打地基".contentEquals(playerTitle.getText()) && player.isFullscreen());

        // the detail's "audio" action
        View audio = findAction(activity.getWindow().getDecorView(), DetailSettingAction.CommonActionData.SOUND);
        assertNotNull(audio);
        audio.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the player now plays sound only
        assertTrue(((VideoPlayerApi) player).isLoading2());

        // the page goes to the background: the sound goes on, and the service shows the episode
        controller.pause().stop();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        TestPhone.waitFor(() -> shadowOf(notifications).getNotification(10000) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isFullscreen());
        assertEquals("打地基", notificationTitle(shadowOf(notifications).getNotification(10000)));

        // the notification's "next" button plays the album's next episode and retitles it
        activity.sendBroadcast(new Intent("com.dratafen.ACTION_ONLY_SOUND_PLAY_NEXT"));
        TestPhone.waitFor(() -> "盖塔楼".equals(notificationTitle(shadowOf(notifications).getNotification(10000))) && player.isFullscreen());
        assertEquals("盖塔楼", notificationTitle(shadowOf(notifications).getNotification(10000)));
        assertTrue(player.isFullscreen());

        // the notification's play button pauses, and a second press plays on
        activity.sendBroadcast(new Intent("com.dratafen.ACTION_ONLY_SOUND_PLAY_CUR"));
        TestPhone.waitFor(() -> !player.isFullscreen());
        assertFalse(player.isFullscreen());
        activity.sendBroadcast(new Intent("com.dratafen.ACTION_ONLY_SOUND_PLAY_CUR"));
        TestPhone.waitFor(player::isFullscreen);
        assertTrue(player.isFullscreen());
    }

    /** The title the notification's own (collapsed) layout shows. */
    private static String notificationTitle(Notification notification) {
        if (notification == null || notification.contentView == null) {
            return null;
        }
        Context context = RuntimeEnvironment.getApplication();
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        TextView title = shown.findViewById(R.id.tk);
        return title == null ? null : String.valueOf(title.getText());
    }

    /** The view that carries the detail setting action of this type. */
    public static View findAction(View view, DetailSettingAction.CommonActionData type) {
        Object tag = view.getTag();
        if (tag instanceof DetailSettingAction && ((DetailSettingAction) tag).type == type) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findAction(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
