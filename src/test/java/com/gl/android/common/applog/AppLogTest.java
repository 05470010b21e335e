package com.gl.android.common.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * AppLog sends recorded events to a log server on 127.0.0.1, named by kid.log.host; without a
 * host the events wait and go once one is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLogTest {
    private HttpServer server;
    private String logHost;
    private final BlockingQueue<JSONObject> batches = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> registrations = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/service/2/app_log/", new Recorder(batches, "{\"message\":\"success\"}"));
        server.createContext("/service/2/device_register/", new Recorder(registrations, "{\"device_id\":\"7001\",\"install_id\":\"8002\"}"));
        server.start();
        // no log host until a test sets one (TestPhone points it at the backend replacement)
        logHost = System.getProperty(AppLog.LOG_HOST_PROPERTY);
        System.clearProperty(AppLog.LOG_HOST_PROPERTY);
    }

    @After
    public void tearDown() {
        if (logHost != null) {
            System.setProperty(AppLog.LOG_HOST_PROPERTY, logHost);
        } else {
            System.clearProperty(AppLog.LOG_HOST_PROPERTY);
        }
        server.stop(0);
    }

    private String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void eventReachesLogServerInBatch() throws Exception {
        System.setProperty(AppLog.LOG_HOST_PROPERTY, host());
        AppLog.setInitFlag(false);
        AppLog.setAppId(1128);
        AppLog.init(RuntimeEnvironment.getApplication());
        assertNotNull("device registered", registrations.poll(10, TimeUnit.SECONDS));

        EventLogger.onEvent("click_parent_tab", new JSONObject().put("section", "lock"));
        AppLog.flush();

        JSONObject event = findEvent("click_parent_tab", 10);
        assertNotNull("event sent to the log server", event);
        assertEquals("lock", event.getJSONObject("params").getString("section"));
        assertEquals("7001", AppLog.getDeviceId());
    }

    @Test
    public void eventsWaitUntilLogHostIsSet() throws Exception {
        AppLog.setInitFlag(false);
        AppLog.init(RuntimeEnvironment.getApplication());
        EventLogger.onEvent("show_lock_setting", null);
        AppLog.flush();
        Thread.sleep(500);
        assertTrue("nothing sent without a host", batches.isEmpty());

        System.setProperty(AppLog.LOG_HOST_PROPERTY, host());
        AppLog.flush();
        assertNotNull("kept event sent once the host is known", findEvent("show_lock_setting", 10));
    }

    @Test
    public void eventsQueuedWhileABatchIsPostedAreSentNext() throws Exception {
        // the log server holds its answer to the first batch until the test lets it go
        final CountDownLatch posting = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        final HttpHandler recorder = new Recorder(batches, "{\"message\":\"success\"}");
        server.removeContext("/service/2/app_log/");
        server.createContext("/service/2/app_log/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                posting.countDown();
                try {
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                recorder.handle(exchange);
            }
        });
        AppLog.setInitFlag(false);
        AppLog.init(RuntimeEnvironment.getApplication());
        // a full pending list waits for a host
        for (int i = 0; i < 2000; i++) {
            AppLog.onEvent(null, "umeng", "play", "early_" + i, 0, 0, null);
        }
        System.setProperty(AppLog.LOG_HOST_PROPERTY, host());
        AppLog.flush();
        assertTrue("batch posted", posting.await(10, TimeUnit.SECONDS));
        // new events come while that batch is posted; the oldest (in the batch) make room
        for (int i = 0; i < 5; i++) {
            AppLog.onEvent(null, "umeng", "play", "late_" + i, 0, 0, null);
        }
        answer.countDown();
        AppLog.flush();

        Set<String> late = new HashSet<>();
        long end = System.currentTimeMillis() + 10000;
        while (late.size() < 5 && System.currentTimeMillis() < end) {
            JSONObject batch = batches.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (batch == null) {
                break;
            }
            JSONArray events = batch.getJSONArray("event");
            for (int i = 0; i < events.length(); i++) {
                String label = events.getJSONObject(i).optString("label");
                if (label.startsWith("late_")) {
                    late.add(label);
                }
            }
        }
        assertEquals("every event queued during the post is sent", 5, late.size());
    }

    private JSONObject findEvent(String name, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            JSONObject batch = batches.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (batch == null) {
                break;
            }
            assertEquals("android", batch.getJSONObject("header").getString("device_platform"));
            JSONArray events = batch.getJSONArray("event_v3");
            for (int i = 0; i < events.length(); i++) {
                if (name.equals(events.getJSONObject(i).getString("event"))) {
                    return events.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static class Recorder implements HttpHandler {
        private final BlockingQueue<JSONObject> received;
        private final String answer;

        Recorder(BlockingQueue<JSONObject> received, String answer) {
            this.received = received;
            this.answer = answer;
        }

        @Override
        public void handle(HttpExchange exchange) {
            try {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                received.add(new JSONObject(body.toString("UTF-8")));
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            } catch (Exception e) {
                exchange.close();
            }
        }
    }
}
