/*
 * Declares a single source from which callers obtain an Activity.
 */
package com.torravan.android.common.commonbase.lifecycle;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
