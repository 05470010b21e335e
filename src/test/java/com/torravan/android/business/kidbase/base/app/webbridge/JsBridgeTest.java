package com.torravan.android.business.kidbase.base.app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.torravan.android.business.kidbase.base.app.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import stubs.device.PhoneApplication;

/**
 * A page hands the app's JS bridge its message queue (the SCENE_FETCHQUEUE result) and gets the
 * answer back in the web view as a callback message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class JsBridgeTest {
    private WebView webView;
    private JsBridge bridge;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        webView.loadUrl("http://127.0.0.1/page.html");
        bridge = (JsBridge) AppConfig.getInstance().createJsBridge(activity, null);
        bridge.setWebView(webView);
    }

    /** Sends one call from the page and returns the callback message the bridge loads back. */
    private JSONObject callFromPage(String func, String callbackId) throws Exception {
        String queue = "[{\"__msg_type\":\"call\",\"__callback_id\":\"" + callbackId + "\",\"func\":\""
                + func + "\",\"params\":{}}]";
        bridge.handleBridgeMessage("gglbridge://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        String sent = shadowOf(webView).getLastLoadedUrl();
        // The message is loaded as "<json>)", the opening of the page's handler call being hidden.
        return new JSONObject(sent.substring(0, sent.lastIndexOf(')')));
    }

    @Test
    public void answersIsLoginWithTheLoginState() throws Exception {
        JSONObject message = callFromPage("is_login", "cb1");
        assertEquals("callback", message.getString("__msg_type"));
        assertEquals("cb1", message.getString("__callback_id"));
        assertFalse(message.getJSONObject("__params").getBoolean("is_login"));
    }

    @Test
    public void loginWithoutHostScreenAnswersMinusOne() throws Exception {
        JSONObject message = callFromPage("login", "cb2");
        assertEquals("cb2", message.getString("__callback_id"));
        assertEquals(-1, message.getJSONObject("__params").getInt("code"));
    }
}
