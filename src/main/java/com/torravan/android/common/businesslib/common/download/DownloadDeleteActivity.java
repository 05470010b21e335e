package com.torravan.android.common.businesslib.common.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.torravan.android.R;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.foundation.download.download.DownloadManager2;
import com.torravan.android.foundation.download.download.DownloadRecordStore;
import com.torravan.android.foundation.download.download.DownloadTask;

import java.io.File;

/**
 * Started by the download manager (DownloadDepend.getDeleteActivityClass) to ask before a download
 * is removed: OK stops it and deletes its file.
 */
public class DownloadDeleteActivity extends Activity {
    /** The id of the download to delete (long). */
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long downloadId = getIntent().getLongExtra(EXTRA_DOWNLOAD_ID, -1L);
        final DownloadTask task = downloadId < 0 ? null : DownloadRecordStore.getInstance(this).query(downloadId);
        if (task == null) {
            finish();
            return;
        }
        CommonDialog dialog = DialogHelper.createAlertDialogBuilder(this)
                .setTitle(TextUtils.isEmpty(task.filePath) ? task.url : new File(task.filePath).getName())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DownloadManager2.getInstance(DownloadDeleteActivity.this).pause(downloadId);
                        if (!TextUtils.isEmpty(task.filePath)) {
                            new File(task.filePath).delete();
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
