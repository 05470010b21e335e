/*
 * Single-method callback that receives a TextView and returns nothing.
 */
package com.torravan.android.common.uilibrary;

import android.widget.TextView;

public interface TextViewCallback {
    void apply(TextView textView);
}
