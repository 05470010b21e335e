/*
 * Shows one feed item as a card with a thumbnail, a title and an optional corner badge, and opens
 * a destination that depends on the item's kind when the card is tapped. The constructor caches
 * the title and badge views and reads one settings flag. onBind stores the item in feedModel,
 * picks the image and badge, and installs a new click listener that reads feedModel back when
 * tapped, so a tap acts on the item last bound. setTagSize sizes the badge and makes it visible;
 * only one badge case skips it and hides the badge instead.
 */
package com.torravan.android.business.feed.operate.viewholder;

import android.content.Intent;
import android.net.Uri;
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

public final class OperateCellViewHolder extends AnimatedImpressionAdapter.DataViewHolder<FeedModel> {
    // Runtime patch hook; when set, it may take over the methods of this class.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Page category given by the owner; it selects the scroll state for image binding and is
     * passed to routing and click reporting.
     */
    final String category;
    /**
     * Item from the latest onBind, read later by the click listener; while it is null a tap does
     * nothing.
     */
    FeedModel feedModel;
    /**
     * Read once per holder, so a change to this setting reaches only holders created afterwards.
     */
    private final boolean isLanguageTagAllowed;
    private final TextView titleView;
    private final ImageView tagView;

    public OperateCellViewHolder(ViewGroup viewGroup, String pageCategory) {
        super(viewGroup, R.layout.du);
        this.category = pageCategory;
        this.titleView = (TextView) findView(R.id.q8);
        this.tagView = (ImageView) findView(R.id.rf);
        this.isLanguageTagAllowed = AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled();
    }

    @Override
    public void onBind(final FeedModel data, final int position) {
        boolean isImageFullMode = true;
        IFixer fixer = __fixer_ly06__;
        // The body runs only when no hook is set or the hook returns null; a non-null result means
        // the hook handled the call.
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;I)V", this, new Object[]{data, Integer.valueOf(position)}) == null) {
            this.feedModel = data;
            // History cells pass 0 where other cells pass 1; the result can be null, which is why
            // the GIF setup below is guarded.
            ImageInfo thumbImageInfo = ImageUrlHelper.buildImageInfo(this.feedModel.getImageUrls(), this.feedModel.isHistoryCell ? 0 : 1, 4);
            if (thumbImageInfo != null) {
                boolean isGifUrl = ImageUrlHelper.isGifUrl(thumbImageInfo.mUrlList);
                this.imageView.setIsGif(isGifUrl);
                // Path clipping is enabled only for GIFs, which also get all four corners rounded
                // to the same radius and are redrawn at once.
                this.imageView.setShouldClipCornerByPath(isGifUrl);
                if (isGifUrl) {
                    float cornerRadius = BaseApplication.getInstance().getResources().getDimension(R.dimen.fq);
                    this.imageView.setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    this.imageView.invalidate();
                }
            }
            // Only scroll state 0 binds in full image mode; any other state, for example 2, binds
            // with false.
            boolean isImageFullMode2 = FeedOperateHelper.getScrollState(this.category) == 0;
            if (!isImageFullMode2) {
                isImageFullMode = false;
            }
            ImageBinder.bindImage(this.imageView, thumbImageInfo, isImageFullMode);
            this.titleView.setText(this.feedModel.getTitle());
            // The first matching case wins, in this order: history, activity, VIP, language tag,
            // so an item that is both history and VIP shows the history badge.
            if (this.feedModel.isHistoryCell) {
                this.tagView.setImageResource(R.drawable.jz);
                setTagSize(33.0f, 23.0f);
            } else if (this.feedModel.isActivityType()) {
                this.tagView.setImageResource(R.drawable.jm);
                setTagSize(33.0f, 23.0f);
            } else if (this.feedModel.isVIPContent()) {
                this.tagView.setImageResource(R.drawable.kr);
                setTagSize(33.0f, 23.0f);
            } else if (this.feedModel.getLanguageTagType() != 1 || this.isLanguageTagAllowed) {
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.tagView, View.GONE);
            } else {
                this.tagView.setImageResource(R.drawable.k3);
                setTagSize(30.0f, 30.0f);
            }
            // A fresh listener is set on every bind and keeps this bind's position, so the
            // reported position is the one from the latest bind.
            ViewUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer clickFixer = __fixer_ly06__;
                    if (clickFixer == null || clickFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        if (OperateCellViewHolder.this.feedModel == null) {
                            return;
                        }
                        // History cells open the category detail with "feed_history" as the source
                        // and pass the negation of isShortVideo.
                        if (OperateCellViewHolder.this.feedModel.isHistoryCell) {
                            KidBaseRouter.INSTANCE.openCategoryDetail(OperateCellViewHolder.this.getContext(), OperateCellViewHolder.this.feedModel.getId(), OperateCellViewHolder.this.feedModel.getRank(), !OperateCellViewHolder.this.feedModel.isShortVideo(), FeedOperateHelper.buildLogPb(OperateCellViewHolder.this.feedModel), OperateCellViewHolder.this.feedModel.getPreferredLanguage(), "feed_history");
                        } else if (OperateCellViewHolder.this.feedModel.isActivityType()) {
                            Map<String, String> params = new HashMap<>();
                            params.put("direction_change_toast", "true");
                            params.put("business_activity_id", String.valueOf(OperateCellViewHolder.this.feedModel.getId()));
                            // Activity items get two extra query parameters on their schema and
                            // are opened through a browser intent started from the application
                            // context.
                            Uri uri = Uri.parse(FeedOperateHelper.appendQueryParams(OperateCellViewHolder.this.feedModel.getSchema(), params));
                            Intent intent = BrowserLauncher.buildIntent(BaseApplication.getInstance(), uri);
                            // If no intent can be built, nothing opens, but the click is still
                            // reported below.
                            if (intent != null) {
                                BaseApplication.getInstance().startActivity(intent);
                            }
                        } else if (OperateCellViewHolder.this.feedModel.isSubjectType()) {
                            KidSubjectActivity.Companion.start(OperateCellViewHolder.this.feedModel.getId(), OperateCellViewHolder.this.feedModel.getTitle(), OperateCellViewHolder.this.category, OperateCellViewHolder.this.feedModel.getLogPb());
                        } else {
                            KidBaseRouter.INSTANCE.openCategoryByName(OperateCellViewHolder.this.getContext(), OperateCellViewHolder.this.feedModel.getId(), OperateCellViewHolder.this.category, OperateCellViewHolder.this.feedModel.getLogPb(), OperateCellViewHolder.this.feedModel.getPreferredLanguage());
                        }
                        // Runs after every branch, so each tap on a bound item is reported once
                        // with this holder's category.
                        FeedOperateHelper.reportFeedCellShow("click_cell", OperateCellViewHolder.this.feedModel, OperateCellViewHolder.this.category, position);
                    }
                }
            });
        }
    }

    /**
     * Converts both sizes from dp using the device scale; with a scale of 2.0, 33 by 23 dp becomes
     * about 66 by 46 px.
     */
    private void setTagSize(float widthDp, float heightDp) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(FF)V", this, new Object[]{Float.valueOf(widthDp), Float.valueOf(heightDp)}) == null) {
            // The cast requires the badge's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.tagView.getLayoutParams();
            params.width = ViewUtils.dpToPxWithScale(widthDp, DeviceInfo.getScale());
            params.height = ViewUtils.dpToPxWithScale(heightDp, DeviceInfo.getScale());
            this.tagView.setLayoutParams(params);
            // The badge is shown here, so each branch in onBind that sets a badge image also makes
            // it visible again after an earlier hide.
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.tagView, View.VISIBLE);
        }
    }
}
