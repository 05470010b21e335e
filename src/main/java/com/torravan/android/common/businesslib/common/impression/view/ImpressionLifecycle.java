package com.torravan.android.common.businesslib.common.impression.view;

import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;

/**
 * 监听View的生命周期
 */
public interface ImpressionLifecycle {
    /**
     * 添加曝光统计
     */
    void setImpressionListener(ImpressionTracker l);

    /**
     * The layouts forward these three to the helper's enableImpression, disableImpression and markPendingCheck.
     */
    void startImpression();

    void stopImpression();

    void pauseImpression();

}
