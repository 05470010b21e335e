package com.torravan.android.business.kidinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * The child's nickname is sent to the backend replacement on 127.0.0.1 and kept on the device only
 * once the server accepted it. (KidApplication does not compile yet, hence the plain Application.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KidInfoManagerTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    @Before
    public void setUp() throws Exception {
        if (BaseApplication.getInstance() == null) {
            // Under the plain test Application, AppSettings gets the test application's context.
            Constructor<AppSettings> create = AppSettings.class.getDeclaredConstructor(Context.class, boolean.class);
            create.setAccessible(true);
            Field instance = AppSettings.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, create.newInstance(RuntimeEnvironment.getApplication(), false));
        }
        // ApiPaths is built once per sandbox; when another test class of this JVM built it first
        // with its own host, the app's URL filter sends the request to this test's backend instead.
        final String apiHost = ApiPaths.childPath.substring(0, ApiPaths.childPath.indexOf("/video/kids/"));
        NetworkParams.setRequestHook(new RequestHook<Object>() {
            @Override
            public String addCommonParams(String url, boolean isStream) {
                return url;
            }

            @Override
            public String filterUrl(String url, boolean isStream, Object... extra) {
                return url.startsWith(apiHost) ? BACKEND + url.substring(apiHost.length()) : url;
            }

            @Override
            public void putCommonParams(Map<String, String> params, boolean isStream) {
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
        UserInfoStore.init(RuntimeEnvironment.getApplication());
        UserInfoStore.save(4242L, "", 1500000000L, 1);
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void nicknameIsSavedAfterTheServerAcceptsIt() throws Exception {
        assertTrue(ApiPaths.childPath, ApiPaths.childPath.startsWith("http://127.0.0.1:"));
        KidInfoManager.submitChildInfo("Lulu", false);

        long deadline = System.currentTimeMillis() + 15000;
        while (!"Lulu".equals(UserInfoStore.getNickName()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("Lulu", UserInfoStore.getNickName());
    }
}
