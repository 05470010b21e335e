package com.torravan.android.business.signin.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.dratafen.base.module.container.ServiceContainer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.signin.KidSignInManager;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * Daily sign-in on the backend replacement (stubs.backend) earns a sticker, and the sticker book
 * then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = KidStickersActivityTest.SignInTestApplication.class)
public class KidStickersActivityTest {
    private static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        if (System.getProperty("kid.api.host") == null) {
            System.setProperty("kid.api.host", BACKEND);
        }
    }

    /**
     * Stands for KidApplication while it is not built: publishes itself as the BaseApplication the
     * screen reads its context from and registers the app's services, and starts nothing else.
     */
    public static class SignInTestApplication extends BaseApplication {
        public SignInTestApplication() {
            super("", "signin", "local", 0);
        }

        @Override
        public void onCreate() {
            instance = this;
            setAppContext(this);
            AppContext.setApplication(this);
            ServiceContainer.init(this);
            // the covers need the image pipeline, whose native loader wants a library dir
            getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
            Fresco.initialize(this);
        }
    }

    /**
     * ApiPaths is built once per sandbox; when another test class of this JVM built it first with
     * its own host, the request is sent to this test's backend instead.
     */
    @Before
    public void setUp() {
        final String apiHost = ApiPaths.searchContentPath.substring(0, ApiPaths.searchContentPath.indexOf("/video/kids/"));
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
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void signingInAddsTheDaysStickerToTheBook() throws Exception {
        KidSignInManager.refreshSignIn();
        long deadline = System.currentTimeMillis() + 20000;
        while (KidSignInManager.getInstance().getLastResult() == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertNotNull(KidSignInManager.getInstance().getLastResult());

        KidStickersActivity activity = Robolectric.buildActivity(KidStickersActivity.class).setup().get();
        deadline = System.currentTimeMillis() + 20000;
        while (shownStickers(activity).isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertTrue(shownStickers(activity).contains("小熊贴纸"));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    /** The sticker names the grid lays out on a tall screen. */
    private static List<String> shownStickers(KidStickersActivity activity) {
        ViewGroup grid = activity.findViewById(R.id.h3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.la);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
