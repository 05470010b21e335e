/*
 * Drives a feed header cell made of Lottie views, an icon, a badge and text views, whose layout
 * follows the feedHeaderStyle setting read once at construction. The constructor wires clicks,
 * applies one of two layouts and starts a fetch of business activities that runs on a
 * PriorityTaskSchedulers scheduler and reports on the main thread. There, onNext, onCompleted and
 * onError decide which views show. Timed messages handled in handleMsg replay animations every 6
 * or 60 seconds. playAnimation swaps other compositions onto dragonAnim and returns it to the main
 * dragon afterwards.
 */
package com.torravan.android.business.feed.operate.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.feed.FeedActionListener;
import com.torravan.android.business.feed.FeedClickHandler;
import com.torravan.android.business.feed.operate.FeedOperateHelper;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.common.uilibrary.display.CompositionCache;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.network.support.NetworkStateManager;

/**
 * The bound data and position are never read; onBind only refreshes animations and timers from the
 * holder's own fields, and the activities come from the holder's own fetch.
 */
public class MainDragonViewHolder extends AnimatedImpressionAdapter.DataViewHolder<Object> implements CollectionHelper.CollectionCallback {
    /**
     * When this hook is set and its fix call returns non-null, each guarded method skips its body,
     * or returns the result's value where the method has a return type.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Shared by all instances and overwritten by each holder that starts or restarts a fetch, so
     * it holds the subscription of the last one to do so.
     */
    public static Subscription subscription;
    /**
     * This holder's own fetch; onBind unsubscribes it and starts a new one only while it is still
     * live.
     */
    private Subscription ownSubscription;
    /**
     * Built lazily on the first playAnimation that finds a cached composition, then reused for
     * every later play.
     */
    private Animator.AnimatorListener animatorListener;
    /**
     * Null until onNext stores the fetched array; the cell click does nothing while it is null or
     * empty.
     */
    Api.BusinessActivity[] activities;

    View cellContainer;

    View entryLayout;

    KidFontTextView titleText;
    /**
     * Created with this holder as its callback, so messages 10001, 10002 and 10003 posted here
     * arrive in handleMsg. The periodic reschedules there and in loadHandAnimation remove the
     * pending message first, so one copy stays queued.
     */
    final CollectionHelper handler;
    private KidFontTextView subtitleText;
    KidFontTextView actionText;
    BaseClickListener clickListener;
    final LottieAnimationView dragonAnim;
    final LottieAnimationView handAnim;
    /**
     * Read once here; when false, no replay timer in handleMsg plays anything, and the dragon is
     * reset to its first frame instead of playing.
     */
    final boolean animEnabled;
    private final LottieAnimationView leftAnim;
    private final LottieAnimationView rightAnim;
    final AsyncImageView iconImage;
    final ImageView badgeImage;
    FeedClickHandler clickHandler;
    /**
     * Read once from AppSettings; the background fetch and all three subscriber callbacks branch
     * on it, so it stays fixed for the holder's life.
     */
    boolean useNewStyle;


