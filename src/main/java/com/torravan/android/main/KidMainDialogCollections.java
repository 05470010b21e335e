/*
 * Shows the main screen's dialogs one type at a time when KidMainDialogManager asks, and prepares
 * the activity pop-up from a loaded feed entry. loadActivityDialog starts a loader that calls back
 * onDialogLoaded. Once the pop-up image has downloaded, the callback builds or reuses
 * commonDialog, wires its click and dismiss handlers and enqueues type 0 with the manager. The
 * manager later calls showForType, which opens the dialog for that type and marks it showing
 * through setDialogShowing. release drops the activity and dialog references when an observed
 * lifecycle is destroyed.
 */
package com.torravan.android.main;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.resource.manager.ResourceRequest;
import com.selrenia.resource.manager.ResourceCallback;
import com.torravan.android.business.feed.KidActivityDialogLoader;
import com.torravan.android.business.feed.model.HomePopupParser;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.resource.KidResourceManager;
import com.torravan.android.business.signin.view.KidSignInDialog;
import com.torravan.android.business.signin.view.KidStickerDialog;
import com.torravan.android.business.update.UpdateDialog;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.service.MainService;

import java.util.Map;

public class KidMainDialogCollections implements LifecycleObserver, KidActivityDialogLoader.DialogLoadCallback {
    /**
     * Each method here runs its own body only when this field is null or its fix call returns
     * null; a non-null result makes the method skip its body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Host activity, used to build dialogs and to attach lifecycle observers; release sets it to
     * null.
     */
    Activity activity;
    /**
     * Activity pop-up, built lazily in the download callback and reused for later entries;
     * showActivityDialog does nothing while it is null.
     */
    KidCommonDialog commonDialog;
    /**
     * Sticker dialog handed in through setStickerDialog; it is cleared once shown, so each dialog
     * handed in shows at most once.
     */
    private KidStickerDialog stickerDialog;

    public KidMainDialogCollections(Activity activity) {
        this.activity = activity;
    }

