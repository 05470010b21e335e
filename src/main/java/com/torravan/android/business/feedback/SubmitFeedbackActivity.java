/*
 * Collects a feedback message, an optional contact string and an optional photo, then submits them
 * through FeedbackSubmitTask while a progress dialog is shown. A photo is picked through
 * FragmentActionDialog and comes back in onActivityResult, which sets imagePath and shows a small
 * preview. submitFeedback validates the form and either starts the task at once, or first
 * re-encodes the photo on a BackgroundTask thread that posts message 10007 to messageHandler so
 * that handleMsg starts the task; any other message ends the submission. The isSubmitting flag,
 * progressDialog and the weak task reference are shared by these steps and reset by cancelling and
 * by onPause. Every method first asks the static __fixer_ly06__ field and skips its own body when
 * that call returns a non-null result.
 */
package com.torravan.android.business.feedback;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.BitmapUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.common.uilibrary.widget.view.FragmentActionDialog;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * handleMsg is the CollectionCallback that messageHandler is built with, so messages posted to
 * messageHandler, including the one from the re-encoding thread, reach this activity's handleMsg.
 */
public class SubmitFeedbackActivity extends EyeProtectActivity implements CollectionHelper.CollectionCallback {
    /**
     * A static field, so it is null until assigned; while it stays null every method runs its own
     * body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read from the launching Intent in initViews and set to "" when absent, so the payload never
     * carries a null key.
     */
    String appKey;
    CollectionHelper messageHandler = new CollectionHelper(this);
    /**
     * Guards against a second submission while one is running; it is set before the dialog shows
     * and cleared by the cancel button, by onPause and by any result message other than 10007.
     */
    boolean isSubmitting = false;
    /**
     * Directory that holds both the camera capture (cameraFileName) and the re-encoded upload copy
     * (uploadFileName).
     */
    String cacheDir;
    String uploadFileName;
    /**
     * Path of the photo to send, or null or "" when there is none; a failed preview decode resets
     * it to "", and re-encoding repoints it at cacheDir/uploadFileName.
     */
    String imagePath;
    private ProgressDialog progressDialog;
    InputMethodManager inputMethodManager;
    /**
     * Weak reference to the most recently started task, so cancelSubmit can reach it without this
     * activity keeping it alive.
     */
    private WeakReference<FeedbackSubmitTask> submitTaskRef;
    View footerView;
    private EditText contentEditText;
    private TextView addPhotoLabel;
    private ImageView imagePreview;
    /**
     * Holds the contact text, which is refilled from FeedbackPreferences in setupFormViews and
     * saved back in onPause.
     */
    EditText contentInput;
    private TextView countView;
    private String cameraFileName;
    /**
     * Limit used by both the counter colour and the length check in submitSubmit; it matches the
     * 140-character LengthFilter on contentEditText.
     */
    private int maxLength = 140;
    /**
     * Length of the feedback text after the most recent change, kept so updateCountText can tell
     * when the limit is crossed.
     */
    int currentLength = 0;

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // The layout id goes through ResourceMapper.mapResourceId before it is returned, not
        // R.layout.g3 directly.
        return ResourceMapper.mapResourceId(R.layout.g3);
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                this.appKey = intent.getStringExtra("key_appkey");
            }

            if (this.appKey == null) {
                this.appKey = "";
            }

            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            this.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
            // The cache path and "feedback" are joined with no separator added here, while the
            // file paths built later insert File.separator between this directory and the file
            // name.
            this.cacheDir = StorageDirs.getAppCachePath(this) + "feedback";
            this.cameraFileName = "camera.data";
            this.uploadFileName = "upload.data";
            // Must run after cacheDir and the file names are set, because the listeners it
            // installs lead to showPhotoPicker and submitFeedback, which read them.
            this.setupFormViews();
        }
    }

    private void setupFormViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("k", "()V", this, new Object[0]) == null) {
            this.findViewById(R.id.f4).setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer == null || innerFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        SubmitFeedbackActivity.this.onBackPressed();
                    }

                }
            });
            this.findViewById(R.id.ya).setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer == null || innerFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        SubmitFeedbackActivity.this.submitFeedback();
                    }

                }
            });
            View photoView = this.findViewById(R.id.yb);
            this.addPhotoLabel = (TextView) this.findViewById(R.id.yd);
            this.imagePreview = (ImageView) this.findViewById(R.id.yc);
            photoView.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer == null || innerFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        SubmitFeedbackActivity.this.showPhotoPicker();
                    }

                }
            });
            this.contentEditText = (EditText) this.findViewById(R.id.hg);
            // The emoji filter runs before the 140-character length filter, so the text stored in
            // the field is already filtered and capped.
            this.contentEditText.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(140)});
            this.contentInput = (EditText) this.findViewById(R.id.yf);
            this.footerView = this.findViewById(R.id.hc);
            FeedbackPreferences preferences = FeedbackPreferences.getInstance();
            // Refills the contact field with the text saved by the last onPause.
            this.contentInput.setText(preferences.getContactInfo());
            this.countView = (TextView) this.findViewById(R.id.ye);
            // Called with 0 and 0, so only the text becomes "0 / 140" and the colour set by the
            // layout is left as it is, since neither branch in updateCountText applies.
            this.updateCountText(0, 0);
            this.contentEditText.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer == null || innerFixer.fix("afterTextChanged", "(Landroid/text/Editable;)V", this, new Object[]{editable}) == null) {
                        int length = editable.length();
                        // currentLength is passed as the previous length before it is overwritten,
                        // so updateCountText sees the old and the new length together.
                        SubmitFeedbackActivity.this.updateCountText(length, SubmitFeedbackActivity.this.currentLength);
                        SubmitFeedbackActivity.this.currentLength = length;
                    }

                }
            });
            TextFontUtils.applyCustomTypeface((TextView) this.findViewById(R.id.ae));
            TextFontUtils.applyCustomTypeface((TextView) this.findViewById(R.id.yd));
            TextFontUtils.applyCustomTypeface(this.contentEditText);
            TextFontUtils.applyCustomTypeface(this.contentInput);
        }
    }

    void showPhotoPicker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // The two request codes tell onActivityResult which kind of result arrives; for 1002
            // the image is expected at cacheDir/cameraFileName.
            FragmentActionDialog dialog = new FragmentActionDialog(this, null, 1003, 1002, this.cacheDir, this.cameraFileName);
            dialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onActivityResult", "(IILandroid/content/Intent;)V", this, new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}) == null) {
            String path;
            // 1003 and 1002 are the codes handed to FragmentActionDialog in showPhotoPicker. 1003 returns
            // a Uri in data, while 1002 leaves its image at cacheDir/cameraFileName.
            if (requestCode == 1003) {
                // A result code of 0 (RESULT_CANCELED) means nothing was picked, so the current
                // photo and preview stay as they are.
                if (resultCode == 0) {
                    return;
                }

                if (data == null) {
                    return;
                }

                Uri uri = data.getData();
                // A Uri that cannot be resolved to a local path, or a path whose file is missing,
                // shows the same R.string.ls toast and leaves imagePath unchanged.
                path = HttpUtils.getFilePathFromUri(this, uri);
                if (StringUtils.isEmpty(path)) {
                    ToastUtils.showResourceDefault(this, R.string.ls);
                    return;
                }

                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showResourceDefault(this, R.string.ls);
                    return;
                }

                this.imagePath = path;
                // Only a sampled preview is decoded here, with bounds 200 and 200; the full-size
                // re-encode happens later in submitFeedback.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(this.imagePath, 200, 200);
                int rotation = BitmapUtils.readRotationDegrees(this.imagePath);
                // A non-zero rotation reported by BitmapUtils is applied so the preview is
                // upright, for example 90 degrees for a photo stored sideways.
                if (rotation != 0) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
                }

                if (bitmap != null) {
                    ViewUtils.updateLayout(this.imagePreview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ViewUtils.setViewVisibility(this.addPhotoLabel, View.GONE);
                    this.imagePreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.imagePreview.setImageBitmap(bitmap);
                } else {
                    // If decoding fails the path is cleared, so the submission carries no image
                    // rather than one that could not be shown.
                    this.imagePath = "";
                }
            } else if (requestCode == 1002) {
                if (resultCode == 0) {
                    return;
                }

                // The photo is read from the fixed capture file, so each camera pick overwrites
                // the previous capture and imagePath ends up with the same value every time.
                this.imagePath = this.cacheDir + File.separator + this.cameraFileName;
                Bitmap cameraBitmap = BitmapUtils.decodeSampledBitmap(this.imagePath, 200, 200);
                int rotation = BitmapUtils.readRotationDegrees(this.imagePath);
                if (rotation != 0) {
                    cameraBitmap = BitmapUtils.rotateBitmap(cameraBitmap, rotation);
                }

                if (cameraBitmap != null) {
                    ViewUtils.updateLayout(this.imagePreview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ViewUtils.setViewVisibility(this.addPhotoLabel, View.GONE);
                    this.imagePreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.imagePreview.setImageBitmap(cameraBitmap);
                } else {
                    this.imagePath = "";
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    void submitFeedback() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("f", "()V", this, new Object[0]) == null) {
            if (!this.isSubmitting) {
                // The checks run in order: an over-limit length, then a missing network
                // connection, then content of fewer than 2 characters; for example "a" is rejected
                // with R.string.em, while "ab" is accepted.
                if (this.currentLength > this.maxLength) {
                    ToastUtils.showResourceDefault(this, R.string.o4);
                } else if (!NetworkStateManager.isConnected()) {
                    KidSoundPlayer.getInstance().playSound("ggl_nonet");
                    ToastUtils.showResourceDefault(this, R.string.n7);
                } else {
                    final String content = this.contentEditText.getText().toString();
                    final String contact = this.contentInput.getText().toString();
                    if (!StringUtils.isEmpty(content) && content.length() >= 2) {
                        this.isSubmitting = true;
                        // The dialog is built once and shown again on later submissions; onPause
                        // and result messages set it to null, so the next submission builds a new
                        // one.
                        if (this.progressDialog == null) {
                            this.progressDialog = DialogHelper.createProgressDialog(this);
                            this.progressDialog.setTitle(R.string.o7);
                            // Because the dialog cannot be cancelled, its negative button is the
                            // only way out of it, and that button clears isSubmitting and cancels
                            // the task.
                            this.progressDialog.setCancelable(false);
                            this.progressDialog.setMessage(this.getString(R.string.o_));
                            this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.j1), new DialogInterface.OnClickListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IFixer innerFixer = __fixer_ly06__;
                                    if (innerFixer == null || innerFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialog, Integer.valueOf(which)}) == null) {
                                        // Clearing the flag before cancelling also makes handleMsg
                                        // ignore a 10007 message that the re-encoding thread posts
                                        // after this point.
                                        SubmitFeedbackActivity.this.isSubmitting = false;
                                        SubmitFeedbackActivity.this.cancelSubmit();
                                    }

                                }
                            });
                            this.progressDialog.show();
                        } else {
                            this.progressDialog.show();
                        }

                        // Re-encode the picked image into the upload file off the UI thread before submitting
                        if (!StringUtils.isEmpty(this.imagePath) && !(this.cacheDir + File.separator + this.uploadFileName).equals(this.imagePath)) {
                            (new BackgroundTask() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    IFixer innerFixer = __fixer_ly06__;
                                    if (innerFixer == null || innerFixer.fix("run", "()V", this, new Object[0]) == null) {
                                        // The rotation is read from the picked file before
                                        // imagePath is switched to the upload copy, so the value
                                        // applied later comes from the source image.
                                        Bitmap bitmap = BitmapUtils.decodeBitmap(SubmitFeedbackActivity.this.imagePath, 1000);
                                        int rotation = BitmapUtils.readRotationDegrees(SubmitFeedbackActivity.this.imagePath);
                                        if (bitmap != null) {
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            // Compresses to JPEG at quality 80 in memory, then
                                            // writes the bytes to cacheDir/uploadFileName and
                                            // recycles the bitmap, before the path is switched.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                                            BitmapUtils.saveBytes(stream.toByteArray(), SubmitFeedbackActivity.this.cacheDir, SubmitFeedbackActivity.this.uploadFileName);
                                            bitmap.recycle();
                                            SubmitFeedbackActivity.this.imagePath = SubmitFeedbackActivity.this.cacheDir + File.separator + SubmitFeedbackActivity.this.uploadFileName;
                                            if (rotation != 0) {
                                                // On OutOfMemoryError or an I/O error the
                                                // unrotated upload file stays and submission still
                                                // goes ahead.
                                                try {
                                                    // Applies the stored rotation by decoding the upload
                                                    // copy again, rotating it and writing it back over
                                                    // the same file.
                                                    Bitmap savedBitmap = BitmapUtils.decodeBitmap(SubmitFeedbackActivity.this.imagePath, 1000);
                                                    if (savedBitmap != null) {
                                                        Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(savedBitmap, rotation);
                                                        // rotateBitmap may return its input unchanged; only
                                                        // a distinct result allows the source to be recycled
                                                        // without also recycling the bitmap about to be
                                                        // written.
                                                        if (rotatedBitmap != savedBitmap) {
                                                            savedBitmap.recycle();
                                                        }

                                                        if (rotatedBitmap != null) {
                                                            try (FileOutputStream out = new FileOutputStream(SubmitFeedbackActivity.this.imagePath)) {
                                                                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                                            }
                                                            rotatedBitmap.recycle();
                                                        }
                                                    }
                                                } catch (OutOfMemoryError | IOException ignored) {
                                                    ;
                                                }
                                            }
                                        }

                                        // Runs whether or not decoding succeeded; when decoding
                                        // returns null, imagePath keeps the original path and that
                                        // file is submitted as it is.
                                        FeedbackPayload payload = new FeedbackPayload();
                                        payload.appKey = SubmitFeedbackActivity.this.appKey;
                                        payload.content = content;
                                        payload.contact = contact;
                                        payload.imagePath = SubmitFeedbackActivity.this.imagePath;
                                        // The payload goes through messageHandler instead of
                                        // calling startSubmit directly, so the task is started
                                        // from handleMsg, which checks that the view is still
                                        // valid and that isSubmitting is still true.
                                        Message message = SubmitFeedbackActivity.this.messageHandler.obtainMessage(10007);
                                        message.obj = payload;
                                        SubmitFeedbackActivity.this.messageHandler.sendMessage(message);
                                    }

                                }
                            }).start();
                        } else {
                            // With no image, or with the upload copy already in place, the task
                            // starts at once on this thread.
                            FeedbackPayload payload = new FeedbackPayload();
                            payload.appKey = this.appKey;
                            payload.content = content;
                            payload.contact = contact;
                            payload.imagePath = this.imagePath;
                            this.startSubmit(payload);
                        }

                    } else {
                        ToastUtils.showResourceDefault(this, R.string.em);
                        this.contentEditText.requestFocus();
                    }
                }
            }
        }
    }

    private void startSubmit(FeedbackPayload payload) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/feedback/j;)V", this, new Object[]{payload}) == null) {
            // The new task is started before the old reference is dropped; an earlier task is not
            // cancelled here, it only stops being reachable through submitTaskRef.
            FeedbackSubmitTask task = new FeedbackSubmitTask(this.messageHandler, this, payload);
            task.start();
            if (this.submitTaskRef != null) {
                this.submitTaskRef.clear();
                this.submitTaskRef = null;
            }

            this.submitTaskRef = new WeakReference<>(task);
        }
    }

    void cancelSubmit() {
        IFixer fixer = __fixer_ly06__;
        // Does nothing when no task has been started or the last one was already cancelled;
        // otherwise it cancels the task if it is still referenced and then drops the reference.
        if ((fixer == null || fixer.fix("j", "()V", this, new Object[0]) == null) && this.submitTaskRef != null) {
            FeedbackSubmitTask task = this.submitTaskRef.get();
            if (task != null) {
                task.cancel();
            }

            this.submitTaskRef.clear();
            this.submitTaskRef = null;
        }

    }

    @Override
    public void onBackPressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            // The result is set to 0 (RESULT_CANCELED) only when the activity is not already
            // finishing, so a back press after a successful finish() does not replace the -1
            // result.
            if (!this.isFinishing()) {
                this.setResult(0);
                super.onBackPressed();
            }

        }
    }

    @Override
    protected void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onPause", "()V", this, new Object[0]) == null) {
            if (this.progressDialog != null) {
                // The dialog is dismissed and nulled so it is not left showing while the activity
                // is paused; the next submission creates a new one.
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

            super.onPause();
            // The contact text is saved on every pause, and setupFormViews uses it to refill
            // contentInput next time.
            if (this.contentInput != null) {
                FeedbackPreferences preferences = FeedbackPreferences.getInstance();
                preferences.setContactInfo(this.contentInput.getText().toString());
            }

            // Leaving the screen abandons any submission in progress: the task is cancelled and
            // the flag cleared, so a late 10007 message is ignored by handleMsg.
            this.cancelSubmit();
            this.isSubmitting = false;
        }

    }

    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
            // Messages are ignored when isViewValid returns false.
            if (this.isViewValid()) {
                if (message.what == 10007) {
                    // A 10007 message starts the task only while a submission is still active, and
                    // only when its obj is a FeedbackPayload.
                    if (this.isSubmitting && message.obj instanceof FeedbackPayload) {
                        this.startSubmit((FeedbackPayload) message.obj);
                    }

                } else {
                    // Any message other than 10007 ends the submission: the flag is cleared and
                    // the dialog closed whatever the outcome.
                    this.isSubmitting = false;
                    if (this.progressDialog != null) {
                        this.progressDialog.dismiss();
                        this.progressDialog = null;
                    }

                    // what 10 finishes with result -1 (RESULT_OK) and a success toast; any other
                    // value shows the error text that HttpUtils.getErrorMessageRes chooses for
                    // arg1.
                    if (message.what == 10) {
                        this.setResult(-1);
                        this.finish();
                        ToastUtils.showResourceForActivity(this, R.string.oj);
                    } else {
                        ToastUtils.showTextDefault(this, this.getString(HttpUtils.getErrorMessageRes(message.arg1)));
                    }

                }
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    void updateCountText(int length, int previousLength) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(II)V", this, new Object[]{Integer.valueOf(length), Integer.valueOf(previousLength)}) == null) {
            // The colour changes only when the limit is crossed: 140 to 141 switches to
            // R.color.cr, and 141 to 140 switches back to R.color.c5, while 50 to 51 leaves it as
            // it is.
            if (length > this.maxLength && previousLength <= this.maxLength) {
                this.countView.setTextColor(this.getResources().getColor(R.color.cr));
            } else if (length <= this.maxLength && previousLength > this.maxLength) {
                this.countView.setTextColor(this.getResources().getColor(R.color.c5));
            }

            // With a length of 12 this shows "12 / 140".
            this.countView.setText(length + " / " + this.maxLength);
        }
    }

    @Override
    protected View[] getDistanceViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()[Landroid/view/View;", this, new Object[0]);
            if (result != null) {
                return (View[]) result.value;
            }
        }
        // Returns the feedback field and the contact field, in that order; both are assigned in
        // setupFormViews, so before initViews runs they are null.
        return new View[]{this.contentEditText, this.contentInput};
    }
}
