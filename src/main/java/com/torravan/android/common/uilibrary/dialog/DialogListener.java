/*
 * Joins the cancel, click, dismiss and show callbacks of DialogInterface into one type, so one
 * object can be registered for all four; EmptyDialogListener supplies bodies that do nothing.
 */
package com.torravan.android.common.uilibrary.dialog;

import android.content.DialogInterface;

/**
 * Dialog监听器，主要用于将DialogInterface.OnShowListener等接口闭包在一起
 */
public interface DialogListener extends DialogInterface.OnCancelListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {


    /**
     * Every callback is empty, so a subclass overrides only the ones it needs.
     */
    public class EmptyDialogListener implements DialogListener {

        @Override
        public void onCancel(DialogInterface dialog) {

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }

        @Override
        public void onShow(DialogInterface dialog) {

        }
    }
}
