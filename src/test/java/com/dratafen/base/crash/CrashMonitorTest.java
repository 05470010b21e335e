package com.dratafen.base.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratafen.base.crash.context.CrashContextWatcher;
import com.dratafen.base.crash.upload.CrashReporter;
import com.dratafen.base.crash.util.CrashPathUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An uncaught exception is caught by the crash monitor, which writes its report to the crash
 * directory and tells the registered callback before passing the crash on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashMonitorTest {

    @Test
    public void uncaughtExceptionWritesCrashReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final CountDownLatch passedOn = new CountDownLatch(1);
        final AtomicReference<CrashType> callbackType = new AtomicReference<>();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // no upload host, so the report stays on disk (TestPhone points it at the backend replacement)
        String uploadHost = System.getProperty(CrashConfig.UPLOAD_HOST_PROPERTY);
        System.clearProperty(CrashConfig.UPLOAD_HOST_PROPERTY);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.countDown();
            }
        });
        try {
            // the process's first set-up builds the crash context and reporter (an earlier test's app may have)
            ReflectionHelpers.setStaticField(CrashContextWatcher.class, "instance", null);
            ReflectionHelpers.setStaticField(CrashReporter.class, "instance", null);
            CrashMonitor.init(app, new Params(), false, false, false);
            CrashHandler.register(new CrashCallback() {
                @Override
                public void onCrash(CrashType type, String message, Thread thread) {
                    callbackType.set(type);
                }
            }, CrashType.ALL);
            CrashMonitor.enableJavaCrash();

            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("boom in worker");
                }
            }, "crashing-worker");
            worker.start();
            assertTrue("crash passed on to the earlier handler", passedOn.await(20, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
            if (uploadHost != null) {
                System.setProperty(CrashConfig.UPLOAD_HOST_PROPERTY, uploadHost);
            }
        }

        assertEquals(CrashType.JAVA, callbackType.get());
        File[] reports = CrashPathUtils.getCrashDir(app).listFiles();
        assertNotNull(reports);
        assertEquals(1, reports.length);
        JSONObject report = new JSONObject(new String(Files.readAllBytes(reports[0].toPath()), "UTF-8"));
        JSONObject body = report.getJSONObject("body");
        assertTrue(body.getString("data").contains("IllegalStateException: boom in worker"));
        assertEquals("crashing-worker", body.getString("crash_thread_name"));
        assertEquals("d-42", body.getJSONObject("header").getString("device_id"));
        assertEquals("u-7", body.getJSONObject("state").getString("user_id"));
    }

    private static class Params implements CrashParamsProvider {
        @Override
        public Map<String, Object> getCommonParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("version_name", "6.1.0");
            params.put("version_code", "610");
            params.put("channel", "local");
            return params;
        }

        @Override
        public String getDeviceId() {
            return "d-42";
        }

        @Override
        public String getUserId() {
            return "u-7";
        }

        @Override
        public Map<String, Integer> getPluginVersions() {
            return Collections.singletonMap("com.melreren.android.plugin", 3);
        }

        @Override
        public List<String> getExtraInfoList() {
            return new ArrayList<>();
        }
    }
}
