package com.torravan.android.common.businesslib.common.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.torravan.android.R;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.foundation.download.download.DownloadManager2;

/**
 * Started by the download manager (by name, see DownloadDepend.getSizeLimitActivityName) when a
 * download would go on over mobile data: OK resumes it, anything else leaves it paused.
 */
public class SizeLimitActivity extends Activity {
    /** The id of the held download (long). */
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long downloadId = getIntent().getLongExtra(EXTRA_DOWNLOAD_ID, -1L);
        if (downloadId < 0) {
            finish();
            return;
        }
        CommonDialog dialog = DialogHelper.createAlertDialogBuilder(this)
                .setMessage(R.string.d0)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DownloadManager2.getInstance(SizeLimitActivity.this).resume(downloadId);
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
