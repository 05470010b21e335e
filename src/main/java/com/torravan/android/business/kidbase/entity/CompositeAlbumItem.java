package com.torravan.android.business.kidbase.entity;

/**
 * An album with its language versions (CompositeAlbum) as the pages use it: the current version
 * and episode, titles, play state and the language choice.
 */
public interface CompositeAlbumItem {
    long getId();

    boolean isValid();

    long getRank();

    void updateRank(long rank);

    int getVideoType();

    void updateEpisode(Episode episode);

    boolean isKidAlbum();

    boolean isLongVideo();

    long getAlbumId();

    long getEpisodeId();

    String getVideoId();

    String getAlbumTitle();

    String getEpisodeTitle();

    String getLogPb();

    Episode getEpisode();

    Album getCurrAlbum();

    /**
     * Makes the version at index the current one; false when there is none.
     */
    boolean setMainAlbum(int index);

    boolean isSingleLanguage();

    int getLastLanguage();

    void updateLanguage(int lastLanguage);

    boolean isValidLanguage(int language);

    CompositeAlbum getEntity();
}
