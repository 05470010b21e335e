package com.torravan.android.business.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubs.backend.BackendServer;
import stubs.device.PhoneApplication;

/**
 * The update check asks the backend stand-in on 127.0.0.1 (kid.api.host) for a newer build, and the
 * offered APK is downloaded into the app's cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)
public class UpdateManagerTest {
    @Before
    public void setUp() {
        TestPhone.connectBackend();
        // the manager lives as long as the process: no update found yet (an earlier test's start may have found one)
        ReflectionHelpers.setField(UpdateManager.getInstance(), "status", UpdateManager.STATUS_IDLE);
    }

    @After
    public void tearDown() {
        BackendServer.offerUpdate(0);
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void offeredUpdateIsFoundAndItsApkDownloaded() throws Exception {
        UpdateManager manager = UpdateManager.getInstance();

        // Nothing offered yet: a download request does nothing.
        manager.startDownload();
        assertEquals(UpdateManager.STATUS_IDLE, manager.getStatus());

        // a build two versions newer than the running app
        int offered = BaseApplication.getInstance().getVersionCode() + 2;
        BackendServer.offerUpdate(offered);
        manager.checkUpdate();
        waitForStatus(manager, UpdateManager.STATUS_AVAILABLE);
        assertEquals(offered, manager.getVersionCode());
        assertFalse(manager.isForceUpdate());
        assertFalse(manager.isInstalled());

        manager.startDownload();
        waitForStatus(manager, UpdateManager.STATUS_DOWNLOADED);
        File apk = manager.getApkFile();
        assertTrue(apk.exists());
        assertEquals(apk.length(), manager.getDownloadSize());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("version_code", entry.getName());
            assertEquals(String.valueOf(offered), readAll(zip));
        }
    }

    @Test
    public void confirmingAnUpdateOfferedWithoutDownloadLinkOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the server reported a needed update but named no package to download
        ReflectionHelpers.setField(UpdateManager.getInstance(), "status", UpdateManager.STATUS_AVAILABLE);
        UpdateManager.getInstance().downloadUrl = "";
        UpdateDialog dialog = new UpdateDialog(activity, false);
        dialog.show();

        dialog.findViewById(R.id.lj).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    private static void waitForStatus(UpdateManager manager, int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (manager.getStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(status, manager.getStatus());
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
