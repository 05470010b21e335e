/*
 * Feeds a RecyclerView with episode rows, each showing a cover, a title, a VIP badge and a
 * background that marks the episode held in currentEpisode. bindHolder fills each row from getItem
 * and prefers a downloaded cover file over the network cover list. A tap either starts local
 * playback through the DetailViewController or, while a screen is being projected, logs the cast
 * and sends the chosen episode to the current device. currentEpisode is shared state: a tap or
 * setCurrentEpisode changes it, updateSelection then rebinds the old and new rows so the highlight
 * moves, and the next and previous helpers navigate from it by list position. Most methods first
 * offer the call to the static IFixer field and skip their own body when it gives a non-null
 * result.
 */
package com.torravan.android.business.detail.episodelist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.DetailViewController;
import com.torravan.android.business.detail.cast.CastLogger;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.business.kidbase.base.ListDataAdapter;
import com.torravan.android.business.kidbase.base.ui.AnimationListenerAdapter;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.kidcommon.ui.a.ElasticInterpolator;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.dratafen.base.module.container.ServiceContainer;
import com.melreren.android.base.controller.IProjectScreenController;

/**
 * 剧集信息数据适配器
 */

public class EpisodeAdapter extends ListDataAdapter {
    /**
     * Used by the guarded methods: when this is set and its fix call gives a non-null result, the
     * method returns at once, returning that result's value where it has a return type.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Holder last bound as the current episode's row, and the target of showHighlight. It is
     * cleared only when that same holder is rebound as a non-current row, so a recycled holder
     * showing another episode stops being the target.
     */
    private EpisodeViewHolder highlightedHolder;
    /**
     * Starts at 0, which updateSelection treats as not yet found; bindHolder sets it whenever it
     * binds the current episode's row.
     */
    private int currentIndex;//当前播放剧集在列表中的索引
    private int mode = -1;
    final Context context;
    DetailViewController callback;
    EpisodeModel currentEpisode;
    /**
     * Cover sizes are fixed once at construction. For example, a 1080-pixel-wide screen gives 1080
     * × 0.213 = 230.04, cast to 230, and 230 × 1.7777778 ≈ 408.9, cast to 408, a 16:9 pair.
     */
    private int smallSize = (int) (ViewUtils.getScreenWidth(BaseApplication.getInstance()) * 0.213f);
    private int largeSize = (int) (smallSize * 1.7777778f);
    /**
     * Read once. When it is off, bindHolder passes 0 for both sizes to ImageBinder instead.
     */
    private boolean useFixedSize = AppSettings.getInstance().gglFreshViewFixEnable.isEnabled();
    CastLogger logger;
    /**
     * Passed with every cast log and castEpisode call; it stays null until setSourceTag is called.
     */
    String sourceTag;
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView cover;
        public TextView title;
        public ImageView indicator;
        public ImageView vipBadge;
        public ImageView lockIcon;

