/*
 * A plain View with only a context constructor and no extra behavior.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.content.Context;
import android.view.View;

public class PlaceholderView extends View {
    public PlaceholderView(Context context) {
        super(context);
    }
}
