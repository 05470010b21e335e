/*
 * Base for full-screen dialogs that animate their content view in on show and out on dismiss. show
 * dims the window, adds or recolors a mask view, plays the AnimType show animation and resumes
 * listed Lottie views, then posts message 1024 after 400 ms so that handleMsg runs pauseLottie.
 * dismiss clears the dim, starts the dismiss animation whose end listener performs the real
 * dismiss, sends message 1024 at once and drops the touch helper; dismissImmediately skips the
 * animation. Most methods first offer their call to the static __fixer_ly06__ hook.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.VolumeController;
import com.torravan.android.business.kidbase.base.ui.AnimationListenerAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.KidLayoutInflater;
import com.torravan.android.business.kidbase.kidcommon.utils.OutsideTouchHandler;
import com.torravan.android.business.kidbase.kidcommon.utils.TouchCallback;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.common.util.ReferenceUtils;

import java.lang.ref.SoftReference;

public abstract class AbsAnimationDialog extends ImmersiveDialog implements CollectionHelper.CollectionCallback, TouchCallback {
    /**
     * When set and returning a non-null result, that result replaces the method's own return
     * value, and void methods skip their body.
     */
    private volatile static IFixer __fixer_ly06__;
    /**
     * Chosen once at construction, SCALE by default; SLIDE_HORIZONTAL gets no show animation and
     * uses the scale dismiss.
     */
    private final AnimType animType;
    /**
     * Message handler whose callback is handleMsg; in this class it carries only message 1024.
     */
    protected final CollectionHelper handler;
    /**
     * Soft references let the cached show set and dismiss animation be reclaimed; the play methods
     * rebuild them when dereferencing yields null.
     */
    private SoftReference<AnimatorSet> animatorSetRef;
    private SoftReference<Animation> animationRef;
    /**
     * Created by the first updateMaskColor and added to the window; later calls only recolor it.
     */
    private View maskView;
    /**
     * Set by setupTouchHelper and cleared by dismiss; while it is set, dispatchTouchEvent forwards
     * touches to it first.
     */
    private OutsideTouchHandler touchHelper;
    /**
     * Receives the volume keys from the key listener below, which checks it for null before use.
     */
    VolumeController volumeKeyHandler;

    public enum AnimType {
        SCALE,
        SLIDE_VERTICAL,
        SLIDE_HORIZONTAL;

        private static volatile IFixer __fixer_ly06__;
    }

    protected AbsAnimationDialog(Activity context) {
        this(context, AnimType.SCALE);
    }

    protected AbsAnimationDialog(Activity context, AnimType animType2) {
        super(context);
        this.handler = new CollectionHelper(this);
        this.animType = animType2;
        this.volumeKeyHandler = new VolumeController(context);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            private volatile static IFixer __fixer_ly06__;

            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                FixerResult fix;
                if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("onKey", "(Landroid/content/DialogInterface;ILandroid/view/KeyEvent;)Z", this, new Object[]{dialog, Integer.valueOf(keyCode), event})) != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
                // Volume up (24) and volume down (25) keys
                switch (keyCode) {
                    // When volumeKeyHandler is null, case 24 falls through to default and returns
                    // false, leaving the key unconsumed.
                    case 24:
                        if (AbsAnimationDialog.this.volumeKeyHandler != null) {
                            // The handler's result is returned, so it decides whether the key
                            // event is consumed.
                            return AbsAnimationDialog.this.volumeKeyHandler.adjustVolume(true);
                        }
                    default:
                        return false;
                    case 25:
                        if (AbsAnimationDialog.this.volumeKeyHandler != null) {
                            return AbsAnimationDialog.this.volumeKeyHandler.adjustVolume(false);
                        }
                        return false;
                }
            }
        });
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned, and an id not found in the window yields null.
     */
    protected final <T extends View> T findView(int resId) {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("d", "(I)Landroid/view/View;", this, new Object[]{Integer.valueOf(resId)})) != null) {
            return (T) ((View) fix.value);
        }
        return (T) findViewById(resId);
    }

    /**
     * The id must resolve to a view; otherwise setOnClickListener is called on null.
     */
    protected final void bindClick(int resId, View.OnClickListener onClickListener) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILandroid/view/View$OnClickListener;)V", this, new Object[]{Integer.valueOf(resId), onClickListener}) == null) {
            findView(resId).setOnClickListener(onClickListener);
            return;
        }
    }

    protected static void bindClick(View v, View.OnClickListener onClickListener) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;Landroid/view/View$OnClickListener;)V", null, new Object[]{v, onClickListener}) == null) {
            v.setOnClickListener(onClickListener);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            if (DebugUtils.isDebuggable()) {
                KidLayoutInflater.installToWindow(BaseApplication.getInstance(), getWindow());
            }
            // hasDecorView supplies the layout resource id used as the content view.
            setContentView(hasDecorView());
            Window window = getWindow();
            // Strips the decor background and padding, fills the screen and turns off window
            // animations, so only the view animations in this class are seen.
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().setBackground(null);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setWindowAnimations(0);
            }
            // Runs after setContentView, so an override can reach views in the layout.
            setFullscreen();
            return;
        }
    }

    /**
     * Call this after the window exists; with no window nothing is wired and touches are not
     * forwarded. The exempt and block view lists are read once here, so overrides must return
     * their views by then.
     */
    public void setupTouchHelper() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("h", "()V", this, new Object[0]) != null) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            this.touchHelper = new OutsideTouchHandler();
            this.touchHelper.setWindow(window);
            this.touchHelper.setListener(createTouchCallback());
            this.touchHelper.setEditTextViews(getTouchExemptViews());
            this.touchHelper.setIgnoredViews(getTouchBlockViews());
        }
    }

    /**
     * The default listener ignores outside touches.
     */
    public OutsideTouchHandler.OnOutsideTouchListener createTouchCallback() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("i", "()Lcom/torravan/android/business/kidbase/kidcommon/utils/e$a;", this, new Object[0])) != null) {
            return (OutsideTouchHandler.OnOutsideTouchListener) fix.value;
        }
        return new OutsideTouchHandler.OnOutsideTouchListener() {
            @Override
            public void onOutsideTouch(MotionEvent event) {
            }
        };
    }

    /**
     * Defaults to an empty array; it is passed to the helper as its edit-text list.
     */
    public View[] getTouchExemptViews() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("j", "()[Landroid/view/View;", this, new Object[0])) != null) {
            return (View[]) fix.value;
        }
        return new View[0];
    }

    public View[] getTouchBlockViews() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("k", "()[Landroid/view/View;", this, new Object[0])) != null) {
            return (View[]) fix.value;
        }
        return new View[0];
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("dispatchTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{ev})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // The helper sees the event first, but normal dispatch still runs and decides the return
        // value.
        if (this.touchHelper != null) {
            this.touchHelper.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override // com.torravan.android.business.kidbase.kidcommon.utils.TouchCallback
    public void onTouch(MotionEvent ev) {
    }

    protected abstract int hasDecorView();

    /**
     * The color is R.color.bw when the window controller keeps the screen on and R.color.e3
     * otherwise; the layout params come from the same controller.
     */
    protected void updateMaskColor() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("l", "()V", this, new Object[0]) == null) {
            Window window = getWindow();
            if (this.maskView == null) {
                this.maskView = new View(getContext());
                this.maskView.setBackgroundColor(ContextCompat.getColor(getContext(), ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getWindowController().isKeepScreenOn() ? R.color.bw : R.color.e3));
                window.addContentView(this.maskView, ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getWindowController().getWindowLayoutParams());
                return;
            }
            this.maskView.setBackgroundColor(ContextCompat.getColor(getContext(), ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getWindowController().isKeepScreenOn() ? R.color.bw : R.color.e3));
            return;
        }
    }

    protected abstract View getContentView();

    /**
     * Subclasses override this; it is called at the end of onCreate.
     */
    protected void setFullscreen() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Only a running show set is cancelled; an ended one stays cached for reuse.
     */
    private void cancelAnimations() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            AnimatorSet animatorSet = ReferenceUtils.dereference(this.animatorSetRef);
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            Animation animation = ReferenceUtils.dereference(this.animationRef);
            if (animation != null && !animation.hasEnded()) {
                // A dismiss animation cut short must not dismiss from its end listener; the next
                // dismiss builds a new one.
                animation.setAnimationListener(null);
                this.animationRef = null;
                animation.cancel();
                return;
            }
            return;
        }
    }

    /**
     * Returns false without animating when there is no content view or when animType is
     * SLIDE_HORIZONTAL.
     */
    private boolean playShowAnimation() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("e", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        View contentView = getContentView();
        if (contentView == null) {
            return false;
        }
        AnimatorSet animatorSet = ReferenceUtils.dereference(this.animatorSetRef);
        if (animatorSet == null) {
            if (this.animType == AnimType.SLIDE_VERTICAL) {
                animatorSet = new AnimatorSet();
                // Moves from 343 dp above its place down to 0 over 400 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", -ViewUtils.dip2Px(BaseApplication.getInstance(), 343.0f), 0.0f);
                animator.setDuration(400L);
                animator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f));
                animatorSet.playTogether(animator);
            } else if (this.animType != AnimType.SCALE) {
                return false;
            } else {
                // Scale up past full size, then settle back to 1.0
                animatorSet = new AnimatorSet();
                // Timing: 0 to 1.1 over the first 200 ms, then 1.1 to 1.0 over the next 200 ms,
                // for 400 ms in all.
                PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.1f);
                PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.1f);
                Interpolator pathInterpolatorCompat = PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1.0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(contentView, propertyValuesHolder1, propertyValuesHolder2);
                objectAnimator.setInterpolator(pathInterpolatorCompat);
                objectAnimator.setDuration(200L);
                Interpolator pathInterpolatorCompat2 = PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(contentView, PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f));
                objectAnimator2.setInterpolator(pathInterpolatorCompat2);
                objectAnimator2.setDuration(200L);
                animatorSet.play(objectAnimator).before(objectAnimator2);
            }
            this.animatorSetRef = new SoftReference<>(animatorSet);
        }
        // Any running show set and any unfinished dismiss animation are cancelled first, so a
        // restarted show never overlaps an in-flight dismiss.
        cancelAnimations();
        animatorSet.start();
        return true;
    }

    private boolean playDismissAnimation() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("f", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        View contentView = getContentView();
        if (contentView == null) {
            return false;
        }
        // Stops a running show set so it cannot keep scaling the view underneath the dismiss
        // animation.
        cancelAnimations();
        Animation animation = ReferenceUtils.dereference(this.animationRef);
        if (animation == null) {
            if (this.animType == AnimType.SLIDE_VERTICAL) {
                animation = AnimationUtils.loadAnimation(this.activity, R.anim.w);
            } else {
                // Relative-to-self pivots at 0.5 shrink the view toward its center; both SCALE and
                // SLIDE_HORIZONTAL take this branch.
                animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
            }
            animation.setInterpolator(PathInterpolatorCompat.create(0.26f, 0.0f, 0.6f, 0.2f));
            animation.setDuration(200);
            animation.setAnimationListener(new AnimationListenerAdapter() {
                private volatile static IFixer __fixer_ly06__;

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationEnd", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) == null) {
                        // Calls the parent's dismiss directly, bypassing this class's dismiss so
                        // the animation is not started again.
                        AbsAnimationDialog.super.dismiss();
                        return;
                    }
                }
            });
            // Fill-after holds the view in its final shrunk or moved state until the window goes,
            // instead of snapping back.
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            // Cached together with its listener, so a later dismiss reuses the animation and still
            // ends in the real dismiss.
            this.animationRef = new SoftReference<>(animation);
        }
        contentView.startAnimation(animation);
        return true;
    }

    @Override
    public void show() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("show", "()V", this, new Object[0]) == null) {
            // super.show comes first so that the window exists for dimming, the mask and the
            // animations.
            super.show();
            setDimAmount(0.6f);
            updateMaskColor();
            playShowAnimation();
            startLottie();
            return;
        }
    }

    @Override
    public void dismiss() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("dismiss", "()V", this, new Object[0]) == null) {
            setDimAmount(0.0f);
            playDismissAnimation();
            // Removing the delayed message from show and sending a new one at once makes
            // pauseLottie run now instead of after 400 ms.
            this.handler.removeMessages(1024);
            this.handler.sendEmptyMessage(1024);
            // Touches during the dismiss animation are no longer forwarded to the helper.
            this.touchHelper = null;
            return;
        }
    }

    /**
     * Defaults to an empty array, which makes startLottie and pauseLottie do nothing; override it
     * to list Lottie views.
     */
    protected View[] getAnimatedViews() {
        FixerResult fix;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("m", "()[Landroid/view/View;", this, new Object[0])) != null) {
            return (View[]) fix.value;
        }
        return new View[0];
    }

    private void startLottie() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("g", "()V", this, new Object[0]) == null) {
            // Calls resumeAnimation() on each LottieAnimationView that is animating, then schedules a pause 400
            // ms later through message 1024.
            if (!ArrayUtils.isArrayEmpty(getAnimatedViews())) {
                for (View view : getAnimatedViews()) {
                    if ((view instanceof LottieAnimationView) && ((LottieAnimationView) view).isAnimating()) {
                        ((LottieAnimationView) view).resumeAnimation();
                    }
                }
                // Scheduled only when views are listed; dismiss removes a still-pending copy
                // before sending its own.
                this.handler.sendEmptyMessageDelayed(1024, 400);
                return;
            }
            return;
        }
    }

    /**
     * Runs from handleMsg on message 1024 and pauses each listed LottieAnimationView whose
     * isAnimating() is false.
     */
    private void pauseLottie() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("p", "()V", this, new Object[0]) == null) {
            if (!ArrayUtils.isArrayEmpty(getAnimatedViews())) {
                for (View view : getAnimatedViews()) {
                    if ((view instanceof LottieAnimationView) && !((LottieAnimationView) view).isAnimating()) {
                        ((LottieAnimationView) view).pauseAnimation();
                    }
                }
                return;
            }
            return;
        }
    }

    /**
     * Skips the dismiss animation and message 1024: cancels running animations and calls the
     * parent's dismiss at once.
     */
    public void dismissImmediately() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("n", "()V", this, new Object[0]) == null) {
            cancelAnimations();
            super.dismiss();
            return;
        }
    }

    /**
     * An IllegalArgumentException from the window attribute update is swallowed, so show and
     * dismiss carry on.
     */
    private void setDimAmount(float dimAmount) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(F)V", this, new Object[]{Float.valueOf(dimAmount)}) == null) {
            try {
                Window window = getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.dimAmount = dimAmount;
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override // com.dratafen.base.common.utility.collection.CollectionHelper.CollectionCallback
    public void handleMsg(Message msg) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) {
            // Null messages and other message codes are ignored.
            if (msg != null && msg.what == 1024) {
                pauseLottie();
                return;
            }
            return;
        }
    }
}
