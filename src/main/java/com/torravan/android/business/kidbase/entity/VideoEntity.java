package com.torravan.android.business.kidbase.entity;

/**
 * Package-private base type, used outside this package through its public subinterfaces.
 */
interface VideoEntity {
    /**
     * 获取视频Id
     * @return Video ID
     */
    long getId();

    /**
     * 获取视频的类型
     * @return Video实际的类型
     */
    int getVideoType();

    /**
     * 判断当前的视频是否有效
     * @return 当前视频的有效性
     */
    boolean isValid();
}
