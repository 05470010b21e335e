/*
 * Callback pair that DetailSettingPanel2 fires from its onShown and onHidden hooks, after the base
 * behavior runs.
 */
package com.torravan.android.business.detail.panel;

public interface PanelStateListener {

    void onPanelShow();

    void onPanelHide();
}
