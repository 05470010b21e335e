/*
 * Binds one CardInfo to a list cell: the cover image, with path clipping and rounded corners when
 * it is a GIF, the title, a corner badge, and a click handler that opens the category and logs the
 * click. The constructor looks up the title and badge views and reads the English-only setting
 * once. onBind then fills them for each card, and resizeCover sizes and shows the badge. The
 * content set through setContent is read only when a click happens, so it may be set after
 * binding. Most methods first call the static IFixer and stop there when it returns non-null.
 */
package com.torravan.android.business.filter.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.CardInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.image.model.ImageInfo;

public final class FilterCardViewHolder extends AnimatedImpressionAdapter.DataViewHolder<CardInfo> {
    private static volatile IFixer __fixer_ly06__;

    private final TextView titleView;
    private final ImageView iconView;
    /**
     * Read once per holder, so a change to the setting only affects holders created afterwards.
     */
    private final boolean isLanguageEnabled;
    final String categoryId;

    String content = "";

    public FilterCardViewHolder(ViewGroup container, String categoryId) {
        super(container, R.layout.e1);
        this.categoryId = categoryId;
        this.titleView = (TextView) findView(R.id.q8);
        this.iconView = (ImageView) findView(R.id.rf);
        isLanguageEnabled = AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled();
    }

    @Override
    protected void onBind(final CardInfo data, final int position) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/CardInfo;I)V", this,
                new Object[]{data, position}) != null) {
            return;
        }

        // The result may be null. The GIF branch is then skipped, but bindImage below still
        // receives it.
        final ImageInfo cover = ImageUrlHelper.buildImageInfo(data.getCover(), 2, 3);
        if (cover != null) {
            boolean isGif = ImageUrlHelper.isGifUrl(cover.mUrlList);
            imageView.setIsGif(isGif);
            // Path clipping is switched on only for GIFs, and only GIFs get the corner radius from
            // the dimension resource.
            imageView.setShouldClipCornerByPath(isGif);
            if (isGif) {
                float r = BaseApplication.getInstance().getResources().getDimension(R.dimen.fw);
                imageView.setCornerRadii(r, r, r, r);
                imageView.invalidate();
            }
        }

        ImageBinder.bindImage(imageView, cover);
        ViewUtils.setText(titleView, data.getTitle());

        // A new listener is installed on every bind and captures that bind's data and position, so
        // a rebound holder opens and logs the card it currently shows.
        UIUtils.setClickListenerWrapper(itemView, new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }

                KidBaseRouter.INSTANCE.openCategoryWithIndex(getContext(), data.getContentId(),
                        data.getContentType(), categoryId, data.getLogPb());
                // The position is logged as text under sequence; for example, the third cell logs
                // "2".
                AppLog2.logParams("click_filter_cell", "sequence", String.valueOf(position), "log_pb",
                        data.getLogPb(), "content", content);
            }
        });
        // VIP wins: a VIP card that also has a language tag shows only the VIP badge. The language
        // badge appears only for tag type 1 while English-only mode is off.
        if (data.isVipContent()) {
            iconView.setImageResource(R.drawable.kr);
            resizeCover(33, 23);
        } else if (data.getLanguageTagType() == 1 && !isLanguageEnabled) {
            iconView.setImageResource(R.drawable.k3);
            resizeCover(30, 30);
        } else {
            // Hiding is needed here because resizeCover may have made the badge visible on an
            // earlier bind of the same holder.
            ViewUtils.setViewVisibility(iconView, View.GONE);
        }
    }

    /**
     * Converts the dp size to pixels with the device scale and makes the badge visible. iconView's
     * layout params must be RelativeLayout params, or the cast throws.
     */
    private void resizeCover(final float iconWidthDp, final float iconHeightDp) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(FF)V", this, new Object[]{iconWidthDp, iconHeightDp}) != null) {
            return;
        }

        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        lp.width = UIUtils.dpToPxWithScale(iconWidthDp, DeviceInfo.getScale());
        lp.height = UIUtils.dpToPxWithScale(iconHeightDp, DeviceInfo.getScale());
        iconView.setLayoutParams(lp);
        ViewUtils.setViewVisibility(iconView, View.VISIBLE);
    }

    public void setContent(String content) {
        this.content = content;
    }
}
