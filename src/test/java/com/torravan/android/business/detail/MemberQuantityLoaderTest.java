package com.torravan.android.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torravan.android.TestPhone;
import com.torravan.android.business.detail.cell.MemberQuantity;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.pb.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.device.PhoneApplication;

/**
 * MemberQuantityLoader sends its request through the app's network stack to a server on
 * 127.0.0.1 (this test's own, which also answers errors; the request hook sends the API host
 * there) and hands the parsed protobuf answer, or the failure after the executor's retries, to its
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class MemberQuantityLoaderTest {
    private static final HttpServer server;
    private static volatile int status;
    private static volatile byte[] body;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    static {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                        + " ua=" + exchange.getRequestHeaders().getFirst("User-Agent"));
                exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    private Activity activity;
    private final int[] quantity = {-1};
    private final boolean[] failed = {false};

    @Before
    public void setUp() {
        requests.clear();
        TestPhone.stopAnrWatchdog();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkParams.setRequestHook(new RequestHook<Object>() {
            @Override
            public String addCommonParams(String url, boolean isStream) {
                return url + (url.indexOf('?') >= 0 ? "&" : "?") + "aid=1234";
            }

            @Override
            public String filterUrl(String url, boolean isStream, Object... extra) {
                // ApiPaths is built once per sandbox: its host, set by whichever test came first, is sent here
                String apiHost = ApiPaths.memberQuantityPath.substring(0, ApiPaths.memberQuantityPath.indexOf("/video/kids/"));
                return url.startsWith(apiHost) ? "http://127.0.0.1:" + server.getAddress().getPort() + url.substring(apiHost.length()) : url;
            }

            @Override
            public void putCommonParams(Map<String, String> params, boolean isStream) {
                params.put("aid", "1234");
            }

            @Override
            public void onApiOk(String url, long duration, Object context) {
            }

            @Override
            public void onApiError(String url, Throwable throwable, long duration, Object context) {
            }

            @Override
            public void initIfNeeded() {
            }
        });
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void parsedQuantityReachesCallback() throws Exception {
        Api.GetMemberQuantityResponse response = new Api.GetMemberQuantityResponse();
        response.baseResp = new Common.BaseResponse();
        response.userQuantity = 12345;
        answer(200, MessageNano.toByteArray(response));

        load();

        assertEquals(12345, quantity[0]);
        assertFalse(failed[0]);
        assertEquals(1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("GET /video/kids/members/quantity?aid=1234 "));
        assertFalse(request, request.endsWith("ua=null"));
    }

    @Test
    public void serverErrorFailsAfterRetries() throws Exception {
        answer(500, "boom".getBytes("UTF-8"));

        load();

        assertTrue(failed[0]);
        assertEquals(-1, quantity[0]);
        // One request and the executor's three retries.
        assertEquals(4, requests.size());
    }

    @Test
    public void errorStatusInBodyFails() throws Exception {
        Api.GetMemberQuantityResponse response = new Api.GetMemberQuantityResponse();
        response.baseResp = new Common.BaseResponse();
        response.baseResp.statusCode = 20002;
        response.baseResp.statusMessage = "not allowed";
        response.userQuantity = 7;
        answer(200, MessageNano.toByteArray(response));

        load();

        assertTrue(failed[0]);
        assertEquals(-1, quantity[0]);
    }

    private static void answer(int httpStatus, byte[] bytes) {
        status = httpStatus;
        body = bytes;
    }

    private void load() throws InterruptedException {
        MemberQuantityLoader loader = new MemberQuantityLoader(new MemberQuantityLoader.Callback() {
            @Override
            public void onSuccess(MemberQuantity memberQuantity) {
                assertNotNull(memberQuantity);
                quantity[0] = memberQuantity.count;
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        loader.requestMemberQuantity(activity);
        long deadline = System.currentTimeMillis() + 20000;
        while (quantity[0] < 0 && !failed[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
