/*
 * Turns a filter protobuf response into a list of CardInfo objects and a PagingInfo. parseFromPb,
 * the PbMessage entry point, casts its argument and delegates to handleResponse, which sets both
 * fields from one response. getCards and getPagingParams read them back, and both stay null until
 * a non-null response is parsed.
 */
package com.torravan.android.business.filter.model;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.entity.PagingInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

import java.util.ArrayList;
import java.util.Map;

public class FilterResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    private PagingInfo pagingInfo;
    private ArrayList<CardInfo> cards;

    @Override
    public void parseFromPb(Object filterResponse) {
        handleResponse((Api.FilterResponse) filterResponse);
    }

    public void handleResponse(Api.FilterResponse filterResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;)V", this, new Object[]{filterResponse}) != null) {
            return;
        }

        // A null response leaves cards and pagingInfo untouched.
        if (filterResponse == null) {
            return;
        }

        cards = convertCards(filterResponse.data);
        pagingInfo = new PagingInfo();
        pagingInfo.parseFromPb(filterResponse.paging);
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Otherwise it builds one CardInfo
     * per entry in array order, so three protobuf cards give a three-element list.
     */
    public ArrayList<CardInfo> convertCards(Api.CardInfo[] cardInfoPbs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;)Ljava/util/ArrayList;", this, new Object[]{cardInfoPbs});
            if (fixerResult != null) {
                return (ArrayList) fixerResult.value;
            }
        }

        if (cardInfoPbs != null && cardInfoPbs.length >= 1) {
            ArrayList<CardInfo> cards = new ArrayList<>();
            int length = cardInfoPbs.length;

            for (int i = 0; i < length; ++i) {
                Api.CardInfo cardInfoPb = cardInfoPbs[i];
                CardInfo parser = new CardInfo();
                parser.parseFromPb(cardInfoPb);
                cards.add(parser);
            }

            return cards;
        } else {
            return null;
        }
    }

    public ArrayList<CardInfo> getCards() {
        return cards;
    }

    public Map<String, String> getPagingParams() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "()Ljava/util/Map;", this, new Object[0]);
            if (fixerResult != null) {
                return (Map) fixerResult.value;
            }
        }

        // Returns the next-page map from PagingInfo, or null when no response has been parsed. If
        // this map is passed back to requestFilter, only its offset and count entries are read.
        return this.pagingInfo == null ? null : this.pagingInfo.next;
    }
}
