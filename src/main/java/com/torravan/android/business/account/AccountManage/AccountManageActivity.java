/*
 * Hosts a flow of four account screens that take turns in the single container R.id.gv. initViews
 * creates hostActivity and the fragments, wires their callbacks, and shows the account screen
 * first. From there the user can go to the new-number screen, then to the change-number screen.
 * The password screen opens only after confirming a dialog. Every show and back method replaces
 * the container's content under a fixed tag, and onBackPressed finds the visible screen by that
 * tag to decide where to go. Each method first asks instantFixer; a non-null result ends the
 * method before its own body runs.
 */
package com.torravan.android.business.account.AccountManage;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;

public class AccountManageActivity extends EyeProtectActivity {
    /**
     * Static and shared by every instance. When it is null, every method simply runs its own body.
     */
    private static volatile IFixer instantFixer;
    private AccountManageFragment accountManageFragment;
    private ModifyPasswordFragment changePasswordFragment;
    private PhoneNumberFragment changeNewMobileFragment;
    private UpdateTelFragment changeMobileFragment;
    /**
     * Set in initViews before any listener can run; onUpdatePasswordRequested checks it before building
     * the dialog.
     */
    Activity hostActivity;
    /**
     * Number submitted in PhoneNumberFragment, readable through getNewMobile. It stays null until
     * onPhoneChecked runs and is stored before showChangeMobile is called.
     */
    String newMobile;

