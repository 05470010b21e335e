/*
 * Base listener whose two callbacks do nothing, so subclasses override only the ones they need.
 */
package com.torravan.android.business.kidbase.modules.offline;

public abstract class OfflineEventListener {
    public void onEvent(String action, int state) {
    }

    public void onEventWithValue(String action, int state, int progress) {
    }
}
