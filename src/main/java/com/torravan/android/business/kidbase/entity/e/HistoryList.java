/*
 * Builds one page of history from a GetHistoyResponse: each hisotry entry becomes a HistoryItem
 * through HistoryItem.fromItem in the same order, and the response's paging message is parsed into
 * a new PagingInfo. An absent or empty list returns null instead of an empty HistoryList, so
 * callers must null-check before calling getItems or getPaging. The static fixer may supply the
 * whole result first.
 */
package com.torravan.android.business.kidbase.entity.e;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.PagingInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class HistoryList {
    private static volatile IFixer __fixer_ly06__;
    private HistoryItem[] items;
    private PagingInfo paging;

    public HistoryItem[] getItems() {
        return this.items;
    }

    public PagingInfo getPaging() {
        return this.paging;
    }

    public HistoryList(HistoryItem[] historyItemArr, PagingInfo pagingInfo) {
        this.items = historyItemArr;
        this.paging = pagingInfo;
    }

    public static HistoryList fromResponse(Api.GetHistoyResponse getHistoyResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;)Lcom/torravan/android/business/kidbase/entity/e/a;", null, new Object[]{getHistoyResponse});
            if (fix != null) {
                return (HistoryList) fix.value;
            }
        }
        // Taking the list only from a non-null response lets a null response return null below
        // rather than throw.
        Api.HistoryItem[] historyItemArr = null;
        if (getHistoyResponse != null) {
            historyItemArr = getHistoyResponse.hisotry;
        }
        // The null local short-circuits first, so the response is dereferenced only when it is
        // non-null; for example an empty hisotry array of length 0 returns null.
        if (historyItemArr == null || getHistoyResponse.hisotry == null || getHistoyResponse.hisotry.length <= 0) {
            return null;
        }
        HistoryItem[] historyItemArr2 = new HistoryItem[getHistoyResponse.hisotry.length];
        for (int i = 0; i < historyItemArr2.length; i++) {
            historyItemArr2[i] = HistoryItem.fromItem(getHistoyResponse.hisotry[i]);
        }
        // Paging is parsed only once at least one item exists, so empty pages carry no paging
        // info.
        PagingInfo pagingInfo = new PagingInfo();
        pagingInfo.parseFromPb(getHistoyResponse.paging);
        return new HistoryList(historyItemArr2, pagingInfo);
    }
}