    @Override
    protected void initViews() {
        // A non-null FixerResult means the fixer has taken over this call, so nothing below runs
        // and no fragment is shown.
        if (instantFixer != null && instantFixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        // Order matters: hostActivity and the fragment instances must exist before showAccountManage
        // puts accountManageFragment into the container. The first screen passes false, so it has
        // no enter animation.
        this.hostActivity = this;
        this.initFragments();
        this.showAccountManage(false);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Back steps one screen up through the tags. Change-number goes to new-number, and new-number
     * or password goes to the account screen. Only when the account screen (or nothing tagged) is
     * visible does super run. For example, pressing back twice from the change-number screen shows
     * new-number and then the account screen, and a third press reaches super.
     */
    @Override
    public void onBackPressed() {
        if (instantFixer != null && instantFixer.fix("onBackPressed", "()V", this, new Object[0]) != null) {
            return;
        }

        // isVisible is checked as well as the tag, since findFragmentByTag alone only says the
        // fragment is known to the manager.
        Fragment changeMobileFragment = this.getSupportFragmentManager().findFragmentByTag("change_mobile_fragment");
        if (changeMobileFragment != null && changeMobileFragment.isVisible()) {
            this.backToChangeNewMobile();
        } else {
            Fragment changeNewMobileFragment = this.getSupportFragmentManager().findFragmentByTag("change_new_mobile_fragment");
            if (changeNewMobileFragment != null && changeNewMobileFragment.isVisible()) {
                this.backToAccountManage();
            } else {
                Fragment changePasswordFragment = this.getSupportFragmentManager().findFragmentByTag("change_password_fragment");
                if (changePasswordFragment != null && changePasswordFragment.isVisible()) {
                    this.backToAccountManage();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Builds each fragment instance once; the show and back methods reuse these same objects on
     * every transition. Every one of them must be non-null before any transaction names it.
     */
    private void initFragments() {
        if (instantFixer != null && instantFixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        this.accountManageFragment = new AccountManageFragment();
        this.changeMobileFragment = new UpdateTelFragment();
        this.changePasswordFragment = new ModifyPasswordFragment();
        // Account screen actions: a phone change goes straight to the new-number screen, while a
        // password change asks for confirmation first.
        this.accountManageFragment.setListener(new AccountManageFragment.AccountManageListener() {
            private static volatile IFixer instantFixer;

            @Override
            public void onUpdateTelRequested() {
                if (instantFixer != null && instantFixer.fix("a", "()V", this, new Object[0]) != null) {
                    return;
                }
                AccountManageActivity.this.showChangeNewMobile(true);
            }

            @Override
            public void onUpdatePasswordRequested() {
                if (instantFixer != null && instantFixer.fix("b", "()V", this, new Object[0]) != null) {
                    return;
                }

                // Building the dialog needs a Context, so nothing is shown while hostActivity is
                // null.
                if (hostActivity != null) {
                    KidCommonDialog changePasswordDialog = new KidCommonDialog(hostActivity);
                    changePasswordDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                        private static volatile IFixer instantFixer;

                        @Override
                        public void onConfirm() {
                            if (instantFixer != null && instantFixer.fix("a", "()V", this, new Object[0]) != null) {
                                return;
                            }
                            // Only a confirm leads to the password screen; dismissing the dialog
                            // leaves the account screen in place.
                            AccountManageActivity.this.showChangePassword(true);
                        }
                    });
                    changePasswordDialog.show();
                    // mask the middle four digits of the mobile number
                    changePasswordDialog.setTitle((CharSequence) String.format(getResources().getString(R.string.af), MemberAccount.getInstance().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
                }
            }

        });
        this.changeNewMobileFragment = new PhoneNumberFragment();
        this.changeNewMobileFragment.setCallback(new PhoneNumberFragment.PhoneSubmitCallback() {
            private static volatile IFixer instantFixer;

            @Override
            public void onPhoneChecked(String phone) {
                if (instantFixer != null && instantFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{phone}) != null) {
                    return;
                }

                // Stored before the transition so the change-number screen can read it through
                // getNewMobile once it is attached.
                AccountManageActivity.this.newMobile = phone;
                AccountManageActivity.this.showChangeMobile(true);
            }
        });
    }

    /**
     * Enter animation R.anim.y when animate is true, none (0) when false. Exit is always
     * R.anim.a1. replace removes whatever fragment currently fills R.id.gv.
     */
    private void showAccountManage(boolean animate) {
        if (instantFixer != null && instantFixer.fix("a", "(Z)V", this, new Object[]{animate}) != null) {
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(animate ? R.anim.y : 0, R.anim.a1);
        transaction.replace(R.id.gv, this.accountManageFragment, "account_manage_fragment");
        // commitAllowingStateLoss does not throw when called after the activity state is saved;
        // such a transition may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses R.anim.z and R.anim.a2 instead of the forward pair, so returning looks different from
     * moving forward.
     */
    private void backToAccountManage() {
        if (instantFixer != null && instantFixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.z, R.anim.a2);
        transaction.replace(R.id.gv, this.accountManageFragment, "account_manage_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reached from onPhoneChecked after newMobile is set; calling it before that leaves
     * getNewMobile returning null.
     */
    void showChangeMobile(boolean animate) {
        if (instantFixer != null && instantFixer.fix("b", "(Z)V", this, new Object[]{animate}) != null) {
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(animate ? R.anim.y : 0, R.anim.a1);
        transaction.replace(R.id.gv, this.changeMobileFragment, "change_mobile_fragment");
        transaction.commitAllowingStateLoss();
    }

    void showChangePassword(boolean animate) {
        if (instantFixer != null && instantFixer.fix("c", "(Z)V", this, new Object[]{animate}) != null) {
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(animate ? R.anim.y : 0, R.anim.a1);
        transaction.replace(R.id.gv, this.changePasswordFragment, "change_password_fragment");
        transaction.commitAllowingStateLoss();
    }

    void showChangeNewMobile(boolean animate) {
        if (instantFixer != null && instantFixer.fix("e", "(Z)V", this, new Object[]{animate}) != null) {
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(animate ? R.anim.y : 0, R.anim.a1);
        transaction.replace(R.id.gv, this.changeNewMobileFragment, "change_new_mobile_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Backward counterpart of showChangeNewMobile: same fragment instance and tag, backward
     * animation pair.
     */
    private void backToChangeNewMobile() {
        if (instantFixer != null && instantFixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.z, R.anim.a2);
        transaction.replace(R.id.gv, this.changeNewMobileFragment, "change_new_mobile_fragment");
        transaction.commitAllowingStateLoss();
    }

    public String getNewMobile() {
        return this.newMobile;
    }

    /**
     * A non-null fixer result must carry an Integer layout id; otherwise the activity uses
     * R.layout.d5.
     */
    @Override
    protected int getLayoutId() {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "()I", this, new Object[0]);
        }

        return result != null ? (Integer) result.value : R.layout.d5;
    }
}
