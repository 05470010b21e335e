/*
 * Holds one page of category content. bindResponse turns the response's cells into FeedModel
 * objects in cell order and copies the category and the prev/next paging maps. limit, offset and
 * pageIndex (starting at 1) are plain fields that bindResponse leaves untouched.
 */
package com.torravan.android.business.feed.operate;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CategoryFeedData {
   private static volatile IFixer __fixer_ly06__;
   public long limit;
   public Api.Category category;
   public long offset;
   public List<FeedModel> feeds;
   public Map<String, String> prevPaging;
   public Map<String, String> nextPaging;
   public int pageIndex = 1;

   public void bindResponse(Api.GetCategoryContentResponse response) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;)V", this, new Object[]{response});
         if (result != null) {
            return;
         }
      }

      // A null response or null cell array leaves every field as it was; once cells are present,
      // response.paging must be non-null.
      if (response != null && response.cell != null) {
         this.prevPaging = response.paging.prev;
         this.nextPaging = response.paging.next;
         ArrayList<FeedModel> parsed = new ArrayList(response.cell.length);
         Api.Cell[] cells = response.cell;
         int length = cells.length;

         for(int i = 0; i < length; ++i) {
            Api.Cell cell = cells[i];
            FeedModel model = new FeedModel();
            model.parseFromPb(cell);
            parsed.add(model);
         }

         // feeds is replaced by a new list, not added to.
         this.feeds = parsed;
         this.category = response.category;
      }

   }
}
