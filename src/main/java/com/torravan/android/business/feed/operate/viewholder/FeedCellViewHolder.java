/*
 * Binds one grid cell of the feed to a FeedModel. It builds image info from the model's image
 * URLs, flags GIF images and loads the image, passing whether FeedOperateHelper reports scroll
 * state 0 for fromPage. It also sets a click that opens a subject page or a category page and
 * reports the click. When a SpanSizeLookup is supplied, the cell's vertical margins are set from
 * its span column.
 */
package com.torravan.android.business.feed.operate.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.feed.operate.FeedOperateHelper;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.main.feed.subject.KidSubjectActivity;

public final class FeedCellViewHolder extends AnimatedImpressionAdapter.DataViewHolder<FeedModel> {
    /**
     * When this hook is set and its fix call returns non-null, the guarded method body is skipped
     * entirely.
     */
    private static volatile IFixer __fixer_ly06__;
    private final GridLayoutManager.SpanSizeLookup spanLookup;
    private final int spacing;
    /**
     * Replaced on every bind; the click listener reads this field at click time, so it always acts
     * on the model bound last.
     */
    FeedModel feedModel;
    final String fromPage;

    public FeedCellViewHolder(ViewGroup group, String fromPage, GridLayoutManager.SpanSizeLookup spanLookup, int spacing) {
        super(group, R.layout.dw);
        this.fromPage = fromPage;
        this.spanLookup = spanLookup;
        this.spacing = spacing;
    }

    @Override
    protected void onBind(FeedModel model, final int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;I)V", this, new Object[]{model, position}) == null) {
            this.feedModel = model;
            ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(this.feedModel.getImageUrls(), 2, 3);
            // With no image info the GIF flag keeps whatever value an earlier bind left, but the
            // image is still bound with the null info.
            if (imageInfo != null) {
                this.imageView.setIsGif(ImageUrlHelper.isGifUrl(imageInfo.mUrlList));
            }

            // A new listener is installed on each bind; position is captured from this bind, so
            // the click report carries the position the cell had when bound.
            ViewUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer == null || innerFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        if (FeedCellViewHolder.this.feedModel == null) {
                            return;
                        }

                        // Subject models open KidSubjectActivity with id, title and log data;
                        // every other model is routed as a category and also passes its preferred
                        // language.
                        if (FeedCellViewHolder.this.feedModel.isSubjectType()) {
                            KidSubjectActivity.Companion.start(FeedCellViewHolder.this.feedModel.getId(), FeedCellViewHolder.this.feedModel.getTitle(), FeedCellViewHolder.this.fromPage, FeedCellViewHolder.this.feedModel.getLogPb());
                        } else {
                            KidBaseRouter.INSTANCE.openCategoryByName(FeedCellViewHolder.this.getContext(), FeedCellViewHolder.this.feedModel.getId(), FeedCellViewHolder.this.fromPage, FeedCellViewHolder.this.feedModel.getLogPb(), FeedCellViewHolder.this.feedModel.getPreferredLanguage());
                        }

                        FeedOperateHelper.reportFeedCellShow("click_cell", FeedCellViewHolder.this.feedModel, FeedCellViewHolder.this.fromPage, position);
                    }
                }
            });
            // The last argument is true only when the page's scroll state is 0.
            ImageBinder.bindImage(this.imageView, imageInfo, FeedOperateHelper.getScrollState(this.fromPage) == 0);
            // Margins are only touched when a lookup was supplied and the item sits in a
            // GridLayoutManager.
            if (this.spanLookup != null) {
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                    // Index is taken for position + 1 with a span count of 2, so under the usual
                    // lookup contract it is 0 or 1. With spacing 8: index 0 gets top 0 and bottom
                    // 8, index 1 gets top 8 and bottom 0.
                    int spanIndex = this.spanLookup.getSpanIndex(position + 1, 2);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    params.topMargin = spanIndex == 0 ? 0 : this.spacing;
                    params.bottomMargin = spanIndex == 0 ? this.spacing : 0;
                    this.itemView.setLayoutParams(layoutParams);
                }
            }

        }
    }
}
