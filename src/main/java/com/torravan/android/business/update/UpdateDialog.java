package com.torravan.android.business.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;

/**
 * Tells that a new version of the app is out; confirming downloads it when the server offered a
 * download, else opens the app's store page. A forced update cannot be dismissed by back. While
 * the download runs, its progress is shown as the title.
 */
public class UpdateDialog extends KidCommonDialog {
    private final Activity activity;

    public UpdateDialog(Activity activity, boolean force) {
        super(activity);
        this.activity = activity;
        setCancelable(!force);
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
                if (manager.getStatus() == UpdateManager.STATUS_AVAILABLE || manager.getStatus() == UpdateManager.STATUS_FAILED) {
                    manager.startDownload();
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
