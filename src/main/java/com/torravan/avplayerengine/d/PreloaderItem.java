package com.torravan.avplayerengine.d;

/**
 * A video whose start was downloaded ahead: its play URL, the resolution it was fetched at
 * (0 standard, 1 high, 2 super high), the resolutions it offers as flag bits (2 standard up to 32
 * for 4K), the URL's expiry in seconds since the epoch, and the cache file holding the data.
 */
public class PreloaderItem {
    public String vid;
    public String playURL;
    public int resolutionType;
    public int resolutionFlags;
    public long expireTime;
    public String cacheKey;
    public String cacheFile;

    public PreloaderItem(String vid, String playURL, int resolutionType, int resolutionFlags, long expireTime, String cacheKey, String cacheFile) {
        this.vid = vid;
        this.playURL = playURL;
        this.resolutionType = resolutionType;
        this.resolutionFlags = resolutionFlags;
        this.expireTime = expireTime;
        this.cacheKey = cacheKey;
        this.cacheFile = cacheFile;
    }
}
