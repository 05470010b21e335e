/*
 * Shows a member task screen: it loads the member task list over the network, fills a list and a
 * remaining-days counter, and switches between loading, error, signed-in and signed-out panels.
 * initViews binds the views and creates VipTaskLoader with profileLoadListener, VipRewardLoader
 * with rewardCallback, and the adapter. onResume, the retry button and each login-code change all
 * call loadTasks. The loaded result flows back into profileLoadListener, which refills the adapter
 * and updates MemberAccount's member type. It may also start a reward claim, whose rewardCallback
 * can set the type again. Both paths play the reward animation only when the current type differs
 * from the recorded last type, and playRewardAnimation records that type.
 */
package com.torravan.android.business.account.vip;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.account.mobile.MobileActivity;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.reward.ClaimRewardsResult;
import com.torravan.android.business.kidbase.entity.reward.MemberTasksResult;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account2.ProfileLoadListener;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendLinearLayoutManager;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.Arrays;

public class VipTaskActivity extends EyeProtectActivity {
    /**
     * Static hook checked at the top of most methods here. When it is set and its fix call returns
     * non-null, the method ends there, or takes its return value from the result, instead of
     * running the body below.
     */
    private static volatile IFixer __fixer_ly06__;
    private ImageView backButton;
    private KidFontTextView titleText;
    private KidRefreshView loadingView;
    private KidFontTextView infoText;
    private LinearLayout errorContainer;
    private KidFontTextView retryButton;
    private LinearLayout loginContainer;
    private KidFontTextView taskHintText;

    private KidFontTextView rewardTitleText;
    /**
     * Package-private so the anonymous listeners can write to it. updateLoginState also reads its
     * visibility to pick the check icon image.
     */
    KidFontTextView pointsText;
    private FrameLayout memberTaskEntry;
    private KidFontTextView rulesText;
    private KidFontTextView joinHintText;
    private ExtendLinearLayoutManager layoutManager;
    private PagingRecyclerView taskList;
    /**
     * Created in initViews before initListeners, because initListeners attaches it to taskList.
     */
    VipTaskAdapter adapter;
    private LinearLayout signInContainer;
    private ImageView checkIcon;
    KidFontTextView taskCountText;
    private KidFontTextView rewardHintText;
    private ImageView badgeImage;
    private LottieAnimationView rewardAnimation;

    private VipTaskLoader taskLoader;
    /**
     * Package-private because profileLoadListener starts claims on it when a loaded result asks
     * for rewards.
     */
    VipRewardLoader rewardLoader;

