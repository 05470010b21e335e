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
    public void parseFromPb(Object obj) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{obj}) == null) && (obj instanceof Api.GetRecommendationsResponse)) {
            Api.GetRecommendationsResponse getRecommendationsResponse = (Api.GetRecommendationsResponse) obj;
            this.items = RecommendItem.parseItems(getRecommendationsResponse.cells);
            // The items are assigned before paging is read, so a null paging throws after items
            // has already been replaced.
            this.nextPaging = getRecommendationsResponse.paging.next;
            this.prevPaging = getRecommendationsResponse.paging.prev;
        }
    }
}
