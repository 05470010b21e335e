/*
 * A dialog that passes its content, title and key events to a DialogController, plus a Builder
 * that collects title, message, buttons, list items and a custom view into DialogParams. The
 * Builder themes its context with the resolved style, and create() builds the dialog with the same
 * theme id, so a zero theme reaches the same default in both places. create() copies the params
 * onto the new dialog's controller before the dialog is shown, and onCreate later asks the
 * controller to install that content.
 */
package com.torravan.android.common.uilibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;

import com.torravan.android.R;
import com.torravan.android.common.uilibrary.widget.view.SafeDialog;

/**
 * 基于DialogController的Dialog
 */
public class CommonDialog extends SafeDialog implements DialogInterface {
    /**
     * Created in the constructor, so it exists before Builder.create() applies params to it and
     * before onCreate installs content.
     */
    DialogController controller;

    protected CommonDialog(Context context, int theme) {
        // The theme is resolved before it reaches SafeDialog, so passing 0 selects the default
        // style from resolveTheme.
        super(context, resolveTheme(context, theme));
        this.controller = new DialogController(getContext(), this, getWindow());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the base Dialog title and the controller's title so the two stay in sync.
        super.setTitle(title);
        controller.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after create() has applied the params, so the controller installs content that is
        // already complete.
        controller.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first; when it returns true the event is consumed and
        // Dialog's own handling is skipped.
        if (controller.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown, so the controller can also consume the matching key-up.
        if (controller.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Zero means no theme was given and maps to the default style; any other id is returned
     * unchanged, e.g. Builder(context) passes 0 and gets the default.
     */
    static int resolveTheme(Context context, int theme) {
        if (theme == 0) {
            theme = R.style.ev;
        }
        return theme;
    }

    public static class Builder {
        /**
         * Holds every setter's value; nothing reaches a dialog until create() calls apply().
         */
        private final DialogController.DialogParams params;
        /**
         * Kept as passed, possibly 0; create() resolves it again through the CommonDialog
         * constructor.
         */
        private int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            // Resources and views obtained through params.context see the resolved dialog style.
            params = new DialogController.DialogParams(new ContextThemeWrapper(context, resolveTheme(context, theme)));
            this.theme = theme;
        }

        public Builder setTitle(int titleId) {
            // Resource ids are turned into text immediately through the themed context.
            params.title = params.context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            params.message = params.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            params.positiveButtonText = params.context.getText(textId);
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            params.negativeButtonText = params.context.getText(textId);
            params.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            params.negativeButtonText = text;
            params.negativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            params.neutralButtonText = text;
            params.neutralButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.cancelListener = onCancelListener;
            return this;
        }

        public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            params.items = items;
            params.itemsListener = listener;
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            // Clears the layout resource id and spacing flag so only this View instance is carried
            // into apply().
            params.viewLayoutResId = 0;
            params.viewSpacingSpecified = false;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(params.context, theme);
            params.apply(dialog.controller);
            // Outside-touch cancelling is turned on only when cancelable is true; otherwise it is
            // left as it was.
            dialog.setCancelable(params.cancelable);
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Set even when null, unlike the key listener, which is set only when present.
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
            if (params.keyListener != null) {
                dialog.setOnKeyListener(params.keyListener);
            }
            return dialog;
        }

        /**
         * 创建并显示Dialog
         */
        public CommonDialog show() {
            final CommonDialog dialog = this.create();
            dialog.show();
            return dialog;
        }
    }
}
