/*
 * Drives a video player's on-screen UI from player callbacks. It caches the container's child
 * views in a ViewHolder, wires their click and seek listeners to the VideoPlayerApi given by
 * setInnerVideo, and turns PlayerListener events into loading, retry, replay, network-error,
 * mobile-data and VIP panel changes. The `fullScreen` flag, switched by enterFullScreen and
 * exitFullScreen and animated by VideoTransitionAnimator, decides which controls may show, and
 * `locked` makes exitFullScreen refuse. Delayed work runs on a CollectionHelper: messages 1024 to
 * 1027 come back in handleMsg, and posted runnables are cancelled by onUnlock and
 * releaseMediaPlayer. The TextureView's surface is handed to the player when it becomes available
 * and released when it is destroyed.
 */
package com.torravan.android.business.video.mediaplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.base.ui.DrawableButton;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.RoundRelativeLayout;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.TimeFormatUtils;
import com.torravan.android.business.kidbase.kidcommon.utils.ViewEffects;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.business.kidbase.modules.player.VideoSelector;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.video.VideoPlayerApi;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.ConvertUtils;
import com.torravan.android.common.commonAccount.AccountManager2;
import com.torravan.android.common.commonVideo.log.LogManager;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoRef;

/**
 * Video player layout: hosts the texture view, the playback controls, the loading/retry states,
 * the mobile-data, network-error and VIP panels, and switches between small and full screen.
 */
@SuppressLint({"SetTextI18n"})
public class MediaPlayLayout extends PlayerListener.PlayerListenerAdapter implements TextureView.SurfaceTextureListener, CollectionHelper.CollectionCallback {