    public MainDragonViewHolder(ViewGroup group) {
        super(group, R.layout.dz);
        this.handler = new CollectionHelper(this);
        // Attached to cellContainer here and to iconImage in onNext; it logs and opens the stored
        // activities only when at least one was fetched.
        this.clickListener = new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if ((fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) && MainDragonViewHolder.this.activities != null && MainDragonViewHolder.this.activities.length > 0) {
                    AppLog2.log("click_operation_list");
                    FeedOperateHelper.openOperationActivities(MainDragonViewHolder.this.activities);
                }

            }
        };
        // These three views, the two side animations and entryLayout all share clickHandler, while
        // cellContainer uses clickListener.
        View view = this.findView(R.id.rh);
        View view1 = this.findView(R.id.ri);
        View view2 = this.findView(R.id.rg);
        this.cellContainer = this.findView(R.id.rj);
        this.dragonAnim = (LottieAnimationView) this.findView(R.id.rp);
        this.handAnim = (LottieAnimationView) this.findView(R.id.rt);
        this.leftAnim = (LottieAnimationView) this.findView(R.id.rl);
        this.rightAnim = (LottieAnimationView) this.findView(R.id.rq);
        this.entryLayout = this.findView(R.id.rn);
        this.titleText = (KidFontTextView) this.findView(R.id.rk);
        this.subtitleText = (KidFontTextView) this.findView(R.id.rm);
        this.actionText = (KidFontTextView) this.findView(R.id.ro);
        this.iconImage = (AsyncImageView) this.findView(R.id.rr);
        this.badgeImage = (ImageView) this.findView(R.id.rs);
        // The parent's context must implement FeedActionListener; otherwise this cast throws
        // ClassCastException during construction.
        this.clickHandler = new FeedClickHandler((FeedActionListener) group.getContext());
        ViewUtils.setClickListenerWrapper(view1, this.clickHandler);
        ViewUtils.setClickListenerWrapper(view2, this.clickHandler);
        ViewUtils.setClickListenerWrapper(view, this.clickHandler);
        ViewUtils.setClickListenerWrapper(this.cellContainer, this.clickListener);
        ViewUtils.setClickListenerWrapper(this.leftAnim, this.clickHandler);
        ViewUtils.setClickListenerWrapper(this.rightAnim, this.clickHandler);
        ViewUtils.setClickListenerWrapper(this.entryLayout, this.clickHandler);
        ViewUtils.setLongClickListener(this.entryLayout, new View.OnLongClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean onLongClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("onLongClick", "(Landroid/view/View;)Z", this, new Object[]{view});
                    if (result != null) {
                        return (Boolean) result.value;
                    }
                }

                // Returning false leaves the long press unconsumed after dispatchLongClick runs.
                if (MainDragonViewHolder.this.clickHandler != null) {
                    MainDragonViewHolder.this.clickHandler.dispatchLongClick();
                }

                return false;
            }
        });
        // useNewStyle and animEnabled are assigned before the fetch starts because the background
        // work and its callbacks read them.
        this.useNewStyle = AppSettings.getInstance().feedHeaderStyle.isEnabled();
        this.applyLayout(this.useNewStyle);
        this.animEnabled = FeedOperateHelper.isFeatureSupported();
        this.ownSubscription = this.subscribeActivities();
        subscription = this.ownSubscription;
    }


    /**
     * Each branch only sets some views. In the new style dragonAnim, handAnim, iconImage and
     * badgeImage keep their inflated visibility until the fetch callbacks change them; in the old
     * style the text views and containers are left as inflated.
     */
    private void applyLayout(boolean newStyle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Z)V", this, new Object[]{newStyle}) == null) {
            if (newStyle) {
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.leftAnim, View.VISIBLE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.subtitleText, View.VISIBLE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.rightAnim, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.cellContainer, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.titleText, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.entryLayout, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.actionText, View.GONE);
            } else {
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.dragonAnim, View.VISIBLE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.rightAnim, View.VISIBLE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.leftAnim, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.subtitleText, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.handAnim, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.iconImage, View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.badgeImage, View.GONE);
            }

        }
    }

    /**
     * Despite its name, it plays the hand composition on dragonAnim through playAnimation, so it
     * only plays if that composition is already cached. It then queues the next 10002 in 60000 ms,
     * which keeps the cycle repeating.
     */
    private void loadHandAnimation() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            this.playAnimation("main_dragon_hand/images", "main_dragon_hand/data.json");
            this.handler.removeMessages(10002);
            this.handler.sendEmptyMessageDelayed(10002, 60000L);
        }
    }

    @Override
    public void onBind(Object data, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/Object;I)V", this, new Object[]{data, position}) == null) {
            // A visible dragon either plays the main composition or, with animations off, is held
            // at its first frame.
            if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.dragonAnim)) {
                if (this.animEnabled) {
                    this.playAnimation("main_dragon/images", "main_dragon/data.json");
                } else {
                    this.dragonAnim.setProgress(0.0F);
                }
            }

            if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.handAnim)) {
                this.handAnim.setProgress(0.0F);
                // The fetch is restarted only while this holder's subscription is still live. A
                // completed or unsubscribed one is left as it is.
                if (this.ownSubscription != null && !this.ownSubscription.isUnsubscribed()) {
                    this.ownSubscription.unsubscribe();
                    this.ownSubscription = this.subscribeActivities();
                    subscription = this.ownSubscription;
                }
            }

            // Starts the 60-second cycle that loadHandAnimation keeps repeating.
            this.handler.sendEmptyMessageDelayed(10002, 60000L);
            // Any pending 10003 is cleared first, so a rebind restarts the sign-in timer instead
            // of adding a second one.
            this.handler.removeMessages(10003);
            // Logged-in users see both sign-in animations stopped at frame 0. Otherwise 10003 is
            // handled at once, and handleMsg keeps replaying the left or right one every 6000 ms.
            if (AccountHelper.isLoggedIn()) {
                this.leftAnim.cancelAnimation();
                this.leftAnim.setProgress(0.0F);
                this.rightAnim.cancelAnimation();
                this.rightAnim.setProgress(0.0F);
            } else {
                this.handler.sendEmptyMessage(10003);
            }

            AppLog2.log("show_signin_enter");
        }
    }

    /**
     * Before failing, it asks the cache to load the three compositions. The error reaches the
     * subscriber only from the DoneCallback of main_dragon/data.json; the eye and hand loads pass
     * no callback and are not waited for.
     */
    void onLoadError(final Subscriber<? super Api.BusinessActivity[]> subscriber, final Throwable error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;Ljava/lang/Throwable;)V", this, new Object[]{subscriber, error}) == null) {
            CompositionCache.load(this.getContext(), "main_dragon/data.json", new CompositionCache.DoneCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDone() {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer == null || innerFixer.fix("a", "()V", this, new Object[0]) == null) {
                        subscriber.onError(error);
                    }
                }
            });
            CompositionCache.load(this.getContext(), "main_dragon_eye/data.json", (CompositionCache.DoneCallback) null);
            CompositionCache.load(this.getContext(), "main_dragon_hand/data.json", (CompositionCache.DoneCallback) null);
        }
    }

    /**
     * Returns the live subscription; callers store it in ownSubscription and in the static field
     * so onBind can cancel and restart it.
     */
    private Subscription subscribeActivities() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Lcom/selrenia/lightrx/f;", this, new Object[0]);
            if (result != null) {
                return (Subscription) result.value;
            }
        }
        return Observable.create(new Observable.OnSubscribe() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Object o) {
                fetchActivities((Subscriber) o);
            }

            public void fetchActivities(Subscriber<? super Api.BusinessActivity[]> subscriber) {
                IFixer innerFixer = __fixer_ly06__;
                if (innerFixer == null || innerFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                    // Requests ApiPaths.activitiesPath with type_id set to 1.
                    UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.activitiesPath);
                    urlBuilder.addParam("type_id", "1");

                    try {
                        // Any exception thrown here, or during parsing, goes to onLoadError
                        // through the catch below.
                        byte[] body = NetworkStateManager.downloadBytes(urlBuilder.toString(), null, null, null, null, false);
                        // An empty body completes without onNext, so activities keeps its previous
                        // value and onCompleted shows the fallback views.
                        if (ArrayUtils.isByteArrayEmpty(body)) {
                            subscriber.onCompleted();
                            return;
                        }

                        Api.GetBusinessActivityResponse response = ProtoParser.parseProto(body, new Api.GetBusinessActivityResponse());
                        // Success needs a parsed response, status code 0 and a non-empty activity
                        // array; anything else fails through onLoadError with a descriptive
                        // Throwable.
                        if (response != null && response.baseResp.statusCode == 0 && !ArrayUtils.isArrayEmpty(response.activity)) {
                            // Old style only: once the main dragon composition loads, the dragon
                            // is shown with an eye-animation tap and, if animations are on, a 6000
                            // ms replay is queued. The eye and hand compositions are loaded
                            // without waiting.
                            if (!MainDragonViewHolder.this.useNewStyle) {
                                CompositionCache.load(MainDragonViewHolder.this.getContext(), "main_dragon/data.json", new CompositionCache.DoneCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onDone() {
                                        IFixer doneFixer = __fixer_ly06__;
                                        if (doneFixer == null || doneFixer.fix("a", "()V", this, new Object[0]) == null) {
                                            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.iconImage, View.GONE);
                                            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.handAnim, View.GONE);
                                            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.badgeImage, View.GONE);
                                            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.dragonAnim, View.VISIBLE);
                                            MainDragonViewHolder.this.dragonAnim.setOnClickListener(new View.OnClickListener() {
                                                private static volatile IFixer __fixer_ly06__;

                                                @Override
                                                public void onClick(View view) {
                                                    IFixer clickFixer = __fixer_ly06__;
                                                    if (clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                                        MainDragonViewHolder.this.playAnimation("main_dragon_eye/images", "main_dragon_eye/data.json");
                                                    }
                                                }
                                            });
                                            if (MainDragonViewHolder.this.animEnabled) {
                                                Message message = MainDragonViewHolder.this.handler.obtainMessage();
                                                message.what = 10001;
                                                MainDragonViewHolder.this.handler.sendMessageDelayed(message, 6000L);
                                            }
                                        }
                                    }
                                });
                                CompositionCache.load((Context) MainDragonViewHolder.this.getContext(), "main_dragon_eye/data.json", (CompositionCache.DoneCallback) null);
                                CompositionCache.load((Context) MainDragonViewHolder.this.getContext(), "main_dragon_hand/data.json", (CompositionCache.DoneCallback) null);
                            }

                            // onNext comes before onCompleted, so onCompleted sees the views
                            // onNext already switched.
                            subscriber.onNext(response.activity);
                            subscriber.onCompleted();
                        } else {
                            MainDragonViewHolder.this.onLoadError(subscriber, new Throwable("response == null || response.baseResponse.statusCode != 0 || ArrayUtils.isEmpty(response.activity)"));
                        }
                    } catch (Throwable throwable) {
                        MainDragonViewHolder.this.onLoadError(subscriber, throwable);
                    }

                }
            }
        }).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Api.BusinessActivity[]>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCompleted() {
                IFixer innerFixer = __fixer_ly06__;
                if (innerFixer == null || innerFixer.fix("a", "()V", this, new Object[0]) == null) {
                    // In the old style the dragon is always shown here. In the new style it is
                    // shown only if handAnim is hidden; after a successful onNext, handAnim is
                    // visible and the dragon stays hidden.
                    if (!MainDragonViewHolder.this.useNewStyle || !com.dratafen.base.common.utility.ViewUtils.isViewVisible(MainDragonViewHolder.this.handAnim)) {
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.dragonAnim, View.VISIBLE);
                        MainDragonViewHolder.this.dragonAnim.setOnClickListener(new View.OnClickListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onClick(View view) {
                                IFixer clickFixer = __fixer_ly06__;
                                if (clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                    MainDragonViewHolder.this.playAnimation("main_dragon_eye/images", "main_dragon_eye/data.json");
                                }
                            }
                        });
                    }

                    if (MainDragonViewHolder.this.animEnabled) {
                        Message message = MainDragonViewHolder.this.handler.obtainMessage();
                        message.what = 10001;
                        MainDragonViewHolder.this.handler.sendMessageDelayed(message, 6000L);
                    }

                    // Example: old style after a successful fetch has cellContainer visible from
                    // onNext, so the else branch collapses clickHandler. An empty body leaves the
                    // container hidden, so the entry and action views appear and clickHandler is
                    // expanded. The new style always collapses.
                    if (!MainDragonViewHolder.this.useNewStyle && !com.dratafen.base.common.utility.ViewUtils.isViewVisible(MainDragonViewHolder.this.cellContainer)) {
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.entryLayout, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.actionText, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.cellContainer, View.GONE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.titleText, View.GONE);
                        MainDragonViewHolder.this.clickHandler.setCollapsed(false);
                    } else {
                        MainDragonViewHolder.this.clickHandler.setCollapsed(true);
                    }
                }

            }

            // Shows the same fallback as an old-style empty result: the dragon with an
            // eye-animation tap and a 6000 ms replay. The new style collapses clickHandler and the
            // old style shows the entry views expanded.
            @Override
            public void onError(Throwable error) {
                IFixer innerFixer = __fixer_ly06__;
                if (innerFixer == null || innerFixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{error}) == null) {
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.iconImage, View.GONE);
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.handAnim, View.GONE);
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.badgeImage, View.GONE);
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.dragonAnim, View.VISIBLE);
                    MainDragonViewHolder.this.dragonAnim.setOnClickListener(new View.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(View view) {
                            IFixer clickFixer = __fixer_ly06__;
                            if (clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                MainDragonViewHolder.this.playAnimation("main_dragon_eye/images", "main_dragon_eye/data.json");
                            }
                        }
                    });
                    if (MainDragonViewHolder.this.animEnabled) {
                        Message message = MainDragonViewHolder.this.handler.obtainMessage();
                        message.what = 10001;
                        MainDragonViewHolder.this.handler.sendMessageDelayed(message, 6000L);
                    }

                    if (MainDragonViewHolder.this.useNewStyle) {
                        MainDragonViewHolder.this.clickHandler.setCollapsed(true);
                    } else {
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.entryLayout, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.actionText, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.cellContainer, View.GONE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.titleText, View.GONE);
                        MainDragonViewHolder.this.clickHandler.setCollapsed(false);
                    }

                }
            }

            // Example: one activity logs show_operation_cell and three log show_operation_list;
            // the icon always uses the first activity's icon.
            @Override
            public void onNext(Api.BusinessActivity[] activities) {
                IFixer innerFixer = __fixer_ly06__;
                if (innerFixer == null || innerFixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;)V", this, new Object[]{activities}) == null) {
                    MainDragonViewHolder.this.activities = activities;
                    if (activities.length > 0) {
                        AppLog2.log(activities.length == 1 ? "show_operation_cell" : "show_operation_list");
                        MainDragonViewHolder.this.iconImage.setUrl(activities[0].icon);
                    }

                    MainDragonViewHolder.this.iconImage.setOnClickListener(MainDragonViewHolder.this.clickListener);
                    // New style swaps the dragon for hand, badge and icon and drops the pending
                    // dragon replay. onCompleted, which runs right after, queues a fresh 10001,
                    // and with dragonAnim hidden handleMsg replays handAnim instead.
                    if (MainDragonViewHolder.this.useNewStyle) {
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.handAnim, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.badgeImage, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.iconImage, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.dragonAnim, View.GONE);
                        MainDragonViewHolder.this.handler.removeMessages(10001);
                    } else {
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.cellContainer, View.VISIBLE);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(MainDragonViewHolder.this.titleText, View.VISIBLE);
                    }
                }

            }
        });
    }

    // 10001 repeats the dragon animation, 10003 the sign-in entry animation, 10002 plays the hand animation
    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
            // Plays at most one animation per tick: the dragon if visible, attached and idle,
            // otherwise the hand under the same checks. The tick then re-queues itself 6000 ms
            // later; with animations off it returns before re-queueing, ending the loop.
            if (message.what == 10001) {
                if (!this.animEnabled) {
                    return;
                }

                if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.dragonAnim) && ViewCompat.isAttachedToWindow(this.dragonAnim) && !this.dragonAnim.isAnimating()) {
                    this.dragonAnim.playAnimation();
                } else if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.handAnim) && ViewCompat.isAttachedToWindow(this.handAnim) && !this.handAnim.isAnimating()) {
                    this.handAnim.playAnimation();
                }

                this.handler.removeMessages(10001);
                this.handler.sendEmptyMessageDelayed(10001, 6000L);
            } else if (message.what == 10003) {
                if (!this.animEnabled) {
                    return;
                }

                if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.leftAnim) && ViewCompat.isAttachedToWindow(this.leftAnim) && !this.leftAnim.isAnimating()) {
                    this.leftAnim.playAnimation();
                } else if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.rightAnim) && ViewCompat.isAttachedToWindow(this.rightAnim) && !this.rightAnim.isAnimating()) {
                    this.rightAnim.playAnimation();
                }

                this.handler.removeMessages(10003);
                this.handler.sendEmptyMessageDelayed(10003, 6000L);
            } else if (message.what == 10002) {
                this.loadHandAnimation();
            }

        }
    }

    /**
     * Plays the composition cached under dataPath on dragonAnim at speed 0.8. When nothing is
     * cached under that path nothing plays. Example: tapping the dragon plays the eye composition
     * once, and on its end the listener restores main_dragon and plays it, or freezes it at frame
     * 0 with animations off.
     */
    void playAnimation(String imagesFolder, String dataPath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{imagesFolder, dataPath}) == null) {
            this.dragonAnim.setImageAssetsFolder(imagesFolder);
            if (CompositionCache.get(dataPath) != null) {
                this.dragonAnim.setComposition(CompositionCache.get(dataPath));
                this.dragonAnim.setSpeed(0.8F);
                if (this.animatorListener == null) {
                    this.animatorListener = new AnimatorListenerAdapter() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            IFixer innerFixer = __fixer_ly06__;
                            if (innerFixer == null || innerFixer.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this, new Object[]{animator}) == null) {
                                // Return to the default dragon animation once another one has finished
                                if (!"main_dragon/images".equals(MainDragonViewHolder.this.dragonAnim.getImageAssetsFolder())) {
                                    MainDragonViewHolder.this.dragonAnim.setImageAssetsFolder("main_dragon/images");
                                    if (CompositionCache.get("main_dragon/data.json") != null) {
                                        MainDragonViewHolder.this.dragonAnim.setComposition(CompositionCache.get("main_dragon/data.json"));
                                        if (MainDragonViewHolder.this.animEnabled) {
                                            MainDragonViewHolder.this.dragonAnim.playAnimation();
                                        } else {
                                            MainDragonViewHolder.this.dragonAnim.setProgress(0.0F);
                                        }
                                    }
                                }

                            }
                        }

                    };
                }

                // Removing before adding keeps the shared listener registered once, however many
                // times playAnimation runs.
                this.dragonAnim.removeAnimatorListener(this.animatorListener);
                this.dragonAnim.addAnimatorListener(this.animatorListener);
                if (this.dragonAnim != null) {
                    this.dragonAnim.playAnimation();
                }
            }

        }
    }
}
