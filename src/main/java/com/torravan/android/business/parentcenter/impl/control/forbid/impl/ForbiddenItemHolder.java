/*
 * Binds one AlbumEntity into a grid cell that shows its title, an optional episode count, a cover
 * image and a check mark, and forwards taps on the whole cell to an ItemClickListener. The
 * constructor looks up the child views once and registers the holder itself as the cell's click
 * listener. onBind stores the entity it is given, so onClick always reports the entity last bound.
 * The owner must assign clickListener for taps to be reported.
 */
package com.torravan.android.business.parentcenter.impl.control.forbid.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.image.model.ImageInfo;

public class ForbiddenItemHolder extends AnimatedImpressionAdapter.DataViewHolder<AlbumEntity> implements View.OnClickListener {

    public final KidFontTextView mTitleView;
    public final TextView mCountView;
    public final View mInfoView;
    public final View mCheckView;
    /**
     * Last entity passed to onBind, possibly null; onClick reads it so a tap reports what the cell
     * currently shows.
     */
    public AlbumEntity item;
    public interface ItemClickListener {
        void onItemClick(AlbumEntity item);
    }

    /**
     * Assigned from outside after construction; while it is null, taps on the cell are ignored.
     */
    public ItemClickListener clickListener;

    @Override
    public void onClick(View view) {
        if (item != null && clickListener != null)
            clickListener.onItemClick(item);
    }

    public ForbiddenItemHolder(ViewGroup parent) {
        this(parent, R.layout.e2);
    }

    protected ForbiddenItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // The casts require the layout to declare these view types; a layout passed to the
        // protected constructor must contain the same ids.
        this.mTitleView = (KidFontTextView) this.findView(R.id.q8);
        this.mCountView = (TextView) this.findView(R.id.s0);
        this.mInfoView = this.findView(R.id.s1);
        this.mCheckView = this.findView(R.id.rf);
        UIUtils.setClickListenerWrapper(itemView, this);
    }

    @Override
    protected void onBind(AlbumEntity item, int position) {
        // Stored before the null check, so a recycled cell rebound with null stops reporting its
        // previous entity on tap.
        this.item = item;
        if (item == null) {
            return;
        }

        // Only content type 0 shows the episode count. Any other type hides the count view, so a
        // count left by a recycled cell does not stay visible.
        if (item.getContentType() == 0) {
            this.mCountView.setVisibility(View.VISIBLE);
            this.mCountView.setText(this.getContext().getString(R.string.op, item.getEpisodeCount()));
        } else {
            this.mCountView.setVisibility(View.GONE);
        }

        this.mTitleView.setText(item.getTitle());
        ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(item.getEpisodes(), 2, 3);
        // When no image info can be built, the image view is not updated by this bind.
        if (imageInfo != null) {
            AnimatedImpressionAdapter.bindRoundedImage(this.imageView, imageInfo.mUrlList);
            ImageBinder.bindImage(this.imageView, imageInfo);
        }

        ViewUtils.setViewVisibility(this.mCheckView, item.isFlagSet() ? View.VISIBLE : View.GONE);
    }

    public void bindDataLegacy(AlbumEntity item, int position) {
        // In debuggable builds this entry point throws, pointing callers to bindData; in other
        // builds it does nothing.
        if (DebugUtils.isDebuggable()) {
            throw new UnsupportedOperationException("Please use bindData(Album, int, OnItemClickListener) instead");
        }
    }
}
