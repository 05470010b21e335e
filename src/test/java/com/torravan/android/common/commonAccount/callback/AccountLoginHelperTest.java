package com.torravan.android.common.commonAccount.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.session.AccountSession;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torravan.android.common.commonAccount.AccountManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Phone login with an SMS code, as the login screens run it: AccountLoginHelper.sendCode, then
 * loginWithSmsCode with the code, against an account server on 127.0.0.1 that sends a code and
 * accepts only that code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountLoginHelperTest {
    private static final String PHONE = "13812345678";
    private static final long USER_ID = 4242L;
    private static final String CAPTCHA_IMAGE = "aW1hZ2U=";
    private static final String CAPTCHA_TEXT = "x7k2";

    private HttpServer server;
    private String accountHost;
    /** The codes the server "sent by SMS", by mobile number. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    @Before
    public void setUp() throws Exception {
        AccountSession.getInstance().setLogin(false);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/passport/mobile/send_code/", exchange -> {
            Map<String, String> form = readForm(exchange);
            String mobile = unXor(form.get("mobile"));
            sentCodes.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
            respond(exchange, "{\"message\":\"success\",\"data\":{\"retry_time\":60}}");
        });
        server.createContext("/passport/mobile/sms_login/", exchange -> {
            Map<String, String> form = readForm(exchange);
            String mobile = unXor(form.get("mobile"));
            String code = unXor(form.get("code"));
            if (code != null && code.equals(sentCodes.get(mobile))) {
                respond(exchange, "{\"message\":\"success\",\"data\":{\"user_id\":" + USER_ID + ",\"mobile\":\"" + mobile
                        + "\",\"session_key\":\"sess-1\",\"new_user\":false}}");
            } else {
                respond(exchange, "{\"message\":\"error\",\"data\":{\"error_code\":1202,\"description\":\"Wrong verification code\"}}");
            }
        });
        server.createContext("/passport/mobile/login/", exchange -> {
            Map<String, String> form = readForm(exchange);
            String mobile = unXor(form.get("mobile"));
            if (!"secret1".equals(unXor(form.get("password")))) {
                respond(exchange, "{\"message\":\"error\",\"data\":{\"error_code\":1009,\"description\":\"Wrong password\"}}");
            } else if (!CAPTCHA_TEXT.equals(form.get("captcha"))) {
                respond(exchange, "{\"message\":\"error\",\"data\":{\"error_code\":1101,\"description\":\"Enter the characters\",\"captcha\":\"" + CAPTCHA_IMAGE + "\"}}");
            } else {
                respond(exchange, "{\"message\":\"success\",\"data\":{\"user_id\":" + USER_ID + ",\"mobile\":\"" + mobile
                        + "\",\"session_key\":\"sess-2\",\"new_user\":false}}");
            }
        });
        server.createContext("/passport/mobile/reset_password/", exchange -> {
            Map<String, String> form = readForm(exchange);
            String mobile = unXor(form.get("mobile"));
            if (!CAPTCHA_TEXT.equals(form.get("captcha"))) {
                respond(exchange, "{\"message\":\"error\",\"data\":{\"error_code\":1101,\"description\":\"Enter the characters\",\"captcha\":\"" + CAPTCHA_IMAGE + "\"}}");
            } else if (unXor(form.get("code")).equals(sentCodes.get(mobile))) {
                respond(exchange, "{\"message\":\"success\",\"data\":{\"user_id\":" + USER_ID + ",\"mobile\":\"" + mobile
                        + "\",\"session_key\":\"sess-3\",\"new_user\":false}}");
            } else {
                respond(exchange, "{\"message\":\"error\",\"data\":{\"error_code\":1202,\"description\":\"Wrong verification code\"}}");
            }
        });
        server.createContext("/passport/user/logout/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null && cookie.contains("sessionid=sess-1")) {
                respond(exchange, "{\"message\":\"success\",\"data\":{}}");
            } else {
                respond(exchange, "{\"message\":\"error\",\"data\":{\"error_code\":1003,\"description\":\"Not logged in\"}}");
            }
        });
        server.start();
        accountHost = System.getProperty(AccountUrls.HOST_PROPERTY);
        System.setProperty(AccountUrls.HOST_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // the host TestPhone set for the other tests, if any
        if (accountHost != null) {
            System.setProperty(AccountUrls.HOST_PROPERTY, accountHost);
        } else {
            System.clearProperty(AccountUrls.HOST_PROPERTY);
        }
        server.stop(0);
    }

    @Test
    public void smsCodeLoginEndsLoggedIn() throws Exception {
        AccountLoginHelper presenter = new AccountLoginHelper(RuntimeEnvironment.getApplication());
        Outcome sent = new Outcome();
        presenter.sendCode(PHONE, "", sent);
        sent.await();
        assertEquals(PHONE, sent.success);
        String smsCode = sentCodes.get(PHONE);
        assertNotNull(smsCode);

        Outcome login = new Outcome();
        presenter.loginWithSmsCode(PHONE, smsCode, "", login);
        login.await();

        assertEquals(PHONE, login.success);
        assertTrue(AccountSession.getInstance().isLogin());
        assertTrue(AccountManager2.getInstance().queryLoginState());
        assertEquals(USER_ID, AccountManager2.getInstance().getUserId());
        assertEquals("sess-1", AccountSession.getInstance().getSessionKey());
    }

    @Test
    public void wrongCodeShowsServerError() throws Exception {
        AccountLoginHelper presenter = new AccountLoginHelper(RuntimeEnvironment.getApplication());
        Outcome sent = new Outcome();
        presenter.sendCode(PHONE, "", sent);
        sent.await();

        Outcome login = new Outcome();
        presenter.loginWithSmsCode(PHONE, "0" + sentCodes.get(PHONE), "", login);
        login.await();

        assertEquals(null, login.success);
        assertEquals(1202, login.errorCode);
        assertEquals("Wrong verification code", login.errorMessage);
        assertFalse(AccountSession.getInstance().isLogin());
    }

    @Test
    public void passwordLoginAsksForCaptchaAndRetriesWithIt() throws Exception {
        AccountLoginHelper presenter = new AccountLoginHelper(RuntimeEnvironment.getApplication());
        final String[] shownCaptcha = new String[1];
        presenter.setCallbackHandler(new AccountCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(String captcha, String message, int type, ResultCallback retry) {
                // What the captcha dialog shows; the user types the characters and submits.
                shownCaptcha[0] = captcha;
                retry.onError(CAPTCHA_TEXT);
            }
        });
        Outcome login = new Outcome();
        presenter.loginWithPassword(PHONE, "secret1", login);
        login.await();

        assertEquals(CAPTCHA_IMAGE, shownCaptcha[0]);
        assertEquals(PHONE, login.success);
        assertTrue(AccountSession.getInstance().isLogin());
        assertEquals("sess-2", AccountSession.getInstance().getSessionKey());
    }

    @Test
    public void passwordResetAsksForCaptchaAndRetriesWithIt() throws Exception {
        AccountLoginHelper presenter = new AccountLoginHelper(RuntimeEnvironment.getApplication());
        Outcome sent = new Outcome();
        presenter.sendCode(PHONE, "", sent);
        sent.await();
        final Outcome reset = new Outcome();
        final int[] asked = new int[1];
        presenter.setCallbackHandler(new AccountCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(String captcha, String message, int type, ResultCallback retry) {
                // The user types the characters once; a second ask ends the attempt.
                if (++asked[0] == 1) {
                    retry.onError(CAPTCHA_TEXT);
                } else {
                    reset.done = true;
                }
            }
        });
        presenter.resetPassword(PHONE, sentCodes.get(PHONE), "secret2", reset);
        reset.await();

        assertEquals(1, asked[0]);
        assertEquals(PHONE, reset.success);
        assertEquals("sess-3", AccountSession.getInstance().getSessionKey());
    }

    @Test
    public void wrongPasswordIsReportedWithoutCaptcha() throws Exception {
        AccountLoginHelper presenter = new AccountLoginHelper(RuntimeEnvironment.getApplication());
        Outcome login = new Outcome();
        presenter.loginWithPassword(PHONE, "nope", login);
        login.await();

        assertEquals(1009, login.errorCode);
        assertEquals("Wrong password", login.errorMessage);
        assertFalse(AccountSession.getInstance().isLogin());
    }

    @Test
    public void logoutSendsSessionAndEndsIt() throws Exception {
        AccountLoginHelper presenter = new AccountLoginHelper(RuntimeEnvironment.getApplication());
        Outcome sent = new Outcome();
        presenter.sendCode(PHONE, "", sent);
        sent.await();
        Outcome login = new Outcome();
        presenter.loginWithSmsCode(PHONE, sentCodes.get(PHONE), "", login);
        login.await();
        assertTrue(AccountManager2.getInstance().queryLoginState());

        Outcome logout = new Outcome();
        presenter.logout(logout);
        logout.await();

        assertEquals("", logout.success);
        assertFalse(AccountManager2.getInstance().queryLoginState());
        assertEquals(0L, AccountManager2.getInstance().getUserId());
    }

    /** Records what a screen's LoginCallback receives. */
    static class Outcome implements AccountLoginHelper.LoginCallback {
        String success;
        int errorCode;
        String errorMessage;
        boolean done;

        @Override
        public void onSuccess(String result) {
            success = result;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
            errorMessage = message;
            done = true;
        }

        /** Runs the main looper until the result was delivered there. */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no result delivered", done);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : out.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** Undoes StringUtils.encryptWithXor: hex pairs, each byte XORed with 5. */
    private static String unXor(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) ^ 5);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
