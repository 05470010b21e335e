/*
 * Shows one dialog naming the album passed in the "album_name" intent extra, and closes the
 * activity when that dialog goes away. onCreate sets two base-class modes before the base setup
 * runs. initViews then either finishes at once or builds, shows and labels the dialog. Each method
 * first consults the static fixer hook, and a non-null result from it replaces the method's normal
 * body.
 */
package com.torravan.android.business.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;

public class GoTakePhotoActivity extends EyeProtectActivity {
    private static volatile IFixer __fixer_ly06__;

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a", "()I", this, new Object[0]) : null;
        return fix != null ? ((Integer) fix.value).intValue() : R.layout.ah;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            // Both modes are assigned before super.onCreate, so they are already in place while
            // the base class's own creation runs.
            this.screenMode = 1;
            this.finishMode = 1;
            super.onCreate(bundle);
        }
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            String albumName = getIntent().getStringExtra("album_name");
            // A null or empty album name leaves nothing to show, so the activity ends without
            // building a dialog.
            if (TextUtils.isEmpty(albumName)) {
                finish();
                return;
            }
            KidCommonDialog kidCommonDialog = new KidCommonDialog(this);
            kidCommonDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {

                @Override // com.torravan.android.business.kidbase.base.ui.KidCommonDialog.ConfirmListener
                public void onConfirm() {
                }
            });
            // The confirm listener above does nothing, so ending the activity is left to this
            // dismiss listener, which finishes it on any dismissal.
            kidCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                        GoTakePhotoActivity.this.finish();
                    }
                }
            });
            kidCommonDialog.show();
            // The album name is substituted into the resource format string for the title; title
            // and confirm text are applied after show() has been called.
            kidCommonDialog.setTitle((CharSequence) String.format(getString(R.string.dx), albumName));
            kidCommonDialog.setConfirmText(R.string.bn);
        }
    }
}
