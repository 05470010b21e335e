/*
 * Callback contract for share-action events, typed to a ShareConfig subclass so each callback
 * receives the caller's own config type. Events cover a click, display at a position, a report
 * with extra JSON parameters, dismissal and a change.
 */
package com.torravan.android.common.commonaction;

import com.torravan.android.common.commonaction.config.ShareConfig;

import org.json.JSONObject;

public interface ActionCallback<DATA extends ShareConfig> {
    void onActionClick(DATA data);
    void onActionShown(DATA data, int position);
    void onActionReport(DATA data, int position, JSONObject extraParams);
    void onActionDismiss(DATA data);
    void onActionChanged(DATA data, int diffContext);

    /**
     * Gives every callback an empty body, so a listener can extend it and override only the events
     * it needs.
     */
    class ActionCallbackAdapter<DATA extends ShareConfig> implements ActionCallback<DATA> {
        @Override
        public void onActionClick(DATA data) {
        }

        @Override
        public void onActionShown(DATA data, int position) {

        }

        @Override
        public void onActionReport(DATA data, int position, JSONObject extraParams) {

        }

        @Override
        public void onActionDismiss(DATA data) {

        }

        @Override
        public void onActionChanged(DATA data, int diffContext) {

        }
    }


}
