/*
 * Runs a startup sequence of dialogs on a BaseActivity, driven by the states of stateLiveData: 1
 * shows the kid info dialog, 2 the member-enter dialog and 3 the English mode tip. start sets
 * state 1. Dismissing the kid info dialog moves to 3 when KidInfoModule's page type is 0 and to 2
 * otherwise, and closing the member dialog moves to 3. States reach the observer through a
 * LiveData owned by the activity, so each step runs on the main thread and only while the activity
 * is at least started. finishLoad fills the open kid info dialog with stored user data.
 */
package com.torravan.android.main;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.CommonDialog;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

public class MemberEnterDialogController {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Owns the LiveData observer and hosts every dialog built here.
     */
    BaseActivity lifecycleOwner;
    /**
     * Kid info dialog; null before showKidInfoDialog and after finishLoad closes a completed one.
     */
    private Dialog dialog;
    /**
     * Set when the member dialog's primary action starts a logout; showBannerAfterLogin consumes
     * it once.
     */
    boolean shown = false;
    /**
     * Current step of the sequence; the observer ignores values other than 1 to 3.
     */
    volatile MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    /**
     * When this is false, a non-zero page type makes showMemberEnterDialog show nothing, so the
     * sequence stops at state 2.
     */
    private boolean showCancel;

    public MemberEnterDialogController(BaseActivity owner, boolean showCancel) {
        this.lifecycleOwner = owner;
        this.showCancel = showCancel;
        // Delivery follows the owner's lifecycle: a state set while the activity is stopped
        // arrives on its next start, and only the latest value arrives.
        this.stateLiveData.observe(owner, new Observer<Integer>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onChanged(Integer t) {
                handleState(t);
            }

            public void handleState(Integer state) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Integer;)V", this, new Object[]{state}) == null) {
                    // state is unboxed, so a null value set on the LiveData would throw here.
                    switch (state.intValue()) {
                        case 1:
                            MemberEnterDialogController.this.showKidInfoDialog();
                            return;
                        case 2:
                            MemberEnterDialogController.this.showMemberEnterDialog();
                            return;
                        case 3:
                            MemberEnterDialogController.this.showEnglishModeBannerIfEnabled();
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    /**
     * Entry point: state 1 opens the kid info dialog through the observer. It must run on the main
     * thread, because setValue requires it.
     */
    public void start() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            this.stateLiveData.setValue(1);
        }
    }

    void showKidInfoDialog() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
            // The dismiss listener chooses the next state from the page type at dismiss time, not
            // from its value when the dialog was created.
            this.dialog = ServiceContainer.getService(KidInfoModule.class, new Object[0]).createDialog(this.lifecycleOwner, "load_app", new KidInfoModule.DismissListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDismiss() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        if (ServiceContainer.getService(KidInfoModule.class, new Object[0]).getPageType() == 0) {
                            MemberEnterDialogController.this.stateLiveData.setValue(3);
                        } else {
                            MemberEnterDialogController.this.stateLiveData.setValue(2);
                        }
                    }
                }
            });
            this.dialog.show();
        }
    }

    /**
     * Acts only while the kid info dialog is open: it pushes the stored nickname, birthdate and
     * gender into the dialog, then closes the dialog if all three are filled.
     */
    void finishLoad() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) && isDialogShowing()) {
            String name = UserInfoStore.getNickName();
            long date = UserInfoStore.getBirthdate();
            int gender = UserInfoStore.getGender();
            ServiceContainer.getService(KidInfoModule.class, new Object[0]).showDialog(this.dialog, name, date, gender);
            // Filled means a non-empty name, a positive birthdate and a positive gender; for
            // example, gender 0 keeps the dialog open.
            if (!TextUtils.isEmpty(name) && date > 0 && gender > 0) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        }
    }

    boolean isDialogShowing() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.dialog != null && this.dialog.isShowing();
    }

    void showMemberEnterDialog() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        // Page type 0 skips the member dialog and goes straight to the tip state.
        if (ServiceContainer.getService(KidInfoModule.class, new Object[0]).getPageType() == 0) {
            this.stateLiveData.setValue(3);
        } else if (this.showCancel) {
            CommonDialog memberDialog = new CommonDialog(this.lifecycleOwner);
            // The primary button starts a logout for section load_app and sets shown, but only
            // when an AccountService is available.
            memberDialog.setPrimaryButton(this.lifecycleOwner.getResources().getString(R.string.ct), new CommonDialog.OnActionListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAction() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
                        if (accountService != null) {
                            accountService.startLogout(MemberEnterDialogController.this.lifecycleOwner, "load_app");
                            MemberEnterDialogController.this.shown = true;
                        }
                    }
                }
            }, R.drawable.cx);
            // The message and the title variant come from KidInfoModule's page type and enabled
            // flag, and the tab index is reset to 0 before the dialog shows.
            memberDialog.setMessage(ServiceContainer.getService(KidInfoModule.class, new Object[0]).getPageType());
            memberDialog.setTitleVariant(!ServiceContainer.getService(KidInfoModule.class, new Object[0]).isEnabled());
            ServiceContainer.getService(KidInfoModule.class, new Object[0]).setTabIndex(0);
            memberDialog.setOnCloseListener(new CommonDialog.OnCloseListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.kidcommon.ui.dialog.CommonDialog.OnCloseListener
                public void onClose() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        // Closing moves on to the tip state; the logout path sets no state here
                        // and reaches the tip through showBannerAfterLogin instead.
                        MemberEnterDialogController.this.stateLiveData.setValue(3);
                    }
                }
            });
            memberDialog.show();
            // Logged only when the dialog is actually shown.
            AppLog2.logParams("show_member_enter", "section", "load_app");
        }
    }

    void showEnglishModeBannerIfEnabled() {
        IFixer iFixer = __fixer_ly06__;
        // The tip appears only on a KidMainActivity, and only while the firstShowLanguageChange
        // setting is enabled.
        if ((iFixer == null || iFixer.fix("g", "()V", this, new Object[0]) == null) && (this.lifecycleOwner instanceof KidMainActivity) && AppSettings.getInstance().firstShowLanguageChange.isEnabled()) {
            ((KidMainActivity) this.lifecycleOwner).showEnglishModeTip();
        }
    }

    public void showBannerAfterLogin() {
        IFixer iFixer = __fixer_ly06__;
        // Unlike state 3, this path skips the firstShowLanguageChange check; shown is reset first,
        // so the tip appears at most once per logout started here.
        if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) && this.shown && (this.lifecycleOwner instanceof KidMainActivity)) {
            this.shown = false;
            ((KidMainActivity) this.lifecycleOwner).showEnglishModeTip();
        }
    }
}
