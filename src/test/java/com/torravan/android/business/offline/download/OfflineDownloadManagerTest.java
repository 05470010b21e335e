package com.torravan.android.business.offline.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.TestPhone;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.EpisodeVideoInfo;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.device.PhoneApplication;

/**
 * Caching an album's episodes queues them in the offline download manager, keeps them in its task
 * table and downloads each into the video folder; deleting the album removes its rows and files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class OfflineDownloadManagerTest {

    private static OfflineEntry entry(long albumId, int rank) {
        EpisodeModel episode = new EpisodeModel();
        episode.albumGid = albumId;
        episode.episodeGid = albumId * 100 + rank;
        episode.rank = rank;
        episode.title = "episode " + rank;
        episode.episodeVideoInfo = new EpisodeVideoInfo();
        episode.episodeVideoInfo.vid = String.valueOf(episode.episodeGid);
        return OfflineEntry.create(episode, albumId, 0, null);
    }

    private static List<OfflineEntry> albumTasks(long albumId) throws InterruptedException {
        final List<OfflineEntry> result = new ArrayList<>();
        final boolean[] loaded = {false};
        OfflineDownloadManager.getInstance().fetchAlbumTasks(new OfflineService.EpisodesListener() {
            @Override
            public void onEpisodesLoaded(List<OfflineEntry> entries) {
                result.addAll(entries);
                loaded[0] = true;
            }
        }, albumId);
        waitFor(loaded);
        return result;
    }

    private static void waitFor(boolean[] flag) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!flag[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(flag[0]);
    }

    @Test
    public void albumEpisodesAreQueuedAndKept() throws Exception {
        List<OfflineEntry> entries = new ArrayList<>();
        entries.add(entry(501, 2));
        entries.add(entry(501, 1));
        final boolean[] started = {false};
        OfflineDownloadManager.getInstance().startDownloadBatch(entries, new OfflineService.StateListener() {
            @Override
            public void onStart() {
                started[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        assertTrue(started[0]);

        // Saved on the io scheduler; read back sorted by rank.
        List<OfflineEntry> stored = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (stored.size() < 2 && System.currentTimeMillis() < end) {
            stored = albumTasks(501);
        }
        assertEquals(2, stored.size());
        assertEquals("50101", stored.get(0).videoId);
        assertEquals("50102", stored.get(1).videoId);
        assertTrue(OfflineDownloadManager.getInstance().hasTask("50101"));
    }

    @Test
    public void queuedEpisodeIsDownloadedIntoTheVideoFolder() throws Exception {
        // A play-info server on 127.0.0.1 answering with the stream URL base64-encoded, as the
        // download worker reads it.
        final byte[] media = new byte[20000];
        for (int i = 0; i < media.length; i++) {
            media[i] = (byte) i;
        }
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<String>());
        server.createContext("/video/play/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String url = Base64.encodeToString((base + "/media/7001").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            byte[] body = ("{\"code\":0,\"data\":{\"video_id\":\"7001\",\"status\":0,\"video_list\":[{\"definition\":\"360p\","
                    + "\"main_url\":\"" + url + "\",\"size\":" + media.length + "}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/media/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media);
            }
        });
        server.start();
        String host = System.getProperty("kid.api.host");
        System.setProperty("kid.api.host", base);
        try {
            // No album id: a short video, fetched without a token.
            EpisodeModel episode = new EpisodeModel();
            episode.episodeGid = 7001;
            episode.rank = 1;
            episode.title = "episode 1";
            episode.episodeVideoInfo = new EpisodeVideoInfo();
            episode.episodeVideoInfo.vid = "7001";
            OfflineEntry entry = OfflineEntry.create(episode, 0, 0, null);
            // The clarity chosen on the album screen, as EpisodeAdapter stores it.
            entry.otherInfo = "{\"clarity\":0}";
            final boolean[] finished = {false};
            final StringBuilder events = new StringBuilder();
            OfflineDownloadManager manager = OfflineDownloadManager.getInstance();
            // Loaded as reloadTasks does at the app's start, so status reads come from the cache.
            OfflineCache.getInstance().replaceEntries(OfflineTaskDao.getInstance().getAllTasks());
            OfflineEventListener listener = new OfflineEventListener() {
                @Override
                public void onEventWithValue(String videoId, int state, int value) {
                    events.append(videoId).append(':').append(state).append('/').append(value).append(' ');
                    if ("7001".equals(videoId) && state == 5) {
                        finished[0] = true;
                    }
                }
            };
            manager.addListener(listener);
            assertTrue(manager.queueDownload(entry));
            long end = System.currentTimeMillis() + 20000;
            while (!finished[0] && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(events.toString() + requests, finished[0]);
            manager.removeListener(listener);
            assertTrue(Arrays.equals(media, Files.readAllBytes(new File(manager.videoDir + "7001").toPath())));
            // The listeners hear of state 5 before the task's row and cache entry take it on a
            // background thread.
            TestPhone.waitFor(() -> manager.getTaskStatus("7001") == 5);
            assertEquals(5, manager.getTaskStatus("7001"));
        } finally {
            if (host == null) {
                System.clearProperty("kid.api.host");
            } else {
                System.setProperty("kid.api.host", host);
            }
            server.stop(0);
        }
    }

    @Test
    public void resumedDownloadIsWholeWhenTheServerSendsTheFullBody() throws Exception {
        // A media server that ignores the Range header and answers 200 with the whole file.
        final byte[] media = new byte[20000];
        for (int i = 0; i < media.length; i++) {
            media[i] = (byte) (i * 7);
        }
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/video/play/", exchange -> {
            String url = Base64.encodeToString((base + "/media/7002").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            byte[] body = ("{\"code\":0,\"data\":{\"video_id\":\"7002\",\"status\":0,\"video_list\":[{\"definition\":\"360p\","
                    + "\"main_url\":\"" + url + "\",\"size\":" + media.length + "}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/media/", exchange -> {
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media);
            }
        });
        server.start();
        String host = System.getProperty("kid.api.host");
        System.setProperty("kid.api.host", base);
        try {
            OfflineDownloadManager manager = OfflineDownloadManager.getInstance();
            // The first 5000 bytes are on disk from a download that was stopped.
            File video = new File(manager.videoDir + "7002");
            video.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(media, 0, 5000);
            }
            EpisodeModel episode = new EpisodeModel();
            episode.episodeGid = 7002;
            episode.rank = 1;
            episode.title = "episode 1";
            episode.episodeVideoInfo = new EpisodeVideoInfo();
            episode.episodeVideoInfo.vid = "7002";
            OfflineEntry entry = OfflineEntry.create(episode, 0, 0, null);
            entry.otherInfo = "{\"clarity\":0}";
            final boolean[] finished = {false};
            OfflineEventListener listener = new OfflineEventListener() {
                @Override
                public void onEventWithValue(String videoId, int state, int value) {
                    if ("7002".equals(videoId) && state == 5) {
                        finished[0] = true;
                    }
                }
            };
            manager.addListener(listener);
            assertTrue(manager.queueDownload(entry));
            waitFor(finished);
            manager.removeListener(listener);
            assertTrue(Arrays.equals(media, Files.readAllBytes(video.toPath())));
        } finally {
            if (host == null) {
                System.clearProperty("kid.api.host");
            } else {
                System.setProperty("kid.api.host", host);
            }
            server.stop(0);
        }
    }

    @Test
    public void theServiceGivesADownloadsProgress() throws Exception {
        // a quarter of a 4000-byte episode is on disk while it downloads (state 1)
        OfflineEntry entry = entry(701, 1);
        entry.state = 1;
        entry.size = 4000;
        OfflineDownloadManager manager = OfflineDownloadManager.getInstance();
        OfflineCache.getInstance().replaceEntries(OfflineTaskDao.getInstance().getAllTasks());
        OfflineCache.getInstance().putEntry(entry);
        File video = new File(manager.videoDir + entry.videoId);
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1000]);
        }
        OfflineService service = ServiceContainer.getService(OfflineService.class, new Object[0]);
        assertEquals(25, service.getProgress(entry.videoId));
        assertEquals(1, service.getDownloadState(entry.videoId));
    }

    @Test
    public void deletingAnAlbumRemovesItsTasksAndFiles() throws Exception {
        OfflineEntry kept = entry(601, 1);
        OfflineEntry first = entry(602, 1);
        OfflineEntry second = entry(602, 2);
        assertTrue(OfflineDownloadManager.saveTask(kept));
        assertTrue(OfflineDownloadManager.saveTask(first));
        assertTrue(OfflineDownloadManager.saveTask(second));
        OfflineDownloadManager manager = OfflineDownloadManager.getInstance();
        File video = new File(manager.videoDir + first.videoId);
        File cover = new File(manager.coverDir + first.videoId);
        File keptVideo = new File(manager.videoDir + kept.videoId);
        for (File file : new File[]{video, cover, keptVideo}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
        }

        final boolean[] done = {false};
        final boolean[] ok = {false};
        manager.deleteAlbumTasks(602, new OfflineDownloadManager.DownloadCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ok[0] = true;
                done[0] = true;
            }

            @Override
            public void onFailure(DownloadError error) {
                done[0] = true;
            }
        });
        waitFor(done);
        assertTrue(ok[0]);
        assertEquals(0, albumTasks(602).size());
        assertFalse(video.exists());
        assertFalse(cover.exists());
        assertTrue(keptVideo.exists());
        List<OfflineEntry> others = albumTasks(601);
        assertEquals(1, others.size());
        assertNotNull(OfflineTaskDao.getInstance().getTask(kept.videoId));
    }
}
