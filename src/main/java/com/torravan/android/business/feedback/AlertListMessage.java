package com.torravan.android.business.feedback;

import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;

import java.util.List;

/**
 * A request for the feedback conversation and, once answered, its items. minId is the newest
 * item already stored, so only newer ones come back; 0 for maxId or lastTime means no bound.
 */
public class AlertListMessage {
    public final String appKey;
    public final long maxId;
    public final long minId;
    public final int count;
    public final long lastTime;
    public final int version;
    /**
     * Filled by FeedbackSubmitTask from the answer.
     */
    public List<FeedbackModel> items;

    public AlertListMessage(String appKey, long maxId, long minId, int count, long lastTime, int version) {
        this.appKey = appKey;
        this.maxId = maxId;
        this.minId = minId;
        this.count = count;
        this.lastTime = lastTime;
        this.version = version;
    }
}
