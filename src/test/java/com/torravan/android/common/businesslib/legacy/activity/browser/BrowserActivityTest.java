package com.torravan.android.common.businesslib.legacy.activity.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.module.container.ServiceContainer;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.sun.net.httpserver.HttpServer;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.WebViewProvider;
import com.torravan.android.common.businesslib.legacy.browser.BrowserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stubs.device.PhoneApplication;

/**
 * The in-app browser opens a page served on 127.0.0.1: BrowserActivity hosts the app's
 * BrowserFragment (through the WebViewProvider module) and loads the intent's URL in its web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class BrowserActivityTest {
    private HttpServer server;
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        TestPhone.stopAnrWatchdog();
        TestPhone.connectBackend();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            byte[] body = "<html><head><title>Hello</title></head><body>kids</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";

        ServiceContainer.registerFactory(new ModuleFactory<WebViewProvider>() {
            @Override
            public Class<WebViewProvider> getModuleClass() {
                return WebViewProvider.class;
            }

            @Override
            public WebViewProvider create(Object... args) {
                return new WebViewProvider() {
                    @Override
                    public BrowserPage getBrowserClient() {
                        return new BrowserFragment();
                    }

                    @Override
                    public WebViewClient getWebViewClient() {
                        return new WebViewClient();
                    }
                };
            }
        });
    }

    @After
    public void tearDown() {
        ServiceContainer.removeService(WebViewProvider.class);
        NetworkParams.setRequestHook(null);
        server.stop(0);
    }

    @Test
    public void opensServedPageInWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.setData(Uri.parse(pageUrl));
        intent.putExtra("title", "Hello");
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("browser_fragment_tag");
        assertNotNull(fragment);
        WebView webView = ((BrowserPage) fragment).getWebView();
        assertNotNull(webView);
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.ae)).getText().toString());
    }

    @Test
    public void opensWithoutWebViewProvider() {
        ServiceContainer.removeService(WebViewProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.setData(Uri.parse(pageUrl));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("browser_fragment_tag"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesOnUrlThatIsNotHttp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.setData(Uri.parse("file:///sdcard/page.html"));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
