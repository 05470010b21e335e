/*
 * Shows a ChildInfoDialog over an eye-protection screen and finishes the activity when the dialog
 * is dismissed. On each resume it copies the stored nickname, birthdate and gender into the
 * dialog. When all three are filled, it closes both the dialog and the activity.
 */
package com.torravan.android.business.kidinfo.impl;

import android.text.TextUtils;

import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;

public class KidInfoActivity extends EyeProtectActivity {
    private ChildInfoDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    protected void initViews() {
        screenMode = 1;
        dialog = new ChildInfoDialog(this, "member_task_in");
        // Dismissing the dialog by any route ends the activity.
        dialog.setCallback(new KidInfoModule.DismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDialogInfo();
    }

    @Override
    protected void onDestroy() {
        dialog = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        finishMode = 1;
        super.finish();
    }

    private void refreshDialogInfo() {
        // Skips the refresh before the dialog exists, after it is no longer showing, or after
        // onDestroy has released it.
        if (!isDialogShowing()) return;
        String username = UserInfoStore.getNickName();
        long birthday = UserInfoStore.getBirthdate();
        int gender = UserInfoStore.getGender();
        dialog.updateInfo(username, birthday, gender);
        // Close once every piece of the child's info is filled in
        if (!TextUtils.isEmpty(username) && birthday > 0 && gender > 0) {
            // Example: a name "Ann" with birthday 0 keeps the dialog open, while any birthdate
            // above 0 together with a non-empty name and a gender above 0 closes it.
            dialog.dismiss();
            finish();
        }
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
