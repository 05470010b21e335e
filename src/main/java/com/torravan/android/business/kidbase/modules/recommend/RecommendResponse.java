/*
 * Fills a recommendation page from a protobuf response: the cells become RecommendItems, and the
 * next and prev paging maps are stored for requesting further pages.
 */
package com.torravan.android.business.kidbase.modules.recommend;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

import java.util.List;
import java.util.Map;

public class RecommendResponse implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public List<RecommendItem> items;
    public Map<String, String> nextPaging;
    public Map<String, String> prevPaging;

    @Override // com.torravan.android.common.commonbase.request.RequestExecutor.PbMessage
    public void parseFromPb(Object message) {
        IFixer fixer = __fixer_ly06__;
        // A message of any other type, or null, leaves all three fields as they were, which is
        // null if nothing was parsed before.
        if ((fixer == null || fixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{message}) == null) && (message instanceof Api.GetRecommendationsResponse)) {
            Api.GetRecommendationsResponse response = (Api.GetRecommendationsResponse) message;
            this.items = RecommendItem.parseItems(response.cells);
            // response.paging must be non-null, or a NullPointerException is thrown after items is
            // already set.
            this.nextPaging = response.paging.next;
            this.prevPaging = response.paging.prev;
        }
    }
}
