package com.dratafen.base.frameworks.core.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratafen.base.frameworks.core.config.ConfigRegistry;
import com.dratafen.base.frameworks.core.config.DefaultConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Allowed events are sent in a batch through the app's transport; server errors step the backoff
 * and a crash flag in the reply stops reporting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackoffReporterTest {

    /** Replies with the queued responses, in order, and keeps what was sent. */
    private static class ScriptedTransport implements Transport {
        final LinkedBlockingQueue<Response> replies = new LinkedBlockingQueue<>();
        final LinkedBlockingQueue<String> sent = new LinkedBlockingQueue<>();

        @Override
        public Response send(long timeoutMillis, String url, byte[] body, int requestMethod, String contentType) {
            sent.add(url + " " + new String(body));
            return replies.poll();
        }
    }

    private static Response reply(int status, String json) throws Exception {
        Response response = new Response();
        response.statusCode = status;
        response.body = json == null ? null : new JSONObject(json);
        return response;
    }

    private static void configure(String appKey) {
        ConfigRegistry.putConfig(appKey, new DefaultConfig() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public List<String> getAllowedEvents(String type) {
                return Collections.singletonList("play_error");
            }

            @Override
            public int getTimeoutSeconds() {
                return 0;
            }
        });
    }

    @Test
    public void crashFlagInReplyStopsReporting() throws Exception {
        configure("kids");
        ScriptedTransport transport = new ScriptedTransport();
        transport.replies.add(reply(200, "{\"is_crash\":1}"));
        MonitorRegistry.putTransport("kids", transport);
        BackoffReporter reporter = new BackoffReporter(RuntimeEnvironment.getApplication(), "kids", "monitor");
        MonitorRegistry.putGate("kids", "monitor", reporter);

        assertFalse(MonitorRegistry.shouldReport("kids", "monitor", "other_event"));
        assertTrue(MonitorRegistry.shouldReport("kids", "monitor", "play_error"));

        String sent = transport.sent.poll(10, TimeUnit.SECONDS);
        assertTrue(sent.startsWith("kidsmonitor "));
        JSONArray events = new JSONObject(sent.substring("kidsmonitor ".length())).getJSONArray("events");
        assertEquals(1, events.length());
        assertEquals("play_error", events.getJSONObject(0).getString("event"));

        waitForBackoff(reporter);
        assertFalse(MonitorRegistry.shouldReport("kids", "monitor", "play_error"));
    }

    @Test
    public void serverErrorStepsBackoffWithoutStopping() throws Exception {
        configure("kids2");
        ScriptedTransport transport = new ScriptedTransport();
        transport.replies.add(reply(503, null));
        MonitorRegistry.putTransport("kids2", transport);
        BackoffReporter reporter = new BackoffReporter(RuntimeEnvironment.getApplication(), "kids2", "monitor");

        assertTrue(reporter.isReportable("play_error"));
        transport.sent.poll(10, TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 10000;
        while (reporter.backoffMillis == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(TimeUnit.MINUTES.toMillis(5), reporter.backoffMillis);
        assertFalse(reporter.isBackingOff());
        // The failed batch waits out the five minutes, so nothing more is sent now.
        assertEquals(null, transport.sent.poll(500, TimeUnit.MILLISECONDS));
    }

    private static void waitForBackoff(BackoffReporter reporter) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!reporter.isBackingOff() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }
}
