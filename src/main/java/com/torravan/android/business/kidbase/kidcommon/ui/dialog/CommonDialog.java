/*
 * Builds a dialog with a message, a title, a close view, up to three buttons and a Lottie
 * animation, configured before it is set up. The setters only write into a private DialogParams
 * holder. setFullscreen looks up the views, lets applyParams copy the holder into the live fields
 * and views, binds one shared click listener, and queues message 1023 so handleMsg starts the
 * animation 400 ms later. The listener picks a callback by view id and then dismisses, and dismiss
 * drops any pending 1023 message. Most methods first consult the static IFixer, and a non-null
 * FixerResult replaces the rest of the method.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;

public class CommonDialog extends AbsAnimationDialog {
    /**
     * Static hook read at the start of most methods; when it is set and its fix call returns a
     * non-null result, the method returns at once, using the result's value if it must return one.
     */
    private static volatile IFixer __fixer_ly06__;
    protected KidFontTextView primaryButton;
    protected KidFontTextView secondaryButton;
    private View closeView;
    private View rootView;
    private View thirdButton;
    OnActionListener primaryAction;
    private TextView messageView;
    OnActionListener secondaryAction;
    OnActionListener thirdAction;
    OnCloseListener closeListener;
    private LottieAnimationView animationView;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Live flag read by the close-view branch; applyParams overwrites it from params.cancelable,
     * so this initial true only holds before setup.
     */
    boolean cancelable = true;
    /**
     * Setters can run before setFullscreen has found any view, so they fill this holder and
     * applyParams copies it across later.
     */
    private DialogParams params = new DialogParams();
    /**
     * One listener is shared by every bound view and branches on the clicked view's id.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view});
                if (fix != null) {
                    return;
                }
            }
            int id = view.getId();
            // Close view: when cancelable is false this branch does nothing and the dialog stays
            // open; otherwise the close listener runs before dismiss.
            if (id == R.id.uu) {
                if (CommonDialog.this.cancelable) {
                    if (CommonDialog.this.closeListener != null) {
                        CommonDialog.this.closeListener.onClose();
                    }
                    CommonDialog.this.dismiss();
                }
            } else if (id == R.id.lj) {
                if (CommonDialog.this.primaryAction != null) {
                    CommonDialog.this.primaryAction.onAction();
                }
                CommonDialog.this.dismiss();
            } else if (id == R.id.pu) {
                if (CommonDialog.this.secondaryAction != null) {
                    CommonDialog.this.secondaryAction.onAction();
                }
                CommonDialog.this.dismiss();
            } else if (id == R.id.v1) {
                // Falls back to the close listener when no own action is set
                if (CommonDialog.this.thirdAction != null) {
                    CommonDialog.this.thirdAction.onAction();
                } else if (CommonDialog.this.closeListener != null) {
                    CommonDialog.this.closeListener.onClose();
                }
                CommonDialog.this.dismiss();
            }
        }
    };

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnActionListener {
        void onAction();
    }

    /**
     * Holds the configuration until applyParams runs; a background of 0 is skipped there, so the
     * layout's own background stays.
     */
    private final class DialogParams {
        public String primaryText;
        public String secondaryText;
        public OnActionListener primaryAction;
        public OnActionListener secondaryAction;
        public OnActionListener thirdAction;
        public OnCloseListener closeListener;
        public String message;
        public int primaryBackground;
        public int secondaryBackground;
        public boolean cancelable;
        public boolean titleVariant;

        private DialogParams() {
            this.cancelable = true;
            this.titleVariant = false;
        }
    }

    @Override
    protected View getContentView() {
        // Returns null until setFullscreen has filled rootView.
        return this.rootView;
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
        // Layout resource id returned when the fixer hook does not supply one.
        return R.layout.es;
    }

    public CommonDialog(Activity activity) {
        // Uses SCALE as the default animation type.
        this(activity, AnimType.SCALE);
    }

    public CommonDialog(Activity activity, AnimType animType) {
        super(activity, animType);
    }

    @Override
    protected void setFullscreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("c", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        super.setFullscreen();
        // Lookups must come before applyParams, which calls into primaryButton, secondaryButton
        // and messageView and would fail on nulls.
        this.rootView = findView(R.id.uv);
        this.closeView = findView(R.id.uu);
        this.primaryButton = (KidFontTextView) findView(R.id.lj);
        this.secondaryButton = (KidFontTextView) findView(R.id.pu);
        this.thirdButton = findView(R.id.v1);
        this.messageView = (TextView) findView(R.id.ux);
        this.animationView = (LottieAnimationView) findView(R.id.iq);
        // Must run before the bindings below, because it sets primaryAction and secondaryAction,
        // which decide whether those two buttons get the listener.
        applyParams();
        // The root view's id matches no branch in the listener, so tapping it runs no callback and
        // does not dismiss.
        bindClick(this.rootView, this.clickListener);
        // A button whose action is null is left unbound, so tapping it neither runs anything nor
        // dismisses the dialog.
        if (this.primaryAction != null) {
            bindClick(this.primaryButton, this.clickListener);
        }
        if (this.secondaryAction != null) {
            bindClick(this.secondaryButton, this.clickListener);
        }
        bindClick(this.closeView, this.clickListener);
        // Always bound; with neither thirdAction nor closeListener set, a tap only dismisses.
        bindClick(this.thirdButton, this.clickListener);
        // Starts the animation shortly after the views are set up
        this.handler.sendEmptyMessageDelayed(1023, 400);
    }

    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message});
            if (fix != null) {
                return;
            }
        }
        // This override does not call super.handleMsg(), so only message 1023 is handled.
        // playAnimation() is skipped while isAnimating() is true.
        if (message != null && message.what == 1023) {
            if (this.animationView != null && !this.animationView.isAnimating()) {
                this.animationView.playAnimation();
            }
        }
    }

    @Override
    public void dismiss() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("dismiss", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        // Drops a queued animation start so handleMsg does not play it after the dialog is gone.
        if (this.handler != null) {
            this.handler.removeMessages(1023);
        }
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("setOnDismissListener", "(Landroid/content/DialogInterface$OnDismissListener;)V", this, new Object[]{onDismissListener});
            if (fix != null) {
                return;
            }
        }
        // Keeps its own reference to the listener as well as handing it to the base class.
        this.dismissListener = onDismissListener;
        super.setOnDismissListener(onDismissListener);
    }

    private void applyParams() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("d", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        // With null or empty text the button is left as laid out and its action is not copied, so
        // setFullscreen leaves it unbound.
        if (!TextUtils.isEmpty(this.params.primaryText)) {
            this.primaryButton.setText(this.params.primaryText);
            ViewUtils.setViewVisibility(this.primaryButton, View.VISIBLE);
            this.primaryAction = this.params.primaryAction;
            if (this.params.primaryBackground > 0) {
                this.primaryButton.setBackgroundResource(this.params.primaryBackground);
            }
        }
        if (!TextUtils.isEmpty(this.params.secondaryText)) {
            this.secondaryButton.setText(this.params.secondaryText);
            ViewUtils.setViewVisibility(this.secondaryButton, View.VISIBLE);
            this.secondaryAction = this.params.secondaryAction;
            if (this.params.secondaryBackground > 0) {
                this.primaryButton.setBackgroundResource(this.params.secondaryBackground);
            }
        }
        // Copied without checks, so a null here clears the live value.
        this.thirdAction = this.params.thirdAction;
        this.cancelable = this.params.cancelable;
        this.closeListener = this.params.closeListener;
        // A null message sets empty text on the view.
        this.messageView.setText(this.params.message);
        ((TextView) findViewById(R.id.uy)).setText(this.params.titleVariant ? R.string.in : R.string.im);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/e$c;)V", this, new Object[]{onCloseListener});
            if (fix != null) {
                return;
            }
        }
        // Stored only in params; the live closeListener is set from it in applyParams, so a call
        // after setup does not reach the shown dialog.
        this.params.closeListener = onCloseListener;
    }

    /**
     * Text must be non-empty for the button to show, and backgroundRes must be above 0 to replace
     * the layout background.
     */
    public void setPrimaryButton(String text, OnActionListener listener, int backgroundRes) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/e$b;I)V", this, new Object[]{text, listener, Integer.valueOf(backgroundRes)});
            if (fix != null) {
                return;
            }
        }
        this.params.primaryText = text;
        this.params.primaryAction = listener;
        this.params.primaryBackground = backgroundRes;
    }

    public void setMessage(int message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(message)});
            if (fix != null) {
                return;
            }
        }
        // Stores the int's decimal form, so 5 becomes the text "5" that applyParams sets on the
        // message view.
        this.params.message = String.valueOf(message);
    }

    public void setTitleVariant(boolean titleVariant) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(titleVariant)});
            if (fix != null) {
                return;
            }
        }
        // Chooses which of two title strings applyParams puts on the title view.
        this.params.titleVariant = titleVariant;
    }
}
