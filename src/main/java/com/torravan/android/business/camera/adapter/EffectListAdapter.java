/*
 * Drives a RecyclerView strip of camera effects where row 0 is a fixed "no effect" entry and row p
 * shows effects[p - 1]. Binding reads download state from EffectManager and from the adapter's own
 * downloadingIds list. Each row's click goes to selectEffect, which either hands an already
 * downloaded effect to the listener at once or starts its download. Download results arrive in
 * onFinish through a DownloadCallbackRef, which finds the row again by id and applies the effect
 * only if it is still the pending one. selectedEffectId, selectedPosition and pendingEffectId keep
 * the highlighted row and the last tap consistent across these calls.
 */
package com.torravan.android.business.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.camera.CameraEventReporter;
import com.torravan.android.business.camera.effect.EffectManager;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.vesdkbase.IEffectPlatformProxyInterface;
import com.torravan.android.common.vesdkbase.model.EffectImpressModel;

import java.util.ArrayList;
import java.util.List;

public class EffectListAdapter extends RecyclerView.Adapter implements IEffectPlatformProxyInterface.IDownloadEffectCallback{
    private Context context;
    private EffectManager effectManager;
    private EffectSelectListener listener;
    /**
     * Starts as five placeholder models from initPlaceholders and is replaced as a whole by
     * setEffectList; adapter rows are offset by one from this list.
     */
    private List<EffectImpressModel> effects;
    private EffectManager.DownloadCallbackRef downloadCallback;
    /**
     * Ids whose rows show a progress spinner; an id is added when its download starts and removed
     * in onFinish whether the download succeeded or not.
     */
    private List<String> downloadingIds;

    private String selectedEffectId;
    /**
     * Id the user last tapped while it was not yet downloaded; onFinish applies a finished
     * download only if its id matches, so an earlier tap's download cannot override a later
     * choice.
     */
    private String pendingEffectId;
    /**
     * Adapter row of the highlighted effect: -1 before any choice and 0 for "no effect"; the old
     * row is rebound before this is replaced so its highlight is cleared.
     */
    private int selectedPosition;

    public interface EffectSelectListener {
        void onEffectSelected(EffectImpressModel effectImpressModel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEffectItem((EffectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEffectHolder(parent, viewType);
    }

    public EffectListAdapter(Context context, EffectManager effectManager, EffectSelectListener listener) {
        this.selectedEffectId = "";
        this.selectedPosition = -1;
        this.pendingEffectId = "";
        // Must exist before initPlaceholders runs, because that method adds the placeholder id to
        // this list.
        this.downloadingIds = new ArrayList();
        this.effectManager = effectManager;
        this.context = context;
        this.listener = listener;
        this.initPlaceholders();
        this.downloadCallback = new EffectManager.DownloadCallbackRef(this);
    }

    public EffectViewHolder createEffectHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.d9, parent, false));
    }

