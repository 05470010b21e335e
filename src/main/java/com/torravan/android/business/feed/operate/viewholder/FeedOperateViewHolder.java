/*
 * Binds one feed cell of a two-span grid: a cover image with GIF-aware corner rounding, a title,
 * an optional corner tag and a click handler that routes by cell kind. onBind stores the model in
 * a field, and the click listener reads that field when tapped, then reports a "click_cell" event
 * with the bind position. The page source given at construction feeds the scroll-state check for
 * image loading, the routing calls and the report. Tag sizing goes through setTagSize, which also
 * makes the tag visible, and the grid margins are recomputed on every bind.
 */
package com.torravan.android.business.feed.operate.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.feed.operate.FeedOperateHelper;
import com.torravan.android.business.kidbase.base.browser.BrowserLauncher;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.main.feed.subject.KidSubjectActivity;

import java.util.HashMap;
import java.util.Map;

public final class FeedOperateViewHolder extends AnimatedImpressionAdapter.DataViewHolder<FeedModel> {
    /**
     * Static hook checked at the start of onBind, the click handler and setTagSize; when it is set
     * and its fix call returns non-null, that method's own body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Package-private so the anonymous click listener can read it; replaced on every bind and read
     * again at click time.
     */
    FeedModel feedModel;
    final String pageSource;
    /**
     * May be null, in which case onBind leaves the item's margins untouched.
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * Pixel gap placed below items in span 0 and above items in the other span.
     */
    private final int margin;
    private final TextView titleView;
    private final ImageView tagView;
    /**
     * Read once from app settings at construction, so a later change to the setting does not reach
     * holders that already exist.
     */
    private final boolean languageTagDisabled;

    public FeedOperateViewHolder(ViewGroup viewGroup, String pageSource, GridLayoutManager.SpanSizeLookup spanSizeLookup, int margin) {
        super(viewGroup, R.layout.dv);
        this.pageSource = pageSource;
        this.spanSizeLookup = spanSizeLookup;
        this.margin = margin;
        this.titleView = (TextView) findView(R.id.q8);
        this.tagView = (ImageView) findView(R.id.rf);
        this.languageTagDisabled = AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled();
    }

