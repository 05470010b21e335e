package com.torravan.android.business.kidbase.base.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.device.PhoneApplication;

/**
 * The kids' browser screen hosts KidBrowserFragment, loads the page URL it is given and tells the
 * page when it becomes visible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class KidBrowserActivityTest {
    private static final String PAGE = "http://127.0.0.1:8080/kids/page.html";

    @Test
    public void loadsTheGivenPageAndTellsItWhenVisible() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidBrowserActivity.class);
        intent.setData(Uri.parse(PAGE));
        intent.putExtra("title", "Kids page");
        // Without common params, so the page URL is loaded unchanged.
        intent.putExtra("add_common", false);
        ActivityController<KidBrowserActivity> controller =
                Robolectric.buildActivity(KidBrowserActivity.class, intent).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        KidBrowserActivity activity = controller.get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("browser_fragment_tag");
        assertTrue(fragment instanceof KidBrowserFragment);
        WebView webView = ((BrowserPage) fragment).getWebView();
        assertNotNull(webView);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Kids page", ((TextView) activity.findViewById(R.id.ae)).getText().toString());

        // Once resumed, the page gets the "visible" event through the JS bridge.
        controller.resume();
        String sent = shadowOf(webView).getLastLoadedUrl();
        JSONObject event = new JSONObject(sent.substring(0, sent.lastIndexOf(')')));
        assertEquals("visible", event.getString("__event_id"));
    }

    @Test
    public void closesOnUrlThatIsNotHttp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KidBrowserActivity.class);
        intent.setData(Uri.parse("file:///sdcard/page.html"));
        KidBrowserActivity activity = Robolectric.buildActivity(KidBrowserActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
