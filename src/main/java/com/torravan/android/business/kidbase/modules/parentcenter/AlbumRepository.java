/*
 * Declares album operations: building an album Intent, managing a cached album list, recording
 * per-album episode progress and keeping a set of forbidden albums. Methods that take a callback
 * report through CacheCallbacks list or boolean callbacks, while hasAlbum, isAlbumLoaded and
 * getAlbums return their answers directly.
 */
package com.torravan.android.business.kidbase.modules.parentcenter;

import android.content.Context;
import android.content.Intent;

import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;

import java.util.List;

public interface AlbumRepository {

    Intent createAlbumIntent(Context context);

    void clearAlbumCache();

    void updateAlbumProgress(long albumId, int episodeId);

    void queryForbiddenByAlbum(long albumId, final CacheCallbacks.ListCallback<AlbumEntity> loadAlbumCallback);

    void addForbidden(CompositeAlbumModel compositeAlbumModel, final CacheCallbacks.BooleanCallback saveAlbumCallback);

    void loadAlbums(final CacheCallbacks.ListCallback<AlbumEntity> callback);

    void deleteSyncedForbidden(final CacheCallbacks.BooleanCallback deleteCallback);

    /**
     * Removes one forbidden album; addForbidden adds one from a CompositeAlbumModel.
     */
    void deleteForbidden(final AlbumEntity att, final CacheCallbacks.BooleanCallback callback);

    /**
     * Takes a whole list plus a page id and a refresh flag, and reports the outcome of the batch
     * through a single boolean callback.
     */
    void addForbiddenModels(final List<AlbumEntity> albums, int pageId, boolean isRefresh, final CacheCallbacks.BooleanCallback callback);

    boolean hasAlbum(long albumId);

    void release();

    List<AlbumEntity> getAlbums();

    void deleteUnsyncedForbidden(final CacheCallbacks.BooleanCallback clearCallback);

    boolean isAlbumLoaded(long albumId);

}
