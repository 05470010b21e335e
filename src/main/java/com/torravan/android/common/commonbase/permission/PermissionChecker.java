/*
 * Probes whether the camera and microphone can really be used by opening each one briefly. It then
 * reports the first listed permission whose probe fails. checkPermissions runs the probes on the
 * io scheduler and gives one result on the Android main thread: an empty string when every
 * recognised permission passed, or else the name of the failing permission. Neither probe keeps
 * state between calls, and each one opens, tests and releases its own device. Every method first
 * asks the static __fixer_ly06__ hook, and a non-null result from it takes the place of the
 * method's own work.
 */
package com.torravan.android.common.commonbase.permission;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.common.commonbase.utils.DeviceChecker;

import java.lang.reflect.Field;

public class PermissionChecker {
    /**
     * Volatile so that a hook set from any thread is seen by the io-scheduler thread that runs the
     * probes; while it is null, every method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Returns true only when camera 0 opens and accepts its own parameters written back to it. Any
     * Throwable on the way, such as a missing camera or a refused open, goes to
     * Logger.throwException and gives false.
     */
    @SuppressLint("GGLCameraDetector")
    static boolean isCameraAvailable() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Z", null, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        boolean available = false;
        Camera camera = null;
        try {
            camera = Camera.open(0);
            // Writing the read parameters back exercises the opened device, so a camera that opens
            // but cannot be configured is reported as unavailable.
            camera.setParameters(camera.getParameters());
            available = true;
            // On devices that DeviceChecker flags, a successful open is not taken as proof, and
            // the result is replaced by the camera object's private mHasPermission flag. If that
            // field does not exist, the reflection throws and the catch turns the result into
            // false.
            if (DeviceChecker.isVivo()) {
                // Read the hidden permission flag of the opened camera
                Field declaredField = camera.getClass().getDeclaredField("mHasPermission");
                declaredField.setAccessible(true);
                available = ((Boolean) declaredField.get(camera)).booleanValue();
            }
        } catch (Throwable e) {
            Logger.throwException(e);
            available = false;
        } finally {
            // The camera stays null when open itself failed; otherwise it is released in every
            // outcome so the probe never holds it.
            if (camera != null) {
                camera.release();
            }
        }
        return available;
    }

    /**
     * Returns true only when a microphone AudioRecord actually reaches the recording state. It is
     * then stopped and released, so the probe leaves nothing recording.
     */
    static boolean isAudioRecordAvailable() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Z", null, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // The probe uses 44100 Hz, stereo input and 16-bit PCM from the microphone source,
        // with the smallest buffer the device reports for that format.
        int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        try {
            // A failure to start is swallowed here, and the recording state checked next decides
            // the result.
            audioRecord.startRecording();
        } catch (Exception ignored) {
        }
        // Any state other than RECORDSTATE_RECORDING, for example after startRecording threw,
        // releases the recorder and reports false.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

    /**
     * Takes permission names in priority order and tells a non-null listener the outcome on the
     * main thread. Example: for {CAMERA, RECORD_AUDIO} with a working camera and a blocked
     * microphone, the camera probe passes, the audio probe fails, and onPermissionDenied receives
     * the RECORD_AUDIO name.
     */
    public static void checkPermissions(final String[] permissions, final PermissionListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "([Ljava/lang/String;Lcom/torravan/android/common/commonbase/permission/c;)V", null, new Object[]{permissions, listener}) == null) {
            // This OnSubscribe is subscribed on SchedulerProvider.io(), so the camera and audio
            // access stays off the main thread, while results are observed on
            // AndroidSchedulers.mainThread().
            Observable.create(new Observable.OnSubscribe() {

                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object object) {
                    subscribe((Subscriber<? super String>) object);
                }

                public void subscribe(final Subscriber<? super String> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Empty means nothing has failed yet; an empty permissions array leaves it
                        // empty, which leads to onAllGranted.
                        String deniedPermission = "";
                        for (String permission : permissions) {
                            char permissionIndex;
                            // The hash code narrows each name and equals confirms it. Any name
                            // other than the two recognised ones gets 65535, which no case below
                            // handles, so it is skipped without a probe.
                            switch (permission.hashCode()) {
                                case 463403621:
                                    if (permission.equals("android.permission.CAMERA")) {
                                        permissionIndex = 0;
                                        break;
                                    }
                                    permissionIndex = 65535;
                                    break;
                                case 1831139720:
                                    if (permission.equals("android.permission.RECORD_AUDIO")) {
                                        permissionIndex = 1;
                                        break;
                                    }
                                    permissionIndex = 65535;
                                    break;
                                default:
                                    permissionIndex = 65535;
                                    break;
                            }
                            switch (permissionIndex) {
                                case 0:
                                    if (!PermissionChecker.isCameraAvailable()) {
                                        deniedPermission = "android.permission.CAMERA";
                                        break;
                                    } else {
                                        break;
                                    }
                                case 1:
                                    if (!PermissionChecker.isAudioRecordAvailable()) {
                                        deniedPermission = "android.permission.RECORD_AUDIO";
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                            // Stop at the first failing probe so later devices are not opened;
                            // that name is the only one reported.
                            if (!StringUtils.isEmpty(deniedPermission)) {
                                break;
                            }
                        }
                        subscriber.onNext(deniedPermission);
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {

                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    IFixer fixer = __fixer_ly06__;
                    // A stream error is reported as a denial with an empty name, unlike onNext,
                    // where an empty name means all granted.
                    if ((fixer == null || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) == null) && listener != null) {
                        listener.onPermissionDenied("");
                    }
                }

                @Override
                public void onNext(String deniedPermission) {
                    IFixer fixer = __fixer_ly06__;
                    if ((fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{deniedPermission}) == null) && listener != null) {
                        if (StringUtils.isEmpty(deniedPermission)) {
                            listener.onAllGranted();
                        } else {
                            listener.onPermissionDenied(deniedPermission);
                        }
                    }
                }
            });
        }
    }
}
