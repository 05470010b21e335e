/*
 * Shows a captcha image in an animated dialog and reports what the user does: a typed code, a
 * refresh request or a close. setFullscreen binds the views from the layout given by hasDecorView
 * and then wires their listeners. showCaptcha and showCaptchaWithMessage both feed displayCaptcha,
 * which decodes the Base64 image and, when a message is given, shows it and resets the input. The
 * entered code goes to the Listener set by setListener together with the stored captchaType, so
 * the type from the latest showCaptcha or displayCaptcha call is the one submitted.
 */
package com.torravan.android.business.account.captcha;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.CaptchaView;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.common.uilibrary.display.ToastUtils;

public class CaptchaDialog extends AbsAnimationDialog {
    /**
     * When a fixer is installed here and its fix call returns non-null, each method below returns
     * at once without running its own body; hasDecorView returns the fixer's value instead.
     */
    private static volatile IFixer __fixer_ly06__;

    private ImageView captchaImage;
    /**
     * Root of the dialog content, null until setFullscreen looks it up; every toast in this class
     * is shown against it.
     */
    RelativeLayout container;

    private KidFontTextView resendView;
    private ImageView closeButton;
    CaptchaView captchaInput;

    private String imageBase64;
    /**
     * Type sent back with each submission; showCaptchaWithMessage reuses it rather than taking a
     * new one.
     */
    int captchaType;
    Listener listener;

    protected CaptchaDialog(Activity activity) {
        this(activity, AnimType.SCALE);
    }

    protected CaptchaDialog(Activity activity, AnimType animType) {
        super(activity, animType);
    }

    @Override
    protected View getContentView() {
        // Null until setFullscreen has bound the views.
        return container;
    }

    @Override
    protected void setFullscreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        // The base setup runs first, then the views in the layout are looked up; the focus call
        // and every listener below depend on these fields being set.
        super.setFullscreen();
        container = (RelativeLayout) findView(R.id.i2);
        captchaImage = (ImageView) findView(R.id.mt);
        resendView = (KidFontTextView) findView(R.id.mu);
        captchaInput = (CaptchaView) findView(R.id.mv);
        closeButton = (ImageView) findView(R.id.mp);

        captchaInput.focusInput();
        // Listeners are attached only after all five views are bound, since each one touches them.
        bindListeners();
    }

    private void bindListeners() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        resendView.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }

                // Resend only asks the listener for a new image; the current image stays until
                // displayCaptcha is called again.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        captchaInput.setInputCompleteListener(new CaptchaView.InputCompleteListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onInputComplete(String input) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{input}) != null) {
                    return;
                }

                // The callback argument is not used; the text is read back from the view, and an
                // empty result shows a toast instead of submitting.
                String completeText = captchaInput.getCompleteText();
                if (TextUtils.isEmpty(completeText)) {
                    ToastUtils.showTextWithView(activity, activity.getString(R.string.dh), ToastUtils.defaultDuration, container);
                } else {
                    listener.onSubmit(completeText, captchaType);
                }
            }

            // Deleting characters needs no handling here.
            @Override
            public void onInputDeleted(boolean isEmpty) {
            }
        });

        closeButton.setOnClickListener(new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }

                CaptchaDialog.this.dismiss();
            }
        });
    }

    public void showCaptcha(String captchaImage, int type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{captchaImage, Integer.valueOf(type)}) != null) {
            return;
        }

        // Stores image and type, then displays with an empty message, so no toast appears and the
        // input is not cleared.
        this.imageBase64 = captchaImage;
        this.captchaType = type;
        displayCaptcha(imageBase64, "", captchaType);
    }

    public void showCaptchaWithMessage(String captchaImage, String message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{captchaImage, message}) != null) {
            return;
        }

        // Keeps the current type, e.g. after showCaptcha(img, 3) a call here redisplays with type
        // 3.
        displayCaptcha(captchaImage, message, captchaType);
    }

    public void displayCaptcha(String captchaImage, String message, int type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;I)V", this, new Object[]{captchaImage, message, Integer.valueOf(type)}) != null) {
            return;
        }

        // The fields are updated even while the image view is not yet bound, so a later call still
        // has the latest values.
        this.captchaType = type;
        this.imageBase64 = captchaImage;

        if (this.captchaImage != null) {
            try {
                // A null or malformed string throws here and the exception is swallowed, leaving
                // the old image. If the bytes are not an image, decodeByteArray returns null and
                // the image view is cleared.
                byte[] bitmapArray = Base64.decode(imageBase64, Base64.NO_PADDING);
                Bitmap bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                this.captchaImage.setImageBitmap(bmp);
            } catch (Exception ignored) {
                // ignore
            }
        }

        // A non-empty message marks a retry: it is toasted over the container, and the input is
        // cleared and refocused for a fresh entry.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showTextWithView(activity, message, ToastUtils.defaultDuration, container);
            if (captchaInput != null) {
                captchaInput.clearInput();
                captchaInput.focusInput();
            }

        }
    }

    public void setListener(CaptchaDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int hasDecorView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }

        // Layout resource inflated for this dialog.
        return R.layout.cl;
    }

    /**
     * onSubmit receives the entered text with the current type; onRefresh is called when the
     * resend view is clicked.
     */
    public interface Listener {
        void onSubmit(String input, int type);

        void onRefresh();
    }
}
