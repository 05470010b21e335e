package com.torravan.avplayerengine;

/**
 * A play URL known before playing (for example from a list response), with the time it stops
 * being valid. expireTime is in seconds since the epoch; 0 never expires.
 */
public class AVPlayerEnginePlayItem {
    public String vid;
    public String playURL;
    public Resolution resolution;
    public long expireTime;

    public AVPlayerEnginePlayItem(String vid, String playURL, Resolution resolution, long expireTime) {
        this.vid = vid;
        this.playURL = playURL;
        this.resolution = resolution;
        this.expireTime = expireTime;
    }

    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() / 1000 >= expireTime;
    }
}
