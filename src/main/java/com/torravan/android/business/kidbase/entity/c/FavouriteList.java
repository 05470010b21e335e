/*
 * Builds one page of favourites from a GetFavouriteResponse: each favList entry becomes a
 * FavouriteItem through FavouriteItem.fromItem, and the response's paging message is parsed into a
 * new PagingInfo. An absent or empty list yields null instead of an empty FavouriteList, so
 * callers must check for null before calling getItems or getPaging.
 */
package com.torravan.android.business.kidbase.entity.c;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.PagingInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class FavouriteList {
    private static volatile IFixer __fixer_ly06__;
    private FavouriteItem[] items;
    private PagingInfo paging;

    public FavouriteItem[] getItems() {
        return this.items;
    }

    public PagingInfo getPaging() {
        return this.paging;
    }

    public FavouriteList(FavouriteItem[] favouriteItemArr, PagingInfo pagingInfo) {
        this.items = favouriteItemArr;
        this.paging = pagingInfo;
    }

    public static FavouriteList fromResponse(Api.GetFavouriteResponse getFavouriteResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;)Lcom/torravan/android/business/kidbase/entity/c/a;", null, new Object[]{getFavouriteResponse});
            if (fix != null) {
                return (FavouriteList) fix.value;
            }
        }
        // Reading favList only when the response is non-null lets a null response reach the null
        // return below instead of throwing.
        Api.FavouriteItem[] favouriteItemArr = null;
        if (getFavouriteResponse != null) {
            favouriteItemArr = getFavouriteResponse.favList;
        }
        // favouriteItemArr is null whenever the response is null, so the later dereferences only
        // run for a non-null response; a null response, a null list and a length of 0 all return
        // null.
        if (favouriteItemArr == null || getFavouriteResponse.favList == null || getFavouriteResponse.favList.length <= 0) {
            return null;
        }
        FavouriteItem[] favouriteItemArr2 = new FavouriteItem[getFavouriteResponse.favList.length];
        for (int i = 0; i < favouriteItemArr2.length; i++) {
            favouriteItemArr2[i] = FavouriteItem.fromItem(getFavouriteResponse.favList[i]);
        }
        // Paging is parsed only after items exist, so an empty page drops its paging info along
        // with it.
        PagingInfo pagingInfo = new PagingInfo();
        pagingInfo.parseFromPb(getFavouriteResponse.paging);
        return new FavouriteList(favouriteItemArr2, pagingInfo);
    }
}
