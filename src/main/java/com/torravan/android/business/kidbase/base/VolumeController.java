/*
 * Steps the media stream volume up or down and briefly shows a dialog with the new level that
 * takes no input. The constructor reads the stream maximum and derives a step from it.
 * adjustVolume moves the current level by that step within 0 and the maximum, writes it through
 * setVolume and applyVolume, then calls showDialog. showDialog builds the dialog on first use,
 * updates its bar and icon, and schedules a dismiss message one second later. handleMsg, this
 * object's callback for that handler, dismisses and discards the dialog. Each method first calls
 * the static IFixer and returns its value when the call returns non-null.
 */
package com.torravan.android.business.kidbase.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.widget.view.SafeDialog;

/**
 * 音量控制器
 */
public class VolumeController implements CollectionHelper.CollectionCallback {
    private static volatile IFixer __fixer_ly06__;

    private Activity activity;
    /**
     * Both are in stream units and fixed at construction, so a later change to the stream maximum
     * is not picked up.
     */
    private float maxVolume, stepVolume;

    private Dialog volumeDialog;
    private ProgressBar progressBar;
    private ImageView volumeIcon;

    /**
     * Built with the main looper and this object as its callback, so the delayed dismiss messages
     * arrive in handleMsg.
     */
    private CollectionHelper handler = new CollectionHelper(Looper.getMainLooper(), this);
    private static int MSG_DISMISS = 0;
    private static int DISMISS_DELAY_MS = 1000;

    public VolumeController(Activity activity) {
        this.activity = activity;
        maxVolume = getMaxVolume();
        // Up to fifteen steps run from silent to max: a max of 15 moves 1 per press, and a max of 30
        // moves 2. A smaller max still moves 1 per press. A max of 0, with no activity or
        // AudioManager, makes the step 0.
        stepVolume = Math.min(maxVolume, Math.max(1f, maxVolume / 15f));
    }

    /**
     * 更改音量
     *
     * @return 是否成功更改
     */
    public boolean adjustVolume(boolean volumeUp) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Z)Z", this, new Object[]{volumeUp});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // changedVol starts at 0, which is the result when a step down would go below silent.
        float currentVol = getCurrentVolume(), changedVol = 0;
        if (volumeUp) {
            // Clamps at the top: with a max of 15, a step of 1 and a current level of 15, the
            // result stays 15.
            if (currentVol + stepVolume >= maxVolume) {
                changedVol = maxVolume;
            } else {
                changedVol = currentVol + stepVolume;
            }
        } else {
            // With a max of 20 the step is 20/15, about 1.33. From 7, a step down gives about
            // 5.67, which is stored as 5, and a step up gives about 8.33, stored as 8.
            if (currentVol - stepVolume >= 0) {
                changedVol = currentVol - stepVolume;
            }
        }
        try {
            // If setting the volume throws, the method returns false and shows no dialog.
            setVolume(changedVol, 0);
        } catch (Exception ex) {
            return false;
        }
        showDialog(changedVol);
        return true;
    }


    private boolean showDialog(float currentVol) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(F)Z", this, new Object[]{currentVol});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        if (activity == null) {
            return false;
        }
        // Removing the pending dismiss before sending a new one keeps the dialog up until one
        // second after the last press.
        handler.removeMessages(MSG_DISMISS);
        if (volumeDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ge, null);
            progressBar = (ProgressBar) view.findViewById(R.id.zl);
            volumeIcon = (ImageView) view.findViewById(R.id.zk);
            volumeDialog = new SafeDialog(activity, R.style.ke);
            volumeDialog.setContentView(view);
            if (volumeDialog.getWindow() != null) {
                // These three flags keep the dialog from taking focus or touches, so input stays
                // with the activity underneath.
                volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                volumeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager
                        .LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams layoutParams = volumeDialog.getWindow().getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                volumeDialog.getWindow().setAttributes(layoutParams);
            }
        }
        handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY_MS);
        // Progress is a percentage of the maximum: level 7 of 15 gives 46.
        int progress = (int) (currentVol * 100 / maxVolume);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (volumeIcon != null) {
            // One drawable is used for any level above 0 percent and the other for exactly 0.
            if (progress > 0) {
                volumeIcon.setImageResource(R.drawable.m6);
            } else {
                volumeIcon.setImageResource(R.drawable.m1);
            }
        }
        try {
            // Returns true only when this call made the dialog visible. An already visible dialog,
            // or a failure to show it, gives false, and adjustVolume ignores the result either
            // way.
            if (!volumeDialog.isShowing()) {
                volumeDialog.show();
                return true;
            }
        } catch (Exception ex) {
            return false;
        }

        return false;
    }

    private boolean dismissDialog() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        try {
            if (volumeDialog != null && volumeDialog.isShowing()) {
                volumeDialog.dismiss();
                // With the dialog set to null, the next showDialog inflates and builds a new one.
                volumeDialog = null;
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    private float getMaxVolume() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()F", this, new Object[0]);
            if (result != null) {
                return ((Float) result.value).floatValue();
            }
        }

        if (activity == null) {
            return 0;
        }
        AudioManager audioManager = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        final int maxVolume = audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A negative maximum is treated as 0.
        return maxVolume < 0 ? 0 : maxVolume;
    }

    private float getCurrentVolume() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()F", this, new Object[0]);
            if (result != null) {
                return ((Float) result.value).floatValue();
            }
        }

        if (activity == null) {
            return 0;
        }
        AudioManager audioManager = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        int volume = audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return volume < 0 ? 0 : volume;
    }

    private void setVolume(final float volume, final float step) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("a", "(FF)V", this, new Object[]{volume, step}) != null) {
            return;
        }

        applyVolume(volume, step);
    }

    private void applyVolume(float value, float step) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("b", "(FF)V", this, new Object[]{value, step}) != null) {
            return;
        }

        final AudioManager audioManager = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        if (audioManager != null) {
            // The float is truncated to an int. Passing flags 0 shows no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) value, 0);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
            return;
        }

        // Messages with any other code are ignored.
        if (msg.what == MSG_DISMISS) {
            dismissDialog();
        }
    }

}
