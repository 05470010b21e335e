/*
 * Shows one feed item as an image-only card and opens either a subject screen or a category when
 * tapped. onBind stores the item in feedModel, chooses image info, switching to a second variant
 * when the view is flagged as a GIF, and binds it in full or other mode according to the
 * category's scroll state. It then installs a click listener that reads feedModel back when
 * tapped. Each method first offers the call to the patch hook and runs its own body only when the
 * hook is absent or returns null.
 */
package com.torravan.android.business.feed.operate.viewholder;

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

public final class OperateImageViewHolder extends AnimatedImpressionAdapter.DataViewHolder<FeedModel> {
    // Runtime patch hook; when set, it may take over the methods of this class.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Page category given by the owner; used for the scroll-state lookup, routing and click
     * reporting.
     */
    final String category;
    /**
     * Item from the latest onBind; the click listener reads it and does nothing while it is null.
     */
    FeedModel feedModel;

    public OperateImageViewHolder(ViewGroup viewGroup, String pageCategory) {
        super(viewGroup, R.layout.dx);
        this.category = pageCategory;
    }

    @Override
    public void onBind(final FeedModel data, final int position) {
        boolean isImageFullMode = true;
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;I)V", this, new Object[]{data, Integer.valueOf(position)}) == null) {
            this.feedModel = data;
            // The image info is built first with 1 and rebuilt with 2 below when the view is
            // flagged as a GIF.
            ImageInfo thumbImageInfo = ImageUrlHelper.buildImageInfo(this.feedModel.getImageUrls(), 1, 4);
            if (thumbImageInfo != null) {
                this.imageView.setIsGif(ImageUrlHelper.isGifUrl(thumbImageInfo.mUrlList));
            }
            // Reads the flag stored on the image view, which is only updated when thumbImageInfo
            // is not null.
            if (this.imageView.getIsGif()) {
                thumbImageInfo = ImageUrlHelper.buildImageInfo(this.feedModel.getImageUrls(), 2, 4);
            }
            // Only scroll state 0 counts as full image mode; any other state binds in the other
            // mode.
            boolean isImageFullMode2 = FeedOperateHelper.getScrollState(this.category) == 0;
            if (!isImageFullMode2) {
                isImageFullMode = false;
            }
            ImageBinder.bindImage(this.imageView, thumbImageInfo, isImageFullMode);
            // A new listener is installed on each bind and keeps that bind's position for the
            // click report.
            ViewUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer clickFixer = __fixer_ly06__;
                    if (clickFixer == null || clickFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        if (OperateImageViewHolder.this.feedModel == null) {
                            return;
                        }
                        // Subject items open the subject screen, and every other item opens its
                        // category by name.
                        if (OperateImageViewHolder.this.feedModel.isSubjectType()) {
                            KidSubjectActivity.Companion.start(OperateImageViewHolder.this.feedModel.getId(), OperateImageViewHolder.this.feedModel.getTitle(), OperateImageViewHolder.this.category, OperateImageViewHolder.this.feedModel.getLogPb());
                        } else {
                            KidBaseRouter.INSTANCE.openCategoryByName(OperateImageViewHolder.this.getContext(), OperateImageViewHolder.this.feedModel.getId(), OperateImageViewHolder.this.category, OperateImageViewHolder.this.feedModel.getLogPb(), OperateImageViewHolder.this.feedModel.getPreferredLanguage());
                        }
                        // Runs after either branch, so each tap on a bound item is reported once.
                        FeedOperateHelper.reportFeedCellShow("click_cell", OperateImageViewHolder.this.feedModel, OperateImageViewHolder.this.category, position);
                    }
                }
            });
        }
    }
}
