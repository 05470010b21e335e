/*
 * Shows a prompt dialog with a title, confirm and cancel buttons, a close view, and either a
 * content view or an image. setFullscreen looks up the views, binds one shared click listener to
 * them and applies the image mode. The title and button text setters act only after that lookup.
 * Clicks are routed by view id: close views dismiss when dismissOnClick is set, confirm and cancel
 * call their listener and then dismiss, and the image calls its own listener. dismiss clears the
 * listeners and the image URL, so these must be set again for the next showing.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;
import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ViewEffects;
import com.torravan.android.foundation.image.AsyncImageView;

/**
 * A common prompt dialog with a title, a confirm and a cancel button and an optional image.
 * <p>
 * Usage:
 * <code>
 * KidCommonDialog dialog = new KidCommonDialog(activity);
 * ...
 * dialog.show();
 * </code>
 */
public class KidCommonDialog extends AbsAnimationDialog implements LifecycleObserver {
    /**
     * When this fixer is set and returns a non-null result, each guarded method returns early or
     * returns result.value instead of running its body.
     */
    private static volatile IFixer __fixer_ly06__;

    protected KidFontTextView titleView;
    protected KidFontTextView confirmButton;
    protected KidFontTextView cancelButton;

    // Dismiss when a close view is clicked. Set it to false to keep the dialog open.
    boolean dismissOnClick = true;
    /**
     * When true, dismiss calls dismissImmediately instead of the superclass dismiss.
     */
    private boolean useCustomDismiss = false;
    ConfirmListener confirmListener;
    CancelListener cancelListener;
    /**
     * Set by a confirm click, cleared by playDismissAnimation, and reported by playShowAnimation.
     */
    boolean confirmed;

    public KidCommonDialog(Activity activity, AnimType animType) {
        super(activity, animType);
    }

    public KidCommonDialog(Activity activity) {
        this(activity, AnimType.SCALE);
    }

