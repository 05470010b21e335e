package com.torravan.android.business.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dratafen.base.common.utility.StringUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.main.KidMainDialogManager;

/**
 * Tells that a new version of the app is out; confirming downloads it when the server offered a
 * download and hands it to the package installer, else opens the app's store page. A forced update cannot be dismissed by back. While
 * the download runs, its progress is shown as the title.
 */
public class UpdateDialog extends KidCommonDialog {
    private final Activity activity;

    public UpdateDialog(Activity activity, boolean force) {
        super(activity);
        this.activity = activity;
        setCancelable(!force);
        // as the home screen's other dialogs do, its dismissal lets the next queued one show
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KidMainDialogManager.getInstance().setDialogShowing(false, 3);
                KidMainDialogManager.getInstance().scheduleDispatch(false);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        int progress = UpdateManager.getInstance().getProgress();
        if (progress >= 0) {
            setTitle(progress + "%");
        } else {
            setTitle(this.activity.getString(R.string.app_name));
        }
        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                UpdateManager manager = UpdateManager.getInstance();
                if (!StringUtils.isEmpty(manager.downloadUrl) && (manager.getStatus() == UpdateManager.STATUS_AVAILABLE
                        || manager.getStatus() == UpdateManager.STATUS_FAILED || manager.getStatus() == UpdateManager.STATUS_DOWNLOADED)) {
                    manager.download(true);
                } else {
                    openStorePage();
                }
            }
        });
    }

    void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName()));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store on the device: the dialog just closes
        }
    }
}
