package com.torravan.android.common.businesslib.legacy.activity.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dratafen.base.module.container.ServiceContainer;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.sun.net.httpserver.HttpServer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.WebViewProvider;
import com.torravan.android.common.businesslib.common.startup.AppDataService;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.startup.LaunchService;
import com.torravan.android.common.businesslib.legacy.browser.BrowserFragment;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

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
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The in-app browser opens a page served on 127.0.0.1: BrowserActivity hosts the app's
 * BrowserFragment (through the WebViewProvider module) and loads the intent's URL in its web view.
 * KidApplication is not in the build yet, so TestApplication (a BaseApplication) hosts the test;
 * its launch stand-in creates the app data host (AppConfig) that the browser needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserActivityTest.TestApplication.class)
public class BrowserActivityTest {
    /**
     * The app's BaseApplication with the in-app browser module; its launch steps (AppLauncher,
     * not in the build yet) are left out by a LaunchService that only records the application.
     */
    public static class TestApplication extends BaseApplication {
        public TestApplication() {
            super("test", "test", "local_test", 0);
        }

        @Override
        public List<ModuleFactory<?>> getModuleServices() {
            List<ModuleFactory<?>> services = new ArrayList<>();
            if (super.getModuleServices() != null) {
                services.addAll(super.getModuleServices());
            }
            services.add(new ModuleFactory<LaunchService>() {
                @Override
                public Class<LaunchService> getModuleClass() {
                    return LaunchService.class;
                }

                @Override
                public LaunchService create(Object... args) {
                    return (LaunchService) Proxy.newProxyInstance(LaunchService.class.getClassLoader(),
                            new Class<?>[]{LaunchService.class}, (proxy, method, margs) -> {
                                if ("onAppAttach".equals(method.getName())) {
                                    AppContext.setApplication((Application) margs[0]);
                                    // The app's data host (AppConfig, the ActivityHost the browser
                                    // asks for its JS bridge) comes from its registered factory.
                                    ServiceContainer.getService(AppDataService.class);
                                }
                                return null;
                            });
                }
            });
            return services;
        }
    }

    private HttpServer server;
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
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
    public void closesOnUrlThatIsNotHttp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.setData(Uri.parse("file:///sdcard/page.html"));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
