/*
 * Turns a GetForbiddenResponse into one page of forbidden items plus its paging data. Each
 * forbiddenList entry goes through ForbiddenItem.fromItem in order, and the paging message is
 * parsed into a new PagingInfo. A null response, a null list or an empty list all produce null
 * rather than an empty ForbiddenList, so callers must null-check the result.
 */
package com.torravan.android.business.kidbase.entity.d;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.PagingInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class ForbiddenList {
    private static volatile IFixer __fixer_ly06__;
    private ForbiddenItem[] items;
    private PagingInfo paging;

    public ForbiddenItem[] getItems() {
        return this.items;
    }

    public PagingInfo getPaging() {
        return this.paging;
    }

    public ForbiddenList(ForbiddenItem[] forbiddenItemArr, PagingInfo pagingInfo) {
        this.items = forbiddenItemArr;
        this.paging = pagingInfo;
    }

    public static ForbiddenList fromResponse(Api.GetForbiddenResponse getForbiddenResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;)Lcom/torravan/android/business/kidbase/entity/d/a;", null, new Object[]{getForbiddenResponse});
            if (fix != null) {
                return (ForbiddenList) fix.value;
            }
        }
        // The list is read into a local only for a non-null response, which keeps a null response
        // from throwing before the check below.
        Api.ForbiddenItem[] forbiddenItemArr = null;
        if (getForbiddenResponse != null) {
            forbiddenItemArr = getForbiddenResponse.forbiddenList;
        }
        // Because the local is null for a null response, the check stops there before
        // dereferencing it; for example a list of length 0 also returns null.
        if (forbiddenItemArr == null || getForbiddenResponse.forbiddenList == null || getForbiddenResponse.forbiddenList.length <= 0) {
            return null;
        }
        // The output array matches the source length, so each index maps one message item to one
        // ForbiddenItem.
        ForbiddenItem[] forbiddenItemArr2 = new ForbiddenItem[getForbiddenResponse.forbiddenList.length];
        for (int i = 0; i < forbiddenItemArr2.length; i++) {
            forbiddenItemArr2[i] = ForbiddenItem.fromItem(getForbiddenResponse.forbiddenList[i]);
        }
        // Paging is parsed only for a non-empty page.
        PagingInfo pagingInfo = new PagingInfo();
        pagingInfo.parseFromPb(getForbiddenResponse.paging);
        return new ForbiddenList(forbiddenItemArr2, pagingInfo);
    }
}
