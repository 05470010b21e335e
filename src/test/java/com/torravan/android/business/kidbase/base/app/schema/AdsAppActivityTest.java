package com.torravan.android.business.kidbase.base.app.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torravan.android.business.kidbase.base.browser.KidBrowserActivity;
import com.torravan.android.business.kidbase.base.browser.KidLandBrowserActivity;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserActivity;
import com.torravan.android.common.businesslib.legacy.browser.BaseUriActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import stubs.device.PhoneApplication;

/**
 * Links handed to the app open in-app pages: a webview scheme link opens the kids' browser with
 * the target page, a plain http link the general browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class AdsAppActivityTest {
    private static final String PAGE = "http://127.0.0.1:8080/page.html";

    @Test
    public void webviewSchemeLinkOpensKidBrowserWithThePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String link = BaseUriActivity.getProtoScheme() + "://webview?url=" + PAGE;

        assertTrue(AdsAppActivity.isSchemeOpenable(caller, link));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(KidBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(PAGE), started.getData());
        // Not a landscape page: the portrait browser with orientation 1.
        assertEquals(1, started.getIntExtra("orientation", -1));
    }

    @Test
    public void landscapePageOpensLandscapeBrowser() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String page = PAGE + "?landscape=1";

        assertTrue(AdsAppActivity.isSchemeOpenable(caller, BaseUriActivity.getProtoScheme() + "://webview?url=" + page));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(KidLandBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("orientation", -1));
    }

    @Test
    public void httpLinkOpensGeneralBrowser() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(AdsAppActivity.isSchemeOpenable(caller, PAGE));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(PAGE), started.getData());
    }

    @Test
    public void webviewLinkWithoutTargetOpensNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        AdsAppActivity.isSchemeOpenable(caller, BaseUriActivity.getProtoScheme() + "://webview");
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
