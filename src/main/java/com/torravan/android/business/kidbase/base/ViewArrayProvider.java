/*
 * Supplies an array of views to whoever asks for them.
 */
package com.torravan.android.business.kidbase.base;

import android.view.View;

/**
 * 提供View数组的接口
 */
public interface ViewArrayProvider {
    View[] getViews();
}
