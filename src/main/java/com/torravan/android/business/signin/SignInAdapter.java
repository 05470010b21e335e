/*
 * Drives a RecyclerView list of sticker cards: each row binds one UserSticker, shows it at full
 * strength with a count when the user owns at least one, dims it otherwise, and can pulse once
 * when its sticker id was marked beforehand. Callers fill the list through addStickers, find a row
 * with indexOfSticker, and call markAnimated before the row is rebound. The bind consumes the
 * mark, starts an ObjectAnimator and parks it in the row view's tag, and detaching the row cancels
 * it. Each method first offers its arguments to the static __fixer_ly06__ hook, and a non-null
 * result from it takes the place of the method's own work.
 */
package com.torravan.android.business.signin;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.sticker.Sticker;
import com.torravan.android.business.kidbase.entity.sticker.UserSticker;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.AsyncImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SignInAdapter extends AnimatedImpressionAdapter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Backing list in display order; row positions index straight into it, so every change must be
     * followed by the matching notify call.
     */
    private List<UserSticker> items = new ArrayList();
    /**
     * Sticker ids waiting for their one-time pulse; an id leaves the set when a row showing that
     * sticker is bound.
     */
    HashSet<Long> animatedIds = new HashSet();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast without a check, so every holder must come from
        // createSignInViewHolder.
        bindSignInViewHolder((SignInViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSignInViewHolder(viewGroup, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Delegates so a row scrolled off screen stops pulsing and comes back at normal scale.
        cancelAnimation((SignInViewHolder) holder);
    }

    // Mode 1 inserts the stickers at the front, mode 2 appends them at the end.
    public void addStickers(List<UserSticker> stickers, int mode) {
        // A null or empty list, or any mode other than 1 or 2, leaves both the list and the
        // RecyclerView untouched.
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/List;I)V", this, new Object[]{stickers, Integer.valueOf(mode)}) == null) && !CollectionUtils.isCollectionEmpty(stickers)) {
            if (mode == 1) {
                this.items.addAll(0, stickers);
                notifyItemRangeInserted(0, CollectionUtils.getCollectionSize(stickers));
            } else if (mode == 2) {
                this.items.addAll(stickers);
                // The start is the new size minus the added count: with 4 rows and 3 added,
                // getItemCount is 7 and positions 4 to 6 are reported as inserted.
                notifyItemRangeInserted(getItemCount() - CollectionUtils.getCollectionSize(stickers), CollectionUtils.getCollectionSize(stickers));
            }
        }
    }

    public SignInViewHolder createSignInViewHolder(ViewGroup viewGroup, int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/signin/c$a;", this, new Object[]{viewGroup, Integer.valueOf(viewType)});
            if (result != null) {
                return (SignInViewHolder) result.value;
            }
        }
        return new SignInViewHolder(viewGroup, R.layout.c1);
    }

    public void bindSignInViewHolder(SignInViewHolder signInViewHolder, int position) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/signin/c$a;I)V", this, new Object[]{signInViewHolder, Integer.valueOf(position)}) == null) {
            // position must be a valid index into items; a null entry still reaches bind, and
            // onBind then leaves the row as it was.
            signInViewHolder.bind(this.items.get(position), position);
        }
    }

    public void cancelAnimation(SignInViewHolder signInViewHolder) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/signin/c$a;)V", this, new Object[]{signInViewHolder}) == null) {
            // The base detach handling runs here because onViewDetachedFromWindow hands all its
            // work to this method instead of calling super itself.
            super.onViewDetachedFromWindow(signInViewHolder);
            Object tag = signInViewHolder.itemView.getTag();
            // Only a tag set by onBind holds an ObjectAnimator; rows that never pulsed are left
            // alone.
            if (tag instanceof ObjectAnimator) {
                ((ObjectAnimator) tag).cancel();
                // Cancelling stops the animator at whatever scale it had reached, so both axes go
                // back to 1.0 and the tag is cleared before the view is reused.
                signInViewHolder.itemView.setScaleX(1.0f);
                signInViewHolder.itemView.setScaleY(1.0f);
                signInViewHolder.itemView.setTag(null);
            }
        }
    }

    public int indexOfSticker(long stickerId) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "(J)I", this, new Object[]{Long.valueOf(stickerId)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        // Returns the position of the first row whose sticker id matches, or -1 when the list is
        // empty or nothing matches; for ids [5, 9, 9] a lookup of 9 gives 1.
        if (CollectionUtils.isCollectionEmpty(this.items)) {
            return -1;
        }
        for (int i = 0; i < CollectionUtils.getCollectionSize(this.items); i++) {
            UserSticker userSticker = this.items.get(i);
            // Rows with a null entry or a null sticker are skipped rather than failing the scan.
            if (!(userSticker == null || userSticker.getSticker() == null || userSticker.getSticker().getId() != stickerId)) {
                return i;
            }
        }
        return -1;
    }

    public void markAnimated(long stickerId) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(J)V", this, new Object[]{Long.valueOf(stickerId)}) == null) {
            // animatedIds is not private, so it is rebuilt here if it was set to null elsewhere.
            if (this.animatedIds == null) {
                this.animatedIds = new HashSet<>();
            }
            // Marking an id twice leaves a single entry, so the sticker still pulses only once.
            this.animatedIds.add(Long.valueOf(stickerId));
        }
    }

    @Override
    public int getItemCount() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Inner row class: binding reads and changes the adapter's animatedIds, so each holder belongs
     * to one adapter instance.
     */
    class SignInViewHolder extends AnimatedImpressionAdapter.DataViewHolder<UserSticker> {
        private static volatile IFixer __fixer_ly06__;
        private TextView countText = ((TextView) findView(R.id.l_));
        private AsyncImageView image = ((AsyncImageView) findView(R.id.l9));
        ImageView sticker = ((ImageView) findView(R.id.lc));
        private View ticketBg = findView(R.id.l8);
        private TextView title = ((TextView) findView(R.id.la));
        private TextView totalText = ((TextView) findView(R.id.lb));

        SignInViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
            ViewUtils.setClickListenerWrapper(this.itemView, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                        return;
                    }
                    Context context = SignInViewHolder.this.getContext();
                    // The prompt toast and sound play only when the owned-sticker image is hidden,
                    // which updateStatus does for a quantity of zero or less.
                    if (context != null && SignInViewHolder.this.sticker.getVisibility() != View.VISIBLE) {
                        ToastUtils.showText(context, context.getString(R.string.b6), ToastUtils.dismissCode);
                        KidSoundPlayer.getInstance().playSound("ggl_sticker_prompt");
                    }
                    // Every tap is logged, with sticker_status "1" for an owned sticker and "0"
                    // otherwise.
                    AppLog2.logJson("click_sticker", JsonUtils.pairToJson("sticker_status", SignInViewHolder.this.sticker.getVisibility() == View.VISIBLE ? "1" : "0"));
                }
            });
        }

        @Override
        protected void onBind(UserSticker userSticker, int position) {
            // A null entry or one without a sticker leaves all views untouched, so a recycled row
            // keeps its previous contents.
            if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/f/c;I)V", this, new Object[]{userSticker, Integer.valueOf(position)}) == null) && userSticker != null && userSticker.getSticker() != null) {
                Sticker stickerInfo = userSticker.getSticker();
                // The icon is replaced only when a URL exists; otherwise the image keeps what it
                // showed before.
                if (stickerInfo.getMidIconUrl() != null) {
                    this.image.setUrl(stickerInfo.getMidIconUrl());
                }
                this.title.setText(stickerInfo.getName());
                updateStatus(userSticker.getMyQuantity() > 0);
                if (getContext() != null) {
                    // The count is passed as an Integer and the owner total as a String, so the
                    // two format resources must use matching placeholders.
                    this.countText.setText(String.format(Locale.getDefault(), BaseApplication.getAppContext().getString(R.string.b7), Integer.valueOf(userSticker.getMyQuantity())));
                    this.totalText.setText(String.format(Locale.getDefault(), BaseApplication.getAppContext().getString(R.string.b8), String.valueOf(userSticker.getOwnedUserQuantity())));
                }
                // The pulse starts only for a sticker whose id was passed to markAnimated.
                if (!CollectionUtils.isCollectionEmpty(SignInAdapter.this.animatedIds) && SignInAdapter.this.animatedIds.contains(Long.valueOf(stickerInfo.getId()))) {
                    ObjectAnimator objectAnimator = new ObjectAnimator();
                    objectAnimator.setValues(PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f, 1.0f, 1.1f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f, 1.1f, 1.0f));
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.setDuration(1000L);
                    // Three repeats in RESTART mode give four runs in total: about 4 seconds
                    // and eight pulses.
                    objectAnimator.setRepeatCount(3);
                    objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    objectAnimator.setTarget(this.itemView);
                    objectAnimator.start();
                    // The tag is how cancelAnimation finds this animator when the row is detached.
                    this.itemView.setTag(objectAnimator);
                    // Removing the id means a later rebind of the same sticker, such as after
                    // scrolling back, does not pulse again.
                    SignInAdapter.this.animatedIds.remove(Long.valueOf(stickerInfo.getId()));
                }
            }
        }

        /**
         * Switches the row between its owned and not-owned looks; every view it touches is set in
         * both branches, so a recycled row never keeps the other state.
         */
        private void updateStatus(boolean owned) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(owned)}) == null) {
                int countVisibility = View.GONE;
                this.sticker.setVisibility(owned ? View.VISIBLE : View.GONE);
                TextView textView = this.countText;
                if (owned) {
                    countVisibility = View.VISIBLE;
                }
                textView.setVisibility(countVisibility);
                ((GradientDrawable) this.ticketBg.getBackground()).setColor(getContext().getResources().getColor(owned ? R.color.br : R.color.bt));
                float totalAlpha = 0.5f;
                // Not-owned rows draw the ticket, image, title and total at half opacity, owned
                // rows at full opacity.
                this.ticketBg.setAlpha(owned ? 1.0f : 0.5f);
                this.image.setAlpha(owned ? 1.0f : 0.5f);
                this.title.setAlpha(owned ? 1.0f : 0.5f);
                TextView textView2 = this.totalText;
                if (owned) {
                    totalAlpha = 1.0f;
                }
                textView2.setAlpha(totalAlpha);
            }
        }
    }
}
