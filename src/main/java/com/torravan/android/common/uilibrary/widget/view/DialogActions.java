/*
 * Three no-argument actions that an implementing class must supply.
 */
package com.torravan.android.common.uilibrary.widget.view;

public interface DialogActions {
    void hide();

    void reset();

    void show();
}
