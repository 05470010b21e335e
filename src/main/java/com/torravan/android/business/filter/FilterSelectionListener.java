/*
 * Told after the chosen options change; isClear flags a removed chip.
 */
package com.torravan.android.business.filter;

public interface FilterSelectionListener {
    void onSelectionChanged(boolean isClear);
}
