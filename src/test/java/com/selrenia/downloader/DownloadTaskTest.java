package com.selrenia.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrenia.downloader.pojo.Task;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads a file served on 127.0.0.1 through DownloadManager2: with byte ranges the file is
 * fetched in blocks, without them in one stream, and either way it lands whole at the save path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskTest {
    private HttpServer server;
    private final byte[] content = new byte[3 * 1024 * 1024 + 123];
    private final AtomicInteger rangeRequests = new AtomicInteger();
    private volatile boolean rangesSupported = true;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/file.bin", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                int start = 0;
                int end = content.length - 1;
                boolean partial = rangesSupported && range != null && range.startsWith("bytes=");
                if (partial) {
                    rangeRequests.incrementAndGet();
                    String[] bounds = range.substring(6).split("-", -1);
                    start = Integer.parseInt(bounds[0]);
                    if (!bounds[1].isEmpty()) {
                        end = Integer.parseInt(bounds[1]);
                    }
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
                }
                exchange.sendResponseHeaders(partial ? 206 : 200, end - start + 1);
                OutputStream out = exchange.getResponseBody();
                try {
                    out.write(content, start, end - start + 1);
                } catch (java.io.IOException ignored) {
                    // the client may stop reading an open-ended first range
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        DownloadManager2.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Map<String, String> download(File target) throws Exception {
        final BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
        Task task = new Task.Builder().url(url).savePath(target.getAbsolutePath()).build();
        DownloadManager2.getInstance().addListener(task, new TaskListener() {
            @Override
            public void onTaskBegin(Task task) {
            }

            @Override
            public void onTaskProgress(Task task, int downloadSize, int totalSize, int speed, float progress) {
            }

            @Override
            public void onTaskCompleted(Task task, Map<String, String> params) {
                result.add(params);
            }

            @Override
            public boolean onTaskFailed(Task task, int errorCode, Map<String, String> params) {
                result.add("failed " + errorCode + " " + params);
                return false;
            }

            @Override
            public void onTaskPaused(Task task) {
            }

            @Override
            public void onTaskCanceled(Task task) {
            }
        });
        DownloadManager2.getInstance().queryTask(task);
        Object outcome = result.poll(20, TimeUnit.SECONDS);
        assertTrue("download did not complete: " + outcome, outcome instanceof Map);
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) outcome;
        return params;
    }

    @Test
    public void rangedDownloadLandsWholeInBlocks() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blocks/file.bin");
        Map<String, String> params = download(target);

        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertEquals(String.valueOf(content.length), params.get("size"));
        // One open range to learn the length, then one request per block.
        assertEquals(4, rangeRequests.get());
        assertFalse(new File(target.getPath() + ".tmp").exists());
        assertFalse(new File(target.getPath() + ".meta").exists());
    }

    @Test
    public void serverWithoutRangesIsReadInOneStream() throws Exception {
        rangesSupported = false;
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stream/file.bin");
        download(target);

        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertEquals(0, rangeRequests.get());
    }
}