    @Override
    protected int hasDecorView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // The layout resource this dialog is built from.
        return R.layout.db;
    }

    @Override
    protected View getContentView() {
        return mImageContainer;
    }

    @Override
    protected void setFullscreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        super.setFullscreen();

        // The views are found only here, so the title and button setters called before
        // setFullscreen see null fields and do nothing.
        mImageContainer = findView(R.id.pt);
        titleView = (KidFontTextView) findView(R.id.ij);
        closeView = findView(R.id.ps);
        confirmButton = (KidFontTextView) findView(R.id.lj);
        cancelButton = (KidFontTextView) findView(R.id.pu);
        mImageView = (AsyncImageView) findView(R.id.pw);
        mContentView = findView(R.id.pv);

        // R.id.px is bound but not stored; the listener treats it like the close view. The image
        // container's id matches no branch, so its clicks do nothing there.
        bindClick(findView(R.id.px), mClickListener);
        bindClick(mImageContainer, mClickListener);
        bindClick(confirmButton, mClickListener);
        bindClick(cancelButton, mClickListener);
        bindClick(closeView, mClickListener);
        bindClick(mImageView, mClickListener);

        // Image mode is read at this point; setUseImageMode only stores the flag, so it must be
        // called before this runs to take effect.
        updateImageVisibility(mUseImageMode);
        ViewEffects.setPressAlphaEffect(cancelButton);
        ViewEffects.setPressAlphaEffect(confirmButton);
    }

    private void updateImageVisibility(boolean mode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(Z)V", this, new Object[]{mode}) != null) {
            return;
        }
        // Mode true hides the image container and shows the content view; false does the reverse.
        ViewUtils.setViewVisibility(mImageContainer, mode ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility(mContentView, mode ? View.VISIBLE : View.GONE);
        // The image loads only if setImage gave a non-empty URL before this point and the image
        // view was found.
        if (!TextUtils.isEmpty(mImageUrl) && mImageView != null) {
            mImageView.setImageURI(mImageUrl);
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ImageClickListener {
        void onImageClick();
    }

    /**
     * Sets title of the dialog.
     *
     * @param resID String resource of the title.
     */
    public void setTitle(int resID) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{resID}) != null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(resID);
        }
    }

    /**
     * Sets title of the dialog.
     *
     * @param title Title of the dialog.
     */
    public void setTitle(CharSequence title) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/CharSequence;)V", this, new Object[]{title}) != null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Set listener for confirm action.
     *
     * @param confirmListener Listener called when confirm button is clicked.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        // dismiss clears this listener, so it must be set again each time the dialog is reused.
        this.confirmListener = confirmListener;
    }

    /**
     * Set listener for cancel action.
     *
     * @param cancelListener Listener called when cancel button is clicked.
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setUseCustomDismiss(boolean useCustomDismiss) {
        this.useCustomDismiss = useCustomDismiss;
    }

    @Override
    public void dismiss() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("dismiss", "()V", this, new Object[0]) != null) {
            return;
        }
        // The listeners and the image URL and click listener are cleared on every dismiss path;
        // the confirm and cancel branches have already called their listener by then. mAltText is
        // kept.
        cancelListener = null;
        confirmListener = null;

        mImageUrl = null;
        mImageClickListener = null;
        if (useCustomDismiss) {
            dismissImmediately();
        } else {
            super.dismiss();
        }
        // The content view is hidden after either dismiss path.
        ViewUtils.setViewVisibility(mContentView, View.GONE);
    }

    private BaseClickListener mClickListener = new BaseClickListener() {
        @Override
        public void onViewClick(View view) {
            int viewId = view.getId();
            // Only the close views obey dismissOnClick; confirm and cancel always dismiss.
            if (viewId == R.id.ps || viewId == R.id.px) {
                if (dismissOnClick) {
                    dismiss();
                }
            } else if (viewId == R.id.lj) {
                // confirmed is set before the listener runs, so the listener already sees true
                // through playShowAnimation.
                confirmed = true;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            } else if (viewId == R.id.pu) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            } else if (viewId == R.id.pw) {
                if (mImageClickListener != null) {
                    mImageClickListener.onImageClick();
                }
            }
        }
    };

    public void cancelAnimations() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // Hides the cancel button; no code in this class shows it again.
        ViewUtils.setViewVisibility(cancelButton, View.GONE);
    }

    public boolean playShowAnimation() {
        // True if confirm was clicked since the last playDismissAnimation call.
        return confirmed;
    }

    public void playDismissAnimation() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        confirmed = false;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public void setConfirmText(int stringId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(I)V", this, new Object[]{stringId}) != null) {
            return;
        }
        if (confirmButton != null) {
            confirmButton.setText(stringId);
        }
    }

    public void setConfirmText(String text) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{text}) != null) {
            return;
        }
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    public void setCancelText(int stringId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(I)V", this, new Object[]{stringId}) != null) {
            return;
        }
        if (cancelButton != null) {
            cancelButton.setText(stringId);
        }
    }

    private View closeView;
    private String mImageUrl;
    private String mAltText;
    private AsyncImageView mImageView;
    private boolean mUseImageMode;
    private ImageClickListener mImageClickListener;
    private View mContentView;
    private View mImageContainer;


    public void setImageClickListener(ImageClickListener clickListener) {
        mImageClickListener = clickListener;
    }

    public void setUseImageMode(boolean mode) {
        // This only stores the flag; updateImageVisibility applies it when setFullscreen runs.
        mUseImageMode = mode;
    }

    public void setImage(String imageUrl, String altText) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this,
                new Object[]{imageUrl, altText}) != null) {
            return;
        }
        // The values are only stored here; the URL is loaded in updateImageVisibility and cleared
        // by dismiss.
        mImageUrl = imageUrl;
        mAltText = altText;
    }

    public String startLottie() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // Returns the alt text in image mode, otherwise an empty string.
        return mUseImageMode ? mAltText : "";
    }

    /**
     * Once the dialog is added as an observer to a Lifecycle, that lifecycle's destroy event
     * dismisses it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        dismiss();
    }

}
