package com.torravan.android.business.camera.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.TestPhone;
import com.torravan.android.business.camera.CameraLauncher;
import com.torravan.android.business.camera.KidPhotoActivity;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.gl.android.saveu.PluginConfigManager;
import com.torravan.android.common.commonbase.api.ApiHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import stubs.device.PhoneApplication;
import stubs.device.UploaderPlugin;

/**
 * The camera: launched, it records a short video, the editor compiles it, and sharing uploads it to
 * the backend replacement (stubs.backend), which gives the share link that serves the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class, shadows = UploaderPlugin.class)
public class KidCameraVideoUploadTest {
    @Before
    public void setUp() {
        TestPhone.stopAnrWatchdog();
        TestPhone.releaseTaps();
        TestPhone.connectBackend();
    }

    @After
    public void tearDown() {
        NetworkParams.setRequestHook(null);
    }

    @Test
    public void recordedVideoIsCompiledAndUploadedForSharing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // the uploader plug-in from the backend's plug-in list, as the launch fetches it
        PluginConfigManager.getInstance(app).fetchConfig(ApiHost.lapiUrl("/service/plugin/config/"));
        TestPhone.waitFor(() -> PluginPackageManager.checkPluginInstalled(UploaderPlugin.PACKAGE));

        // the launch releases the eye-protection camera, loads the video SDK and opens the camera
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CameraLauncher.openCameraAfterRelease(home);
        Intent cameraIntent = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (cameraIntent == null && System.currentTimeMillis() < deadline) {
            idle(50);
            Thread.sleep(10);
            cameraIntent = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(cameraIntent);
        assertEquals(KidPhotoActivity.class.getName(), cameraIntent.getComponent().getClassName());
        KidPhotoActivity camera = Robolectric.buildActivity(KidPhotoActivity.class, cameraIntent).setup().get();
        idle(1000);

        // video mode, record for two seconds, pause, resume for one more (the paused shutter
        // stays on the screen), pause, then finish
        click(camera, R.id.k0);
        click(camera, R.id.k7);
        idle(2000);
        click(camera, R.id.k7);
        assertTrue(camera.findViewById(R.id.k7).isShown());
        click(camera, R.id.k7);
        idle(1000);
        click(camera, R.id.k7);
        click(camera, R.id.k5);

        KidVideoEditorFragment editor = null;
        deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            editor = (KidVideoEditorFragment) camera.getSupportFragmentManager().findFragmentByTag("video_editor_tag");
            if (editor != null && editor.isVisible()) {
                break;
            }
            idle(50);
            Thread.sleep(10);
        }
        assertNotNull("the editor opens with the recorded video", editor);
        assertTrue(new File(editor.videoPaths[0]).isFile());

        // share: the editor compiles the video with its sound, and the upload publishes it
        click(camera, R.id.ki);
        deadline = System.currentTimeMillis() + 30000;
        while (editor.sharePath == null && System.currentTimeMillis() < deadline) {
            idle(50);
            Thread.sleep(10);
        }
        assertNotNull("the upload gives a share link", editor.sharePath);
        assertTrue(editor.sharePath, editor.sharePath.startsWith(TestPhone.BACKEND + "/ugc/"));

        // the backend serves what was uploaded: the compiled video, a RIFF/AVI file with sound
        byte[] compiled = Files.readAllBytes(new File(editor.compiledPath).toPath());
        assertEquals("RIFF", new String(compiled, 0, 4, "US-ASCII"));
        assertTrue(new String(compiled, "ISO-8859-1").contains("01wb"));
        assertArrayEquals(compiled, get(editor.sharePath));

        // the close button asks before leaving the unsaved video
        editor.getView().findViewById(R.id.jt).performClick();
        idle(700);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof KidCommonDialog && confirm.isShowing());
        assertEquals(camera.getString(R.string.f1), ((TextView) confirm.findViewById(R.id.ij)).getText().toString());
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle(700);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
