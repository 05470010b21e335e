package com.torravan.android.business.kidbase.entity;

/**
 * An album that can be played: its id, whether it has an episode to play, that episode's rank and
 * video type.
 */
public interface PlayableItem {
    long getId();

    boolean isValid();

    long getRank();

    int getVideoType();
}
