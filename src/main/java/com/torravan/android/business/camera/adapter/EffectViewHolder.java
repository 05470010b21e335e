/*
 * Holds the views of one effect row, found once from the inflated item layout so that
 * EffectListAdapter can rebind them without looking them up again.
 */
package com.torravan.android.business.camera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.foundation.image.AsyncImageView;

public class EffectViewHolder extends RecyclerView.ViewHolder {
    public View clickArea;
    public AsyncImageView coverImage;
    public View downloadIcon;
    public ProgressBar loadingProgress;
    public TextView nameText;
    public View frame;

    /**
     * The casts need the layout to hold an AsyncImageView, a ProgressBar and a TextView under the
     * matching ids.
     */
    public EffectViewHolder(View itemView) {
        super(itemView);

        this.clickArea = itemView.findViewById(R.id.ot);
        this.coverImage = (AsyncImageView)itemView.findViewById(R.id.ov);
        this.downloadIcon = itemView.findViewById(R.id.ow);
        this.loadingProgress = (ProgressBar)itemView.findViewById(R.id.ox);
        this.nameText = (TextView)itemView.findViewById(R.id.oy);
        this.frame = itemView.findViewById(R.id.ou);
    }
}