        /**
         * Looks up the row's child views once so that later binds reuse them.
         */
        public EpisodeViewHolder(View view) {
            super(view);
            cover = (AsyncImageView) view.findViewById(R.id.q6);
            title = (TextView) view.findViewById(R.id.q8);
            indicator = (ImageView) view.findViewById(R.id.q9);
            vipBadge = (ImageView) view.findViewById(R.id.q7);
            lockIcon = (ImageView) view.findViewById(R.id.q_);
        }
    }

    /**
     * A mode of 1 makes rows show the bare title; any other value shows a ranked name.
     */
    public EpisodeAdapter(Context context, int mode, DetailViewController callback) {
        this.context = context;
        this.callback = callback;
        this.mode = mode;
        logger = new CastLogger();
    }

    @Override
    public void clear() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }

        // With currentEpisode dropped, bindHolder returns early and hasNext and hasPrev answer
        // false until setCurrentEpisode is called again.
        super.clear();
        currentEpisode = null;
        notifyDataSetChanged();
    }

    public EpisodeViewHolder createHolder(ViewGroup parent, int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/detail/e/a$a;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (fixerResult != null) {
                return (EpisodeViewHolder) fixerResult.value;
            }
        }
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.di, parent, false);
        return new EpisodeViewHolder(view);
    }

    public void bindHolder(final EpisodeViewHolder holder, final int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/e/a$a;I)V", this, new Object[]{holder, Integer.valueOf(position)}) != null) {
            return;
        }
        final EpisodeModel episode = (EpisodeModel) getItem(position);
        // Rows stay unbound while no current episode is known, since the highlight and click logic
        // compare against it.
        if (episode == null || currentEpisode == null) {
            return;
        }

        // The indicator is hidden on every bind; only showHighlight makes it visible again.
        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(holder.indicator, View.GONE);

        // The VIP badge follows isVIP(). The title below shows episode.title alone in mode 1;
        // otherwise it shows the rank, a dot and the name, falling back to title when name is
        // empty, so rank 3 with an empty name and title X gives "3. X".
        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(holder.vipBadge, episode.isVIP() ? View.VISIBLE : View.GONE);

        // 集数显示
        com.dratafen.base.common.utility.ViewUtils.setText(holder.title, mode == 1 ? episode.title : episode.rank + ". " + (!TextUtils.isEmpty(episode.name) ? episode.name : episode.title));

        // Binding the current row records its position, which updateSelection later refreshes as
        // the old row.
        if (episode.episodeGid == currentEpisode.episodeGid) {
            currentIndex = position;
        }
        // The double negation reduces to equal gids, so only the current episode's row is marked
        // selected.
        playPressAnimationHighlight(holder, !(episode.episodeGid != currentEpisode.episodeGid));//若是本集

        //优先使用本地图片
        Uri uri = null;
        // Looks for a downloaded cover first: when the offline service has an entry for the video
        // id, the URI is the download directory string followed directly by the video id.
        OfflineService service = ServiceContainer.getService(OfflineService.class, new Object[0]);
        if (service != null && service.getEntry(episode.getVideoId()) != null) {
            uri = Uri.parse("file://" + service.getDownloadDir() + episode.getVideoId());
        }

        // The file must also exist on disk; otherwise a cover is built from coverList when it has
        // at least one entity.
        if (uri != null && FileUtils2.exists(uri.getPath())) {
            holder.cover.setImageURI(uri);
        } else if (episode.coverList != null && episode.coverList.entities != null
                && episode.coverList.entities.length > 0) {
            ImageInfo imageInfo = ImageUrlHelper.buildImageInfo(episode.coverList.entities,
                    2, 3);
            // largeSize is passed before smallSize, and both become 0 when fixed sizing is off.
            ImageBinder.bindImage(holder.cover, imageInfo, useFixedSize ? largeSize : 0, useFixedSize ? smallSize
                    : 0);
        }

        // The listener captures this bind's episode and position. Rebinding a holder installs a
        // new listener, so a recycled row does not act on its old episode.
        ViewUtils.setClickListenerWrapper(holder.itemView, new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                // Tapping the episode that is already current does nothing, not even the press
                // animation.
                if (currentEpisode != null && episode.episodeGid == currentEpisode.episodeGid) {
                    return;
                }
                if (callback != null) {
                    // Long videos always pass. Other episodes pass only when the
                    // ParentCenterModule album repository has no album with that gid; otherwise
                    // the tap only animates.
                    if (episode.isLongVideo() || !ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().hasAlbum(episode.episodeGid)) {
                        // Set before casting or playing so both receive it and later binds
                        // highlight this row.
                        currentEpisode = (EpisodeModel) getItem(position);
                        ScreenCastController castController = ScreenCastController.getInstance();
                        IProjectScreenController screenCastProxy = castController.getScreenController();
                        if (screenCastProxy != null && screenCastProxy.isProjecting()) {
                            long beginTime;
                            // beginTime is the elapsed projection time minus the pause time,
                            // floored at 0. A cast started 10000 ms ago with 3000 ms paused gives
                            // 7000; with 12000 ms paused it gives 0.
                            if (System.currentTimeMillis() - screenCastProxy.getStartPlayTime() > screenCastProxy.getPauseDuration()) {
                                beginTime = (System.currentTimeMillis() - screenCastProxy.getStartPlayTime()) - screenCastProxy.getPauseDuration();
                            } else {
                                beginTime = 0;
                            }
                            // Logs the end of the previous cast with "en" or "ch" chosen by the
                            // cast controller's long-video flag, then logs the full elapsed time
                            // with pauses included.
                            logger.castOver(beginTime, 0.0f, ScreenCastController.getInstance().isLongVideo() ? "en" : "ch", sourceTag);
                            logger.stayCast(System.currentTimeMillis() - screenCastProxy.getStartPlayTime(), sourceTag);
                            // The detail view is updated before the new episode goes to the device
                            // already in use, keeping the controller's long-video flag and
                            // resolution.
                            callback.updateEpisode(currentEpisode);
                            castController.castEpisode(screenCastProxy.getCurrentDevice(),
                                    currentEpisode, castController.isLongVideo(),
                                    castController.getResolution(), sourceTag);
                        } else {
                            // No projection is running, so playback starts locally.
                            callback.playEpisode(currentEpisode, true);
                        }
                    }
                }
                // Reached on every tap except one on the current episode, whether or not playback
                // changed.
                playPressAnimation(holder.itemView);
            }
        });

        // The long-press handler exists only in debuggable builds. It shows a toast with the
        // current gid when a clipboard service and a current episode exist, and it always consumes
        // the press.
        if (DebugUtils.isDebuggable()) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onLongClick(View v) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult fixerResult = fixer.fix("onLongClick", "(Landroid/view/View;)Z", this, new Object[]{v});
                        if (fixerResult != null) {
                            return ((Boolean) fixerResult.value).booleanValue();
                        }
                    }
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null && currentEpisode != null) {
                        ToastUtils.showTextDefault(context, "链接已成功复制到剪贴板，gid=" + currentEpisode.episodeGid);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Marks or unmarks a row through its background and keeps highlightedHolder pointing at the
     * holder that shows the current episode.
     */
    private void playPressAnimationHighlight(final EpisodeViewHolder holder, final boolean isSelected) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/e/a$a;Z)V", this, new Object[]{holder, Boolean.valueOf(isSelected)}) != null) {
            return;
        }
        if (holder == null) {
            return;
        }
        if (isSelected) {
            highlightedHolder = holder;
        } else if (highlightedHolder == holder) {
            highlightedHolder = null;
        }

        holder.itemView.setBackgroundResource(isSelected ? R.drawable.cj : R.color.e3);
    }

    public boolean hasNext() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // With fewer than two items there is nothing to move to.
        if (getItemCount() <= 1) return false;

        if (getLastItem() == null || currentEpisode == null) {
            return false;
        }
        // A next episode exists unless the current one is the last item; hasPrev applies the same
        // gid check to the first item.
        return ((EpisodeModel) getLastItem()).episodeGid != currentEpisode.episodeGid;
    }

    public boolean hasPrev() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        if (getItemCount() <= 1) return false;

        if (getFirstItem() == null || currentEpisode == null) {
            return false;
        }
        return ((EpisodeModel) getFirstItem()).episodeGid != currentEpisode.episodeGid;
    }

    public EpisodeModel getNextEpisode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("d", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", this, new Object[0]);
            if (fixerResult != null) {
                return (EpisodeModel) fixerResult.value;
            }
        }
        // Finds the neighbour by list position. With current at index 4 this asks getItem for
        // index 5; if current is not in the list, findPosition gives -1 and this asks for index 0.
        return (EpisodeModel) getItem(findPosition(currentEpisode) + 1);
    }

    public EpisodeModel getPrevEpisode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("e", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", this, new Object[0]);
            if (fixerResult != null) {
                return (EpisodeModel) fixerResult.value;
            }
        }
        // Mirrors getNextEpisode, so current at index 4 asks for index 3.
        return (EpisodeModel) getItem(findPosition(currentEpisode) - 1);
    }

    public void setCurrentEpisode(EpisodeModel episode) {
        // Only stores the episode. Rows are redrawn by updateSelection, refreshItem or a rebind,
        // and those binds read this value, so it must be set first for the highlight to move.
        currentEpisode = episode;
    }

    public EpisodeModel getCurrentEpisode() {
        return currentEpisode;
    }

    /**
     * 选择的剧集有变化 刷新View
     * 选择的View也应该变化。索引也应该变化
     */
    public int updateSelection(EpisodeModel episode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)I", this, new Object[]{episode});
            if (fixerResult != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        // Zero doubles as the unset value, so row 0 is refreshed along with the found row in case
        // it held the old highlight. If the episode is absent, nothing is refreshed and -1 is
        // returned.
        if (currentIndex == 0) {//索引为0时，从查找到的位置刷新
            currentIndex = findPosition(episode);
            if (currentIndex != -1) {
                refreshItem(0);
                refreshItem(currentIndex);
            }
        } else {//刷新旧位置和新位置
            int pos = findPosition(episode);
            // Same row as before, so there is nothing to redraw.
            if (pos == currentIndex) {
                return pos;
            }

            // The old row is rebound first, then the new one. Each rebind compares against
            // currentEpisode, which must already be the new episode. For example, with
            // currentIndex 2 and the episode at 5, rows 2 and 5 are rebound and 5 is returned.
            refreshItem(currentIndex);
            currentIndex = pos;
            refreshItem(currentIndex);
        }
        return currentIndex;
    }

    public int findPosition(EpisodeModel episode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)I", this, new Object[]{episode});
            if (fixerResult != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        // A linear scan matching by episodeGid only, returning the first match. Null entries are
        // skipped, and a null list or null episode gives -1.
        if (items != null && episode != null) {
            for (int i = 0; i < items.size(); i++) {
                EpisodeModel e = (EpisodeModel) items.get(i);
                if (e != null && e.episodeGid == episode.episodeGid) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void refreshItem(int index) {
        IFixer fixer = __fixer_ly06__;
        int adapterPosition = 0;
        if (fixer == null || fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(index)}) == null) {
            // Only a PagingRecyclerView maps a list index to an adapter position; with any other
            // view, or none, nothing is refreshed.
            if ((this.recyclerView != null) && (this.recyclerView instanceof PagingRecyclerView)) {
                adapterPosition = ((PagingRecyclerView) this.recyclerView).toAdapterPosition(index);
                // Only an on-screen row has a holder. Rows off screen get current data from
                // onBindViewHolder when they scroll in.
                android.support.v7.widget.RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                if ((holder != null) && ((holder instanceof EpisodeViewHolder))) {
                    bindHolder((EpisodeViewHolder) holder, index);
                }
            }
        }
    }

    void playPressAnimation(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }

        // Cancels any running press animation so that repeated taps restart from the beginning.
        view.clearAnimation();
        // Scales both axes from 40% to full size about the view's centre over 400 ms, driven by
        // the elastic interpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new ElasticInterpolator(0.6f));
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            // disableDefaultAnimation at the start and enableDefaultAnimation at the end bracket
            // the scale.
            public void onAnimationStart(Animation animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("onAnimationStart", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) == null) {
                    disableDefaultAnimation();
                }
            }

            public void onAnimationEnd(Animation animation) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("onAnimationEnd", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) == null) {
                    enableDefaultAnimation();
                }
            }
        });
        view.startAnimation(scaleAnimation);
    }

    /**
     * 外部调用，让正在播放的提示显示出来
     */
    public void showHighlight() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("g", "()V", this, new Object[0]) != null) {
            return;
        }
        //如果正在播放的卡片不在当前条目，无法播放动画
        if (highlightedHolder == null) {
            return;
        }
        // The indicator is shown first, then scaled from 0 to 1 on both axes together over 200 ms
        // on a symmetric ease-in-out cubic curve.
        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(highlightedHolder.indicator, View.VISIBLE);

        Interpolator interpolator = PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(highlightedHolder.indicator, "ScaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(highlightedHolder.indicator, "ScaleY", 0, 1);
        scaleXAnimator.setDuration(200);
        scaleYAnimator.setDuration(200);
        scaleXAnimator.setInterpolator(interpolator);
        scaleYAnimator.setInterpolator(interpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only EpisodeViewHolder rows.
        bindHolder((EpisodeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