    @Override
    public void onBind(FeedModel feedModel, final int position) {
        int imageType;
        IFixer iFixer = __fixer_ly06__;
        // A non-null hook result skips the whole bind, including the model assignment.
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;I)V", this, new Object[]{feedModel, Integer.valueOf(position)}) == null) {
            this.feedModel = feedModel;
            // History cells request image type 1 and all others type 2; the same flag is also
            // checked first in both the click routing and the tag choice below.
            if (this.feedModel.isHistoryCell) {
                imageType = 1;
            } else {
                imageType = 2;
            }
            ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(this.feedModel.getImageUrls(), imageType, 3);
            // With no image info the GIF setup is skipped and the view keeps the GIF and clip
            // settings from the previous bind, but bindImage below is still called.
            if (imageInfo != null) {
                boolean isGif = ImageUrlHelper.isGifUrl(imageInfo.mUrlList);
                this.imageView.setIsGif(isGif);
                // Path clipping is turned on only for GIFs, and corner radii are set only then,
                // all four from one dimension resource; invalidate forces a redraw with the new
                // radii.
                this.imageView.setShouldClipCornerByPath(isGif);
                if (isGif) {
                    float dimension = BaseApplication.getInstance().getResources().getDimension(R.dimen.fq);
                    this.imageView.setCornerRadii(dimension, dimension, dimension, dimension);
                    this.imageView.invalidate();
                }
            }
            // The last argument is true only when the scroll state stored for pageSource is 0.
            ImageBinder.bindImage(this.imageView, imageInfo, FeedOperateHelper.getScrollState(this.pageSource) == 0);
            this.titleView.setText(this.feedModel.getTitle());
            // A new listener is installed on each bind, so the captured position is the one this
            // holder was last bound at.
            ViewUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Returns without routing or reporting when no model has been stored.
                        if (FeedOperateViewHolder.this.feedModel == null) {
                            return;
                        }
                        // Routing order matters: a history cell goes to category detail even if it
                        // is also an activity or subject, with the flag argument set to the
                        // inverse of isShortVideo and the fixed source "feed_history".
                        if (FeedOperateViewHolder.this.feedModel.isHistoryCell) {
                            KidBaseRouter.INSTANCE.openCategoryDetail(FeedOperateViewHolder.this.getContext(), FeedOperateViewHolder.this.feedModel.getId(), FeedOperateViewHolder.this.feedModel.getRank(), FeedOperateViewHolder.this.feedModel.isShortVideo() ? false : true, FeedOperateHelper.buildLogPb(FeedOperateViewHolder.this.feedModel), FeedOperateViewHolder.this.feedModel.getPreferredLanguage(), "feed_history");
                        } else if (FeedOperateViewHolder.this.feedModel.isActivityType()) {
                            // Two query parameters, one carrying the item id, are appended to the
                            // item's schema before the URL goes to the browser launcher; if no
                            // intent can be built nothing opens, yet the click is still reported.
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("direction_change_toast", "true");
                            hashMap.put("business_activity_id", String.valueOf(FeedOperateViewHolder.this.feedModel.getId()));
                            Uri uri = Uri.parse(FeedOperateHelper.appendQueryParams(FeedOperateViewHolder.this.feedModel.getSchema(), hashMap));
                            Intent intent = BrowserLauncher.buildIntent(BaseApplication.getInstance(), uri);
                            if (intent != null) {
                                BaseApplication.getInstance().startActivity(intent);
                            }
                        } else if (FeedOperateViewHolder.this.feedModel.isSubjectType()) {
                            KidSubjectActivity.Companion.start(FeedOperateViewHolder.this.feedModel.getId(), FeedOperateViewHolder.this.feedModel.getTitle(), FeedOperateViewHolder.this.pageSource, FeedOperateViewHolder.this.feedModel.getLogPb());
                        } else {
                            KidBaseRouter.INSTANCE.openCategoryByName(FeedOperateViewHolder.this.getContext(), FeedOperateViewHolder.this.feedModel.getId(), FeedOperateViewHolder.this.pageSource, FeedOperateViewHolder.this.feedModel.getLogPb(), FeedOperateViewHolder.this.feedModel.getPreferredLanguage());
                        }
                        // Reached after every routing branch, so each click with a stored model is
                        // reported once with the bound position.
                        FeedOperateHelper.reportFeedCellShow("click_cell", FeedOperateViewHolder.this.feedModel, FeedOperateViewHolder.this.pageSource, position);
                    }
                }
            });
            // Tag priority is history, then activity, then VIP, then the type-1 language tag when
            // languageTagDisabled is false; the first three use a 33x23 dp tag and the language
            // tag 30x30 dp.
            if (this.feedModel.isHistoryCell) {
                this.tagView.setImageResource(R.drawable.jz);
                setTagSize(33.0f, 23.0f);
            } else if (this.feedModel.isActivityType()) {
                this.tagView.setImageResource(R.drawable.jm);
                setTagSize(33.0f, 23.0f);
            } else if (this.feedModel.isVIPContent()) {
                this.tagView.setImageResource(R.drawable.kr);
                setTagSize(33.0f, 23.0f);
            } else if (this.feedModel.getLanguageTagType() == 1 && !this.languageTagDisabled) {
                this.tagView.setImageResource(R.drawable.k3);
                setTagSize(30.0f, 30.0f);
            } else {
                // setTagSize makes the tag visible again, so a recycled holder
                // takes one of the two paths on every bind.
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.tagView, View.GONE);
            }
            // Vertical spacing depends on which of the two spans the item lands in
            if (this.spanSizeLookup != null) {
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                // Only grid layout params are changed; GridLayoutManager.LayoutParams is a
                // MarginLayoutParams, which makes the casts below valid.
                if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                    // The lookup is asked about position + 1 with a span count of 2; e.g. with
                    // margin 12, span index 0 gives top 0 and bottom 12, while index 1 gives top
                    // 12 and bottom 0.
                    int spanIndex = this.spanSizeLookup.getSpanIndex(position + 1, 2);
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = spanIndex == 0 ? 0 : this.margin;
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = spanIndex == 0 ? this.margin : 0;
                    // Reassigning the params makes the view request a new layout so the new
                    // margins take effect.
                    this.itemView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Converts both dp sizes to pixels with the device scale and makes the tag visible, undoing a
     * GONE set by an earlier bind of this recycled holder.
     */
    private void setTagSize(float widthDp, float heightDp) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(FF)V", this, new Object[]{Float.valueOf(widthDp), Float.valueOf(heightDp)}) == null) {
            // The cast requires the tag's parent to be a RelativeLayout; any other parent makes it
            // throw a ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.tagView.getLayoutParams();
            layoutParams.width = ViewUtils.dpToPxWithScale(widthDp, DeviceInfo.getScale());
            layoutParams.height = ViewUtils.dpToPxWithScale(heightDp, DeviceInfo.getScale());
            this.tagView.setLayoutParams(layoutParams);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.tagView, View.VISIBLE);
        }
    }
}
