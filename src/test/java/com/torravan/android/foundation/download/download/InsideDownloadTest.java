package com.torravan.android.foundation.download.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.torravan.android.common.businesslib.legacy.download.InsideDownloadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A download started through InsideDownloadHelper runs in DownloadManager2 and lands on disk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsideDownloadTest {
    private HttpServer server;
    private final byte[] body = new byte[100000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apk/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/apk/missing.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DownloadTask download(String path, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        long id = InsideDownloadHelper.startDownload(url, name, false, app, null, null, false, false, false);
        assertTrue(id >= 0);
        final CountDownLatch finished = new CountDownLatch(1);
        final DownloadTask[] last = new DownloadTask[1];
        DownloadManager2.getInstance(app).addListener(id, new DownloadListener2() {
            @Override
            public void onDownloadProgress(DownloadTask task, int state, long totalBytes, long currentBytes, long speed) {
                if (state == STATE_FINISHED) {
                    last[0] = task;
                    finished.countDown();
                }
            }
        }, null, 0, null);
        DownloadTask stored = DownloadRecordStore.getInstance(app).query(id);
        if (stored.status != DownloadTask.STATUS_SUCCESSFUL && stored.status != DownloadTask.STATUS_FAILED) {
            assertTrue(finished.await(10, TimeUnit.SECONDS));
        }
        return DownloadRecordStore.getInstance(app).queryByUrl(url);
    }

    @Test
    public void fileLandsOnDiskAndRecordIsFinished() throws Exception {
        DownloadTask task = download("/apk/game.apk", "game.apk");
        assertEquals(DownloadTask.STATUS_SUCCESSFUL, task.status);
        assertEquals(body.length, task.totalBytes);
        assertArrayEquals(body, Files.readAllBytes(new File(task.filePath).toPath()));
    }

    @Test
    public void serverErrorMarksTaskFailed() throws Exception {
        DownloadTask task = download("/apk/missing.apk", "missing.apk");
        assertEquals(DownloadTask.STATUS_FAILED, task.status);
        assertFalse(DownloadRecordStore.getInstance(RuntimeEnvironment.getApplication()).isTaskInvalid(task));
    }
}
