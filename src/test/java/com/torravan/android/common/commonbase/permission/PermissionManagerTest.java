package com.torravan.android.common.commonbase.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.torravan.android.common.uilibrary.display.ImagePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions as the screens ask for them through PermissionManager: a granted
 * permission answers at once (ImagePicker then opens the system picker), a missing one goes to
 * the system dialog and its result comes back through onRequestPermissionsResult.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    private final PermissionCallback2 recorder = new PermissionCallback2() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied " + permission);
        }
    };

    private final PermissionCallback2 recorder2 = new PermissionCallback2() {
        @Override
        public void onGranted() {
            results.add("granted 2");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied 2 " + permission);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void grantedStoragePermissionOpensThePicker() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StorageDirs keeps a mount state for 5 s: let one read by an earlier test run out
        try {
            Thread.sleep(5100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }

        ImagePicker.pickImage(activity, null, 7);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertEquals(7, started.requestCode);
        // Nothing was asked from the system.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionIsAskedAndTheAnswerReported() {
        PermissionManager.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, recorder);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        assertTrue(results.isEmpty());

        PermissionManager.getInstance().onRequestPermissionsResult(activity, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(1, results.size());
        assertEquals("denied " + Manifest.permission.RECORD_AUDIO, results.get(0));
    }

    @Test
    public void allGrantedBySystemReportsGrantedOnce() {
        PermissionManager.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, recorder);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        PermissionManager.getInstance().onRequestPermissionsResult(activity, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A late duplicate result is ignored.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(1, results.size());
        assertEquals("granted", results.get(0));
    }

    @Test
    public void anInterruptedDialogIsAnsweredAndTheNextRequestAsksAgain() {
        // Other tests leave requests of theirs unanswered in the shared manager.
        ((Set<?>) ReflectionHelpers.getField(PermissionManager.getInstance(), "pendingRequests")).clear();
        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, recorder);
        ShadowActivity.PermissionsRequest interrupted = shadowOf(activity).getLastRequestedPermission();
        // The system dialog was interrupted: both arrays come back empty.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, new String[0], new int[0]);

        assertEquals(1, results.size());
        assertEquals("denied " + Manifest.permission.RECORD_AUDIO, results.get(0));

        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, recorder2);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(interrupted, request);
        PermissionManager.getInstance().onRequestPermissionsResult(activity, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted 2", results.get(1));
    }

    @Test
    public void aDenialReachesOnlyTheRequestThatAskedForIt() {
        ((Set<?>) ReflectionHelpers.getField(PermissionManager.getInstance(), "pendingRequests")).clear();
        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, recorder);
        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, recorder2);

        PermissionManager.getInstance().onRequestPermissionsResult(activity, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        PermissionManager.getInstance().onRequestPermissionsResult(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(2, results.size());
        assertEquals("denied " + Manifest.permission.CAMERA, results.get(0));
        assertEquals("granted 2", results.get(1));
    }

    @Test
    public void permissionTheManifestLacksIsDeniedWithoutAsking() {
        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, recorder);

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, results.size());
        assertEquals("denied " + Manifest.permission.SEND_SMS, results.get(0));
    }
}
