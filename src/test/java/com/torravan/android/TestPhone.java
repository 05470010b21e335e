package com.torravan.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.common.uilibrary.display.DebouncedClickListener;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.main.KidMainDialogManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend replacement (stubs.backend) on 127.0.0.1, one server for the
 * tests of a sandbox, and the main thread, which is the test's own.
 */
public final class TestPhone {
    public static final String BACKEND = "http://127.0.0.1:" + BackendServer.start(0);

    static {
        // the hosts that the app reads at each use
        for (String key : new String[]{"kid.api.host", "kid.account.host", "kid.log.host"}) {
            if (System.getProperty(key) == null) {
                System.setProperty(key, BACKEND);
            }
        }
    }

    private TestPhone() {
    }

    /**
     * Sends the kids API requests to BACKEND, whatever host ApiPaths was built with (it reads
     * kid.api.host once, perhaps before a test set it); NetworkParams.setRequestHook(null) ends it.
     */
    public static void connectBackend() {
        connectBackend(UnaryOperator.identity());
    }

    /** As connectBackend(), with each redirected URL then changed by rewrite. */
    public static void connectBackend(final UnaryOperator<String> rewrite) {
        final String apiHost = ApiPaths.albumEpisodesPath.substring(0, ApiPaths.albumEpisodesPath.indexOf("/video/kids/"));
        NetworkParams.setRequestHook(new RequestHook<Object>() {
            @Override
            public String addCommonParams(String url, boolean isStream) {
                return url;
            }

            @Override
            public String filterUrl(String url, boolean isStream, Object... extra) {
                return url.startsWith(apiHost) ? rewrite.apply(BACKEND + url.substring(apiHost.length())) : url;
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

    /**
     * Puts the phone on Wi-Fi. The app's NetworkStateManager keeps the type it read, for two
     * minutes, through a receiver on the application of the test that first asked; so it reads
     * the type again with this test's application.
     */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ReflectionHelpers.setStaticField(NetworkStateManager.class, "connectivityReceiver", null);
    }

    /** Runs the main looper and the clock until condition holds, for 20 s at the most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * The test's thread is the main thread, and its looper stands still between the test's idles
     * (and through a slow machine's set-up): the app's ANR watchdog would report that and restart
     * the splash in place of the screen under test, so the tests stop it.
     */
    public static void stopAnrWatchdog() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("anr-watchdog".equals(thread.getName())) {
                thread.interrupt();
            }
        }
    }

    /**
     * The home screen's dialog queue (KidMainDialogManager) lives as long as the process and shows
     * one dialog at a time: a dialog that an earlier test left open would hold back the queue, so
     * a test of the queue starts with a new one.
     */
    public static void freshHomeDialogQueue() {
        ReflectionHelpers.setStaticField(KidMainDialogManager.class, "instance", null);
    }

    /**
     * The app takes one tap every 500 ms (DebouncedClickListener) and takes taps again from a
     * message on the main looper; Robolectric empties the looper between tests, so a tap in the
     * last moments of one test would block every tap of the next.
     */
    public static void releaseTaps() {
        try {
            Field clickable = DebouncedClickListener.class.getDeclaredField("clickable");
            clickable.setAccessible(true);
            clickable.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
