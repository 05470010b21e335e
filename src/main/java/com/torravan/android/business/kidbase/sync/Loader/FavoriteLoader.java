/*
 * Pages through a child's favourites on the server and turns each response into FavorModel rows. A
 * caller rewinds with resetCursor, then calls loadFavorites (or fetchFromNetwork directly from a
 * worker thread) once per page while hasMore is true. Each successful fetch moves the offset and
 * max_time cursor forward from the server's paging data. loadFavorites runs the fetch on a
 * background scheduler and hands either the list or an error message to the callback on the main
 * thread. The static sortValidRecords and isValidRecord filter a list of FavorModel records, order
 * them newest first and drop repeated titles.
 */
package com.torravan.android.business.kidbase.sync.Loader;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.entity.c.FavouriteItem;
import com.torravan.android.business.kidbase.entity.c.FavouriteList;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FavoriteLoader {

    /**
     * Static hook checked at the start of each method except the constructor. When it is set and
     * returns a non-null result, that result replaces the method's own logic; for void methods,
     * the presence of a result alone does so.
     */
    private static volatile IFixer __fixer_ly06__;

    // paging offset; "-1" marks that no more pages are left
    private String offset = "0";

    /**
     * Page size, kept as text because it is only used as the count query parameter.
     */
    private String count;

    /**
     * Upper time bound copied from the server's next-page data. When it is null or "0", the
     * max_time parameter is left off the request.
     */
    private String maxTime;

    public interface FavoriteLoadCallback {
        void onError(String errorMessage);

        void onSuccess(List<FavorModel> list);
    }

    /**
     * The count is fixed for the loader's lifetime; for example 20 becomes the string "20" on
     * every page request.
     */
    public FavoriteLoader(int count) {
        this.count = String.valueOf(count);
    }

    public boolean hasMore() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Only the exact string "-1" ends paging. Any other offset, including the initial "0",
        // means another page can be fetched.
        return !this.offset.equals("-1");
    }

    /**
     * Rewinds to the first page: offset "0" makes hasMore true again, and maxTime "0" makes the
     * next request omit max_time.
     */
    public void resetCursor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            this.offset = "0";
            this.maxTime = "0";
        }
    }

    /**
     * Fetches one page synchronously. It returns the valid items, an empty list when the response
     * carries no list, or null on failure. It blocks on the download, which is why loadFavorites
     * runs it on a background scheduler.
     */
    public List<FavorModel> fetchFromNetwork() {
        IFixer fixer = __fixer_ly06__;
        Api.GetFavouriteResponse favouriteResp;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        // Without a stored child id, the first child from ChildInfoLoader is looked up. If there
        // is none, the fetch returns null before any request, because the URL below is built from
        // the child id.
        if (!UserInfoStore.hasChildId() && new ChildInfoLoader().getFirstChild() == null) {
            return null;
        }
        List<FavorModel> favorModels = new ArrayList<>();
        try {
            // The child id is formatted into the favourites path, then offset and count are added
            // as query parameters.
            UrlBuilder builder = new UrlBuilder(String.format(ApiPaths.childFavouritePath, Long.valueOf(UserInfoStore.getChildId())));
            builder.addStringParam("offset", this.offset);
            builder.addStringParam("count", this.count);
            // max_time is sent only after a page has supplied one, so the first page after
            // resetCursor has no time bound.
            if (!(this.maxTime == null || this.maxTime.equals("0"))) {
                builder.addStringParam("max_time", this.maxTime);
            }
            byte[] favouriteResponseBytes = NetworkStateManager.downloadBytes(builder.build(), null, null, null, null, false);
            favouriteResp = ProtoParser.parseProto(favouriteResponseBytes, new Api.GetFavouriteResponse());
            // A null parse result or a non-zero status code counts as failure and returns null
            // before the cursor is touched.
            if (favouriteResp != null && favouriteResp.baseResp.statusCode == 0) {
                FavouriteList favouriteList = FavouriteList.fromResponse(favouriteResp);
                if (favouriteList != null) {
                    // No paging block or no next entry marks the last page by setting offset to
                    // "-1". Otherwise both cursor values come from the next map; for example, next
                    // {offset: "40", max_time: "T"} makes the following request carry offset=40
                    // and max_time=T.
                    if (favouriteList.getPaging() == null || favouriteList.getPaging().next == null) {
                        this.offset = "-1";
                    } else {
                        this.offset = favouriteList.getPaging().next.get("offset");
                        this.maxTime = favouriteList.getPaging().next.get("max_time");
                    }
                    FavouriteItem[] items = favouriteList.getItems();
                    if (items != null && items.length > 0) {
                        int i = 0;
                        int length = items.length;
                        while (i < length) {
                            FavouriteItem item = items[i];
                            // Items that are null, lack card info, or have a content id of zero or
                            // below are skipped. So the returned list can be shorter than count,
                            // or even empty, while hasMore stays true.
                            if (!(item == null || item.getCardInfo() == null || item.getCardInfo().getContentId() <= 0)) {
                                favorModels.add(FavorModel.fromItem(item));
                            }
                            i++;
                        }
                    }
                }
            } else {
                Logger.e("KidFavoriteLoader", "fetchNetForbiddenInfo: fetch sync info from network failed");
                return null;
            }
        } catch (Throwable e) {
            // Anything thrown while building the URL, downloading, parsing or converting is logged
            // and turned into null, which loadFavorites reports as an error.
            Logger.e("KidFavoriteLoader", "fetchNetForbiddenInfo: fetch sync info from network failed");
            return null;
        }
        return favorModels;
    }

    /**
     * Runs fetchFromNetwork on a scheduler from PriorityTaskSchedulers and delivers the outcome on
     * the Android main thread. A null callback is allowed and simply receives nothing.
     */
    public void loadFavorites(final FavoriteLoadCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/a$a;)V", this, new Object[]{callback}) == null) {
            Observable.create(new Observable.OnSubscribe<List<FavorModel>>() {
                // Each anonymous class keeps its own hook field, separate from the outer class's
                // field.
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Subscriber<? super List<FavorModel>> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // The cursor is updated inside this call before onNext, so when onSuccess
                    // runs, hasMore already reflects the page just loaded.
                    List<FavorModel> favorModelList = FavoriteLoader.this.fetchFromNetwork();
                    // A null result becomes an Exception with a fixed message; the callback
                    // receives that message as its errorMessage.
                    if (favorModelList == null) {
                        subscriber.onError(new Exception("fetch favorite info from network failed"));
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onNext(favorModelList);
                }
            }).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<FavorModel>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onNext(List<FavorModel> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{e}) == null) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns a new list holding only the records that pass isValidRecord, ordered newest time
     * first, with at most one record per title.
     */
    public static List<FavorModel> sortValidRecords(List<FavorModel> recordList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/List;)Ljava/util/List;", null, new Object[]{recordList});
            if (result != null) {
                return (List) result.value;
            }
        }
        // newest first; records with the same title count as duplicates
        TreeSet<FavorModel> sortedSet = new TreeSet<>(new Comparator<FavorModel>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int compare(FavorModel left, FavorModel right) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)I", this, new Object[]{left, right});
                    if (result != null) {
                        return ((Integer) result.value).intValue();
                    }
                }
                // Titles are non-null here because isValidRecord rejects null titles first. Equal
                // titles compare as 0, which makes the TreeSet keep the element already present
                // and drop the new one.
                if (!(left.getTitle() == null || right.getTitle() == null || !left.getTitle().equals(right.getTitle()))) {
                    return 0;
                }
                // A later time sorts first; every other case returns 1, so a record is placed
                // after any record with an equal or newer time. For example, times 9 and 5 give
                // -1, putting the 9 first.
                if (left.getTime() > right.getTime()) {
                    return -1;
                }
                return left.getTime() > right.getTime() ? 1 : 1;
            }
        });
        // Example: inserting A (title x, time 5), then B (title y, time 9), then C (title x, time
        // 7) puts B before A. C is compared with A first, matches its title and is dropped.
        for (FavorModel record : recordList) {
            if (isValidRecord(record)) {
                sortedSet.add(record);
            }
        }
        List<FavorModel> uniqueList = new ArrayList<>();
        Set<String> seenTitles = new HashSet<>();
        // The tree search only compares a new record with the nodes on its path, so two same-title
        // records can both end up in the set. This pass keeps only the first of each title in
        // sorted order.
        for (FavorModel record : sortedSet) {
            if (seenTitles.add(record.getTitle())) {
                uniqueList.add(record);
            }
        }
        return uniqueList;
    }

    /**
     * A record is valid when it is non-null, has a positive composite id or a non-zero content
     * type, and has a non-empty title. Its image URLs must also yield an ImageInfo with a
     * non-empty mUri or an mUrlList other than "[]".
     */
    private static boolean isValidRecord(FavorModel individualRecommendItem) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)Z", null, new Object[]{individualRecommendItem});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // For example, composite id 0 with content type 3 passes the id check, while composite id
        // 0 with content type 0 is rejected.
        if (!(individualRecommendItem == null || (individualRecommendItem.getCompositeId() <= 0 && individualRecommendItem.getContentType() == 0) || individualRecommendItem.getTitle() == null || individualRecommendItem.getTitle().isEmpty() || individualRecommendItem.getImageUrls() == null)) {
            ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(individualRecommendItem.getImageUrls(), 2, 3);
            if (imageInfo == null) {
                return false;
            }
            // Either image source is enough. An ImageInfo whose mUri is empty and whose mUrlList
            // is null or "[]" makes the record invalid.
            if ((imageInfo.mUri != null && !imageInfo.mUri.isEmpty()) || (imageInfo.mUrlList != null && !imageInfo.mUrlList.equals("[]"))) {
                return true;
            }
        }
        return false;
    }
}
