package com.torravan.android.common.businesslib.common.impression.view;

import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;

/**
 * 监听View的生命周期
 */
public interface ImpressionLifecycle {
    /**
     * 添加曝光统计
     */
    void a(ImpressionTracker l);

    /**
     * The three layouts forward a, b and c to helper methods e, f and g.
     */
    void a();

    void b();

    void c();

}
