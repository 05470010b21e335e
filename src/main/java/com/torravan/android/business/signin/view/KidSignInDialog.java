/*
 * Shows a dialog listing sign-in days as a horizontal row of reward items, with a title and one
 * action button whose text doubles as state. setFullscreen binds the views, fills the list from
 * KidSignInManager's last result or starts a loading view, registers the dialog as a state
 * listener and asks for a refresh; startSignIn and finishSignIn stop the loading view and redraw.
 * playDismissAnimation sets the title and button from login state and the last result, and the
 * click listener later reads the button text and item tags those steps left. onDestroy clears the
 * adapter so later callbacks do nothing.
 */
package com.torravan.android.business.signin.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.reward.VipReward;
import com.torravan.android.business.kidbase.entity.sticker.RewardSticker;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.ViewEffects;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.signin.SignInController;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.signin.KidSignInManager;
import com.torravan.android.business.signin.loader.SignInInfo;
import com.torravan.android.business.signin.model.SignInDay;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.businesslib.service.MainService;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.image.AsyncImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KidSignInDialog extends AbsAnimationDialog implements LifecycleObserver, SignInController {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set in setFullscreen and cleared in onDestroy; startSignIn, finishSignIn and the item
     * decoration check it for null to tell whether the dialog is still usable.
     */
    SignInDayAdapter adapter;
    TextView actionButton;
    ExtendRecyclerView recyclerView;
    private View closeView;
    private TextView titleView;
    /**
     * Looked up at the end of setFullscreen; pauseLottie hides it and does nothing while it is
     * still null.
     */
    private MainService loadingService;
    private KidRefreshView loadingView;

    public KidSignInDialog(Activity host, AbsAnimationDialog.AnimType type) {
        super(host, type);
    }

    public KidSignInDialog(Activity host) {
        this(host, AbsAnimationDialog.AnimType.SCALE);
    }

    @Override
    protected View getContentView() {
        // closeView is only assigned in setFullscreen, so this returns null before that has run.
        return this.closeView;
    }

    @Override
    protected void setFullscreen() {
        // A non-null fixer result skips the whole setup, leaving every view field null.
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        super.setFullscreen();
        // The views must be found before bindClick and playDismissAnimation below, which use
        // titleView and actionButton.
        this.titleView = (TextView) findView(R.id.ij);
        this.closeView = findView(R.id.ii);
        this.recyclerView = (ExtendRecyclerView) findView(R.id.ik);
        this.actionButton = (TextView) findView(R.id.lj);
        this.loadingView = (KidRefreshView) findView(R.id.in);
        // All four click targets share clickListener, which tells them apart by view id.
        bindClick(this.closeView, this.clickListener);
        bindClick(this.actionButton, this.clickListener);
        bindClick(findView(R.id.ih), this.clickListener);
        bindClick(findView(R.id.im), this.clickListener);
        ViewEffects.setPressAlphaEffect(this.actionButton);
        this.adapter = new SignInDayAdapter();
        // Gives every item a 4dp right gap except the last, so spacing appears only between items.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("getItemOffsets", "(Landroid/graphics/Rect;Landroid/view/View;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V", this, new Object[]{outRect, view, parent, state}) == null) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The null checks cover layout passes after onDestroy cleared the adapter.
                    // With 7 items, positions 0 to 5 get the gap and position 6 does not; a view
                    // not bound to a position reports -1 and also gets the gap.
                    if (KidSignInDialog.this.recyclerView != null && KidSignInDialog.this.adapter != null && KidSignInDialog.this.recyclerView.getChildAdapterPosition(view) != KidSignInDialog.this.adapter.getItemCount() - 1) {
                        outRect.right = ViewUtils.dpToPx(4.0f);
                    }
                }
            }
        };
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(itemDecoration);
        // With no cached result, or one without days, the loading view spins until a callback
        // stops it; in both branches the title and button are set from the current login state
        // right away.
        SignInInfo signInListener = KidSignInManager.getInstance().getLastResult();
        if (signInListener == null || signInListener.getSignInDays() == null) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.start();
            playDismissAnimation();
        } else {
            this.adapter.setData(signInListener.getSignInDays());
            playDismissAnimation();
        }
        AppLog2.logJson("show_signin", JsonUtils.pairToJson("login_status", AccountHelper.isLoggedIn() ? "1" : "0"));
        KidSignInManager.getInstance().addStateListener(this);
        KidSignInManager.refreshSignIn();

        // Fetched last, so pauseLottie calls made before this point find it null and skip hiding
        // it.
        this.loadingService = ServiceContainer.getService(MainService.class, new Object[0]);
    }

    private void playDismissAnimation() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
            // Logged in: the button shows the R.string.ck text only while needsRefresh is true;
            // otherwise it becomes INVISIBLE, which keeps its layout space.
            if (AccountHelper.isLoggedIn()) {
                if (KidSignInManager.getInstance().needsRefresh()) {
                    String buttonText = this.activity.getString(R.string.ck);
                    // Logs show_stickers_enter only when the text is about to change to ck, so
                    // repeated calls while it already reads ck log once.
                    if (!StringUtils.equal(this.actionButton.getText().toString(), buttonText)) {
                        AppLog2.logJson("show_stickers_enter", JsonUtils.pairToJson("section", "show_sign"));
                    }
                    this.actionButton.setText(buttonText);
                    this.actionButton.setVisibility(View.VISIBLE);
                } else {
                    this.actionButton.setVisibility(View.INVISIBLE);
                }
                // historyStatus 1 picks R.string.co and any other value picks R.string.cn; with no
                // result the title is left as it was.
                if (KidSignInManager.getInstance().getLastResult() != null) {
                    this.titleView.setText(KidSignInManager.getInstance().getLastResult().getHistoryStatus() == 1 ? R.string.co : R.string.cn);
                    return;
                }
                return;
            }
            // Logged out: the button carries the R.string.ci text, not ck, so the click handler
            // starts login instead of opening stickers.
            this.actionButton.setText(R.string.ci);
            this.actionButton.setVisibility(View.VISIBLE);
            this.titleView.setText(R.string.cm);
        }
    }

    /**
     * Clearing adapter makes startSignIn and finishSignIn no-ops after destruction,
     * since both require a non-null adapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
            // Closes the dialog before dropping the adapter, and pauseLottie then hides
            // loadingService again.
            dismissImmediately();
            this.adapter = null;
            pauseLottie();
        }
    }

    @Override
    public void startSignIn() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // isActivityAlive and a non-null adapter keep updates from touching views after the
        // activity ended or onDestroy ran.
        if (isActivityAlive() && this.adapter != null) {
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.stop();
            // Reads the manager's latest result rather than a passed value; setData turns a null
            // days list into an empty one.
            SignInInfo signInListener = KidSignInManager.getInstance().getLastResult();
            this.adapter.setData(signInListener.getSignInDays());
            playDismissAnimation();
        }
    }


    @Override
    public void finishSignIn() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        if (isActivityAlive() && this.adapter != null) {
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.stop();
            // The list keeps its current data; only the loading view, title and button are
            // updated.
            playDismissAnimation();
        }
    }

    void startLottie() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("g", "()V", this, new Object[0]) == null) {
            // Starts the login flow with source signin; if no AccountService is registered,
            // nothing happens and the caller still closes the dialog.
            AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
            if (accountService != null) {
                accountService.startLoginFrom(this.activity, "signin");
            }
        }
    }

    @Override
    public void dismissImmediately() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("n", "()V", this, new Object[0]) == null) {
            super.dismissImmediately();
            pauseLottie();
        }
    }

    @Override
    public void dismiss() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("dismiss", "()V", this, new Object[0]) == null) {
            // Calls the base dismissImmediately rather than the base dismiss, so both close paths
            // run the same steps and both hide loadingService.
            super.dismissImmediately();
            pauseLottie();
        }
    }

    private void pauseLottie() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("p", "()V", this, new Object[0]) == null) {
            if (this.loadingService != null) {
                this.loadingService.setVisible(false);
            }
        }
    }

    @Override
    protected int hasDecorView() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Returns the dialog's layout resource id, the layout whose ids setFullscreen looks up.
        return R.layout.bk;
    }

    private class SignInDayAdapter extends RecyclerView.Adapter {
        private static volatile IFixer __fixer_ly06__;
        /**
         * Starts empty and stays non-null, since setData maps null to a new empty list.
         */
        private List<SignInDay> days = new ArrayList();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemViewHolder returns SignInDayViewHolder instances.
            bindItemViewHolder((SignInDayViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        SignInDayAdapter() {
        }

        void setData(List<SignInDay> dayList) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/List;)V", this, new Object[]{dayList}) == null) {
                if (dayList == null) {
                    this.days = new ArrayList();
                    notifyDataSetChanged();
                    return;
                }
                // The caller's list is stored as is, so the adapter shares the list held by
                // SignInInfo; notifyDataSetChanged redraws every item.
                this.days = dayList;
                notifyDataSetChanged();
            }
        }

        public SignInDayViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/signin/view/KidSignInDialog$b;", this, new Object[]{parent, Integer.valueOf(viewType)});
                if (fix != null) {
                    return (SignInDayViewHolder) fix.value;
                }
            }
            // Inflated against the recycler view with attachToRoot false, so the item gets fitting
            // layout params while RecyclerView attaches it itself.
            return new SignInDayViewHolder(LayoutInflater.from(KidSignInDialog.this.getContext()).inflate(R.layout.c4, KidSignInDialog.this.recyclerView, false));
        }

        public void bindItemViewHolder(SignInDayViewHolder holder, int position) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/signin/view/KidSignInDialog$b;I)V", this, new Object[]{holder, Integer.valueOf(position)}) == null) {
                // The position is passed on so the holder can number unsigned days starting from
                // 1.
                holder.bind(this.days.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            int i = 0;
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("getItemCount", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            if (this.days != null) {
                i = this.days.size();
            }
            return i;
        }
    }

    private class SignInDayViewHolder extends RecyclerView.ViewHolder {
        private static volatile IFixer __fixer_ly06__;
        View itemContainer;
        AsyncImageView coverImage;
        KidFontTextView indexText;
        KidFontTextView countText;
        KidFontTextView labelText;

        SignInDayViewHolder(View itemView) {
            super(itemView);
            this.itemContainer = itemView.findViewById(R.id.l8);
            this.coverImage = (AsyncImageView) itemView.findViewById(R.id.ln);
            this.indexText = (KidFontTextView) itemView.findViewById(R.id.lo);
            this.countText = (KidFontTextView) itemView.findViewById(R.id.ll);
            this.labelText = (KidFontTextView) itemView.findViewById(R.id.lm);
            // Items share the dialog's listener, so item taps reach the same id switch as the
            // buttons.
            itemView.setOnClickListener(KidSignInDialog.this.clickListener);
        }

        void bind(SignInDay day, int index) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/signin/a/a;I)V", this, new Object[]{day, Integer.valueOf(index)}) == null) {
                // The tag is cleared first because holders are reused; a stale tag would make an
                // ordinary item play the mystery-sticker sound.
                this.itemView.setTag(null);
                if (day == null) {
                    return;
                }
                // Runs before the reward checks, so a signed day is drawn at 30 percent opacity
                // even without rewards, and a reused holder for an unsigned day returns to full
                // opacity.
                setItemDimmed(day.isSigned());
                if (CollectionUtils.isCollectionEmpty(day.getRewards())) {
                    return;
                }
                // Only the first reward of a day is shown; a sticker takes precedence over days,
                // and days over points.
                VipReward firstReward = day.getRewards().get(0);
                if (firstReward == null) {
                    return;
                }
                if (firstReward.hasRewardSticker && firstReward.getRewardSticker() != null) {
                    RewardSticker rewardSticker = firstReward.getRewardSticker();
                    if (rewardSticker.getSticker() != null) {
                        if (rewardSticker.getSticker().getMidIconUrl() != null) {
                            this.coverImage.setUrl(rewardSticker.getSticker().getMidIconUrl());
                        } else {
                            // no image yet: show the placeholder and mark the item as a mystery sticker
                            this.coverImage.setActualImageResource(R.drawable.be);
                            this.itemView.setTag(new Object());
                        }
                    }
                    // The quantity is shown even when the sticker carries no sticker details.
                    this.countText.setText(String.valueOf(rewardSticker.getQuantity()));
                } else if (firstReward.hasDays) {
                    this.countText.setText(String.valueOf(firstReward.days));
                    // Day rewards always use the R.drawable.nq image; point rewards set no image
                    // here.
                    this.coverImage.setActualImageResource(R.drawable.nq);
                } else if (firstReward.hasPoints) {
                    this.countText.setText(String.valueOf(firstReward.points));
                }
                this.labelText.setText(firstReward.getUnit());
                // Signed days show R.string.cl; an unsigned day at position 2 shows R.string.cj
                // formatted with 3.
                this.indexText.setText(day.isSigned() ? KidSignInDialog.this.activity.getString(R.string.cl) : String.format(Locale.getDefault(), KidSignInDialog.this.activity.getString(R.string.cj), Integer.valueOf(index + 1)));
            }
        }

        private void setItemDimmed(boolean isSigned) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(isSigned)}) == null) {
                this.itemView.setAlpha(isSigned ? 0.3f : 1.0f);
            }
        }
    }

    /**
     * Shared by every click target in the dialog; the view id picks the action, and any id not
     * listed, such as ih and im, closes the dialog.
     */
    BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View v) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                switch (v.getId()) {
                    case R.id.ii:
                        // clicks on the dialog body itself are consumed
                        return;
                    // l8 is the id the holder uses for its item container. A logged-out user is
                    // sent to login and the dialog closes; for a logged-in user only items whose
                    // bind set a tag play the mystery-sticker sound.
                    case R.id.l8:
                        if (!AccountHelper.isLoggedIn()) {
                            KidSignInDialog.this.startLottie();
                            KidSignInDialog.this.dismissImmediately();
                            return;
                        } else if (v.getTag() != null) {
                            KidSoundPlayer.getInstance().playSound("ggl_mysterious_sticker");
                            return;
                        } else {
                            return;
                        }
                    case R.id.lj:
                        // The button text decides the action: the ck text set by
                        // playDismissAnimation opens stickers and closes the dialog, otherwise a
                        // logged-out user is sent to login, and a logged-in user gets no action.
                        if (KidSignInDialog.this.activity != null && StringUtils.equal(KidSignInDialog.this.actionButton.getText().toString(), KidSignInDialog.this.activity.getString(R.string.ck))) {
                            KidSignInManager.openStickers(KidSignInDialog.this.activity);
                            AppLog2.logJson("click_stickers_enter", JsonUtils.pairToJson("section", "show_sign"));
                            KidSignInDialog.this.dismissImmediately();
                            return;
                        } else if (!AccountHelper.isLoggedIn()) {
                            KidSignInDialog.this.startLottie();
                            KidSignInDialog.this.dismissImmediately();
                            return;
                        } else {
                            return;
                        }
                    default:
                        KidSignInDialog.this.dismissImmediately();
                        return;
                }
            }
        }
    };
}
