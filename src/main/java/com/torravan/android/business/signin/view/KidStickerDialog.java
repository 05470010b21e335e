/*
 * Shows a reward dialog for one sticker. setStickers picks the sticker, then setFullscreen binds
 * the views, fills the count, description and large icon from it, and posts message 2046 so that
 * handleMsg plays the Lottie animation and a sound half a second later. The enter button opens the
 * sticker page, by id when a sticker is set, and the two close views dismiss. Both dismiss methods
 * remove any pending 2046 message, then call setMainEnabled(false) on the service fetched during
 * setFullscreen. Each method first passes its call to the static fixer and runs its own body only
 * when no fixer is set or the fixer returns null.
 */
package com.torravan.android.business.signin.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.sticker.RewardSticker;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.signin.KidSignInManager;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.businesslib.service.MainService;
import com.torravan.android.foundation.image.AsyncImageView;

import java.util.List;
import java.util.Locale;

public class KidStickerDialog extends AbsAnimationDialog implements LifecycleObserver {
    private static volatile IFixer __fixer_ly06__;
    private View contentView;
    private KidFontTextView enterButton;
    private TextView countText;
    private TextView descText;
    private AsyncImageView stickerImage;
    /**
     * Fetched at the end of setFullscreen and null until then, so cancelAnimations does nothing
     * for a dialog closed before its views were bound.
     */
    private MainService stickerService;

    public KidStickerDialog(Activity activity, AnimType animType) {
        super(activity, animType);
    }

    public KidStickerDialog(Activity activity) {
        // Defaults to the scale animation type.
        this(activity, AnimType.SCALE);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected int hasDecorView() {
        // Supplies the layout resource for the dialog; a non-null fixer result must hold an
        // Integer, or the cast fails.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        return R.layout.bl;
    }

    @Override
    protected void setFullscreen() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            super.setFullscreen();
            // Views are looked up only here, so countText, animationView and the other view fields
            // stay null until this runs.
            this.contentView = findView(R.id.ii);
            this.enterButton = (KidFontTextView) findView(R.id.lj);
            this.countText = (TextView) findView(R.id.lp);
            this.descText = (TextView) findView(R.id.lq);
            this.animationView = (LottieAnimationView) findView(R.id.iq);
            this.stickerImage = (AsyncImageView) findView(R.id.ik);
            this.enterButton.setText(R.string.cp);
            bindClick(findView(R.id.ih), this.clickListener);
            bindClick(findView(R.id.im), this.clickListener);
            // The content root is bound as well, but its id matches neither branch of the click
            // listener, so a tap on it is absorbed without closing the dialog.
            bindClick(findView(R.id.ii), this.clickListener);
            bindClick(this.enterButton, this.clickListener);
            // Text and image are filled from stickerInfo as it is at this moment. With no sticker
            // set, the count and description keep their layout values, and a later setStickers
            // changes only what the enter button opens.
            if (!(this.stickerInfo == null || this.stickerInfo.getSticker() == null)) {
                this.countText.setText(String.valueOf(this.stickerInfo.getQuantity()));
                // The name of the sticker is put into the localized template, formatted with the
                // device's default locale.
                this.descText.setText(String.format(Locale.getDefault(), this.activity.getString(R.string.cr), this.stickerInfo.getSticker().getName()));
                String url = this.stickerInfo.getSticker().getLargeIconUrl();
                if (url != null) {
                    this.stickerImage.setUrl(url);
                }
            }
            // Starts the receive animation shortly after the dialog is shown.
            this.handler.sendEmptyMessageDelayed(2046, 500);
            AppLog2.logJson("show_stickers_enter", JsonUtils.pairsToJson("section", "show_sticker"));
            this.stickerService = ServiceContainer.getService(MainService.class, new Object[0]);
        }
    }

    /**
     * Serves the enter button and the two close views, and every click it handles ends in
     * dismissImmediately.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                int id = view.getId();
                // With a sticker set, this opens that sticker by its id, and otherwise the full
                // sticker list. The log call and the dismiss still run when activity is null.
                if (id == R.id.lj) {
                    if (KidStickerDialog.this.activity != null) {
                        if (KidStickerDialog.this.stickerInfo == null || KidStickerDialog.this.stickerInfo.getSticker() == null) {
                            KidSignInManager.openStickers(KidStickerDialog.this.activity);
                        } else {
                            KidSignInManager.openStickerById(KidStickerDialog.this.activity, KidStickerDialog.this.stickerInfo.getSticker().getId());
                        }
                    }
                    AppLog2.logJson("click_stickers_enter", JsonUtils.pairsToJson("section", "show_sticker"));
                    KidStickerDialog.this.dismissImmediately();
                } else if (id == R.id.im || id == R.id.ih) {
                    KidStickerDialog.this.dismissImmediately();
                }
            }
        }
    };
    /**
     * Keeps the first entry that is non-null and has a non-null inner sticker, then returns. An
     * empty list, or one with no such entry, leaves stickerInfo as it was. For example, [null, s1,
     * s2] with s1 valid selects s1.
     */
    public void setStickers(List<RewardSticker> stickers) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{stickers}) == null) && !CollectionUtils.isCollectionEmpty(stickers)) {
            for (RewardSticker sticker : stickers) {
                if (sticker != null && sticker.getSticker() != null) {
                    this.stickerInfo = sticker;
                    return;
                }
            }
        }
    }

    /**
     * Package-private; setFullscreen reads it for display and the click listener reads it for the
     * sticker id.
     */
    RewardSticker stickerInfo;
    private LottieAnimationView animationView;

    @Override
    public void handleMsg(Message msg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) {
            if (msg != null) {
                // Message 2046 acts only when the animation view exists and it is not already
                // animating. The sound plays only in that case.
                if (msg.what == 2046 && this.animationView != null && !this.animationView.isAnimating()) {
                    this.animationView.playAnimation();
                    KidSoundPlayer.getInstance().playSound("ggl_receive_sticker");
                }
            }
        }
    }

    /**
     * Runs the same three steps as dismissImmediately. Removing 2046 first stops the animation and
     * sound from starting after the dialog has closed.
     */
    @Override
    public void dismiss() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("dismiss", "()V", this, new Object[0]) == null) {
            if (this.handler != null) {
                this.handler.removeMessages(2046);
            }
            super.dismissImmediately();
            cancelAnimations();
        }
    }

    @Override
    public void dismissImmediately() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("n", "()V", this, new Object[0]) == null) {
            if (this.handler != null) {
                this.handler.removeMessages(2046);
            }
            super.dismissImmediately();
            cancelAnimations();
        }
    }

    /**
     * Called only once this object is registered as an observer on a lifecycle. On destroy it
     * closes the dialog and removes any pending 2046 message with it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            dismissImmediately();
        }
    }

    /**
     * Calls setMainEnabled(false) only when setFullscreen obtained a service; a null
     * stickerService is skipped.
     */
    private void cancelAnimations() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) && this.stickerService != null) {
            this.stickerService.setMainEnabled(false);
        }
    }

}
