/*
 * Share configuration with public startTime and endTime fields and their getters. The constructors
 * only forward the share info, and the autoOrder flag, to ShareConfig, so callers set both times
 * directly.
 */
package com.torravan.android.business.kidbase.modules.action.model;

import com.torravan.android.common.commonaction.config.ShareConfig;

public class TimeRangeAction extends ShareConfig {
    public long endTime;
    public long startTime;

    public TimeRangeAction(ShareConfig.ShareInfo shareInfo) {
        super(shareInfo);
    }

    public TimeRangeAction(ShareConfig.ShareInfo shareInfo, boolean autoOrder) {
        super(shareInfo, autoOrder);
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }
}
