/*
 * A RecyclerView adapter base that plays an entrance animation on each item view when it is
 * attached to the window, and reports item impressions through a pluggable callback and handler.
 * The shared flags choose the animation for each attached view: suppressAnimation stops all of
 * them, and otherwise staggerAnimation, scaleEnabled and defaultAnimEnabled are tried in that
 * order. Listener callbacks and detach handling share runningAnimations and animationOffset to end
 * a batch. The refresh helpers notify the adapter, change one flag, and post a Runnable to the
 * attached RecyclerView that restores it. Subclasses set a binder and an ImpressionCallback, then
 * call trackItemImpression for each bound view.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.anim;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.impression.ImpressionDbHandler;
import com.torravan.android.business.kidbase.base.ui.AnimationListenerAdapter;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.common.businesslib.common.impression.ImpressionGroup;
import com.torravan.android.common.businesslib.common.impression.ImpressionItem;
import com.torravan.android.common.businesslib.common.impression.view.ImpressionLifecycle;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.foundation.image.AsyncImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class AnimatedImpressionAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    /**
     * When non-null, each method first hands its call to this fixer, and a non-null result ends
     * the method with that result instead of running the body below.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Not assigned in this class; getImpressionItem reads it and returns null when it is unset or
     * its referent has been collected.
     */
    protected WeakReference<ImpressionGroup> impressionHolder;
    /**
     * Set through setBinder, which also registers this adapter with it; trackItemImpression skips
     * tracking while it is null.
     */
    protected ImpressionDbHandler binder;
    /**
     * Set on attach. While it is null, the refresh helpers post no restoring Runnable, so the flag
     * they change keeps its new value.
     */
    protected RecyclerView recyclerView;
    /**
     * While null, trackItemImpression returns at once and no impression is recorded.
     */
    private ImpressionCallback impressionCallback;
    //用于标记是否为交错动画
    boolean staggerAnimation = false;
    //标记是否有缩放动画
    boolean scaleEnabled = true;
    //标记是否启用默认动画
    boolean defaultAnimEnabled = true;
    //标记忽略所有动画
    final AtomicBoolean suppressAnimation = new AtomicBoolean(false);
    //当前动画的数量
    int runningAnimations = 0;
    //动画偏移量
    int animationOffset = 0;

    /**
     * 重置动画状态
     */
    public void resetAnimationState() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }

        // Restores only the three mode flags to their initial values; runningAnimations,
        // animationOffset and suppressAnimation are left as they are.
        staggerAnimation = false;
        scaleEnabled = true;
        defaultAnimEnabled = true;
    }

    /**
     * Keeps the RecyclerView for the refresh helpers and adds a scroll listener; each attach adds
     * one more listener, since none is removed here.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToRecyclerView", "(Landroid/support/v7/widget/RecyclerView;)V", this, new Object[]{recyclerView}) != null) {
            return;
        }

        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(newState)}) != null) {
                    return;
                }

                // Once the user starts dragging, stagger and the listener-backed scale are turned
                // off, so views scrolled in get only the plain default scale; other scroll states
                // leave the flags unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    staggerAnimation = false;
                    scaleEnabled = false;
                    defaultAnimEnabled = true;
                }
            }
        });
    }

    /**
     * 刷新动画处理
     */
    protected final void refreshWithAnimation() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("k", "()V", this, new Object[0]) != null) {
            return;
        }

        // The plain default scale is off until the posted Runnable turns it back on;
        // staggerAnimation and scaleEnabled are not touched, so those branches still play if set.
        notifyDataSetChanged();
        disableDefaultAnimation();
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    enableDefaultAnimation();
                }
            });
        }
    }

    /**
     * 刷新不要带动画
     */
    protected final void refreshWithoutAnimation() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("l", "()V", this, new Object[0]) != null) {
            return;
        }

        // While this flag is set, onViewAttachedToWindow returns before choosing any animation;
        // the posted Runnable clears it again.
        notifyDataSetChanged();
        suppressAnimation.set(true);
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    suppressAnimation.set(false);
                }
            });
        }
    }

    /**
     * 局部更新要带动画
     */
    protected final void notifyItemChangedWithAnim(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(I)V", this, new Object[]{position}) != null) {
            return;
        }

        // Same pattern as refreshWithAnimation, but for one position: default animation off now,
        // back on when the posted Runnable runs.
        notifyItemChanged(position);
        disableDefaultAnimation();
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    enableDefaultAnimation();
                }
            });
        }
    }

    /**
     * 被动禁止默认动画
     */
    protected final void disableDefaultAnimation() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("m", "()V", this, new Object[0]) != null) {
            return;
        }

        defaultAnimEnabled = false;
    }

    protected void notifyRangeChanged(int positionStart, int itemCount) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(II)V", this, new Object[]{positionStart, itemCount}) != null) {
            return;
        }

        // Range form of the same pattern; unlike its siblings this method is not final, so a
        // subclass may override it.
        notifyItemRangeChanged(positionStart, itemCount);
        disableDefaultAnimation();
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    enableDefaultAnimation();
                }
            });
        }
    }

    /**
     * 再度启用默认动画
     */
    protected final void enableDefaultAnimation() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("n", "()V", this, new Object[0]) != null) {
            return;
        }
        defaultAnimEnabled = true;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onViewAttachedToWindow", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) != null) {
            return;
        }

        // Suppression and shouldSkipAttach are checked only after the superclass call, so that
        // call always runs.
        super.onViewAttachedToWindow(holder);

        //如果执行了refreshWithoutAnimation方法
        if (suppressAnimation.get()) {
            return;
        }
        if (shouldSkipAttach(holder)) {
            return;
        }
        // Example with stagger on: three views attached in one pass get start offsets 0, 50 and
        // 100 ms, and the offset returns to 0 when the last of their animations ends.
        if (staggerAnimation) {
            AnimationHelper.playStaggeredEnterAnimation(holder.itemView, animationOffset, new AnimationListenerAdapter() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationStart(Animation animation) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onAnimationStart", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) != null) {
                        return;
                    }

                    // Counts each started animation so the end callback knows when the whole batch
                    // has finished.
                    ++runningAnimations;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onAnimationEnd", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) != null) {
                        return;
                    }

                    // While other animations still run, the flags stay as they are; only the last
                    // end resets the batch state.
                    --runningAnimations;
                    if (runningAnimations > 0) {
                        return;
                    }
                    // Setting zero also clamps the counter if more ends than starts were counted,
                    // and turning stagger off sends the next attached views to the scale or
                    // default branch.
                    runningAnimations = 0;
                    animationOffset = 0;
                    staggerAnimation = false;
                }
            });
            // The offset grows at attach time, not when the animation starts, so each later view
            // in the batch waits 50 ms more.
            animationOffset += 50;
        } else if (scaleEnabled) {
            AnimationHelper.playScaleAnimation(holder.itemView, new AnimationListenerAdapter() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationStart(Animation animation) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onAnimationStart", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) != null) {
                        return;
                    }

                    ++runningAnimations;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onAnimationEnd", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) != null) {
                        return;
                    }

                    // Shares the same counter as the staggered branch, so a batch ends only when
                    // both kinds have finished.
                    --runningAnimations;
                    if (runningAnimations > 0) {
                        return;
                    }
                    runningAnimations = 0;
                    // After the first batch of listener-backed scales ends, scaleEnabled stays off
                    // until resetAnimationState turns it on again.
                    scaleEnabled = false;
                }
            });
        } else if (defaultAnimEnabled) {
            // Same 0.6 start scale but with no listener, so these animations never touch
            // runningAnimations or the flags.
            AnimationHelper.playScaleAnimation(holder.itemView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onViewDetachedFromWindow", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) != null) {
            return;
        }

        // The listener stays on the cleared animation, so a view leaving the window still runs
        // the end callback that adjusts runningAnimations and the flags.
        if (holder.itemView != null) {
            holder.itemView.clearAnimation();
        }
        super.onViewDetachedFromWindow(holder);

        // Gives back the 50 ms the detached view took, so the next attached view starts sooner;
        // the check keeps the offset from going below zero.
        if (staggerAnimation && animationOffset >= 50) {
            animationOffset -= 50;
        }
    }

    public void setBinder(ImpressionDbHandler binder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/a/a/b;)V", this, new Object[]{binder}) != null) {
            return;
        }

        // A null argument is ignored, and any binder set earlier stays in place.
        if (binder == null)
            return;
        this.binder = binder;
        this.binder.bindAdapter(this);
    }

    /**
     * Contract used by trackItemImpression: canTrack gates each call, ensureImpressionData runs
     * when no group is found, and getImpressionData supplies the item for a position.
     */
    public interface ImpressionCallback {
        boolean canTrack(View view, int position);
        //获取不到ImpressionGroup时调用
        void ensureImpressionData();
        <T extends ImpressionItem> T getImpressionData(int position);
    }

    /**
     * Passing null turns impression tracking off for later calls.
     */
    protected void setImpressionCallback(ImpressionCallback impressionCallback) {
        this.impressionCallback = impressionCallback;
    }

    /**
     * Order: callback present, canTrack allows the view, the group is looked up (with one retry
     * after ensureImpressionData), the item is fetched, then the binder records it.
     */
    protected void trackItemImpression(View view, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/view/View;I)V", this, new Object[]{view, Integer.valueOf(position)}) != null) {
            return;
        }

        if (impressionCallback == null) {
            return;
        }
        if (!impressionCallback.canTrack(view, position))
            return;
        ImpressionGroup impressionGroup = getImpressionItem();
        if (impressionGroup == null) {
            // If the second lookup is still null, the item is still fetched and tagged, but
            // nothing is tracked.
            impressionCallback.ensureImpressionData();
            impressionGroup = getImpressionItem();
        }
        ImpressionItem itemData = impressionCallback.getImpressionData(position);
        // Only when debug logging is on does the view carry its impression item as its tag.
        if (Logger.debug()) {
            view.setTag(itemData);
        }
        // Views that do not implement ImpressionLifecycle are skipped, as are calls with no binder
        // or no group.
        if (binder != null && impressionGroup != null && view instanceof ImpressionLifecycle) {
            binder.trackImpression(impressionGroup, itemData, (ImpressionLifecycle) view);
        }
    }

    /**
     * 创建ImpressionGroup
     */
    protected static ImpressionGroup createImpressionItem(int groupType, String groupName, JSONObject groupExtras) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b",
                    "(ILjava/lang/String;Lorg/json/JSONObject;)Lcom/torravan/android/common/businesslib/common/impression/b;", null, new Object[]{Integer.valueOf(groupType), groupName, groupExtras});
            if (fixerResult != null) {
                return (ImpressionGroup) fixerResult.value;
            }
        }

        // The anonymous group keeps the arguments as given; groupExtras is returned by reference,
        // so later changes to that JSONObject show through.
        return new ImpressionGroup() {
            @Override
            public int getGroupType() {
                return groupType;
            }

            @Override
            public String getGroupName() {
                return groupName;
            }

            @Override
            public JSONObject getGroupExtras() {
                return groupExtras;
            }
        };
    }

    protected ImpressionGroup getImpressionItem() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("o", "()Lcom/torravan/android/common/businesslib/common/impression/b;", this, new Object[0]);
            if (fixerResult != null) {
                return (ImpressionGroup) fixerResult.value;
            }
        }

        // Returns null both when no holder is set and when the weak reference has been cleared.
        if (impressionHolder != null) {
            return impressionHolder.get();
        }
        return null;
    }

    public static void bindRoundedImage(AsyncImageView imageView, String urlList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/foundation/image/AsyncImageView;Ljava/lang/String;)V", null, new Object[]{imageView, urlList}) != null) {
            return;
        }

        Resources res = BaseApplication.getInstance().getResources();
        // Both branches round the top-left and top-right corners by the same dimension and leave
        // the bottom corners square; GIFs are clipped by path on the view, others get a new Drawee
        // hierarchy that replaces the current one.
        final boolean isGif = ImageUrlHelper.isGifUrl(urlList);
        imageView.setIsGif(isGif);
        imageView.setShouldClipCornerByPath(isGif);
        if (isGif) {
            imageView.setCornerRadii(res.getDimension(R.dimen.gj), res.getDimension(R.dimen.gj), 0, 0);
            imageView.invalidate();
        } else {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
            RoundingParams params = RoundingParams.fromCornersRadii(res.getDimension(R.dimen.gj), res.getDimension(R.dimen.gj), 0, 0);
            builder.setRoundingParams(params);
            imageView.setHierarchy(builder.build());
        }
    }

    protected boolean shouldSkipAttach(VH holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)Z", this, new Object[]{holder});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }

        // Returning true from an override skips every entrance animation for that holder.
        return false;
    }

    /**
     * Holder base for typed data: the parent-and-layout constructor inflates the item view, the
     * view constructor looks up the image view, and bind hands its data to onBind.
     */
    public static abstract class DataViewHolder<DATA> extends RecyclerView.ViewHolder {
        private static volatile IFixer __fixer_ly06__;
        protected AsyncImageView imageView;

        protected final <T extends View> T findView(int viewId) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixerResult = fixer.fix("a", "(I)Landroid/view/View;", this, new Object[]{Integer.valueOf(viewId)});
                if (fixerResult != null) {
                    return (T) fixerResult.value;
                }
            }

            // Yields null when the id is not in the item view; the cast is unchecked, so a wrong
            // target type fails with ClassCastException where the result is used.
            return (T) itemView.findViewById(viewId) == null ?
                    null : (T) itemView.findViewById(viewId);
        }

        protected final Context getContext() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixerResult = fixer.fix("c", "()Landroid/content/Context;", this, new Object[0]);
                if (fixerResult != null) {
                    return (Context) fixerResult.value;
                }
            }

            return itemView.getContext();
        }

        public DataViewHolder(ViewGroup parent, int layoutRes) {
            // Inflated without attaching to the parent, because the RecyclerView adds the item
            // view itself.
            this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        }

        public DataViewHolder(View itemView) {
            super(itemView);
            // Runs inside the superclass constructor, before any subclass fields are set;
            // imageView is null when the layout has no view with this id.
            imageView = findView(R.id.r7);
        }

        protected abstract void onBind(DATA data, int position);

        public void bind(DATA data, int position) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("b", "(Ljava/lang/Object;I)V", this, new Object[]{data, Integer.valueOf(position)}) != null) {
                return;
            }

            onBind(data, position);
        }

        public AsyncImageView getImageView() {
            return imageView;
        }
    }
}
