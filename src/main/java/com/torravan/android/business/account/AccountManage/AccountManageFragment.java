/*
 * Shows the signed-in account's membership status, masked mobile number and recharge entry, and
 * offers phone change, password change and logout. onViewInflated binds the views and click
 * handlers, renders once through refreshAccountInfo, and subscribes to AccountService login codes
 * so each change re-renders. onResume shows the mobile again and fetches user info, re-rendering
 * on success. Phone and password taps are only forwarded to an AccountManageListener given through
 * setListener. Logout goes through a confirm dialog to presenter.logout, using the callback built
 * in initPresenter, and all displayed values are read from the MemberAccount singleton.
 */
package com.torravan.android.business.account.AccountManage;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountBaseFragment;
import com.torravan.android.business.account.AccountManager2;
import com.torravan.android.business.account.LoginResult;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.commonAccount.AccountManager;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountManageFragment extends AccountBaseFragment {

    private ImageView vipIcon;
    private KidFontTextView vipExpireText;
    private KidFontTextView memberRechargeText;
    private RelativeLayout telRow;
    private KidFontTextView phoneText;
    private RelativeLayout pswRow;

    private KidFontTextView logoutButton;

    /**
     * Supplied by the host through setListener; while it is null, the phone and password rows only
     * log their clicks.
     */
    AccountManageListener manageListener;

    /**
     * Set by createLogoutCallback during initPresenter and handed to presenter.logout when the
     * user confirms the dialog.
     */
    AccountLoginHelper.LoginCallback logoutCallback;

    /**
     * Lets the host react to taps on the phone and password rows; the fragment does no navigation
     * of its own for them.
     */
    public static interface AccountManageListener {
        public void onUpdateTelRequested();
        public void onUpdatePasswordRequested();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ct;
    }

    @Override
    public void onViewInflated(View mainView) {
        super.onViewInflated(mainView);
        AppLog2.log("show_account_manage");
        hideBackButton();
        hideHelpIcon();
        setTitle(getString(R.string.an));
        this.vipIcon = (ImageView) mainView.findViewById(R.id.g7);
        this.vipExpireText = (KidFontTextView) mainView.findViewById(R.id.n5);
        this.memberRechargeText = (KidFontTextView) mainView.findViewById(R.id.ns);
        this.telRow = (RelativeLayout) mainView.findViewById(R.id.nm);
        logoutButton = (KidFontTextView) mainView.findViewById(R.id.nv);
        pswRow = (RelativeLayout) mainView.findViewById(R.id.nt);
        this.phoneText = (KidFontTextView) mainView.findViewById(R.id.no);
        bindClickListeners();
        this.refreshAccountInfo();
        // The emitted login code is ignored: any change just triggers a full re-render from
        // MemberAccount.
        Observer<Integer> loginStatusNotifier = new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {

                refreshAccountInfo();
            }
        };
        final AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
        accountService.observeLoginCode(this, loginStatusNotifier);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The logout callback is built here, not in onViewInflated, because the logout confirm
        // passes it to the presenter that this step sets up.
        createLogoutCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mask the middle four digits of the mobile number
        String mobile = com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // An 11-digit value such as 13812345678 becomes 138****5678; a string with no run of
        // eleven digits is shown unchanged.
        ViewUtils.setText(phoneText, mobile);

        // On success the views are redrawn from MemberAccount; any error code other than 20004 is
        // ignored and the screen keeps its current data.
        AccountHelper.fetchUserInfo(getActivity(), new AccountHelper.UserInfoCallback() {
            @Override
            public void onSuccess() {
                refreshAccountInfo();
            }

            @Override
            public void onError(int errorCode) {
                // 20004: drop the local login and close the screen
                if (errorCode == 20004) {
                    AccountHelper.logout();
                    AccountManager.getInstance().setLoginState(false);
                    // Only an EyeProtectActivity host is closed, and only once its
                    // onSignInDaysLoaded callback runs; any other host keeps the screen open with
                    // the login already cleared.
                    if (getActivity() instanceof EyeProtectActivity) {
                        ((EyeProtectActivity) getActivity()).onSignInDaysLoaded(new EyeProtectActivity.Callback() {
                            @Override
                            public void run() {
                                getActivity().finish();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * On logout success the login flag and the local account are cleared before a fresh account is
     * requested. The host activity closes whether that request succeeds or fails, and a failure
     * resets the parent-center settings first. A logout error only shows the returned message.
     */
    private void createLogoutCallback() {
        logoutCallback = new AccountLoginHelper.LoginCallback() {

            @Override
            public void onSuccess(String newMobile) {
                AccountManager.getInstance().setLoginState(false);
                AppLog2.log("logout_success");
                AccountHelper.logout();
                AccountManager2.getInstance().requestAccount(new AccountManager2.AccountCallback() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        finishHostActivity();
                    }

                    @Override
                    public void onFailure(String error) {
                        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().reset();
                        finishHostActivity();
                    }
                });
            }

            @Override
            public void onError(int error, String msg) {
                showMessageText(msg);
            }
        };
    }

    /**
     * Each handler logs its click event before acting, so the event is recorded even when no
     * listener or presenter is available.
     */
    private void bindClickListeners() {
        telRow.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                AppLog2.log("click_update_tel");
                if (manageListener != null) {
                    manageListener.onUpdateTelRequested();
                }
            }
        });
        pswRow.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                AppLog2.log("click_update_psw");
                if (manageListener != null) {
                    manageListener.onUpdatePasswordRequested();
                }
            }
        });
        logoutButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                AppLog2.log("click_logout");
                // The dialog needs an activity, so a tap while detached does nothing; if presenter
                // is still null when the user confirms, confirming does nothing either.
                if (getActivity() != null) {
                    KidCommonDialog dialog = new KidCommonDialog(getActivity());
                    dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (presenter != null) {
                                presenter.logout(logoutCallback);
                            }
                        }
                    });
                    dialog.show();
                    dialog.setTitle(R.string.am);
                }
            }
        });
    }

    /**
     * Returns early when detached, because getString throws without a context. The membership
     * checks run in the order normal, gold, super, then a fallback text, and only a normal member
     * with a nonzero expiry gets a date.
     */
    void refreshAccountInfo() {
        if (getContext() == null)
            return;

        if (this.vipIcon != null)
            this.vipIcon.setImageResource(com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().isNormalMember() ? R.drawable.nw : R.drawable.nx);
        if (com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().isNormalMember()) {
            if (com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getExpireTime() != 0) {
                // The expiry is multiplied by 1000 to get the milliseconds Date expects, so
                // 1700000000 becomes 1700000000000; the L suffix keeps the product in long
                // arithmetic.
                ViewUtils.setText(vipExpireText, String.valueOf(formatDate(com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getExpireTime() * 1000L)));
            } else {
                ViewUtils.setViewVisibility(vipExpireText, View.GONE);
            }
        } else if (com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().isGoldMember()) {
            ViewUtils.setText(vipExpireText, getString(R.string.qe));
        } else if (com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().isSuperMember()) {
            ViewUtils.setText(vipExpireText, getString(R.string.qf));
        }
        else {
            ViewUtils.setText(vipExpireText, getString(R.string.qm));
        }

        if (this.memberRechargeText != null) {
            // The recharge link needs both values: the schema text becomes the label, and on tap
            // getPhone is passed to AdsAppActivity.isSchemeOpenable.
            if (!TextUtils.isEmpty(com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getSchema()) && !TextUtils.isEmpty(com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getPhone())) {
                memberRechargeText.setText(com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getSchema());

                // setOnClickListener replaces the previous handler, so repeated refreshes leave
                // exactly one handler matching the latest state.
                this.memberRechargeText.setOnClickListener(new BaseClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        AppLog2.log("click_member_recharge");
                        AppLog2.logParams("show_member_enter", "section", "account_manage");
                        AdsAppActivity.isSchemeOpenable(getContext(), com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().getPhone());
                    }
                });
            } else {

                // With either value empty, the label falls back to a string resource and a tap
                // calls AccountService.startLogout with the section account_manage.
                memberRechargeText.setText(getString(R.string.qg));
                this.memberRechargeText.setOnClickListener(new BaseClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        AppLog2.log("click_member_recharge");
                        ServiceContainer.getService(AccountService.class, new Object[0]).startLogout(getContext(), "account_manage");
                    }
                });
            }
        }
    }

    /**
     * Formats as yyyy-MM-dd in the device's default time zone and locale, creating a new formatter
     * on each call.
     */
    private String formatDate(long date) {
        Date target = new Date(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(target);
    }

    /**
     * The listener is read at click time, so a later call applies from the next tap onward.
     */
    public void setListener(AccountManageListener listener) {
        this.manageListener = listener;
    }
}