    public void bindEffectItem(EffectViewHolder holder, int position) {
        if (this.effects != null && position >= 0 && position <= this.effects.size()) {
            // The "no effect" item at position 0 has a smaller icon
            ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
            if (layoutParams != null) {
                // Row 0 uses a 28dp cover, every other row 43dp, in both width and height.
                layoutParams.width = UIUtils.dpToPx(position == 0 ? 28.0F : 43.0F);
                layoutParams.height = UIUtils.dpToPx(position == 0 ? 28.0F : 43.0F);
                holder.coverImage.setLayoutParams(layoutParams);
            }

            EffectImpressModel effectImpressModel = null;
            boolean isDownloaded = false;
            boolean isDownloading = false;

            if (position > 0) {
                effectImpressModel = this.effects.get(position - 1);
                holder.nameText.setText(effectImpressModel.getEffectName());
                if (!TextUtils.isEmpty(effectImpressModel.getEffectId())) {
                    holder.coverImage.setUrl(effectImpressModel.getIconUrl());
                }

                isDownloaded = this.effectManager.isEffectDownloaded(effectImpressModel.getEffectId());
                isDownloading = this.downloadingIds.contains(effectImpressModel.getEffectId());
                // Downloaded wins over downloading: a row whose effect is downloaded shows no
                // spinner even if its id is still in downloadingIds.
                if (isDownloaded) {
                    ViewUtils.setViewVisibility(holder.loadingProgress, View.GONE);
                    ViewUtils.setViewVisibility(holder.downloadIcon, View.GONE);
                    if (StringUtils.equal(this.selectedEffectId, effectImpressModel.getEffectId())) {
                        holder.frame.setBackgroundResource(R.drawable.c7);
                    } else {
                        holder.frame.setBackgroundResource(R.drawable.c6);
                    }
                } else if (isDownloading) {
                    ViewUtils.setViewVisibility(holder.downloadIcon, View.GONE);
                    ViewUtils.setViewVisibility(holder.loadingProgress, View.VISIBLE);
                    holder.frame.setBackgroundResource(R.drawable.c6);
                } else {
                    ViewUtils.setViewVisibility(holder.loadingProgress, View.GONE);
                    ViewUtils.setViewVisibility(holder.downloadIcon, View.VISIBLE);
                    holder.frame.setBackgroundResource(R.drawable.c6);
                }
            } else {
                // Row 0 has no model, so impressModel stays null and a click on it clears the
                // effect.
                holder.nameText.setText("");
                holder.coverImage.setImageResource(R.drawable.lq);
                holder.frame.setBackgroundResource(R.drawable.c6);
                ViewUtils.setViewVisibility(holder.loadingProgress, View.GONE);
                ViewUtils.setViewVisibility(holder.downloadIcon, View.GONE);
            }

            // Final variables for the following closure
            final EffectImpressModel impressModel = effectImpressModel;
            final boolean downloaded = isDownloaded;
            final boolean downloading = isDownloading;

            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EffectListAdapter.this.selectEffect(impressModel, downloaded, downloading, position);
                }
            });
        }
    }

    /**
     * A null effect means the "no effect" row, and taps on placeholder rows are ignored. A
     * downloaded effect is applied only if a listener exists and it differs from the current
     * selection. An effect that is neither downloaded nor downloading becomes pending and its
     * download is started.
     */
    void selectEffect(EffectImpressModel effect, boolean isDownloaded, boolean isDownloading, int position) {
        if (effect == null) {
            if (this.listener != null) {
                this.listener.onEffectSelected(null);
            }

            this.selectedEffectId = "";
            if (this.selectedPosition > 0 && this.selectedPosition <= this.effects.size()) {
                this.notifyItemChanged(this.selectedPosition);
            }

            this.selectedPosition = 0;
            CameraEventReporter.clickEffectItem("0");
        } else if (!"ggl_placeholder_effect_id".equals(effect.getEffectId())) {
            if (isDownloaded) {
                if (this.listener != null) {
                    if (!effect.getEffectId().equals(this.selectedEffectId)) {
                        this.listener.onEffectSelected(effect);
                        if (effect != null) {
                            this.selectedEffectId = effect.getEffectId();
                            // Clearing the pending id stops a download still in flight from
                            // switching the effect when it finishes.
                            this.pendingEffectId = "";
                            this.notifyItemChanged(position);
                            CameraEventReporter.clickEffectItem(effect.getEffectId());
                        }

                        // Refreshes the previously highlighted row so its background returns to
                        // unselected; row 0 is skipped because it never shows a highlight.
                        if (this.selectedPosition > 0 && this.selectedPosition <= this.effects.size()) {
                            this.notifyItemChanged(this.selectedPosition);
                        }

                        this.selectedPosition = position;
                    }
                }
            } else if (!isDownloading && this.effectManager != null) {
                this.pendingEffectId = effect.getEffectId();
                if (!this.downloadingIds.contains(effect.getEffectId())) {
                    this.downloadingIds.add(effect.getEffectId());
                }
                // The result comes back through onFinish
                this.effectManager.downloadEffect(effect.getEffectId(), this.downloadCallback);
                this.notifyItemChanged(position);
                CameraEventReporter.clickEffectItem(effect.getEffectId());
            }
        }
    }

    public int getItemCount() {
        // One extra row for the "no effect" entry, so the five placeholders give six rows.
        return this.effects != null ? this.effects.size() + 1 : 0;
    }

    public void setEffectList(List<EffectImpressModel> effects) {
        this.effects = effects;
        // Nothing is auto-selected when there is no listener, the list is empty or an effect is
        // already selected, so a reload keeps the user's choice.
        if (this.listener == null || CollectionUtils.isCollectionEmpty(this.effects) || !TextUtils.isEmpty(this.selectedEffectId)) {
            return;
        }

        // Pick a pseudo-random effect as the initial selection
        int selectedIdx = (int)(System.currentTimeMillis() % this.effects.size());
        EffectImpressModel effect = this.effects.get(selectedIdx);
        // Drops the placeholder id, since the placeholder rows have been
        // replaced.
        downloadingIds.remove("ggl_placeholder_effect_id");
        if ((effect != null) && (!TextUtils.isEmpty(effect.getEffectId()))) {
            // A downloaded effect is applied at once, and one the manager already reports as
            // downloading is left alone; otherwise it becomes pending so onFinish applies it when
            // its download completes.
            if (effectManager.isEffectDownloaded(effect.getEffectId())) {
                this.listener.onEffectSelected(effect);
                selectedEffectId = effect.getEffectId();
                selectedPosition = (selectedIdx + 1);
            } else if (!effectManager.isEffectDownloading(effect.getEffectId())) {
                pendingEffectId = effect.getEffectId();
                if (!downloadingIds.contains(effect.getEffectId())) {
                    downloadingIds.add(effect.getEffectId());
                }
                // Once the download is complete, the onFinish method of this class is called back
                effectManager.downloadEffect(effect.getEffectId(), this.downloadCallback);
            }
        }
    }

    /**
     * Fills the list with five rows that share the placeholder id and marks that id as
     * downloading, so these rows draw as loading unless the manager reports the id as downloaded,
     * and selectEffect ignores taps on them.
     */
    private void initPlaceholders() {
        this.effects = new ArrayList();

        for (int i = 0; i < 5; i++) {
            EffectImpressModel effect = new EffectImpressModel();
            effect.setIconUrl("");
            effect.setEffectId("ggl_placeholder_effect_id");
            this.effects.add(effect);
        }

        this.downloadingIds.add("ggl_placeholder_effect_id");
    }

    // implement IDownloadEffectCallback
    @Override
    public void onFinish(String effectId, boolean success) {
        // Ignores an empty id, which is what EffectManager sends when it has no platform, and any
        // result that arrives after the hosting BaseActivity's view is no longer valid.
        if (!TextUtils.isEmpty(effectId)) {
            if ((this.context instanceof BaseActivity) && ((BaseActivity)this.context).isViewValid()) {
                int index = findPosition(effectId);
                if ((index >= 0) && (index <= this.effects.size())) {
                    this.downloadingIds.remove(effectId);
                    if (success) {
                        // index is an adapter row, so its model sits at list index index - 1.
                        EffectImpressModel effect = this.effects.get(index - 1);
                        // Only the pending effect is applied; other finished downloads just have
                        // their rows refreshed.
                        if ((this.listener != null) && (effectId.equals(this.pendingEffectId)))
                        {
                            this.listener.onEffectSelected(effect);
                            this.selectedEffectId = effectId;
                            if ((this.selectedPosition > 0) && (this.selectedPosition <= this.effects.size()))
                            {
                                notifyItemChanged(this.selectedPosition);
                            }
                            this.selectedPosition = index;
                        }
                    }
                    // Rebinds the row in every case, so after a failure it shows the download icon
                    // again unless the effect is now reported as downloaded.
                    notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Returns the adapter row (list index + 1) of the first model with this id, or -1 when the
     * list or id is empty or nothing matches; a match at list index 2 gives row 3.
     */
    private int findPosition(String effectId) {
        if ((!CollectionUtils.isCollectionEmpty(this.effects)) && (!TextUtils.isEmpty(effectId))) {
            for (int i = 0; i < this.effects.size(); i++) {
                EffectImpressModel effect = (EffectImpressModel)this.effects.get(i);
                if ((effect != null) && (effectId.equals(effect.getEffectId()))) {
                    return i + 1;
                }
            }
            return -1;
        }
        return -1;
    }
}
