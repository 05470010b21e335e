/*
 * Collects the filter tags from a FilterTagsResponse into a list that starts empty and is never
 * null. parseFromPb casts its argument and delegates to handleResponse.
 */
package com.torravan.android.business.filter.model;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterTagsResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public List<Api.FilterTag> tags = new ArrayList<>();

    @Override
    public void parseFromPb(Object filterTagsResponse) {
        handleResponse((Api.FilterTagsResponse) filterTagsResponse);
    }

    public void handleResponse(Api.FilterTagsResponse filterTagsResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;)V", this, new Object[]{filterTagsResponse}) != null) {
            return;
        }

        // A null response or an empty tags array adds nothing. Otherwise the tags are appended in
        // order without clearing earlier entries, so repeat calls accumulate.
        if (filterTagsResponse != null && ArrayUtils.getArrayLength(filterTagsResponse.tags) > 0) {
            tags.addAll(Arrays.asList(filterTagsResponse.tags));
        }
    }
}
