/*
 * Shows one favorite album row: it looks up its title, count, edit-icon and VIP views, fills them
 * from a FavorModel, and turns a tap on the row into OnItemClickListener.onItemClick with the
 * bound model. Binding is meant to go through bindDataWithListener, which stores the listener
 * before onBind stores the model, while the inherited bind is blocked. The constructor routes the
 * row's clicks to this holder through UIUtils.setClickListenerWrapper.
 */
package com.torravan.android.business.kidbase.modules.favorite.p_project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.image.model.ImageInfo;

public class FavoriteAlbumViewHolder extends AnimatedImpressionAdapter.DataViewHolder<FavorModel> implements View.OnClickListener {
    /**
     * When this static fixer is set and returns a non-null result, the method's own body is
     * skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Replaced on each bindDataWithListener; onClick does nothing until both the listener and
     * album are non-null.
     */
    public OnItemClickListener listener;
    public FavorModel album;
    /**
     * These views are looked up once when the holder is built and reused for every bind.
     */
    public final KidFontTextView titleView = (KidFontTextView) findView(R.id.q8);
    public final TextView countView = (TextView) findView(R.id.s0);
    public final View editIcon = findView(R.id.s1);
    public final View vipIcon = findView(R.id.rf);

    @Override
    public void onClick(View v) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
            if (!(album == null || listener == null)) {
                listener.onItemClick(album);
            }
        }
    }

    /**
     * Wraps the whole item view's click so taps anywhere on the row reach onClick.
     */
    protected FavoriteAlbumViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        UIUtils.setClickListenerWrapper(itemView, this);
    }

    @Override
    protected void onBind(FavorModel model, int position) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;I)V", this, new Object[]{model, Integer.valueOf(position)}) == null) {
            // The model is stored even when null, which clears album and makes later taps do
            // nothing.
            this.album = model;
            if (model != null) {
                // Only content type 0 shows the episode count line; other types use GONE so
                // the line takes no space.
                if (model.getContentType() == 0) {
                    this.countView.setVisibility(View.VISIBLE);
                    this.countView.setText(getContext().getString(R.string.op, Integer.valueOf(model.getEpisodeCount())));
                } else {
                    this.countView.setVisibility(View.GONE);
                }
                this.titleView.setText(model.getTitle());
                // The same cover info is passed both to the rounded-image setup and to the image
                // loader.
                ImageInfo coverInfo = ImageUrlHelper.buildImageInfo(model.getImageUrls(), 2, 3);
                AnimatedImpressionAdapter.bindRoundedImage(this.imageView, coverInfo.mUrlList);
                ImageBinder.bindImage(this.imageView, coverInfo);
                // 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only for VIP content.
                ViewUtils.setViewVisibility(this.vipIcon, model.isVIPContent() ? 0 : 8);
            }
        }
    }

    /**
     * Public entry point that always inflates the row from the fixed layout.
     */
    public FavoriteAlbumViewHolder(ViewGroup parent) {
        this(parent, R.layout.e2);
    }

    // Binding without a click listener is not supported; debug builds fail fast.
    @Override
    public void bind(FavorModel data, int position) {
        // Release builds return here without binding, leaving the views unchanged.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;I)V", this, new Object[]{data, Integer.valueOf(position)}) == null) {
            if (DebugUtils.isDebuggable()) {
                throw new UnsupportedOperationException("Please use bindData(Album, int, OnItemClickListener) instead");
            }
        }
    }

    /**
     * The listener is stored before onBind so a tap right after binding reaches the current
     * listener.
     */
    public void bindDataWithListener(FavorModel model, int pos, OnItemClickListener itemClickListener) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;ILcom/torravan/android/business/kidbase/modules/favorite/p_project/a$a;)V", this, new Object[]{model, Integer.valueOf(pos), itemClickListener}) == null) {
            this.listener = itemClickListener;
            onBind(model, pos);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FavorModel favorModel);
    }
}
