/*
 * Converts legacy album, composite-album and episode objects into the database model classes by
 * copying fields one by one. The composite overload handles a whole record: it collects the
 * non-null albums from the selections map and builds a key-to-album-id map. It then reuses the
 * album overload for each album and for the current album, and the episode overload for the
 * episode. Every method first asks the static IFixer hook, and a non-null FixerResult replaces the
 * method's own work, its value cast to the declared return type.
 */
package com.torravan.android.business.kidbase.entity.legacy;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.SortedLongMap;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LegacyEntityConverter {
    /**
     * Static hook checked at the start of every method; it is read once into a local, so the null
     * check and the call use the same instance even if the field changes meanwhile.
     */
    private static volatile IFixer __fixer_ly06__;

    public static CompositeAlbumModel toModel(CompositeAlbum album) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        // The arguments are the method name, its parameter/return type descriptor, null for the
        // missing receiver of a static method, and an array holding the parameters.
        if (iFixer != null && (result = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/legacy/CompositeAlbum;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", null, new Object[]{album})) != null) {
            return (CompositeAlbumModel) result.value;
        } else if (album == null) {
            return null;
        } else {
            // TreeMap keeps the selection keys in their natural order, so the map handed to
            // SortedLongMap arrives sorted; entries with a null value are left out of both this
            // map and the albums list.
            Map ids2Sort = new TreeMap<>();
            List<Album> albums = new ArrayList<>();
            if (album.selections != null) {
                for (Map.Entry entry : album.selections.entrySet()) {
                    if (entry.getValue() != null) {
                        // Each kept entry maps the selection key to that album's id; for example,
                        // key 3 holding an album with id 900 stores 3 -> 900.
                        ids2Sort.put(entry.getKey(), ((Album) entry.getValue()).getAlbumId());
                        albums.add((Album) entry.getValue());
                    }
                }
            }
            SortedLongMap longLongMap = new SortedLongMap(ids2Sort);
            // Times become flags: any positive fav or forbidden time gives true, while 0 or a
            // negative value gives false. The last constructor argument is passed as null.
            CompositeAlbumModel compositeAlbumModel = new CompositeAlbumModel(album.getId(), album.getWatchTime(), album.getFavTime() > 0, album.getForbiddenTime() > 0, longLongMap, null);
            // The album list comes from the same non-null albums gathered above, in the order the
            // selections map iterated them.
            compositeAlbumModel.setAlbumList(toModel(albums));
            // Current album and episode are optional; when either is null the matching setter is
            // simply not called.
            if (album.getCurrAlbum() != null) {
                compositeAlbumModel.initMainAlbum(toModel(album.getCurrAlbum()));
            }
            if (album.getEpisode() != null) {
                compositeAlbumModel.updateEpisode(toModel(album.getEpisode()));
            }
            return compositeAlbumModel;
        }
    }

    public static AlbumModel toModel(Album source) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        if (iFixer != null && (result = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/legacy/Album;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;", null, new Object[]{source})) != null) {
            return (AlbumModel) result.value;
        } else if (source == null) {
            return null;
        } else {
            AlbumModel dest = new AlbumModel();
            // The nested episode goes through the Episode overload, so an album without an episode
            // gets a null episode model.
            dest.setEpisode(toModel(source.episode));
            dest.logPb = source.logPb;
            dest.albumGid = source.albumGid;
            dest.compositeAlbumId = source.getId();
            dest.title = source.title;
            dest.totalEpisodes = source.totalEpisodes;
            // The cover list is put into an EntityArrayWrapper, the same way the Episode overload
            // stores its cover list.
            dest.coverListValue = new EntityArrayWrapper(source.coverList);
            dest.shareUrl = source.shareUrl;
            dest.interactionControll = source.interactionControll;
            return dest;
        }
    }

    public static List<AlbumModel> toModel(List<Album> albums) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        if (iFixer != null && (result = iFixer.fix("a", "(Ljava/util/List;)Ljava/util/List;", null, new Object[]{albums})) != null) {
            return (List) result.value;
        }
        List<AlbumModel> models = new ArrayList<>();
        // Null elements are dropped, so the result can be shorter than the input: [a, null, b]
        // gives two models, each built by the Album overload.
        for (Album item : albums) {
            if (item != null) {
                models.add(toModel(item));
            }
        }
        return models;
    }

    public static EpisodeModel toModel(Episode source) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult result;
        if (iFixer != null && (result = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/legacy/Episode;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", null, new Object[]{source})) != null) {
            return (EpisodeModel) result.value;
        } else if (source == null) {
            return null;
        } else {
            EpisodeModel dest = new EpisodeModel();
            dest.coverList = new EntityArrayWrapper(source.coverList);
            dest.interactionControll = source.interactionControll;
            dest.albumGid = source.albumGid;
            dest.episodeGid = source.episodeGid;
            // The legacy source keeps fav and watch times in m-prefixed fields; both are copied
            // unchanged.
            dest.favTime = source.mFavTime;
            dest.logPb = source.logPb;
            dest.rank = source.rank;
            dest.shareUrl = source.shareUrl;
            dest.episodeVideoInfo = source.episodeVideoInfo;
            dest.title = source.title;
            dest.watchTime = source.mWatchTime;
            return dest;
        }
    }
}
