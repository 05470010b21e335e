package com.torravan.android.business.kidbase.entity;

import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;

/**
 * A VideoEntity tied to an album and its current episode. updateEpisode replaces the episode that
 * getEpisode returns. setMainAlbum takes an int id, while getCurrAlbumId returns a long.
 * isValidLanguage takes an int language value.
 */
public interface AlbumVideoInfo extends VideoEntity {
    /**
     * 获取当前的正片子集
     * @return 正片子集
     */
    EpisodeModel getEpisode();

    /**
     * 获取当前的正片
     * @return 正片
     */
    AlbumModel getCurrAlbum();

    /**
     * 获取当前的正片Id
     * @return 正片Id
     */
    long getCurrAlbumId();

    /**
     * 使用指定的子集来刷新当前子集
     * @param episode new episode
     */
    void updateEpisode(EpisodeModel episode);

    /**
     * 获取正片列表的实体类
     * @return 正片列表实体
     */
    CompositeAlbumModel getEntity();

    /**
     *
     * @param language 注意这个是int值
     * @return language是否有效
     */
    boolean isValidLanguage(int language);

    /**
     * 是否只有一个语言
     * @return 是否只有一个语言
     */
    boolean isSingleLanguage();

    /**
     * 获取子集Id
     * @return episode id
     */
    long getEpisodeId();

    /**
     * 获取专辑标题
     * @return album title
     */
    String getAlbumTitle();

    /**
     * 获取子集标题
     * @return 正片子集的标题
     */
    String getEpisodeTitle();

    /**
     * 获取封面列表
     * @return 封面图片
     */
    ImageUrlInfo[] getCoverList();

    /**
     * 获取剧集的总数
     * @return 剧集的总数
     */
    int getEpisodeCount();

    /**
     * 获取视频Id
     * @return String
     */
    String getVideoId();

    /**
     * 获取本次播放的log
     * @return log pb
     */
    String getLogPb();

    /**
     * 判定当前视频是否为长视频
     * @return 是否为长视频
     */
    boolean isLongVideo();

    /**
     * 设置当前的正片作为主专辑
     * @param albumId 正片Id
     * @return 是否设置成功
     */
    boolean setMainAlbum(int albumId);
}
