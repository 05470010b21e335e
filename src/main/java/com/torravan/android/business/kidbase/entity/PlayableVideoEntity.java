package com.torravan.android.business.kidbase.entity;

/**
 * 可以播放的视频 {@link VideoEntity}
 */
public interface PlayableVideoEntity extends VideoEntity {
}
