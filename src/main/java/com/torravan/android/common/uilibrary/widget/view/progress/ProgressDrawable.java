package com.torravan.android.common.uilibrary.widget.view.progress;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * The material spinning progress ring, for the views that draw it themselves (older systems
 * without the platform's indeterminate drawable). Sizes: 0 large, 1 default.
 */
public class ProgressDrawable extends CircularProgressDrawable {

    public ProgressDrawable(Context context, View parent) {
        super(context);
        setCallback(parent);
    }

    public void setSize(int size) {
        setStyle(size == LARGE ? LARGE : DEFAULT);
    }
}
