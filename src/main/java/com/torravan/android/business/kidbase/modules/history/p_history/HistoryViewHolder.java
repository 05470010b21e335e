/*
 * Holds one history row: a title, an episode count, a cover image, a check mark and a delete
 * button whose visibility and listener the adapter sets. Binding goes through
 * bindDataWithListener, which stores the click listener and then fills the views in onBind; the
 * plain bind entry is rejected in debug builds. Clicks on the whole item view reach onClick
 * through UIUtils' wrapper, which hands the last bound entity to the listener.
 */
package com.torravan.android.business.kidbase.modules.history.p_history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.image.model.ImageInfo;

/**
 * The bound entity and the listener both stay in fields between binds, so a click always reports
 * whatever was bound last.
 */
public class HistoryViewHolder extends AnimatedImpressionAdapter.DataViewHolder<HistoryEntity> implements View.OnClickListener {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Views are looked up once, at construction, from the row layout.
     */
    public final KidFontTextView titleView = (KidFontTextView)findView(R.id.q8);
    public final TextView countView = (TextView)findView(R.id.s0);
    public final View deleteButton = findView(R.id.s1);
    public final View checkView = findView(R.id.rf);
    public HistoryViewHolder.OnItemClickListener listener;
    /**
     * Last entity given to onBind; it is set even when null, so a null bind stops clicks from
     * reaching the listener.
     */
    public HistoryEntity item;

    /**
     * Registers this holder as the click handler for the whole item view; subclasses can pass a
     * different layout id.
     */
    protected HistoryViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        UIUtils.setClickListenerWrapper(this.itemView, this);
    }

    public HistoryViewHolder(ViewGroup parent) {
        this(parent, R.layout.e2);
    }

    @Override
    protected void onBind(HistoryEntity entity, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;I)V", this, new Object[]{entity, Integer.valueOf(position)});
            if (result != null) {
                return;
            }
        }
        this.item = entity;
        if (entity == null) {
            return;
        }

        // The episode count is shown only for video type 0 and hidden otherwise, so a recycled row
        // never keeps a count from another record.
        if (entity.getVideoType() == 0) {
            this.countView.setVisibility(View.VISIBLE);
            this.countView.setText(this.getContext().getString(R.string.op, new Object[]{entity.getEpisodeCount()}));
        } else {
            this.countView.setVisibility(View.GONE);
        }

        this.titleView.setText(entity.getTitle());

        // The image is bound only when image info can be built. Otherwise the image is cleared so a
        // recycled holder does not keep the image it showed before.
        ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(entity.getEpisodes(), 2, 3);
        if(imageInfo != null) {
            AnimatedImpressionAdapter.bindRoundedImage(this.imageView, imageInfo.mUrlList);
            ImageBinder.bindImage(this.imageView, imageInfo);
        } else {
            this.imageView.setImageDrawable(null);
        }
        // The check view follows the entity's attribute flag; item is the same object as entity at
        // this point.
        ViewUtils.setViewVisibility(checkView, item.isAttributeFlagSet() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(HistoryEntity entity, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;I)V", this, new Object[]{entity, Integer.valueOf(position)});
            if (result != null) {
                return;
            }
        }

        // In debug builds this throws so that callers use bindDataWithListener; in other builds it
        // returns without binding anything.
        if (DebugUtils.isDebuggable()) {
            throw new UnsupportedOperationException("Please use bindData(Album, int, OnItemClickListener) instead");
        }
    }

    public void bindDataWithListener(HistoryEntity entity, int position, OnItemClickListener clickListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;ILcom/torravan/android/business/kidbase/modules/history/p_history/a$a;)V", this, new Object[]{entity, Integer.valueOf(position), clickListener});
            if (result != null) {
                return;
            }
        }

        // The listener is replaced on every bind, so clicks go to whichever adapter bound this
        // holder last.
        this.listener = clickListener;
        this.onBind(entity, position);
    }

    @Override
    public void onClick(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view});
            if (result != null) {
                return;
            }
        }

        // A click does nothing when the last bind had a null entity or no listener was given.
        if (this.item != null && this.listener != null) {
            this.listener.onItemClick(this.item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryEntity entity);
    }
}
