package com.torravan.android.business.parentcenter.impl.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.detail.onlysound.OnlySoundTest;
import com.torravan.android.business.detail.KidDetailActivity;
import com.torravan.android.business.detail.action.DetailSettingAction;
import com.torravan.android.business.detail.panel.controller.DetailPanelController;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.player.PlayerController;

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
 * The parent centre's time limits while an episode plays: when the day's time is used up the
 * timeout page opens over the album detail and the episode stops; when the per-play time runs out
 * during audio-only play in the background, the sound stops; the sleep timer's "This episode" brings
 * the rest screen when the next episode starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class TimeLimitPlaybackTest {
    private final RestrictTimeManager manager = RestrictTimeManager.getInstance();

    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.connectBackend();
        TestPhone.onWifi();
        DetailPanelController.lowDataMode = false;
    }

    @After
    public void tearDown() {
        // the parent switches the limits off again
        manager.setLooping(false);
        manager.setMuted(false);
        manager.setQuality(0);
        manager.setAutoPlay(false);
        manager.stop();
        DetailPanelController.lowDataMode = false;
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void usedUpDayOpensTheTimeoutPageAndStopsTheEpisode() throws Exception {
        // the parent's daily limit of one minute, 30 s of it used
        manager.retry();
        manager.seekTo(60);
        manager.setTimeOverFlag(false);
        manager.setLooping(true);
        manager.saveUsage(30);

        ActivityController<KidDetailActivity> detail = openPlayingDetail(1004L);
        PlayerController player = ReflectionHelpers.getField(detail.get(), "playerController");

        // the rest of the day's time passes while the episode plays
        Intent timeout = timeoutPageWithin(40);
        assertNotNull(timeout);
        assertEquals("click_usagelock", timeout.getStringExtra("position"));
        assertEquals(60, manager.getUsedUsageSeconds());
        assertTrue(manager.isUsageLimitReached());

        // the timeout page comes over the detail, and the episode stops
        detail.pause();
        Robolectric.buildActivity(TimeOutActivity.class, timeout).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isFullscreen());
    }

    @Test
    public void perPlayTimeEndsAudioOnlyPlayInTheBackground() throws Exception {
        // the parent's per-play limit of 20 s, 5 s of it used
        manager.setLooping(false);
        manager.setMuted(true);
        manager.setQuality(20);
        manager.setBrightness(5);

        ActivityController<KidDetailActivity> detail = openPlayingDetail(1004L);
        final PlayerController player = ReflectionHelpers.getField(detail.get(), "playerController");
        View audio = OnlySoundTest.findAction(detail.get().getWindow().getDecorView(), DetailSettingAction.CommonActionData.SOUND);
        assertNotNull(audio);
        audio.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // in the background the sound goes on until the per-play time is up
        detail.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isFullscreen());
        TestPhone.waitFor(() -> !player.isFullscreen());
        assertFalse(player.isFullscreen());
        assertTrue(manager.isPlayLimitReached());
    }

    @Test
    public void thisEpisodeEndsPlayAtTheEpisodeBeforeTheAlbumsLast() throws Exception {
        // "This episode" set while ABC Friends plays its first of two episodes (颜色歌 is the detail tests')
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(KidHistoryManager.class, "historyCache"), "clear");
        manager.setAutoPlay(true);
        manager.stop();
        manager.setVolume(1);
        openPlayingDetail(1003L);

        // at its end the last episode starts, and the rest screen comes over it
        Intent timeout = timeoutPageWithin(45);
        assertNotNull(timeout);
        assertEquals("click_videoplay_lock", timeout.getStringExtra("position"));
    }

    /** The timeout page the app opens within the given seconds of play, or null. */
    private static Intent timeoutPageWithin(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the backend's answers (the next episode's play info) come on their own threads
            Thread.sleep(10);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && TimeOutActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** The album detail, playing the episode it resumes at. */
    private static ActivityController<KidDetailActivity> openPlayingDetail(long albumId) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("composite_album_id", albumId);
        intent.putExtra("category", "subv_kids_all_new");
        intent.putExtra("view_single_id", true);
        intent.putExtra("is_long_video", true);
        ActivityController<KidDetailActivity> controller = Robolectric.buildActivity(KidDetailActivity.class, intent).setup();
        final PlayerController player = ReflectionHelpers.getField(controller.get(), "playerController");
        final TextView playerTitle = controller.get().findViewById(R.id.vi);
        TextureView texture = controller.get().findViewById(R.id.ve);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 160, 90);
        TestPhone.waitFor(() -> playerTitle.getText().length() > 0 && player.isFullscreen());
        assertTrue(player.isFullscreen());
        return controller;
    }
}