    // Width/height ratio last passed to setVideoAspect. Compared with screenAspectRatio, it
    // decides whether the cover and VIP-entry offsets go on the top edge or on a side edge.
    // setVideoSize uses a local of the same name, so only setVideoAspect changes this field.
    private float videoAspectRatio;
    // Starts as the member type from MemberAccount. loginCodeObserver overwrites it only with code
    // 1, and only when the code differs from the stored value.
    int playState;
    // Player controller. It is null until setInnerVideo is called, so most paths check it through
    // hasInnerVideo first.
    VideoPlayerApi innerVideo;
    // Created in onSurfaceTextureAvailable, then released and nulled in onSurfaceTextureDestroyed.
    private Surface surface;
    // Shared by every MediaPlayLayout built on the same container, because bindViews stores the
    // holder in the container's tag.
    ViewHolder views;
    // Non-null only while the first-lock hint is attached to playerLayout. showLockHint creates
    // it, and hideLockHint removes it and sets it back to null.
    View lockHintView;
    // Size of the cover image measured after its first layout pass. scaleCover uses it as the base
    // size.
    int coverWidth;
    int coverHeight;
    // Base sizes for scaleLoadingViews. They are read from resources only when bindViews builds a
    // new ViewHolder. When the holder is reused from the tag they stay 0.
    private int leftPaddingPx;
    private int topPaddingPx;
    private int iconWidthPx;
    private int iconHeightPx;
    // Posted one second after a login to re-enable the "1080p" resolution item. loginCodeObserver
    // cancels it.
    Runnable autoClarityRunnable;
    // Assigned once in onAdEnd and never reset to null, so onAdEnd shows the VIP tip text at most
    // once for each instance.
    private Runnable hideVipTagRunnable;
    private Runnable hideTitleRunnable;
    // Starts true, so the first enterFullScreen skips the expand animation and the first
    // exitFullScreen runs collapse.
    boolean fullScreen = true;
    // While true, exitFullScreen returns at once. showRetry, onPlayStateChanged(false) and the
    // lock button clear it.
    boolean locked = false;
    // Real display size from the metrics read in the constructor. setVideoSize fits the texture
    // view inside longSide by shortSide.
    int shortSide = 0;
    int longSide = 0;
    // Messages sent through this helper are delivered to handleMsg by way of the
    // CollectionCallback interface.
    final CollectionHelper handler = new CollectionHelper(this);
    // Video size cached by onAdStart. onAdEnd resizes only when both values are non-zero.
    private int videoWidth = 0;
    private int videoHeight = 0;
    // True while the user drags the seek bar, so onRangeChanged does not move the thumb under the
    // finger.
    boolean seeking = false;
    // Posted five seconds after onFocusChanged. Any direct setKeepScreenOn call cancels it.
    private Runnable keepScreenRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayLayout.this.setKeepScreenOn(false);
        }
    };
    // Posted by onSwitchEpisode. onRenderStart and onUnlock remove it.
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayLayout.this.showLoading();
        }
    };
    // Set once the mobile-data warning has been shown, so shouldBlockForMobileData warns only once
    // until it is reset.
    private boolean mobileWarningShown = false;
    Context context;
    View rootView;
    // Long side over short side, so it is always at least 1; for example, 2340 by 1080 gives
    // 2.1667. Video aspect ratios are compared against it to decide which dimension fills the
    // frame.
    float screenAspectRatio;
    private VideoTransitionAnimator transitionHelper;

    // Steps run in this order because bindListeners and VideoTransitionAnimator both use the views
    // that bindViews looks up. For a 1080x2340 display, shortSide is 1080, longSide is 2340 and
    // screenAspectRatio is about 2.1667.
    public MediaPlayLayout(Context context, View container) {
        this.context = context;
        rootView = container;
        DisplayMetrics displayMetrics = com.torravan.android.common.uilibrary.display.ViewUtils.getRealDisplayMetrics(context);
        shortSide = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
        longSide = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
        screenAspectRatio = (float) longSide / shortSide;
        bindViews(rootView);
        bindListeners();
        ViewUtils.setViewVisibility(views.vipGuideLayout, View.GONE);
        transitionHelper = new VideoTransitionAnimator(this.context, this);
        transitionHelper.applyLayout();
    }

    // The first call for a container builds a ViewHolder and stores it as the tag. Later calls
    // reuse the tag, and then skip both the TextureView listener registration (which stays with
    // the creating instance) and the dimension reads.
    private void bindViews(View container) {
        if (container.getTag() == null) {
            views = new ViewHolder();
            views.textureView = container.findViewById(R.id.ve);
            views.textureView.setSurfaceTextureListener(this);
            views.coverImage = container.findViewById(R.id.vg);
            views.playerLayout = container.findViewById(R.id.vd);
            views.container = container.findViewById(R.id.vc);
            views.bottomBar = container.findViewById(R.id.vz);
            views.playButton = container.findViewById(R.id.w0);
            views.seekBar = container.findViewById(R.id.w1);
            views.durationText = container.findViewById(R.id.w3);
            views.currentTimeText = container.findViewById(R.id.w2);
            views.stateLayout = container.findViewById(R.id.vn);
            views.titleText = container.findViewById(R.id.vi);
            views.titleLayout = container.findViewById(R.id.vh);
            views.clarityButton = container.findViewById(R.id.w4);
            views.resolutionSelector = new ResolutionSelector();
            views.resolutionSelector.bindContainer(container);
            views.lockButton = container.findViewById(R.id.w5);
            views.loadingLayout = container.findViewById(R.id.vj);
            views.loadingAnimation = container.findViewById(R.id.vk);
            views.loadingText = container.findViewById(R.id.vm);
            views.loadingVipIcon = container.findViewById(R.id.vl);
            views.retryButton = container.findViewById(R.id.vp);
            views.retryLayout = container.findViewById(R.id.vo);
            views.retryTitle = container.findViewById(R.id.vr);
            views.errorText = container.findViewById(R.id.vq);
            views.replayLayout = container.findViewById(R.id.vs);
            views.replayButton = container.findViewById(R.id.vt);
            views.mobileWarningLayout = container.findViewById(R.id.zh);
            views.mobileWarningText = container.findViewById(R.id.zi);
            views.mobileContinueButton = container.findViewById(R.id.zj);
            views.networkErrorLayout = container.findViewById(R.id.zc);
            views.networkErrorText = container.findViewById(R.id.zd);
            views.networkRetryButton = container.findViewById(R.id.zg);
            views.offlineText = container.findViewById(R.id.ze);
            views.networkErrorAnimation = container.findViewById(R.id.zf);
            // measure the cover once it is laid out, then hide it
            views.coverImage.post(new Runnable() {
                @Override
                public void run() {
                    if (views.coverImage != null) {
                        coverWidth = views.coverImage.getWidth();
                        coverHeight = views.coverImage.getHeight();
                        ViewUtils.setViewVisibility(views.coverImage, View.GONE);
                    }
                }
            });
            views.clarityTip = container.findViewById(R.id.vu);
            views.vipEntryLayout = container.findViewById(R.id.vv);
            views.vipTipText = container.findViewById(R.id.vx);
            views.vipEntryText = container.findViewById(R.id.vw);
            views.vipGuideLayout = container.findViewById(R.id.w6);
            views.vipDetailButton = container.findViewById(R.id.ne);
            views.vipDetailText = container.findViewById(R.id.nf);
            views.memberTipText = container.findViewById(R.id.vy);
            views.tipText = container.findViewById(R.id.w8);
            // The configured VIP tip title is prefixed to R.string.q6, and the whole title length
            // is coloured R.color.bk. For example, a 4-character title colours indices 0 to 3.
            SpannableString spannableString = new SpannableString((String) AppSettings.getInstance().vipPlayerTipTitle.getValue() + context.getString(R.string.q6));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bk)), 0, ((String) AppSettings.getInstance().vipPlayerTipTitle.getValue()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString1 = new SpannableString(context.getString(R.string.ps));
            // Colours characters 6 to 11 of R.string.ps, since the span end index 12 is exclusive.
            spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bk)), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            views.vipEntryText.setText(spannableString);
            views.vipTipText.setText(spannableString1);
            views.memberTipText.setText(context.getString(R.string.p4));
            views.vipDetailText.setText((CharSequence) AppSettings.getInstance().vipPlayerGuideTitle.getValue());
            // Fills tipText with R.string.mj formatted around "0" until a caller supplies another
            // value.
            setTipTextValue("0");
            leftPaddingPx = context.getResources().getDimensionPixelSize(R.dimen.gq);
            topPaddingPx = context.getResources().getDimensionPixelSize(R.dimen.gp);
            iconWidthPx = context.getResources().getDimensionPixelSize(R.dimen.gs);
            iconHeightPx = context.getResources().getDimensionPixelSize(R.dimen.gr);
            container.setTag(views);
        } else {
            views = (ViewHolder) container.getTag();
        }
    }

    public void setInnerVideo(VideoPlayerApi videoPlayerApi) {
        innerVideo = videoPlayerApi;
    }

    // Logs an error when there is no player. Callers use it as a guard before touching innerVideo.
    boolean hasInnerVideo() {
        boolean b;
        b = true;
        if (innerVideo == null) {
            Logger.e("MediaPlayLayout", "innerVideo is null");
            b = false;
        }
        return b;
    }

    private void bindListeners() {
        // In full screen, a locked tap shows the lock icon and an unlocked tap leaves full screen.
        // Outside full screen, a tap goes through onSeekComplete, which calls enterFullScreen,
        // unless a blocking panel is visible.
        views.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerVideo != null) {
                    if (fullScreen) {
                        if (locked) {
                            setLockIconVisible(true);
                            // Repeated taps queue several 1024 messages, but handleMsg removes the
                            // rest when the first one arrives. The icon therefore hides 5 s after
                            // the earliest pending tap.
                            handler.sendEmptyMessageDelayed(1024, 5000L);
                        } else {
                            views.lockButton.setImageResource(R.drawable.n1);
                            exitFullScreen();
                            if (!innerVideo.isLoading2()) {
                                setClarityVisible(true);
                            }
                        }
                    } else {
                        // While the mobile-data warning, retry button, replay overlay, VIP guide
                        // or network error is visible, taps do not switch into full screen.
                        if (ViewUtils.isViewVisible(views.mobileWarningLayout) || ViewUtils.isViewVisible(views.retryButton) || ViewUtils.isViewVisible(views.replayLayout) || ViewUtils.isViewVisible(views.vipGuideLayout) || ViewUtils.isViewVisible(views.networkErrorLayout)) {
                            return;
                        }
                        // onSeekComplete enters full screen unlocked, and only when full screen is
                        // not already visible.
                        onSeekComplete();
                    }
                }
            }
        });
        //防止底下的views再触发
        views.bottomBar.setClickable(true);
        views.playButton.setOnClickListener(new ScaleClickAction() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);

                if (hasInnerVideo()) {
                    innerVideo.togglePlayPause();
                }
            }
        });

        // Clicks are ignored when no player is set, apart from the UI resets above.
        views.retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry panel is replaced by loading first. The player layout is re-attached
                // before retryPlayback(), and controls and lock are restored afterwards.
                setPlayIcon(false);
                dismissRetry();
                showLoading();
                hideMask();
                if (hasInnerVideo()) {
                    showMediaPlayer();
                    innerVideo.retryPlayback();
                    innerVideo.setControlsVisible(true);
                    innerVideo.setErrorVisible(false, "click_lock");
                }
            }
        });

        views.replayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the replay overlay before handing control to innerVideo.pause().
                ViewUtils.setViewVisibility(views.replayLayout, View.GONE);
                if (hasInnerVideo()) {
                    innerVideo.pause();
                }
            }
        });
        views.mobileContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag stored, later shouldBlockForMobileData calls on cellular no longer
                // show the warning. They fall through to the size toast instead.
                AppConfig.getInstance().setMobileDataAllowed(true);
                if (hasInnerVideo()) {
                    innerVideo.replay();
                }
            }
        });
        // Each progress change, whether from the user or from setProgress, is forwarded together
        // with its fromUser flag. seeking is raised for the duration of a drag.
        views.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (hasInnerVideo()) {
                    innerVideo.seekTo(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (hasInnerVideo()) {
                    seeking = true;
                    innerVideo.getLayoutVoid();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (hasInnerVideo()) {
                    seeking = false;
                    innerVideo.bindSeekBar(seekBar);
                }
            }
        });
        views.lockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If full screen is visible, this unlocks and leaves full screen. Otherwise it
                // locks. Clearing locked first is what lets the following exitFullScreen proceed.
                locked = !isFullScreenVisible();
                views.lockButton.setImageResource(locked ? R.drawable.n0 : R.drawable.n1);
                if (isFullScreenVisible()) {
                    exitFullScreen();
                }
                if (innerVideo != null) {
                    innerVideo.setErrorVisible(locked, locked ? "click_lock" : "click_unlock");
                }
            }
        });
        // Giving the seek bar a click listener makes it clickable, so taps on it are consumed
        // there and do not reach the container's toggle.
        views.seekBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The resolution list opens only when the player is not playing and more than one item
        // exists. Otherwise one of two toasts explains why it did not open. An open list closes
        // itself after 5 s through message 1026.
        views.clarityButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLog2.logParams("click_clarity", "status", NetworkStateManager.isWifi() ? "1" : "0");
                ViewUtils.setViewVisibility(views.clarityTip, View.GONE);

                if (hasInnerVideo() && innerVideo.isPlaying()) {
                    ToastUtils.showResourceDefault(context, R.string.fr);

                } else if (views.resolutionSelector.getItemCount() <= 1) {
                    ToastUtils.showResourceDefault(context, R.string.fv);

                } else {
                    handler.sendEmptyMessageDelayed(1026, 5000L);
                    views.resolutionSelector.setContainerVisible(true);
                    hideMask();
                    if (hasInnerVideo()) {

                        innerVideo.setControlsVisible(false);
                        innerVideo.setControlsVisible(true);
                    }
                }
            }
        });
        // Tapping the list's background closes it, cancels the pending auto-close and restores the
        // bottom controls.
        views.resolutionSelector.getContainer().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (views.resolutionSelector.isContainerShown()) {
                    handler.removeMessages(1026);
                    views.resolutionSelector.setContainerVisible(false);
                    showBottomControls();
                    if (hasInnerVideo()) {
                        innerVideo.setControlsVisible(true);
                    }
                }
            }
        });
        views.resolutionSelector.setListener(new com.torravan.android.business.video.mediaplay.ResolutionSelector.Listener() {
            @Override
            public void onItemSelected(String resolution) {
                // Nothing happens if the chosen resolution is already current; the list then stays
                // open until message 1026 or a background tap.
                if (!hasInnerVideo() || !resolution.equals(innerVideo.getCurrentUrl())) {
                    // "1080p" requires a login: a logged-out user is sent to login and the
                    // resolution is left unchanged.
                    if (!AccountManager2.getInstance().queryLoginState() && resolution.equals("1080p")) {
                        ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(context, "click_clarity");
                    } else if (innerVideo != null) {
                        // Once the player is prepared, a switch shows a tip for 3 s. Any earlier
                        // 1027 message is removed first, so the timer restarts.
                        if (innerVideo.isPrepared() && !resolution.equals(innerVideo.getCurrentUrl())) {
                            ViewUtils.setViewVisibility(views.clarityTip, View.VISIBLE);
                            SpannableString l = new SpannableString(new StringBuffer().append(context.getString(R.string.os)).append(ResolutionUtils.label(resolution)).append(context.getString(R.string.ot)));
                            // Colours the first four characters of the tip, which come from
                            // R.string.os.
                            l.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bk)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            views.clarityTip.setText(l);
                            handler.removeMessages(1027);
                            handler.sendEmptyMessageDelayed(1027, 3000L);

                        }

                        // After the switch, the list closes, the item is marked, the pending
                        // auto-close is cancelled and the button label is updated.
                        innerVideo.setResolution(resolution);
                        views.resolutionSelector.setContainerVisible(false);
                        if (views.resolutionSelector != null) {
                            MediaPlayLayout.this.views.resolutionSelector.selectItem(resolution);
                        }

                        handler.removeMessages(1026);
                        showBottomControls();
                        ViewUtils.setText(views.clarityButton, ResolutionUtils.label(resolution));
                        if (hasInnerVideo()) {

                            innerVideo.setControlsVisible(true);
                        }
                    }

                }
            }

        });
        // A logged-out user is sent to login with source "vip_fullscreen". Otherwise the
        // configured tip schema is passed to AdsAppActivity.isSchemeOpenable.
        views.vipEntryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLoggedIn()) {
                    ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(context, "vip_fullscreen");
                } else {
                    AdsAppActivity.isSchemeOpenable(context, (String) AppSettings.getInstance().vipPlayerTipSchema.getValue());
                }
            }
        });
        // Same flow as the VIP entry, but with source "vip_detail" and the guide schema.
        views.vipDetailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AccountHelper.isLoggedIn()) {
                    ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(context, "vip_detail");
                } else {
                    AdsAppActivity.isSchemeOpenable(context, (String) AppSettings.getInstance().vipPlayerGuideSchema.getValue());
                }
            }
        });
        ViewEffects.setPressAlphaEffect((View) views.playButton);
        ViewEffects.setPressAlphaEffect(views.replayButton);
        ViewEffects.setPressAlphaEffect(views.clarityButton);
        // Colours and the initial play icon go through ResourceMapper, so a mapped resource can
        // replace the default one.
        views.currentTimeText.setTextColor(context.getResources().getColor(ResourceMapper.mapResourceId(R.color.e7)));
        views.durationText.setTextColor(context.getResources().getColor(ResourceMapper.mapResourceId(R.color.e7)));
        views.playButton.setImageResource(ResourceMapper.mapResourceId(R.drawable.m2));
        autoClarityRunnable = (new Runnable() {
            @Override
            public void run() {
                if (views != null && views.resolutionSelector != null) {
                    views.resolutionSelector.updateItem("1080p", true);
                }

            }
        });
        // A null login value is ignored. On login, "1080p" is re-enabled after one second. On
        // logout it is reset, unless playback is completed while still on "1080p".
        Observer logoutObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                this.onLoginStateChanged((Boolean) o);
            }

            public void onLoginStateChanged(Boolean isLogin) {
                if (isLogin == null) {
                    return;
                }

                if (isLogin) {
                    if (views.resolutionSelector != null) {
                        handler.postDelayed(autoClarityRunnable, 1000L);
                    }
                } else if (hasInnerVideo() && (!innerVideo.isCompleted2() || !innerVideo.getCurrentUrl().equals("1080p"))) {
                    views.resolutionSelector.resetItem("1080p");
                }
            }
        };
        // The first auto-lock check fires 10 s after construction. It locks only if full screen is
        // visible and a player is set by then.
        handler.sendEmptyMessageDelayed(1025, 10000L);
        // Every change cancels a pending autoClarityRunnable. Only code 1 that differs from
        // playState is stored and hides the controls. For example, 0 then 1 hides them, and a
        // second 1 is ignored.
        Observer loginCodeObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                this.onLoginCodeChanged((Integer) o);
            }

            public void onLoginCodeChanged(Integer code) {
                handler.removeCallbacks(autoClarityRunnable);
                if (code != null && code.intValue() == 1 && code.intValue() != playState) {
                    playState = code;
                    if (innerVideo != null) {
                        innerVideo.hideControls();
                    }
                }
            }
        };
        playState = MemberAccount.getInstance().getMemberType();
        AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
        // Without an AccountService, neither observer is registered.
        if (accountService == null) {
            return;
        }
        // innerVideo is still null while the constructor runs this method, so registration falls
        // back to the top activity when that activity is a LifecycleOwner.
        if (hasInnerVideo() && innerVideo.getContext() instanceof LifecycleOwner) {
            accountService.observeLoginCode((LifecycleOwner) innerVideo.getContext(), loginCodeObserver);
            accountService.observeLogoutState((LifecycleOwner) innerVideo.getContext(), logoutObserver);
        } else {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity instanceof LifecycleOwner) {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
                accountService.observeLoginCode(lifecycleOwner, loginCodeObserver);
                accountService.observeLogoutState(lifecycleOwner, logoutObserver);
            }
        }
    }

    // Also forces rootView visible. Callers toggle GONE and then VISIBLE to make the texture view
    // show again.
    public void setSurfaceVisibility(int visibility) {
        logState("setSurfaceViewVisible: " + visibility);
        rootView.setVisibility(View.VISIBLE);
        if (views.textureView != null) {
            views.textureView.setVisibility(visibility);
        }
    }

    // true selects drawable m2, the same image bindListeners sets first, and false selects m4.
    // Either way the replay overlay is hidden.
    public void setPlayIcon(boolean isPlayIcon) {
        logState("setPlayIcon:" + isPlayIcon);
        ViewUtils.setViewVisibility(views.replayLayout, View.GONE);
        if (views.playButton != null) {
            if (isPlayIcon) {
                views.playButton.setImageResource(ResourceMapper.mapResourceId(R.drawable.m2));
            } else {
                views.playButton.setImageResource(ResourceMapper.mapResourceId(R.drawable.m4));
            }

        }
    }

    // Shows the replay overlay and leaves full screen so it is reachable. The player's controls
    // are then hidden.
    public void showControls() {
        ViewUtils.setViewVisibility(views.replayLayout, View.VISIBLE);
        com.torravan.android.common.uilibrary.display.ViewUtils.setPaddingOrKeep((View) views.replayButton.getParent(), -3, 0, -3, -3);
        if (isFullScreenVisible()) {
            exitFullScreen();
        }
        if (innerVideo != null) {
            innerVideo.setControlsVisible(false);
        }
    }

    // Zero sizes are ignored, which also avoids a division by zero. Example on a 2340x1080 screen
    // (ratio 2.1667): 1920x1080 (1.7778) becomes 1920x1080, while a 2.4 video becomes 2340x975.
    public void setVideoSize(int width, int height) {
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams layoutParams = views.textureView.getLayoutParams();
            float videoAspectRatio = (float) width / height;
            if (screenAspectRatio <= videoAspectRatio) {
                layoutParams.width = longSide;
                layoutParams.height = (int) (longSide / videoAspectRatio);
            } else {
                layoutParams.width = (int) (shortSide * videoAspectRatio);
                layoutParams.height = shortSide;
            }
            views.textureView.setLayoutParams(layoutParams);
            transitionHelper.setTilt(videoAspectRatio);
        }
    }

    public void setProgress(int progress) {
        if (views.seekBar != null) {
            views.seekBar.setProgress(progress);
        }
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if (views.seekBar != null) {
            views.seekBar.setSecondaryProgress(secondaryProgress);
        }
    }

    // The seek bar is driven as a percentage; onFocusChanged sets it to 100.
    public void updateProgress(long currentMillis, long durationMillis) {
        // The seek bar takes the percentage from ConvertUtils.getPercent, not milliseconds,
        // matching the seek listener that forwards progress values.
        views.durationText.setText(" / " + TimeFormatUtils.formatMillis(durationMillis));
        views.currentTimeText.setText(TimeFormatUtils.formatMillis(currentMillis));
        setProgress(ConvertUtils.getPercent(currentMillis, durationMillis));
    }

    public void updateCurrentTime(long currentPosition) {
        if (views.currentTimeText != null) {
            views.currentTimeText.setText(TimeFormatUtils.formatMillis(currentPosition));
        }
    }

    public void showMediaPlayer() {
        logState("showMediaPlayer");
        // A View may have only one parent. Detaching it first keeps addView from throwing when
        // playerLayout is already attached.
        if (views.playerLayout.getParent() != null) {
            ((ViewGroup) views.playerLayout.getParent()).removeView(views.playerLayout);
        }
        views.container.addView(views.playerLayout);
        ViewUtils.setViewVisibility(views.replayLayout, View.GONE);
    }

    public void showLoading() {
        logState("showLoading");
        views.loadingAnimation.playAnimation();
        views.stateLayout.setVisibility(View.VISIBLE);
        views.loadingLayout.setVisibility(View.VISIBLE);
        views.retryButton.setVisibility(View.GONE);
        views.retryLayout.setVisibility(View.GONE);
        // The VIP icon inside the loading panel is shown only to members.
        ViewUtils.setViewVisibility(views.loadingVipIcon, !MemberAccount.getInstance().isMember() ? View.GONE : View.VISIBLE);
        // A paused player keeps its bottom bar while loading shows. Otherwise the bar is hidden.
        if (innerVideo != null && !innerVideo.isPaused()) {
            hideMask();
        }
    }

    public void dismissLoading() {
        logState("dismissLoading");
        views.loadingAnimation.cancelAnimation();
        views.stateLayout.setVisibility(View.GONE);
        views.loadingLayout.setVisibility(View.GONE);
        // Bottom controls come back only outside full screen. showBottomControls itself still
        // returns early while any overlay is visible.
        if (!isFullScreenVisible()) {
            showBottomControls();
        }
    }

    public void showRetry() {
        logState("showRetry");
        views.stateLayout.setVisibility(View.VISIBLE);
        views.retryButton.setVisibility(View.VISIBLE);
        views.retryLayout.setVisibility(View.VISIBLE);
        views.loadingLayout.setVisibility(View.GONE);
        views.vipEntryLayout.setVisibility(View.GONE);
        // Leaving full screen first lets the retry panel be reached.
        if (isFullScreenVisible()) {
            exitFullScreen();
            setLockIconVisible(false);
        }
        if (innerVideo != null) {
            // exitFullScreen does nothing while locked. So the lock is cleared here and the exit
            // is tried again, and the icon is reset to its unlocked image.
            if (locked) {
                locked = false;
                exitFullScreen();
                views.lockButton.setImageResource(R.drawable.n1);
            } else {
                innerVideo.setControlsVisible(false);
            }
            setLockIconVisible(false);
        }
    }

    public void showError(int errorCode) {
        int id;
        // Error code -9994 gets R.string.ke; every other code, including the 0 from onFirstFrame,
        // gets R.string.pv.
        if (errorCode == -9994) {
            id = R.string.ke;
        } else {
            id = R.string.pv;

        }
        String text = context.getResources().getString(id);
        ViewUtils.setText(views.errorText, text);
    }

    public void dismissRetry() {
        logState("dismissRetry");
        views.stateLayout.setVisibility(View.GONE);
        views.retryButton.setVisibility(View.GONE);
        views.retryLayout.setVisibility(View.GONE);
    }

    // Returns the UI to its idle state and cancels the VIP-tip and member-tip hide runnables.
    // keepScreenRunnable and showLoadingRunnable stay posted.
    public void releaseMediaPlayer() {
        logState("releaseMediaPlayer");
        views.seekBar.setProgress(0);
        views.seekBar.setSecondaryProgress(0);
        views.textureView.setVisibility(View.GONE);
        ViewUtils.setViewVisibility(views.bottomBar, View.GONE);
        ViewUtils.setViewVisibility(views.replayLayout, View.GONE);
        views.durationText.setText(context.getString(R.string.pw));
        views.currentTimeText.setText(context.getString(R.string.oy));
        setCoverVisible(false);
        setClarityVisible(false);
        ViewUtils.setViewVisibility(views.resolutionSelector.getContainer(), View.GONE);
        ViewUtils.setViewVisibility(views.clarityTip, View.GONE);
        ViewUtils.setViewVisibility(views.vipGuideLayout, View.GONE);
        ViewUtils.setViewVisibility(views.vipEntryLayout, View.GONE);
        ViewUtils.setViewVisibility(views.vipTipText, View.GONE);
        ViewUtils.setViewVisibility(views.memberTipText, View.GONE);
        handler.removeCallbacks(hideVipTagRunnable);
        handler.removeCallbacks(hideTitleRunnable);
    }

    // Both conditions must hold: the flag is set and the container is visible. With the container
    // hidden through setContainerVisible, this is false even while fullScreen is true.
    public boolean isFullScreenVisible() {
        if (ViewUtils.isViewVisible(views.container)) {
            return fullScreen;
        }
        return false;
    }

    // Acts only when rootView's layout params are MarginLayoutParams. The expand animation runs
    // only on a false-to-true change of the flag. The lock, auto-lock and clarity settings apply
    // whenever full screen ends up visible, and the title is always hidden.
    public void enterFullScreen(boolean updatePlayIcon, boolean lock) {
        logState("enterFullScreen");
        if (rootView != null) {
            ViewGroup.LayoutParams para = rootView.getLayoutParams();

            if (para instanceof ViewGroup.MarginLayoutParams) {
                // The flag itself, not isFullScreenVisible: with the container hidden (audio-only)
                // the announcement below comes back here through onPlayStateChanged.
                if (!fullScreen) {
                    fullScreen = true;
                    if (innerVideo != null) {
                        innerVideo.onFullScreenChanged(true);
                    }

                    // The loading animation is paused during the transition and resumed in
                    // onAnimationEnd.
                    if (views.loadingAnimation.isAnimating()) {
                        views.loadingAnimation.pauseAnimation();
                    }
                    transitionHelper.expand(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (!views.loadingAnimation.isAnimating()) {
                                views.loadingAnimation.resumeAnimation();
                            }

                            // At the end of the expansion, the VIP entry appears if playback has
                            // completed and nothing is loading.
                            if (hasInnerVideo() && innerVideo.isCompleted2() && !innerVideo.isLoading2()) {
                                AppLog2.logParams("show_member_enter", "section", "vip_fullscreen");
                                ViewUtils.setViewVisibility(views.vipEntryLayout, View.VISIBLE);
                            }

                        }
                    });
                    if (updatePlayIcon) {
                        setPlayIcon(false);
                    }
                    hideMask();
                }

                if (isFullScreenVisible()) {
                    this.locked = lock;
                    setLockIconVisible(false);
                    views.lockButton.setImageResource(this.locked ? R.drawable.n0 : R.drawable.n1);

                    if (!lock) {
                        // Only an unlocked full screen schedules auto-lock. A message already
                        // pending is not removed, and handleMsg drops the duplicates when the
                        // first one fires.
                        handler.sendEmptyMessageDelayed(1025, 10000L);
                    }
                    setClarityVisible(false);
                    ViewUtils.setViewVisibility(views.resolutionSelector.getContainer(), View.GONE);
                }
                ViewUtils.setViewVisibility(views.titleLayout, View.GONE);
                return;
            }
        }
    }

    public void exitFullScreen() {
        //锁定时无法退出全屏
        if (locked) {
            return;
        }
        logState("exitFullScreen");

        // Acts only when the flag is set and the layout params are MarginLayoutParams, so repeated
        // calls are harmless.
        if (rootView != null) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

            if (layoutParams instanceof ViewGroup.MarginLayoutParams && fullScreen) {
                fullScreen = false;
                // setLockIconVisible(false) removes any lock hint at once. The next line then
                // shows the lock button itself for the small layout.
                setLockIconVisible(false);
                ViewUtils.setViewVisibility(views.lockButton, View.VISIBLE);

                if (views.loadingAnimation.isAnimating()) {
                    views.loadingAnimation.pauseAnimation();
                }
                transitionHelper.collapse(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!views.loadingAnimation.isAnimating()) {
                            views.loadingAnimation.resumeAnimation();
                        }
                        showBottomControls();
                        ViewUtils.setViewVisibility(views.titleLayout, View.VISIBLE);
                    }
                });
                // Cancels the pending lock-icon hide and auto-lock, so neither fires after leaving
                // full screen.
                handler.removeMessages(1024);
                handler.removeMessages(1025);

                if (innerVideo != null) {
                    innerVideo.onFullScreenChanged(false);
                    if (innerVideo.isCompleted2()) {
                        ViewUtils.setViewVisibility(views.vipEntryLayout, View.GONE);
                    }

                }

            }
        }
    }

    // Does nothing while the state panel, mobile warning, replay overlay, network error,
    // resolution list or VIP guide is visible. That is why callers hide those overlays before
    // calling it.
    public void showBottomControls() {
        if (!ViewUtils.isViewVisible(views.stateLayout) && !ViewUtils.isViewVisible(views.mobileWarningLayout)) {
            if (!ViewUtils.isViewVisible(views.replayLayout) && !ViewUtils.isViewVisible(views.networkErrorLayout) && !ViewUtils.isViewVisible(views.resolutionSelector.getContainer())) {
                if (!ViewUtils.isViewVisible(views.vipGuideLayout)) {
                    // Before preparation, with loading visible, the bar stays hidden. In full
                    // screen the bar's visibility is left as it is, while its children are always
                    // made visible.
                    boolean noMask = innerVideo != null && !innerVideo.isPrepared() && views.loadingLayout.getVisibility() == View.VISIBLE;
                    if (noMask) {
                        views.bottomBar.setVisibility(View.GONE);
                    } else if (!isFullScreenVisible()) {
                        views.bottomBar.setVisibility(View.VISIBLE);
                    }
                    views.seekBar.setVisibility(View.VISIBLE);
                    views.durationText.setVisibility(View.VISIBLE);
                    views.currentTimeText.setVisibility(View.VISIBLE);
                    views.clarityButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

    }

    public void hideMask() {
        views.bottomBar.setVisibility(View.GONE);
    }

    // Returns early if the warning is already visible. The size comes from the stream
    // VideoSelector.selectNearest picks for 0. Bytes are rounded up to whole MB, so 52,428,801
    // bytes shows as 51.
    public void showSizeWarning(VideoRef videoModel) {
        if (views.mobileWarningLayout != null && videoModel != null) {
            VideoInfo ps = VideoSelector.selectNearest(videoModel, 0);
            if (ps != null) {
                if (views.mobileWarningLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                hideMask();
                double size = ps.size * 1.0D;
                int sizeMb = (int) Math.ceil(size / 1048576.0D);
                String sizeStr = context.getResources().getString(R.string.q4) + sizeMb + context.getResources().getString(R.string.q1) + context.getResources().getString(R.string.pz);

                ViewUtils.setViewVisibility(views.mobileWarningLayout, View.VISIBLE);
                ViewUtils.setText(views.mobileWarningText, sizeStr);
                // Leaves full screen and hides the player's controls so the warning and its
                // continue button are reachable.
                if (isFullScreenVisible()) {
                    exitFullScreen();
                }
                if (innerVideo != null) {
                    innerVideo.setControlsVisible(false);
                }
            }
        }
    }

    public void hideSizeWarning() {
        ViewUtils.setViewVisibility(views.mobileWarningLayout, View.GONE);
    }

    public boolean isSizeWarningShowing() {
        if (views.mobileWarningLayout != null) {
            return views.mobileWarningLayout.getVisibility() == View.VISIBLE;
        } else {
            return false;
        }

    }

    public void clearView() {
        logState("clearView");
        // Only drops the dialog references held by the shared ViewHolder. No dialog is dismissed
        // here.
        views.dialog = null;
        views.dialogProgressBar = null;
        views.extraDialog = null;
        views.extraProgressBar = null;
        views.dialogImage = null;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        // Any direct call cancels the delayed screen-off posted by onFocusChanged, so a new play or
        // pause overrides it.
        handler.removeCallbacks(keepScreenRunnable);
        LogManager.log("setKeepScreenOn:" + keepScreenOn);
        rootView.setKeepScreenOn(keepScreenOn);
    }

    // Hides the bottom bar and the player's controls, then shows the message. A new retry listener
    // replaces the previous one on each call.
    public void showNetworkError(String message, boolean isOffLine, String offLineMessage) {
        hideMask();

        if (innerVideo != null) {
            innerVideo.setControlsVisible(false);
        }
        ViewUtils.setViewVisibility(views.networkErrorLayout, View.VISIBLE);
        ViewUtils.setText(views.networkErrorText, message);
        //给播放重试的点击事件
        views.networkRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                innerVideo.retryPlayback();
                hideErrorView();
            }
        });
        // The animation shows only when the device is not offline. The offline text is set in both
        // cases.
        if (!isOffLine) {
            ViewUtils.setViewVisibility(views.networkErrorAnimation, View.VISIBLE);

        } else {
            ViewUtils.setViewVisibility(views.networkErrorAnimation, View.GONE);

        }
        ViewUtils.setText(views.offlineText, offLineMessage);
        ViewUtils.setViewVisibility(views.vipGuideLayout, View.GONE);
    }

    // The network panel is hidden before showBottomControls, whose overlay check would otherwise
    // return early.
    public void hideErrorView() {
        if (innerVideo != null) {
            innerVideo.setControlsVisible(true);
        }
        ViewUtils.setViewVisibility(views.networkErrorLayout, View.GONE);
        showBottomControls();
    }

    public void setCoverVisible(boolean visible) {
        ViewUtils.setViewVisibility(views.coverImage, !visible ? View.GONE : View.VISIBLE);
    }

    // Hiding the container also makes isFullScreenVisible return false, which affects every
    // full-screen branch in this class.
    public void setContainerVisible(boolean visible) {
        if (views != null) {
            ViewUtils.setViewVisibility(views.container, !visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void handleMsg(Message message) {
        if (message == null) {
            return;
        }
        logState("handleMsg msg.what: " + message.what);
        // 1024: hide lock icon, 1025: auto lock, 1026: hide resolution list, 1027: hide clarity tip
        switch (message.what) {
            case 1024:
                // Removing the remaining messages of the same kind means a burst of sends is
                // handled once, timed from the earliest one.
                handler.removeMessages(1024);
                setLockIconVisible(false);
                break;
            case 1025:
                handler.removeMessages(1025);
                // Auto-lock applies only if full screen is still visible when the message arrives.
                if (isFullScreenVisible() && innerVideo != null) {
                    innerVideo.setErrorVisible(true, "auto_lock");
                }
                break;
            case 1026:
                handler.removeMessages(1026);
                views.resolutionSelector.setContainerVisible(false);
                showBottomControls();
                // falls through
            case 1027:
                handler.removeMessages(1027);
                ViewUtils.setViewVisibility(views.clarityTip, View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The player layout is attached before sizing, and loading stays visible until onPrepared
        // or onRenderStart dismisses it.
        showMediaPlayer();
        setVideoSize(width, height);
        showLoading();
    }

    @Override
    public void onMuteChanged(boolean value) {
        // Shows loading over a playing state and keeps the screen on. The surface is toggled to
        // force the texture view to show again.
        showLoading();
        hideMask();
        setPlayIcon(false);
        setKeepScreenOn(true);
        setSurfaceVisibility(View.GONE);
        setSurfaceVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared() {
        showMediaPlayer();
        setSurfaceVisibility(View.GONE);
        setSurfaceVisibility(View.VISIBLE);
        hideMask();
        dismissLoading();
    }

    // Uses the player's VideoInfo dimensions to size the texture view. With no player at all, it
    // shows the retry state instead.
    @Override
    public void onAdStart() {
        if (hasInnerVideo()) {
            VideoInfo videoInfo = innerVideo.getLayout();
            if (innerVideo.getPlayerController() != null && videoInfo != null) {
                setVideoSize(videoInfo.width, videoInfo.height);
                // Cached so onAdEnd can size the video to the container.
                videoWidth = videoInfo.width;
                videoHeight = videoInfo.height;
            }
        } else {
            dismissLoading();
            showRetry();
        }
    }

    @Override
    public void onAdEnd() {
        if (hasInnerVideo() && innerVideo.getVideoInfo() != null) {
            AlbumVideoInfo videoEntity = innerVideo.getVideoInfo();
            // Once the ad ends, the episode's cover, resolution list, title and clarity button are
            // restored.
            updateCoverVisible(videoEntity);
            setDefinitions(innerVideo.getResolutions(), innerVideo.getCurrentUrl());
            setEpisodeTitle(videoEntity.getEpisodeTitle());
            setClarityVisible(true);
            // A member watching a VIP album sees the VIP tip for 5 s, only the first time this
            // runs, because the runnable field is never reset.
            if (MemberAccount.getInstance().isMember() && innerVideo.getVideoInfo().getCurrAlbum() != null
                    && innerVideo.getVideoInfo().getCurrAlbum().isVipAlbum() && hideVipTagRunnable == null) {
                ViewUtils.setViewVisibility(views.vipTipText, View.VISIBLE);
                hideVipTagRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setViewVisibility(views.vipTipText, View.GONE);
                    }
                };
                handler.postDelayed(hideVipTagRunnable, 5000L);
            }
        }
        // A completed video in full screen shows the VIP entry and logs its exposure.
        if (hasInnerVideo() && innerVideo.isCompleted2() && isFullScreenVisible()) {
            AppLog2.logParams("show_member_enter", "section", "vip_fullscreen");
            ViewUtils.setViewVisibility(views.vipEntryLayout, View.VISIBLE);
        }
        dismissLoading();
        // Uses the dimensions cached by onAdStart, so the cover and VIP-entry margins follow the
        // new aspect. For example, 1920x1080 gives 1.7778.
        if (videoWidth != 0 && videoHeight != 0) {
            setVideoAspect((float) videoWidth / videoHeight);
            updateCoverParams();
            updateControlsMargin();
        }
    }

    private void setEpisodeTitle(String title) {
        views.titleText.setText(title);
        // The title is hidden in full screen and shown otherwise.
        ViewUtils.setViewVisibility(views.titleLayout, isFullScreenVisible() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSwitchEpisode() {
        // The screen may turn off while the next episode buffers. onRenderStart turns keep-on back
        // on.
        setKeepScreenOn(false);
        // Loading only appears if buffering lasts longer than 500 ms; onRenderStart and onUnlock
        // cancel it.
        handler.postDelayed(showLoadingRunnable, 500L);
    }

    @Override
    public void onRenderStart() {
        // Cancels the pending delayed loading, so a quick render never shows it.
        setKeepScreenOn(true);
        handler.removeCallbacks(showLoadingRunnable);
        dismissLoading();
    }

    @Override
    public void onVideoResume() {
        setPlayIcon(false);
        setKeepScreenOn(true);
        // Restarts the loading animation if the panel is still visible but the animation was
        // stopped.
        if (ViewUtils.isViewVisible(views.loadingLayout) && !views.loadingAnimation.isAnimating()) {
            views.loadingAnimation.playAnimation();
        }
    }

    @Override
    public void onComplete() {
        // Shows the bottom controls and the m2 icon, and lets the screen turn off. The loading
        // animation is stopped if its panel is visible.
        showBottomControls();
        setPlayIcon(true);
        setKeepScreenOn(false);
        if (ViewUtils.isViewVisible(views.loadingLayout)) {
            views.loadingAnimation.cancelAnimation();
        }
    }

    @Override
    public void onBufferUpdate(int percent) {
        setSecondaryProgress(percent);
    }

    @Override
    public void onRangeChanged(long current, long duration) {
        // Ignored during a drag, so the thumb stays where the user holds it.
        if (!seeking) {
            refreshProgress(current, duration);
        }
    }

    @Override
    public void onVolumeChanged(int value) {
        // Skipped while the resolution list is open or before preparation.
        if (hasInnerVideo()) {
            if (views.resolutionSelector.isContainerShown()) {
                return;
            }
            if (innerVideo.isPrepared()) {
                // The old hide message is removed first, so the tip stays for 3 s after the latest
                // call.
                handler.removeMessages(1027);
                ViewUtils.setViewVisibility(views.clarityTip, View.GONE);
                ViewUtils.setViewVisibility(views.clarityTip, View.VISIBLE);
                SpannableString spannableString = new SpannableString(new StringBuffer().append(context.getString(R.string.ou))
                        .append(ResolutionUtils.label(innerVideo.getCurrentUrl())).append(context.getString(R.string.ov)));
                // Colours characters 6 to 9 of the text built from R.string.ou, the current
                // resolution label and R.string.ov.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bk)), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                views.clarityTip.setText(spannableString);
                handler.sendEmptyMessageDelayed(1027, 3000L);
            }
        }
    }

    @Override
    public void onRelease() {
        showBottomControls();
    }

    @Override
    public void onFocusChanged(boolean value, boolean showVipGuide) {
        // The screen is kept on for 5 more seconds unless a setKeepScreenOn call cancels this
        // first.
        handler.postDelayed(keepScreenRunnable, 5000L);
        setPlayIcon(true);
        // Fills the seek bar; with progress as a percentage, 100 is the end.
        setProgress(100);
        dismissLoading();
        // When value is false, the UI leaves full screen and shows the replay overlay.
        if (!value) {
            if (isFullScreenVisible()) {
                exitFullScreen();
            }
            hideMask();
            showControls();
        }
        if (showVipGuide) {
            showVipGuide();
        }
    }

    @Override
    public void onEnterBackground() {
        // Resetting the flag lets the next cellular check warn again after returning from
        // background.
        mobileWarningShown = false;
        hideSizeWarning();
        releaseMediaPlayer();
        clearView();
    }

    @Override
    public boolean isKeyHandled(int errorCode) {
        // Always returns false after showing the error and retry UI.
        showErrorState(errorCode);
        return false;
    }

    @Override
    public void onTimeUpdate(long current, long duration) {
        updateProgress(current, duration);
    }

    @Override
    public void onFirstFrame() {
        // Code 0 selects the generic error text in showError.
        showErrorState(0);
    }

    @Override
    public void onSeekComplete() {
        if (!isFullScreenVisible()) {
            // Enters full screen unlocked; the play icon is updated only when the player reports
            // isFullscreen.
            enterFullScreen(hasInnerVideo() && innerVideo.isFullscreen(), false);
        }
    }

    @Override
    public void onPlayStateChanged(boolean full) {
        if (full) {
            // Enters full screen locked.
            enterFullScreen(hasInnerVideo() && innerVideo.isFullscreen(), true);
        } else {
            // The lock is cleared first, because exitFullScreen returns at once while locked is
            // true.
            locked = false;
            exitFullScreen();
        }
    }

    @Override
    public void onSeek(long position) {
        updateCurrentTime(position);
    }

    @Override
    public boolean isInteractive() {
        // True means playback must wait for the mobile-data warning. Computing it can itself show
        // the warning or a toast.
        return shouldBlockForMobileData();
    }

    @Override
    public boolean isLive() {
        // Reports whether the VIP guide is visible.
        return ViewUtils.isViewVisible(views.vipGuideLayout);
    }

    @Override
    public void onFullscreenChanged(boolean reset) {
        hideSizeWarning();
        // Only a true argument re-arms the mobile-data warning. A false one just hides it.
        if (reset) {
            mobileWarningShown = false;
        }
    }

    @Override
    public boolean isSeekable() {
        // Returns true whenever full screen was visible, even if a lock stopped the exit.
        if (isFullScreenVisible()) {
            exitFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void onError(String message, boolean isOffLine, String offLineMessage) {
        showNetworkError(message, isOffLine, offLineMessage);
    }

    @Override
    public void onLock() {
        hideErrorView();
    }

    @Override
    public void onReadyChanged(boolean visible) {
        setContainerVisible(visible);
    }

    public void onMemberTipShown() {
        // Each call replaces the field. onUnlock and releaseMediaPlayer can only cancel the most
        // recently posted instance.
        hideTitleRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.setViewVisibility(views.memberTipText, View.GONE);
            }
        };
        handler.postDelayed(hideTitleRunnable, 5000L);
    }

    @Override
    public void onUnlock() {
        // Cancels all four posted runnables. Messages 1024 to 1027 are left queued.
        handler.removeCallbacks(hideVipTagRunnable);
        handler.removeCallbacks(keepScreenRunnable);
        handler.removeCallbacks(showLoadingRunnable);
        handler.removeCallbacks(hideTitleRunnable);
    }

    // Leaves full screen and hides the bottom bar, VIP entry and lock button so the guide stands
    // alone.
    private void showVipGuide() {
        if (isFullScreenVisible()) {
            exitFullScreen();
        }
        hideMask();
        ViewUtils.setViewVisibility(views.vipGuideLayout, View.VISIBLE);
        ViewUtils.setViewVisibility(views.vipEntryLayout, View.GONE);
        ViewUtils.setViewVisibility(views.lockButton, View.GONE);
        if (ViewUtils.isViewVisible(views.vipDetailButton)) {
            // A pulse from scale 1.0 to 1.05 around the centre, 500 ms each way, repeated forever.
            // clearAnimation restarts it from 1.0 on each call.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500L);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            views.vipDetailButton.clearAnimation();
            views.vipDetailButton.startAnimation(animation);
        }
        KidSoundPlayer.getInstance().playSound("ggl_vip_video");
        AppLog2.logParams("show_member_enter", "section", "vip_detail");
    }

    private void updateCoverVisible(AlbumVideoInfo videoEntity) {
        // The cover shows when the setting forces it or the video is long. It is hidden only for a
        // short video with the setting off.
        if (AppSettings.getInstance().showCoverAlways.isEnabled()) {
            setCoverVisible(true);
        } else if (!videoEntity.isLongVideo()) {
            setCoverVisible(false);
        } else {
            setCoverVisible(true);
        }
    }

    private void showErrorState(int errorCode) {
        // Loading and the bottom bar go first. showError fills in the text, and showRetry then
        // reveals the panel.
        dismissLoading();
        hideMask();
        showError(errorCode);
        showRetry();
    }

    private void refreshProgress(long current, long duration) {
        updateProgress(current, duration);
    }

    /**
     * Returns true when playback has to wait because the user is on mobile data.
     */
    protected final boolean shouldBlockForMobileData() {
        // The check applies only when a player with a controller exists, is not muted and is not
        // playing. Otherwise nothing blocks.
        if (BaseApplication.getInstance() != null && innerVideo != null && !innerVideo.isMuted()
                && innerVideo.getPlayerController() != null && !innerVideo.isPlaying()) {
            // While the warning is still visible, playback keeps waiting.
            if (isSizeWarningShowing()) {
                return true;
            }
            // Once the warning has been shown, playback is no longer blocked until onEnterBackground, or
            // onFullscreenChanged(true), resets the flag.
            if (mobileWarningShown) {
                return false;
            }
            VideoInfo videoInfo = innerVideo.getLayout();
            VideoRef videoModel = innerVideo.getPlayerController();
            if (videoInfo != null && videoModel != null) {
                // a local file needs no network
                if (!TextUtils.isEmpty(videoInfo.mainUrl) && videoInfo.mainUrl.charAt(0) == '/') {
                    return false;
                }
                NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
                // Only a connection that is neither WIFI nor NONE counts as mobile data. With no
                // network, nothing is shown and playback is not blocked.
                if (type != NetworkUtils.NetworkType.WIFI && type != NetworkUtils.NetworkType.NONE) {
                    if (!AppConfig.getInstance().isMobileDataAllowed()) {
                        showSizeWarning(videoModel);
                        mobileWarningShown = true;
                        // The warning is shown and true is returned, which makes isInteractive
                        // stop playback.
                        return mobileWarningShown;
                    }
                    if (videoInfo != null) {
                        // With mobile data allowed, every check on cellular shows the size toast
                        // and lets playback go on.
                        showMobileDataToast(context, videoInfo.size);
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    private void showMobileDataToast(Context context, long size) {
        // Bytes are rounded up to whole MB. For example, 10,485,761 bytes shows as 11.
        int sizeMb = (int) Math.ceil(size * 1.0 / 1048576.0D);
        ToastUtils.showTextDefault(context,
                context.getString(R.string.q4) + context.getString(R.string.q2) + sizeMb + context.getString(R.string.q0));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        logState("onSurfaceTextureAvailable");
        // A Surface is created only when a player is set. If the texture becomes available
        // earlier, no surface is handed over.
        if (hasInnerVideo()) {
            surface = new Surface(surfaceTexture);
            innerVideo.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        logState("onSurfaceTextureDestroyed");
        if (hasInnerVideo()) {
            // The player gives up the surface before it is released. Nulling the field means the
            // next available texture creates a new one.
            innerVideo.releaseSurface(surface);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets TextureView release the SurfaceTexture after this callback.
        return true;
    }

    private void logState(String state) {
        Logger.d("VideoPlay", "Video MediaPlayLayout " + state);
    }

    public void scaleLoadingViews(float scale) {
        if (views != null) {
            // Each base size is multiplied by scale and truncated. For example, scale 0.5 halves
            // them, and the loading text becomes 5 in setTextSize's default sp unit.
            ViewUtils.updateLayout(views.loadingAnimation, (int) (leftPaddingPx * scale), (int) (topPaddingPx * scale));
            ViewUtils.updateLayout(views.loadingVipIcon, (int) (iconWidthPx * scale), (int) (iconHeightPx * scale));
            if (views.loadingText != null) {
                views.loadingText.setTextSize(scale * 10.0f);
            }
        }
    }

    // Only visible tips are moved. Their left margin becomes 30 dp times scale, and the params are
    // changed in place.
    public void scaleTipMargins(float scale) {
        if (views != null) {
            scaleLeftMargin(scale, views.vipTipText);
            scaleLeftMargin(scale, views.memberTipText);
        }
    }

    private void scaleLeftMargin(float scale, View view) {
        if (ViewUtils.isViewVisible(view)) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).leftMargin = (int) (ViewUtils.dip2Px(context, 30.0f) * scale);
            }
        }
    }

    public void setCoverCornerRadius(float radius) {
        if (views == null) {
            return;
        }
        views.playerLayout.setCornerRadius(radius);
    }

    // A false centerInParent removes CENTER_IN_PARENT. A true one leaves the existing rule as it
    // is, unlike setCenterInParent, which adds it.
    void layoutVideo(int width, int height, int leftMargin, int topMargin, boolean centerInParent) {
        if (views == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) views.container.getLayoutParams();
        if (!centerInParent) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        }
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        views.container.setLayoutParams(layoutParams);
    }

    public void setCenterInParent(boolean center) {
        if (views == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) views.container.getLayoutParams();
        if (!center) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        views.container.setLayoutParams(layoutParams);
    }

    // Scales from the size measured in bindViews, so repeated calls do not compound. For example,
    // 300x200 at 1.5 gives 450x300, and the margins are then reapplied.
    public void scaleCover(float scale) {
        if (views == null || views.coverImage == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = views.coverImage.getLayoutParams();
        layoutParams.width = (int) (coverWidth * scale);
        layoutParams.height = (int) (coverHeight * scale);
        setCoverLayoutParams(layoutParams);
    }

    // The pivot is the top-left corner, so the lock button grows or shrinks toward that corner.
    // With toSmall, scale goes from 0.65 at fraction 0 to 1.0 at 1; otherwise from 1.0 to 0.65. At
    // fraction 0.5 both give 0.825, and the left margin is 30 dp times the same factor.
    void animateLogoScale(boolean toSmall, float fraction) {
        float baseMargin = ViewUtils.dip2Px(BaseApplication.getInstance(), 30.0f);
        ViewGroup.MarginLayoutParams layoutParams = null;
        if (views.lockButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) views.lockButton.getLayoutParams();
        }
        views.lockButton.setPivotX(0);
        views.lockButton.setPivotY(0);
        if (toSmall) {
            views.lockButton.setScaleX(0.65f + fraction * (1f - 0.65f));
            views.lockButton.setScaleY(0.65f + fraction * (1f - 0.65f));
            if (layoutParams != null) {
                layoutParams.leftMargin = (int) ((baseMargin * (0.65f + fraction * (1f - 0.65f))));
            }
        } else {
            views.lockButton.setScaleX(1f - fraction * (1f - 0.65f));
            views.lockButton.setScaleY(1f - fraction * (1f - 0.65f));

            if (layoutParams != null) {
                layoutParams.leftMargin = (int) ((baseMargin * (1f - fraction * (1f - 0.65f))));
            }
        }
        if (layoutParams != null) {
            views.lockButton.setLayoutParams(layoutParams);
        }

    }

    // Fits the texture view inside the container's layout-param size. On a 2.1667 screen, a 2.4
    // video in 1920x1080 becomes 1920x800, while a 1.7778 video becomes 1920x1080.
    public void setVideoAspect(float videoAspect) {
        if (views == null) {
            return;
        }
        videoAspectRatio = videoAspect;
        ViewGroup.LayoutParams layoutParams = views.container.getLayoutParams();
        int maxHeight = layoutParams.height, maxWidth = layoutParams.width;
        ViewGroup.LayoutParams surfaceLayoutParams = views.textureView.getLayoutParams();
        if (screenAspectRatio <= videoAspectRatio) {
            surfaceLayoutParams.width = maxWidth;
            surfaceLayoutParams.height = (int) (maxWidth / videoAspect);
        } else {
            surfaceLayoutParams.width = (int) (maxHeight * videoAspect);
            surfaceLayoutParams.height = maxHeight;
        }
        views.textureView.setLayoutParams(surfaceLayoutParams);
    }

    public void updateCoverParams() {
        if (views == null || views.coverImage == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = views.coverImage.getLayoutParams();
        setCoverLayoutParams(layoutParams);
    }

    // A video wider than the screen ratio offsets the VIP entry from the top; otherwise it offsets
    // it from the left, both by calcCoverMargin.
    public void updateControlsMargin() {

        ViewGroup.LayoutParams layoutParams = views.vipEntryLayout.getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        if (screenAspectRatio <= videoAspectRatio) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = calcCoverMargin();
            views.vipEntryLayout.setLayoutParams(layoutParams);
        } else {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = calcCoverMargin();
            views.vipEntryLayout.setLayoutParams(layoutParams);
        }
    }

    public void setDefinitions(SparseArray<String> definitions, String definitionName) {

        // The button is grey when one or no definitions exist and -1 (opaque white) otherwise. A
        // null array leaves the colour unchanged.
        views.clarityButton.setText(ResolutionUtils.label(definitionName));
        if (definitions != null) {
            if (definitions.size() <= 1) {
                views.clarityButton.setTextColor(ContextCompat.getColor(context, R.color.cy));
            } else {
                views.clarityButton.setTextColor(-1);
            }
        }

        if (hasInnerVideo()) {
            // While playing, the button is greyed and the list is not repopulated.
            if (innerVideo.isPlaying()) {
                views.clarityButton.setTextColor(ContextCompat.getColor(context, R.color.cy));

            } else {
                views.resolutionSelector.populate(definitions, definitionName);
                // After completion, a logged-out user on "1080p" has that item disabled.
                if (innerVideo.isCompleted2() && !AccountHelper.isLoggedIn() && definitionName.equals("1080p")) {
                    views.resolutionSelector.updateItem("1080p", false);
                }
            }
        }
    }

    public void setClarityVisible(boolean visible) {
        // The button is never shown in full screen, whatever the argument.
        ViewUtils.setViewVisibility(views.clarityButton, !visible || fullScreen ? View.GONE : View.VISIBLE);
    }

    void setLockIconVisible(boolean show) {
        if (views == null || views.lockButton == null) {
            return;
        }
        // Showing the icon may also add the first-lock hint, and hiding it removes the hint
        // without animation.
        if (show) {
            showLockHint();
        } else {
            hideLockHint(false);
        }
        ViewUtils.setViewVisibility(views.lockButton, show ? View.VISIBLE : View.GONE);
    }

    public void showLockHint() {

        // The hint appears once: only when none exists, the guide flag is on and the layout is
        // locked. The flag is then cleared, so it never returns.
        if (lockHintView == null && context != null && views != null) {
            if (AppSettings.getInstance().gglFirstLockGuide.isEnabled() && locked) {
                final RelativeLayout albumLayout = views.playerLayout;
                final View mLockButton = views.lockButton;
                if (mLockButton != null && albumLayout != null) {
                    lockHintView = LayoutInflater.from(context).inflate(R.layout.ex, albumLayout, false);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Placed directly below the lock button inside playerLayout. Tapping it
                    // dismisses it with animation.
                    params.addRule(RelativeLayout.BELOW, mLockButton.getId());
                    lockHintView.setLayoutParams(params);
                    albumLayout.addView(lockHintView);

                    lockHintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideLockHint(true);
                        }
                    });

                    AppSettings.getInstance().gglFirstLockGuide.setFlag(false);
                    ViewUtils.setViewVisibility(lockHintView, View.VISIBLE);

                    animateIn(lockHintView);

                }
            }
        }
    }

    // The whole animation takes 400 ms, starting from scale 0, so the view appears from nothing.
    private void animateIn(View targetView) {
        if (targetView == null) {
            return;
        }

        // 第一阶段：放大到1.1倍 (0ms-200ms)
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1.1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(targetView, "scaleY", 0f, 1.1f);

        AnimatorSet scaleUpSet = new AnimatorSet();
        scaleUpSet.setDuration(200);
        scaleUpSet.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1.0f));
        scaleUpSet.playTogether(scaleUpX, scaleUpY);

        // 第二阶段：缩小到1.0倍 (200ms-400ms)
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.1f, 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.1f, 1.0f);

        AnimatorSet scaleDownSet = new AnimatorSet();
        scaleDownSet.setDuration(200);
        scaleDownSet.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f));
        scaleDownSet.playTogether(scaleDownX, scaleDownY);

        // 链接两个动画阶段
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.play(scaleUpSet).before(scaleDownSet);

        finalSet.start();
    }

    // Waits 100 ms, then shrinks to scale 0 over 200 ms before the listener runs.
    private void animateOut(View targetView, final AnimatorListenerAdapter listener) {
        if (targetView == null) {
            return;
        }

        // 缩放到0倍
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(PathInterpolatorCompat.create(0.26f, 0f, 0.6f, 0.2f));
        animatorSet.setStartDelay(100); // 延迟出场

        animatorSet.playTogether(scaleX, scaleY);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    public void hideLockHint(boolean animated) {
        if (lockHintView == null) {
            return;
        }

        // With no animation the hint is detached at once. With animation it is detached when the
        // animation ends.
        if (!animated) {
            // 直接隐藏
            ViewUtils.setViewVisibility(lockHintView, View.GONE);
            views.playerLayout.removeView(lockHintView);
            lockHintView = null;
        } else {
            // 带动画隐藏
            animateOut(lockHintView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Checked again because a non-animated call may have removed the hint before
                    // the animation finished.
                    if (lockHintView != null) {
                        ViewUtils.setViewVisibility(lockHintView, View.GONE);
                        views.playerLayout.removeView(lockHintView);
                        lockHintView = null;
                    }
                }
            });
        }
    }

    private void setCoverLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        // A video wider than the screen ratio offsets the cover from the top; otherwise it offsets
        // it from the right.
        if (screenAspectRatio <= videoAspectRatio) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = calcCoverMargin();
            views.coverImage.setLayoutParams(layoutParams);
        } else {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = calcCoverMargin();
            views.coverImage.setLayoutParams(layoutParams);
        }
    }

    // Half the leftover space between the container and the texture view. On a 2.1667 screen, a
    // 2340x1080 container with a 1920x1080 texture gives (2340-1920)/2 = 210, and a 2340x975
    // texture gives (1080-975)/2 = 52 after integer division. A zero texture size returns 0.
    private int calcCoverMargin() {

        if (views.container != null && views.textureView != null) {
            ViewGroup.LayoutParams layoutParams = views.container.getLayoutParams();
            int containerWidth = layoutParams.width;
            int containerHeight = layoutParams.height;
            layoutParams = views.textureView.getLayoutParams();
            int videoWidth = layoutParams.width;
            int videoHeight = layoutParams.height;
            if (videoWidth == 0 || videoHeight == 0) {
                return 0;
            }
            if (screenAspectRatio <= videoAspectRatio) {
                return (containerHeight - videoHeight) / 2;
            } else {
                return (containerWidth - videoWidth) / 2;
            }
        }
        return 0;
    }

    public void setTipTextValue(String text) {
        if (views != null && views.tipText != null) {
            // The text is inserted into R.string.mj with String.format.
            views.tipText.setText(String.format(context.getResources().getString(R.string.mj), text));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    // Every view bindViews finds is stored here. bindViews does not set the dialog and
    // progress-bar fields; clearView sets them to null.
    public static class ViewHolder {
        View replayLayout;
        DrawableButton replayButton;
        View mobileWarningLayout;
        KidFontTextView mobileWarningText;
        View mobileContinueButton;
        Dialog dialog;
        ProgressBar dialogProgressBar;
        Dialog extraDialog;
        ProgressBar extraProgressBar;
        ImageView dialogImage;
        View networkErrorLayout;
        KidFontTextView networkErrorText;
        View networkRetryButton;
        KidFontTextView offlineText;
        LottieAnimationView networkErrorAnimation;
        KidFontTextView tipText;
        KidFontTextView vipTipText;
        LinearLayout vipGuideLayout;
        FrameLayout vipDetailButton;
        KidFontTextView vipDetailText;
        KidFontTextView memberTipText;
        public ViewGroup container;
        public TextureView textureView;
        public ImageView coverImage;
        public LottieAnimationView loadingAnimation;
        public KidFontTextView loadingText;
        public ImageView loadingVipIcon;
        public RoundRelativeLayout playerLayout;
        public KidFontTextView clarityButton;
        public ResolutionSelector resolutionSelector;
        public KidFontTextView clarityTip;
        public LinearLayout vipEntryLayout;
        public KidFontTextView vipEntryText;
        View titleLayout;
        KidFontTextView titleText;
        View bottomBar;
        ImageView playButton;
        SeekBar seekBar;
        KidFontTextView durationText;
        KidFontTextView currentTimeText;
        View stateLayout;
        View loadingLayout;
        View retryButton;
        View retryLayout;
        KidFontTextView retryTitle;
        KidFontTextView errorText;
        ImageView lockButton;
    }
}