    // Types: 0 activity popup, 1 sign-in, 2 sticker, 3 update.
    public void showForType(int type) {
        IFixer iFixer = __fixer_ly06__;
        // A type outside 0 to 3 matches no branch, so nothing is shown for it.
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(type)}) == null) {
            if (type == 0) {
                showActivityDialog();
            } else if (type == 3) {
                showUpdateDialog();
            } else if (type == 2) {
                showStickerDialog();
            } else if (type == 1) {
                showSignInDialog();
            }
        }
    }

    public void setStickerDialog(KidStickerDialog dialog) {
        this.stickerDialog = dialog;
    }

    /**
     * Does nothing until onDialogLoaded has prepared commonDialog.
     */
    private void showActivityDialog() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) && this.commonDialog != null) {
            this.commonDialog.show();
            // Registering the dialog as an observer lets it follow the activity's lifecycle
            // events; an activity without a lifecycle skips this step.
            if (this.activity instanceof LifecycleOwner) {
                ((LifecycleOwner) this.activity).getLifecycle().addObserver(this.commonDialog);
            }
            // Marks type 0 as the showing dialog, so the manager holds back other queued types
            // until the mark is cleared.
            KidMainDialogManager.getInstance().setDialogShowing(true, 0);
            // startLottie is called here for its return value, which is logged as activity_id.
            AppLog2.logParams("show_operation_popup", "activity_id", this.commonDialog.startLottie());
        }
    }

    /**
     * Builds a new UpdateDialog on every call, so nothing is kept between showings, then marks
     * type 3 as showing.
     */
    private void showUpdateDialog() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            new UpdateDialog(this.activity, true).show();
            KidMainDialogManager.getInstance().setDialogShowing(true, 3);
        }
    }

    private void showStickerDialog() {
        IFixer iFixer = __fixer_ly06__;
        // Skips when no sticker dialog was handed in or when it is already visible.
        if ((iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) && this.stickerDialog != null && !this.stickerDialog.isShowing()) {
            this.stickerDialog.show();
            // Dropping the reference means a second type 2 request shows nothing until
            // setStickerDialog supplies another dialog.
            this.stickerDialog = null;
            KidMainDialogManager.getInstance().setDialogShowing(true, 2);
        }
    }

    /**
     * Creates a new sign-in dialog each time and registers it as a lifecycle observer, like the
     * pop-up, before marking type 1 as showing.
     */
    private void showSignInDialog() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            KidSignInDialog dialog = new KidSignInDialog(this.activity);
            dialog.show();
            if (this.activity instanceof LifecycleOwner) {
                ((LifecycleOwner) this.activity).getLifecycle().addObserver(dialog);
            }
            KidMainDialogManager.getInstance().setDialogShowing(true, 1);
        }
    }

    /**
     * Starts a fresh loader with this object as its callback; results arrive through
     * onDialogLoaded or onDialogsEmpty.
     */
    public void loadActivityDialog() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            new KidActivityDialogLoader(this).loadDialogs(this.activity);
        }
    }

    @Override // com.torravan.android.business.feed.KidActivityDialogLoader.DialogLoadCallback
    public void onDialogLoaded(final HomePopupParser popup) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/feed/a/b;)V", this, new Object[]{popup}) == null) {
            // An entry with no image URL is ignored, so no pop-up is built or queued for it.
            if (popup != null && !TextUtils.isEmpty(popup.getImageUrl())) {
                // The image is downloaded first; the dialog is built and queued only once the
                // resource manager reports a local path.
                KidResourceManager.getInstance().downloadResource(popup.getImageUrl(), new ResourceCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.selrenia.resource.manager.ResourceCallback
                    public void onResult(ResourceRequest resourceReference, String localPath, Map<String, String> extra) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/resource/manager/d;Ljava/lang/String;Ljava/util/Map;)V", this, new Object[]{resourceReference, localPath, extra}) == null) {
                            // An existing pop-up is reused, so a later loaded entry replaces the
                            // image and listeners of an earlier one.
                            if (KidMainDialogCollections.this.commonDialog == null) {
                                KidMainDialogCollections.this.commonDialog = new KidCommonDialog(KidMainDialogCollections.this.activity);
                                KidMainDialogCollections.this.commonDialog.setUseImageMode(true);
                            }
                            KidMainDialogCollections.this.commonDialog.setImage("file://" + localPath, popup.getActivityId());
                            KidCommonDialog.ImageClickListener imageClickListener = new KidCommonDialog.ImageClickListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override // com.torravan.android.business.kidbase.base.ui.KidCommonDialog.ImageClickListener
                                public void onImageClick() {
                                    IFixer iFixer = __fixer_ly06__;
                                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                                        // A click that arrives after release has cleared
                                        // commonDialog is ignored.
                                        if (KidMainDialogCollections.this.commonDialog == null) {
                                            return;
                                        }
                                        // Without a jump target, a click only closes the pop-up
                                        // and logs nothing.
                                        if (TextUtils.isEmpty(popup.getJumpSchema())) {
                                            KidMainDialogCollections.this.commonDialog.dismiss();
                                            return;
                                        }
                                        // With a jump target, the target goes to
                                        // AdsAppActivity.isSchemeOpenable, then the pop-up closes
                                        // and the click is logged with the entry's activity id.
                                        AdsAppActivity.isSchemeOpenable(KidMainDialogCollections.this.activity, popup.getJumpSchema());
                                        KidMainDialogCollections.this.commonDialog.dismiss();
                                        AppLog2.logParams("click_operation_popup", "activity_id", popup.getActivityId());
                                    }
                                }
                            };
                            KidMainDialogCollections.this.commonDialog.setImageClickListener(imageClickListener);
                            // However the pop-up is closed, its dismissal unlocks the main service
                            // through setLocked(false).
                            KidMainDialogCollections.this.commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    IFixer iFixer = __fixer_ly06__;
                                    if (iFixer == null || iFixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialog}) == null) {
                                        ServiceContainer.getService(MainService.class, new Object[0]).setLocked(false);
                                    }
                                }
                            });
                            // Queues type 0 once the dialog is wired; the manager shows it later
                            // through showForType, when no other dialog is marked showing.
                            KidMainDialogManager.getInstance().enqueue(0);
                        }
                    }
                });
            }
        }
    }

    @Override // com.torravan.android.business.feed.KidActivityDialogLoader.DialogLoadCallback
    public void onDialogsEmpty() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("release", "()V", this, new Object[0]) == null) {
            this.activity = null;
            this.commonDialog = null;
            this.stickerDialog = null;
        }
    }
}
