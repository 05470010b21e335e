package com.torravan.avplayerengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.torravan.avplayerengine.error.PlayerError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays an episode through AVPlayerEngine: play info fetched from a server on 127.0.0.1, the
 * host resolved, the stand-in decoder prepared with the length its media says, played by the
 * clock and completed; and a play info without a usable URL, which the engine retries and then
 * reports as its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AVPlayerEngineTest {
    private HttpServer server;
    private String playInfo;
    private final AtomicInteger infoRequests = new AtomicInteger();
    private final List<String> events = new ArrayList<>();
    private PlayerError error;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video/play/", exchange -> {
            infoRequests.incrementAndGet();
            byte[] body = playInfo.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // 20 s of 8-bit mono sound at 4 kHz (silence) as a WAV
        server.createContext("/media/", exchange -> {
            ByteBuffer wav = ByteBuffer.allocate(44 + 80000).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 80000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(4000).putInt(4000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(80000);
            exchange.sendResponseHeaders(200, wav.capacity());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav.array());
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private AVPlayerEngine newEngine() {
        Context context = RuntimeEnvironment.getApplication();
        AVPlayerEngine engine = new AVPlayerEngine(context, AVPlayerEngine.PLAYER_TYPE_OWN);
        engine.setDataSource(new DataSource() {
            @Override
            public String apiForFetcher(Map<String, String> params, int apiVersion) {
                return base() + "/video/play/?video_id=v1&player_version=" + params.get("player_version");
            }
        });
        engine.setListener(new VideoEngineListener() {
            public void onPrepare(AVPlayerEngine e) { events.add("prepare"); }
            public void onPrepared(AVPlayerEngine e) { events.add("prepared"); }
            public void onRenderStart(AVPlayerEngine e) { events.add("render"); }
            public void onPlaybackStateChanged(AVPlayerEngine e, int state) { events.add("state" + state); }
            public void onLoadStateChanged(AVPlayerEngine e, int state) { }
            public void onBufferingUpdate(AVPlayerEngine e, int percent) { }
            public void onVideoSizeChanged(AVPlayerEngine e, int width, int height) { }
            public void onStreamChanged(AVPlayerEngine e, int streamIndex) { }
            public void onCompletion(AVPlayerEngine e) { events.add("completion"); }
            public void onError(PlayerError e) { events.add("error"); error = e; }
            public void onVideoStatusException(int status) { events.add("status" + status); }
        });
        engine.setVideoID("v1");
        return engine;
    }

    /** Runs the main looper while the fetch and DNS threads answer, until the event arrives. */
    private void runUntil(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    @Test
    public void playsEpisodeFromPreparedToCompletion() throws Exception {
        playInfo = "{\"code\":0,\"data\":{\"video_id\":\"v1\",\"status\":0,\"duration\":20,"
                + "\"video_list\":[{\"definition\":\"360p\",\"main_url\":\"" + encoded(base() + "/media/v1_360.mp4") + "\",\"size\":1000},"
                + "{\"definition\":\"720p\",\"main_url\":\"" + encoded(base() + "/media/v1_720.mp4") + "\",\"size\":3000}]}}";
        AVPlayerEngine engine = newEngine();
        engine.play();

        runUntil("prepared");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AVPlayerEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());
        // the length that the served WAV's header says
        assertEquals(20000, engine.getDuration());
        // the default Standard resolution picks the 360p stream
        assertEquals(base() + "/media/v1_360.mp4", engine.getCurrentPlayPath());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int position = engine.getCurrentPlaybackTime();
        assertTrue("position " + position, position >= 9000 && position <= 11000);

        engine.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(position, engine.getCurrentPlaybackTime());
        assertEquals(AVPlayerEngine.PLAYBACK_STATE_PAUSED, engine.getPlaybackState());

        engine.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(events.toString(), events.contains("completion"));
        assertEquals(AVPlayerEngine.PLAYBACK_STATE_STOPPED, engine.getPlaybackState());
        assertEquals(1, infoRequests.get());
        assertEquals("[prepare, prepared, state1, render, state2, state1, state0, completion]", events.toString());
    }

    @Test
    public void playInfoWithoutUrlEndsInEngineError() throws Exception {
        playInfo = "{\"code\":0,\"data\":{\"video_id\":\"v1\",\"status\":0,\"duration\":30,"
                + "\"video_list\":[{\"definition\":\"360p\",\"main_url\":\"\"}]}}";
        AVPlayerEngine engine = newEngine();
        engine.play();

        runUntil("error");
        assertNotNull(error);
        assertEquals("ErrorFetchingInfo", error.domain);
        assertEquals(-9997, error.code);
        // the first failure and the second one each fetch the info again before giving up
        assertEquals(3, infoRequests.get());
        assertTrue(events.toString(), !events.contains("prepared"));
    }

    @Test
    public void playInfoWithMalformedMainUrlPlaysFromBackupUrl() throws Exception {
        playInfo = "{\"code\":0,\"data\":{\"video_id\":\"v1\",\"status\":0,\"duration\":20,"
                + "\"video_list\":[{\"definition\":\"360p\",\"main_url\":\"" + encoded("media/v1_360.mp4") + "\","
                + "\"backup_url_1\":\"" + encoded(base() + "/media/v1_360.mp4") + "\",\"size\":1000}]}}";
        AVPlayerEngine engine = newEngine();
        engine.play();

        runUntil("prepared");
        assertEquals(base() + "/media/v1_360.mp4", engine.getCurrentPlayPath());
        assertTrue(events.toString(), !events.contains("error"));
    }

    /** The play API's URLs come base64-encoded. */
    private static String encoded(String url) {
        return java.util.Base64.getEncoder().encodeToString(url.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
