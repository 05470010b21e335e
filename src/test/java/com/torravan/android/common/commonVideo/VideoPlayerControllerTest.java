package com.torravan.android.common.commonVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torravan.android.business.kidbase.modules.player.TokenUrlBuilder;
import com.torravan.avplayerengine.DataSource;
import com.torravan.avplayerengine.model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * Plays an episode of the backend replacement through VideoPlayerController (the player glue the
 * album detail's VideoController drives), with the play URL built by TokenUrlBuilder, on the
 * stand-in decoder from prepared to completion; and an unknown video, which ends in the engine's
 * error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayerControllerTest {
    private final List<String> events = new ArrayList<>();
    private long lastPosition;
    private long lastDuration;
    private int errorCode;

    @Before
    public void startBackend() {
        int port = BackendServer.start(0);
        System.setProperty("kid.api.host", "http://127.0.0.1:" + port);
    }

    private VideoPlayerController newPlayer(final String videoId) {
        VideoPlayerController player = new VideoPlayerController();
        player.setListener(new PlayerListener() {
            public boolean onEvent(VideoModel videoModel) { events.add("info"); return false; }
            public void onBufferUpdate(int percent) { }
            public void onCompletion() { events.add("completion"); }
            // the listener's names are its own: onError carries the buffered percent,
            // onSeekComplete the engine's error code
            public void onError(int percent) { }
            public void onBufferEnd() { }
            public void onPrepared() { events.add("prepared"); }
            public void onProgress(long current, long duration) { lastPosition = current; lastDuration = duration; }
            public void onRelease() { }
            public void onResume() { }
            public boolean onSeekComplete(int code) { events.add("error"); errorCode = code; return false; }
            public void onBufferStart() { }
        });
        player.init(RuntimeEnvironment.getApplication(), false);
        player.setDataSource(new DataSource() {
            @Override
            public String apiForFetcher(Map<String, String> params, int apiVersion) {
                // as VideoController builds it: any version other than 0 asks the long-video path
                return TokenUrlBuilder.buildPlayUrl(apiVersion == 0 ? 0 : 1, videoId, Long.parseLong(videoId), "detail", 1, 0, "", params);
            }
        });
        player.setVideoId(videoId);
        return player;
    }

    /** Runs the main looper while the fetch threads answer, until the event arrives. */
    private void runUntil(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    @Test
    public void playsEpisodeFromBackendToCompletion() throws Exception {
        // episode 1 of album 1001 in the backend's catalogue
        VideoPlayerController player = newPlayer("100101");
        // an album's episode is a long video: its auth token selects play API version 1
        player.setTitle("auth-token");
        player.start();

        runUntil("prepared");
        assertFalse("error " + errorCode, events.contains("error"));
        assertTrue(events.contains("info"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(player.isPlaying());
        assertTrue("position " + lastPosition, lastPosition >= 9000 && lastPosition <= 11000);
        assertEquals(player.getTotalDuration(), lastDuration);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(events.toString(), events.contains("completion"));
        assertTrue(player.isCompleted());
        assertFalse(events.contains("error"));
        player.release();
    }

    @Test
    public void unknownVideoEndsInError() throws Exception {
        // a short video (no auth token) the backend does not know: its play info answers code 10404
        VideoPlayerController player = newPlayer("999999");
        player.start();

        runUntil("error");
        assertTrue("code " + errorCode, errorCode != 0);
        assertFalse(events.contains("prepared"));
        player.release();
    }
}
