/*
 * Dialog that shows upload progress: its layout id comes from hasDecorView, the constructor calls
 * setFullscreen, which after the superclass step looks up three views, and setProgress forwards
 * values to the circular bar found there.
 */
package com.torravan.android.business.camera.editor;

import android.app.Activity;
import android.view.View;

import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.CircleProgressBar;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;

/**
 * 上传时的进度对话框
 */
public class UploadProgressDialog extends AbsAnimationDialog {

    private View topView;
    private View bottomView;
    private CircleProgressBar progressBar;
    UploadProgressDialog(Activity activity) {
        super(activity);
        setFullscreen();
    }

    @Override
    protected View getContentView() {
        return bottomView;
    }

    @Override
    protected void setFullscreen() {
        super.setFullscreen();
        topView = findView(R.id.ii);
        bottomView = findView(R.id.or);
        progressBar = (CircleProgressBar) findView(R.id.os);
    }

    /**
     * Relies on the bar found during construction, and passes the value through unchanged.
     */
    public void setProgress(int value){
        progressBar.setProgress(value);
    }

    @Override
    protected int hasDecorView() {
        return R.layout.d8;
    }

}