    /**
     * Receives the outcome of a reward claim started from profileLoadListener. Failure and empty
     * results both fall back to the error panel.
     */
    private VipRewardLoader.VipRewardCallback rewardCallback = new VipRewardLoader.VipRewardCallback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onSuccess(ClaimRewardsResult claimRewardsResult) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/h/a;)V", this, new Object[]{claimRewardsResult}) != null) {
                return;
            }
            // A missing result or a missing reward is treated like a failure and shows the error
            // panel.
            if (claimRewardsResult == null || claimRewardsResult.reward == null) {
                VipTaskActivity.this.setLoadingState(true);
                return;
            }
            // Only a positive number of reward days marks the member as type 1. The animation then
            // plays only if the type differs from the recorded last type, for example last type 2
            // and now 1. playRewardAnimation then stores 1, so a second claim with the same
            // outcome does not replay it.
            if (claimRewardsResult.reward.days > 0) {
                MemberAccount.getInstance().setMemberType(1);

                if (MemberAccount.getInstance().isNormalMember() && (MemberAccount.getInstance().getLastMemberType() != MemberAccount.getInstance().getMemberType())) {
                    playRewardAnimation();
                }
            }
        }

        @Override
        public void onFailure() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
                return;
            }
            // Any claim failure shows the error panel and stops the spinner.
            VipTaskActivity.this.setLoadingState(true);
        }
    };

    /**
     * Target of VipTaskLoader: onProfileLoaded gets the parsed result on success, and onLoaded is
     * called on the request's error path.
     */
    private ProfileLoadListener profileLoadListener = new ProfileLoadListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onProfileLoaded(MemberTasksResult memberTasksResult) {
            IFixer iFixer = __fixer_ly06__;
            // The body runs only when no hook result replaced it.
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/h/e;)V", this, new Object[]{memberTasksResult}) == null) {
                if (memberTasksResult != null && memberTasksResult.tasks != null) {
                    // Clearing first makes each reload replace the list instead of appending to
                    // it.
                    VipTaskActivity.this.adapter.clear();
                    VipTaskActivity.this.adapter.addData(Arrays.asList(memberTasksResult.tasks), 2);
                    VipTaskActivity.this.setRefreshing(false);


                    // A remaining time of zero or less switches to the reward state, with the join
                    // hint and badge showing. It skips the day counter and leaves the member type
                    // untouched.
                    if (memberTasksResult.remainingTime <= 0) {
                        showRewardState(true);
                    } else {
                        String countString = String.format(getString(R.string.qb),
                                memberTasksResult.getRemainingDays());
                        SpannableString span = new SpannableString(countString);
                        // Both spans end one character short of the string, so the last character
                        // keeps the default size and color. For a 4-character string, indices 0 to
                        // 2 are drawn at 28 dp (the true flag means dip) in the given color.
                        span.setSpan(new AbsoluteSizeSpan(28, true), 0, span.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bn)), 0, span.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ViewUtils.setText(taskCountText, span);
                        // showRewardState(false) hides the animation. It must run before the
                        // playRewardAnimation check below, or it would hide an animation that had
                        // just started.
                        showRewardState(false);
                        // A positive remaining time with getRemainingDays() at 0 still ends in
                        // type 2.
                        if (memberTasksResult.getRemainingDays() > 0) {
                            MemberAccount.getInstance().setMemberType(1);
                        } else {
                            MemberAccount.getInstance().setMemberType(2);
                        }
                        if (MemberAccount.getInstance().isNormalMember() && (MemberAccount.getInstance().getLastMemberType() != MemberAccount.getInstance().getMemberType())) {
                            playRewardAnimation();
                        }
                    }
                    // The points line is set in both branches above, including the reward state.
                    String userQuantityText = String.format(getString(R.string.qa), memberTasksResult.getUserQuantityText());
                    ViewUtils.setText(pointsText, userQuantityText);

                    // A claim is started only when the server flags unclaimed rewards. The loader
                    // is also registered with this activity's lifecycle.
                    if (memberTasksResult.needClaimRewards) {
                        rewardLoader.claimMemberTaskRewards(VipTaskActivity.this);
                        getLifecycle().addObserver(rewardLoader);

                    }
                    // Logged once for every non-empty load, with the section fixed to home_page,
                    // in addition to the launch-time log in initViews.
                    AppLog2.logParams("show_member_task", "section", "home_page");
                } else {
                    // A null result or a null task array is shown as the error panel.
                    VipTaskActivity.this.setLoadingState(true);
                }
            }
        }

        @Override
        public void onLoaded() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
                return;
            }
            // Reached from the loader's error path, so any failed request ends on the error panel.
            VipTaskActivity.this.setLoadingState(true);
        }
    };

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            String section = getIntent().getStringExtra("section");
            // The show event is logged only when the launching intent carries a non-empty section
            // extra.
            if (!TextUtils.isEmpty(section)) {
                AppLog2.logParams("show_member_task", "section", section);
            }
            // The sound plays only for users who are not logged in.
            if (!AccountHelper.isLoggedIn()) {
                KidSoundPlayer.getInstance().playSound("ggl_parents_center_sound");
            }
            this.backButton = (ImageView) findViewTyped(R.id.f4);
            this.titleText = (KidFontTextView) findViewTyped(R.id.ha);
            this.loadingView = (KidRefreshView) findViewTyped(R.id.ei);
            this.infoText = (KidFontTextView) findViewTyped(R.id.o_);
            this.errorContainer = (LinearLayout) findViewTyped(R.id.rd);
            this.retryButton = (KidFontTextView) findViewTyped(R.id.re);
            this.loginContainer = (LinearLayout) findViewTyped(R.id.n8);
            this.taskHintText = (KidFontTextView) findViewTyped(R.id.nd);
            this.rewardTitleText = (KidFontTextView) findViewTyped(R.id.nf);
            this.pointsText = (KidFontTextView) findViewTyped(R.id.ng);
            this.memberTaskEntry = (FrameLayout) findViewTyped(R.id.ne);
            this.rulesText = (KidFontTextView) findViewTyped(R.id.n9);
            this.joinHintText = (KidFontTextView) findViewTyped(R.id.n5);
            this.signInContainer = (LinearLayout) findViewTyped(R.id.mz);
            this.checkIcon = (ImageView) findViewTyped(R.id.n3);
            this.taskCountText = (KidFontTextView) findViewTyped(R.id.n1);
            this.rewardHintText = (KidFontTextView) findViewTyped(R.id.n0);
            this.badgeImage = (ImageView) findViewTyped(R.id.n4);
            this.taskList = (PagingRecyclerView) findViewById(R.id.n7);
            this.rewardAnimation = (LottieAnimationView) findViewById(R.id.n2);

            taskLoader = new VipTaskLoader(profileLoadListener);
            rewardLoader = new VipRewardLoader(rewardCallback);
            this.adapter = new VipTaskAdapter(this);
            initListeners();
            onRetry();
            // Every login-code change reloads the task list. The emitted value is cast to Integer
            // but is not otherwise used.
            Observer observer = new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object o) {
                    onAccountChanged((Integer) o);
                }

                public void onAccountChanged(Integer num) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Integer;)V", this, new Object[]{num}) == null) {
                        VipTaskActivity.this.loadTasks();
                    }
                }
            };
            ServiceContainer.getService(AccountService.class, new Object[0]).observeLoginCode(this, observer);
        }
    }

    @Override
    protected void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            loadTasks();
            updateLoginState();
        }
    }

    /**
     * Fills the fixed label texts from string resources. It is called once from initViews.
     */
    private void onRetry() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            ViewUtils.setText(this.rewardTitleText, getString(R.string.q_));
            ViewUtils.setText(this.taskHintText, getString(R.string.qd));
            ViewUtils.setText(this.rulesText, getString(R.string.qn));
            ViewUtils.setText(this.rewardHintText, getString(R.string.qi));
            ViewUtils.setText(this.joinHintText, getString(R.string.q9));
        }
    }

    /**
     * Sets the title and the click handlers for back, retry and the member task entry, then
     * configures the task list.
     */
    private void initListeners() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            ViewUtils.setText(this.titleText, getString(R.string.r1));
            this.backButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        VipTaskActivity.this.onBackPressed();
                    }
                }
            });
            this.retryButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        VipTaskActivity.this.loadTasks();
                    }
                }
            });
            // The entry opens MobileActivity and tags the launch with the section member_task.
            this.memberTaskEntry.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        Intent intent = new Intent(VipTaskActivity.this, MobileActivity.class);
                        intent.putExtra("section", "member_task");
                        startActivity(intent);
                    }
                }
            });
            this.taskList.setHasFixedSize(true);
            this.layoutManager = new ExtendLinearLayoutManager(this, 1, false);
            this.layoutManager.setExtendEnabled(true);
            this.taskList.setLayoutManager(this.layoutManager);
            this.taskList.setAdapter(this.adapter);
            // Both paging flags are turned off, so the list shows only what each load adds.
            this.taskList.setPagingEnabled(false, false);
        }
    }

    /**
     * Starts a task request when the network is connected. Offline, it goes straight to the error
     * panel without making a request.
     */
    void loadTasks() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("j", "()V", this, new Object[0]) == null) {
            if (NetworkStateManager.isConnected()) {
                // Hides the error panel and starts the spinner before the request, because the
                // listener only clears the spinner when a load succeeds.
                setLoadingState(false);
                if (this.taskLoader != null) {
                    this.taskLoader.loadTasks(this);
                    // Registering the loader lets its ON_DESTROY handler clear the callback, so a
                    // response that arrives after the activity is destroyed is dropped.
                    getLifecycle().addObserver(this.taskLoader);
                }
            } else {
                setLoadingState(true);
            }
        }
    }

    /**
     * Does nothing while offline. Online, it shows the info text and exactly one of the signed-in
     * and signed-out containers.
     */
    private void updateLoginState() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("k", "()V", this, new Object[0]) == null) && NetworkStateManager.isConnected()) {
            boolean isLoggedIn = AccountHelper.isLoggedIn();
            ViewUtils.setViewVisibility(this.infoText, 0);
            ViewUtils.setViewVisibility(this.signInContainer, isLoggedIn ? 0 : 8);
            ViewUtils.setViewVisibility(this.loginContainer, isLoggedIn ? 8 : 0);
            if (this.checkIcon != null) {
                // The check icon image depends on whether pointsText is currently visible.
                this.checkIcon.setImageResource(ViewUtils.isViewVisible(this.pointsText) ? R.drawable.nu :
                        R.drawable.nv);
            }
            // The spinner runs while logged out and stops while logged in.
            setRefreshing(!isLoggedIn);
        }
    }

    /**
     * true shows the join hint and badge and hides the check icon, day counter and reward hint.
     * false does the reverse. The animation is hidden in both cases.
     */
    void showRewardState(boolean isShowReward) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{isShowReward}) == null) {
            ViewUtils.setViewVisibility(this.joinHintText, isShowReward ? 0 : 8);
            ViewUtils.setViewVisibility(this.checkIcon, isShowReward ? 8 : 0);
            ViewUtils.setViewVisibility(this.rewardAnimation, 8);
            ViewUtils.setViewVisibility(this.badgeImage, isShowReward ? 0 : 8);
            ViewUtils.setViewVisibility(this.taskCountText, isShowReward ? 8 : 0);
            ViewUtils.setViewVisibility(this.rewardHintText, isShowReward ? 8 : 0);
        }
    }

    /**
     * true shows only the error panel: the spinner stops and both account containers are hidden.
     * false hides the error panel, starts the spinner, and shows the signed-in or signed-out
     * container to match the login state.
     */
    void setLoadingState(boolean showErrorView) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{showErrorView}) == null) {
            ViewUtils.setViewVisibility(this.errorContainer, showErrorView ? 0 : 8);
            setRefreshing(!showErrorView);
            ViewUtils.setViewVisibility(this.signInContainer, (showErrorView || !AccountHelper.isLoggedIn()) ? 8 : 0);
            ViewUtils.setViewVisibility(this.loginContainer, (showErrorView || AccountHelper.isLoggedIn()) ? 8 : 0);
        }
    }

    /**
     * Visibility and animation change together, so the spinner never keeps running while hidden.
     * loadingView must already be bound.
     */
    private void setRefreshing(boolean isRefreshing) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Z)V", this, new Object[]{isRefreshing}) == null) {
            ViewUtils.setViewVisibility(this.loadingView, isRefreshing ? 0 : 8);
            if (isRefreshing) {
                this.loadingView.start();
            } else {
                this.loadingView.stop();
            }
        }
    }

    /**
     * Plays the reward animation in place of the check icon. It first records the current member
     * type as the last type, so the type checks in both listeners stay false until the type
     * changes again.
     */
    void playRewardAnimation() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("y", "()V", this, new Object[0]) == null) {
            if (this.rewardAnimation != null) {

                MemberAccount.getInstance().setLastMemberType(MemberAccount.getInstance().getMemberType());

                ViewUtils.setViewVisibility(this.checkIcon, 8);
                rewardAnimation.setVisibility(View.VISIBLE);
                rewardAnimation.playAnimation();
                rewardAnimation.setSpeed(0.8f);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        // The layout comes from the hook result when there is one, and otherwise from the resource
        // below.
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return R.layout.d2;
    }
}
